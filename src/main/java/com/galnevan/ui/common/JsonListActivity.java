/*
 * Base screen for a header text above a pull-to-refresh list of JSON rows. onCreate builds the
 * views and the adapter over the shared rows list, calls the subclass hook initPage, then starts
 * an automatic refresh that leads to the subclass's onRefresh. Subclasses usually call loadList,
 * which posts the request, pulls out the array and passes it through the overridable showRows and
 * then onDataLoaded. Pages with no request call showNothingToLoad instead. Both loadList and
 * showNothingToLoad stop the spinner and update the empty view.
 */
package com.galnevan.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.api.ApiConfig;
import com.galnevan.base.BaseActivity;
import com.galnevan.common.util.ToolBarUtil;
import com.galnevan.common.view.WrapperLinearLayoutManager;
import com.galnevan.ui.views.AutoRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 标题 + 说明 + 下拉刷新列表的页面基类。子类在 onRefresh 中请求接口，用 loadList 把 data 显示成列表
 */
public abstract class JsonListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected AutoRefreshLayout refresh;
    protected RecyclerView recyclerView;
    protected TextView headerTv;
    protected TextView emptyTv;
    /**
     * Shared by reference with the adapter and changed in place; assigning a new list would cut
     * the adapter off from it.
     */
    protected ArrayList<JSONObject> rows = new ArrayList<>();
    protected JsonRowAdapter adapter;

    /**
     * 页面标题
     */
    protected abstract String getPageTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_json_list);
        ToolBarUtil.setTitle(this, getPageTitle());
        refresh = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.recyclerView);
        headerTv = findViewById(R.id.headerTv);
        emptyTv = findViewById(R.id.emptyTv);
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(this));
        adapter = new JsonRowAdapter(this, rows);
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        // initPage runs after the views and adapter exist but before the first refresh, so
        // subclasses can add views or listeners that the first load relies on.
        initPage();
        refresh.autoRefresh();
    }

    /**
     * 子类可在首次加载前设置页面（默认显示传入的参数）
     */
    protected void initPage() {
        setHeader(extrasText(getIntent()));
    }

    protected void setHeader(String text) {
        headerTv.setText(text);
        // An empty text hides the header so it takes no space.
        headerTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * 把传入的参数拼成“键：值”文本
     */
    public static String extrasText(Intent intent) {
        StringBuilder sb = new StringBuilder();
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            for (String key : extras.keySet()) {
                if (sb.length() > 0) sb.append('\n');
                // Values are joined as strings, so a null extra prints as "null". Key order is
                // whatever the Bundle's key set gives.
                sb.append(key).append("：").append(extras.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * 请求 url，把 data（数组，或含 list 的对象）显示为列表
     */
    protected void loadList(String url, String params) {
        PageApi.post(this, url, params, new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Skips updates once the activity is finishing.
                if (isFinishing()) return;
                refresh.setRefreshing(false);
                // Rows are shown before onDataLoaded runs, so subclasses see the list already
                // updated.
                showRows(dataArray(jsonObject));
                onDataLoaded(jsonObject);
            }

            @Override
            public void onFailure(String message) {
                if (isFinishing()) return;
                refresh.setRefreshing(false);
                showCustomToast(message);
                // On failure, an empty list is shown only when nothing was loaded before.
                // Otherwise null keeps the old rows and only refreshes the empty view.
                showRows(rows.isEmpty() ? new JSONArray() : null);
            }
        });
    }

    /**
     * 列表之外的数据（如 data 中的汇总字段），子类按需处理
     */
    protected void onDataLoaded(JSONObject reply) {
    }

    public static JSONArray dataArray(JSONObject reply) {
        // Accepted shapes are data as an array, or data as an object holding a "list", "records"
        // or "rows" array, tried in that order. Example: {data:{records:[...]}} returns the
        // records array. Any other shape gives an empty array, which clears the list.
        Object data = reply.opt("data");
        if (data instanceof JSONArray) return (JSONArray) data;
        if (data instanceof JSONObject) {
            JSONObject obj = (JSONObject) data;
            for (String key : new String[]{"list", "records", "rows"}) {
                JSONArray arr = obj.optJSONArray(key);
                if (arr != null) return arr;
            }
        }
        return new JSONArray();
    }

    protected void showRows(JSONArray array) {
        // A null array keeps the current rows. Otherwise the rows are replaced and entries that
        // are not objects are dropped, so [{...}, 5, {...}] shows two rows.
        if (array != null) {
            rows.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject row = array.optJSONObject(i);
                if (row != null) rows.add(row);
            }
            adapter.notifyDataSetChanged();
        }
        emptyTv.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 不请求接口的页面：只显示标题和参数
     */
    protected void showNothingToLoad() {
        refresh.setRefreshing(false);
        // Passing an empty array clears any old rows and shows the empty view.
        showRows(new JSONArray());
    }
}
