/*
 * Paged goods listing: the page wrapper inherited from PageResult carries a list of
 * GoodsListChildResult entries. Each entry describes one item's prices, stock, reward settings,
 * shelf status and community. Both classes are plain Serializable data with public fields and no
 * logic.
 */
package com.galnevan.api.result;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Adds only the item list to what PageResult already holds, so paging fields and items travel
 * together.
 */
public class GoodsListResult extends PageResult implements Serializable{

	/**
	 * May be null if the payload had no list, so iterate only after a null check.
	 */
	public ArrayList<GoodsListChildResult> list;

	/**
	 * Static nested class, so entries can be created and serialized without a GoodsListResult
	 * instance.
	 */
	public static class GoodsListChildResult implements Serializable{

		/**
		 * 小区id
		 */
		public String area;
		/**
		 * 小区名称
		 */
		public String areaName;
		/**
		 * 商品编码
		 */
		public String codeNum;
		/**
		 * 商品兑换价格
		 */
		public String conversionPrice;
		/**
		 * 到货情况
		 */
		public String conversionStatus;
		/**
		 * Unlike most dates in these results, stored as a long number rather than text; updateDate
		 * does the same.
		 */
		public long createDate;
		public String dataStatus;
		/**
		 * 运费
		 */
		public BigDecimal freight;
		/**
		 * 货品编码
		 */
		public String goodCode;
		/**
		 * 货品富文本
		 */
		public String goodContent;
		/**
		 * 厂家
		 */
		public String goodFactory;
		/**
		 * 商品名称
		 */
		public String goodName;
		/**
		 * 包装单位
		 */
		public String goodPack;
		/**
		 * 商品售价
		 */
		public String goodPrice;
		/**
		 * 货品分类
		 */
		public String goodType;
		/**
		 * 商品成分
		 */
		public String goodsNutrients;
		/**
		 * 商品id
		 */
		public String id;
		/**
		 * 商品图片
		 */
		public String image;
		/**
		 * Free-form note with no format imposed here.
		 */
		public String remarks;
		/**
		 * 负责社区
		 */
		public String responsibleCommunity;
		/**
		 * 奖励对应银行
		 */
		public String rewardBank;
		/**
		 * 佣金
		 */
		public String rewardMoney;
		/**
		 * 奖励积分
		 */
		public int rewardPoint;
		/**
		 * 排序
		 */
		public String sort;
		/**
		 * 上架状态
		 */
		public String status;
		/**
		 * 库存数量
		 */
		public String stockNumber;
		public long updateDate;
		public String version;
		/**
		 * Kept as raw text like the other price and reward values; only freight uses BigDecimal
		 * and rewardPoint an int.
		 */
		public String yiBi;
	}


}
