/*
 * Welfare entry page whose header shows today's remaining quiz count and opens
 * GainIntegralActivity when tapped. Each refresh posts to the answer-times endpoint and parses the
 * count, which the header click then checks.
 */
package com.galnevan.ui.fuli;

import android.view.View;

import com.galnevan.api.ApiConfig;
import com.galnevan.ui.common.JsonListActivity;
import com.galnevan.ui.common.PageApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 福利：分类答题赚积分，显示今日剩余答题次数，点击开始答题
 */
public class LuckyBagActivity extends JsonListActivity {

    /**
     * -1 means the count is unknown, so the header click still lets the user start.
     */
    private int times = -1;

    @Override
    protected String getPageTitle() {
        return "福利";
    }

    @Override
    protected void initPage() {
        setHeader("知识分类答题");
        headerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (times == 0) {
                    showCustomToast("今天答题已完");
                    return;
                }
                startActivity(GainIntegralActivity.class);
            }
        });
    }

    @Override
    public void onRefresh() {
        PageApi.post(this, ApiConfig.getWelfareAnswerTimes, "", new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                if (isFinishing()) return;
                refresh.setRefreshing(false);
                // data may be the count itself or an object holding it under times; both cases end
                // in the same parse.
                Object data = jsonObject.opt("data");
                if (data instanceof JSONObject) {
                    data = ((JSONObject) data).opt("times");
                }
                try {
                    // String.valueOf turns a missing value into "null", which fails to parse and
                    // falls back to -1 and a header without a count; e.g. data 3 shows 3
                    // remaining.
                    times = Integer.parseInt(String.valueOf(data));
                    setHeader("知识分类答题\n今日剩余答题次数：" + times + "\n点击开始答题");
                } catch (NumberFormatException e) {
                    times = -1;
                    setHeader("知识分类答题\n点击开始答题");
                }
                emptyTv.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String message) {
                if (isFinishing()) return;
                refresh.setRefreshing(false);
                showCustomToast(message);
                emptyTv.setVisibility(View.GONE);
            }
        });
    }
}
