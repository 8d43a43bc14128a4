/*
 * Describes rows of a service page list and builds them in pairs. addCSEntity appends a header row
 * with itemType 5 and a localized title, followed by a content row. The content row's itemType
 * equals the page type, and its matching list starts empty while the other lists stay null.
 */
package com.galnevan.entity;

import android.content.Context;

import com.galnevan.R;
import com.galnevan.api.result.GoodsListResult;
import com.galnevan.api.vo.BannerInfo;
import com.galnevan.api.vo.CommServiceInfo;
import com.galnevan.api.vo.ServicesInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务页面内容实体类
 */
public class ServiceCenterEntity {
    public static final int TYPE_CONTENT_CS = 1;
    public static final int TYPE_CONTENT_MALL = 2;
    public static final int TYPE_CONTENT_AROUND = 3;
    public int itemType;
    public String titleStr;
    public ArrayList<CommServiceInfo> commServiceInfoList;
    public List<BannerInfo.AdInfo> mAdInfos;
    public ArrayList<GoodsListResult.GoodsListChildResult> goodsList;
    public ArrayList<ServicesInfo.PeoplemanageListBean> peopleManageListBeanList;

    /**
     * Appends to scList in place: two entries for pageType 1, 2 or 3, and nothing for any other
     * value. E.g. TYPE_CONTENT_MALL adds a title row with the integral mall string, then a row of
     * itemType 2 with an empty goodsList.
     */
    public static void addCSEntity(Context context, ArrayList<ServiceCenterEntity> scList, int pageType) {
        ServiceCenterEntity sc;
        switch (pageType) {
            case TYPE_CONTENT_CS:
                sc = new ServiceCenterEntity();
                // 5 marks the header row and lies outside the 1 to 3 content types, so the two
                // kinds of row stay distinct.
                sc.itemType = 5;
                sc.titleStr = context.getResources().getString(R.string.title_activity_community_service);
                scList.add(sc);
                sc = new ServiceCenterEntity();
                sc.itemType = TYPE_CONTENT_CS;
                sc.commServiceInfoList = new ArrayList<>();
                scList.add(sc);
                break;
            case TYPE_CONTENT_MALL:
                sc = new ServiceCenterEntity();
                sc.itemType = 5;
                sc.titleStr = context.getResources().getString(R.string.text_integral_mall);
                scList.add(sc);
                sc = new ServiceCenterEntity();
                sc.itemType = TYPE_CONTENT_MALL;
                sc.goodsList = new ArrayList<>();
                scList.add(sc);
                break;
            case TYPE_CONTENT_AROUND:
                sc = new ServiceCenterEntity();
                sc.itemType = 5;
                sc.titleStr = context.getResources().getString(R.string.text_around_discount);
                scList.add(sc);
                sc = new ServiceCenterEntity();
                sc.itemType = TYPE_CONTENT_AROUND;
                sc.peopleManageListBeanList = new ArrayList<>();
                scList.add(sc);
                break;
        }
    }
}
