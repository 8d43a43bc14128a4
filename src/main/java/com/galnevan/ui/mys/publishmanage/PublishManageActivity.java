/*
 * Lists the current user's published idle goods by sending the same request, the first page of 20
 * items, on every refresh.
 */
package com.galnevan.ui.mys.publishmanage;

import com.galnevan.api.ApiConfig;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.ui.common.JsonListActivity;

/**
 * 我的发布记录：本人发布的闲置物品
 */
public class PublishManageActivity extends JsonListActivity {

    @Override
    protected String getPageTitle() {
        return "我的发布";
    }

    @Override
    public void onRefresh() {
        loadList(ApiConfig.getSelfSendUnusedGoodList, "userId=" + UserMsgInfo.get().userId + "&pageNum=1&pageSize=20&sortType=1");
    }
}
