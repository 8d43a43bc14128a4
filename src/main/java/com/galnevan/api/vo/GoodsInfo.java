/*
 * Details of one unused item: title, description, image, type, price as a string, category id and
 * name, condition, and the contact's name and phone.
 */
package com.galnevan.api.vo;

/**
 * 无用物品详情（goodsinfomanage/getInfoApp、getInfoShare 的 data）
 */
public class GoodsInfo {
    public String id;
    public String title;
    public String description;
    public String image;
    public String goodsType;
    public String price;
    public String classId;
    public String className;
    public String recency;
    public String contacter;
    public String contacttel;
}
