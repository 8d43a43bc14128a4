/*
 * Article list whose refresh loads rows through loadList, sending an empty JSON object as params.
 * initPage keeps the base header setup and adds a row click that opens the row's link in
 * WebActivity.
 */
package com.galnevan.ui.classifigarbage;

import android.content.Intent;
import android.text.TextUtils;

import com.galnevan.api.ApiConfig;
import com.galnevan.interfaceP.OnItemClickListener;
import com.galnevan.ui.common.JsonListActivity;
import com.galnevan.ui.common.JsonRowAdapter;
import com.galnevan.ui.common.WebActivity;

import org.json.JSONObject;

/**
 * 垃圾分类知识：文章列表，点击打开文章页面
 */
public class GarbageSortingActivity extends JsonListActivity {

    @Override
    protected String getPageTitle() {
        return "垃圾分类";
    }

    @Override
    protected void initPage() {
        super.initPage();
        adapter.setOnItemClickListener(new OnItemClickListener<JSONObject>() {
            @Override
            public void onItemClick(JSONObject data, int position) {
                // The first non-empty field among these link keys is used. Rows that have none of
                // them do nothing when tapped.
                String url = JsonRowAdapter.pick(data, new String[]{"url", "linkUrl", "articleUrl"});
                if (TextUtils.isEmpty(url)) return;
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("http_url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadList(ApiConfig.getClassifyKnowledgeList, "{}");
    }
}
