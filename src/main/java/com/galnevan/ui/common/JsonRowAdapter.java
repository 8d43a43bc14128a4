/*
 * Generic RecyclerView adapter that shows each JSON object as a title, subtitle and time, reading
 * from a caller-owned rows list held by reference. The key arrays list candidate field names in
 * priority order, and pick returns the first usable value, so rows from different endpoints render
 * with the same code. The holder hides the subtitle and time views when they are empty and passes
 * row taps to clickToItemClick with the row and its position.
 */
package com.galnevan.ui.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.base.BaseRecyclerViewAdapter;
import com.galnevan.base.BaseRecyclerViewHolder;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 以服务端 JSON 显示的通用列表行：标题、说明、时间
 */
public class JsonRowAdapter extends BaseRecyclerViewAdapter<JSONObject> {

    /**
     * Order matters because the first key with a usable value wins; for example, a row with both
     * title and name shows title.
     */
    public static final String[] TITLE_KEYS = {"title", "name", "noticeTitle", "goodsName", "goodName", "userName", "nickName", "account", "question", "levelName", "level_name"};
    public static final String[] SUB_KEYS = {"content", "description", "remarks", "message", "address", "points", "score", "integral", "value"};
    public static final String[] TIME_KEYS = {"createDate", "createTime", "signDate", "date", "time", "updateDate"};

    private ArrayList<JSONObject> rows;

    public JsonRowAdapter(Context context, ArrayList<JSONObject> rows) {
        this.mContext = context;
        this.rows = rows;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(mContext).inflate(R.layout.item_json_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        holder.onBindView(rows.get(position), position);
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    /**
     * Skips missing keys, JSON null, nested objects and values whose text is empty. Numbers and
     * booleans come back as text, and an array would come back as its JSON text. Example:
     * {title:"", name:"Paper", points:12} gives "Paper" with TITLE_KEYS and "12" with SUB_KEYS.
     */
    public static String pick(JSONObject json, String[] keys) {
        if (json == null) return "";
        for (String key : keys) {
            Object value = json.opt(key);
            if (value != null && value != JSONObject.NULL && !(value instanceof JSONObject)
                    && !TextUtils.isEmpty(String.valueOf(value))) {
                return String.valueOf(value);
            }
        }
        return "";
    }

    class RowHolder extends BaseRecyclerViewHolder<JSONObject> {
        TextView titleTv;
        TextView subTv;
        TextView timeTv;

        RowHolder(View view) {
            super(view);
            titleTv = view.findViewById(R.id.titleTv);
            subTv = view.findViewById(R.id.subTv);
            timeTv = view.findViewById(R.id.timeTv);
        }

        @Override
        public void onBindView(final JSONObject json, final int position) {
            titleTv.setText(pick(json, TITLE_KEYS));
            String sub = pick(json, SUB_KEYS);
            subTv.setText(sub);
            subTv.setVisibility(TextUtils.isEmpty(sub) ? View.GONE : View.VISIBLE);
            String time = pick(json, TIME_KEYS);
            timeTv.setText(time);
            timeTv.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
            // The listener is set again on every bind, so a recycled view reports the row and
            // position it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickToItemClick(json, position);
                }
            });
        }
    }
}
