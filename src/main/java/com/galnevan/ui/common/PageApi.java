/*
 * Exposes the inherited HttpPost to pages as one static call, sending an empty parameter string
 * when params is null.
 */
package com.galnevan.ui.common;

import android.content.Context;

import com.galnevan.api.ApiConfig;

/**
 * 页面直接调用 ApiConfig 中尚无封装方法的接口（签到记录、消息、福利等），走同一个 HttpPost
 */
public class PageApi extends ApiConfig {

    public static void post(Context context, String url, String params, HttpCallBack callBack) {
        HttpPost(context, url, 16, params == null ? "" : params, callBack);
    }
}
