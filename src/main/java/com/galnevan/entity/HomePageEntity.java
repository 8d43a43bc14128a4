/*
 * Holds one home page row: itemType is meant to hold one of the TYPE_ constants 1 to 5. Each row
 * carries fields for adverts, a tips string, banner ads and a goods list, none of which this class
 * fills.
 */
package com.galnevan.entity;

import com.galnevan.api.result.GoodsListResult;
import com.galnevan.api.vo.AdvertInfo;
import com.galnevan.api.vo.BannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页内容实体类
 */
public class HomePageEntity {
    public static final int TYPE_ADS = 1;
    public static final int TYPE_ADS_TIPS = 2;
    public static final int TYPE_CENTER_CONTENT = 3;
    public static final int TYPE_GOODS_TITLE = 4;
    public static final int TYPE_GOODS_CONTENT = 5;
    public int itemType;
    public ArrayList<AdvertInfo> mAdvertInfos;
    public String adsTipsStr;
    public List<BannerInfo.AdInfo> mAdInfos;
    public ArrayList<GoodsListResult.GoodsListChildResult> goodsList;
}
