/*
 * A JsonListActivity page that lists system messages from getSysMsglist.
 */
package com.galnevan.ui.news;

import android.app.Activity;

import com.galnevan.api.ApiConfig;
import com.galnevan.ui.common.JsonListActivity;

/**
 * 消息中心：系统通知列表
 */
public class NewsActivity extends JsonListActivity {

    @Override
    protected String getPageTitle() {
        return "消息中心";
    }

    @Override
    protected void initPage() {
        super.initPage();
        // 看过消息后返回，“我的”页清除角标
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onRefresh() {
        // Each refresh requests page 1 with a page size of 20.
        loadList(ApiConfig.getSysMsglist, "pageNum=1&pageSize=20");
    }
}
