package com.galnevan.api.vo;

import java.util.List;

/**
 * 无用物品列表（goodsinfomanage 的 data）
 */
public class UnusedGoodsInfo {
    public List<Object> list;
}
