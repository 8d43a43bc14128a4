package com.galnevan.api.vo;

/**
 * 无用物品详情（goodsinfomanage/getInfoApp、getInfoShare 的 data）
 */
public class GoodsInfo {
    public String id;
    public String name;
}
