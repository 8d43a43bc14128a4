/*
 * Searches system messages by keyword on the client side. initPage inserts a keyword bar above the
 * header text, and tapping search with non-blank input starts a refresh. onRefresh stores the
 * trimmed keyword in a field and then requests the first 20 system messages. showRows keeps only
 * rows whose picked title or subtitle contains that stored keyword, so filtering depends on
 * onRefresh having run first.
 */
package com.galnevan.ui.Around;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galnevan.R;
import com.galnevan.api.ApiConfig;
import com.galnevan.ui.common.JsonListActivity;
import com.galnevan.ui.common.JsonRowAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索：在消息中心的系统通知中找标题或内容含关键字的消息
 */
public class NewsSearchActivity extends JsonListActivity {

    private EditText keywordEt;
    private String keyword = "";

    @Override
    protected String getPageTitle() {
        return "搜索";
    }

    @Override
    protected void initPage() {
        super.initPage();
        // 关键字输入栏放在标题栏下面
        ViewGroup page = (ViewGroup) headerTv.getParent();
        View bar = LayoutInflater.from(this).inflate(R.layout.include_news_search, page, false);
        // Inserting at the header's index places the bar directly above headerTv.
        page.addView(bar, page.indexOfChild(headerTv));
        keywordEt = bar.findViewById(R.id.keywordEt);
        bar.findViewById(R.id.searchTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(keywordEt.getText().toString().trim())) {
                    showCustomToast("请输入关键字");
                    return;
                }
                refresh.autoRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A blank keyword, such as on the automatic first refresh when nothing was typed, skips
        // the request and shows the empty view.
        keyword = keywordEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showNothingToLoad();
            return;
        }
        loadList(ApiConfig.getSysMsglist, "pageNum=1&pageSize=20");
    }

    /**
     * 接口不按关键字查询，这里只留标题或内容含关键字的消息
     */
    @Override
    protected void showRows(JSONArray array) {
        if (array != null) {
            JSONArray found = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                JSONObject row = array.optJSONObject(i);
                // Title and subtitle are joined with a newline, so a keyword cannot match across
                // the end of one and the start of the other. The match is case-sensitive.
                if (row != null && (JsonRowAdapter.pick(row, JsonRowAdapter.TITLE_KEYS) + "\n"
                        + JsonRowAdapter.pick(row, JsonRowAdapter.SUB_KEYS)).contains(keyword)) {
                    found.put(row);
                }
            }
            array = found;
        }
        // A null array, which comes from a failed load while rows are already shown, passes
        // through unfiltered and keeps the old rows.
        super.showRows(array);
    }
}
