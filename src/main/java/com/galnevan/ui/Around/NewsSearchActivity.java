package com.galnevan.ui.Around;

import com.galnevan.ui.common.JsonListActivity;

/**
 * 搜索（暂无接口，只显示标题和传入的参数）
 */
public class NewsSearchActivity extends JsonListActivity {

    @Override
    protected String getPageTitle() {
        return "搜索";
    }

    @Override
    public void onRefresh() {
        showNothingToLoad();
    }
}
