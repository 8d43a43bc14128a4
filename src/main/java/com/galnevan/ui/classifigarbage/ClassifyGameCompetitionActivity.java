/*
 * Each refresh sends two independent requests: one fills the header with intro text, and the other
 * loads the ranking list through loadList. Only the list request ends the spinner. A failed header
 * request is ignored and leaves the previous header.
 */
package com.galnevan.ui.classifigarbage;

import com.galnevan.api.ApiConfig;
import com.galnevan.ui.common.JsonListActivity;
import com.galnevan.ui.common.JsonRowAdapter;
import com.galnevan.ui.common.PageApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 垃圾分类积分竞赛：竞赛介绍和排行榜
 */
public class ClassifyGameCompetitionActivity extends JsonListActivity {

    @Override
    protected String getPageTitle() {
        return "积分竞赛";
    }

    @Override
    public void onRefresh() {
        PageApi.post(this, ApiConfig.getRecycleGameMsg, "", new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                if (isFinishing()) return;
                JSONObject data = jsonObject.optJSONObject("data");
                // If data is a plain value it is shown as is; if it is an object, the first
                // non-empty field from this list is used.
                String text = data == null ? jsonObject.optString("data") :
                        JsonRowAdapter.pick(data, new String[]{"content", "description", "introduce", "title", "name"});
                setHeader(text);
            }

            @Override
            public void onFailure(String message) {
            }
        });
        loadList(ApiConfig.getRecycleGameRankingList, "");
    }
}
