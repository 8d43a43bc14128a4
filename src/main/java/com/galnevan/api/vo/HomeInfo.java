/*
 * Keeps only the data object of a home-page reply and discards the rest of the reply.
 */
package com.galnevan.api.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页数据，由整个返回结果构造，data 为首页内容
 */
public class HomeInfo {
    public JSONObject data;

    public HomeInfo(JSONObject jsonObject) throws JSONException {
        // optJSONObject returns null instead of throwing when data is absent or not an object, so
        // data can be null.
        data = jsonObject.optJSONObject("data");
    }
}
