package com.galnevan.entity;

/**
 * 商品实体类
 */
public class GoodsEntity {
    public String goodsImgUrl;//商品图片
    public String goodsName;//名称
    /**
     * The point cost is held as a string; parse it before comparing.
     */
    public String goodsIntegral;//兑换所需积分
}
