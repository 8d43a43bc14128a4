/*
 * Fetches the classify-knowledge list through ApiConfig.HttpPost. Gson parses the reply's "data"
 * object into a ClassifyKnowledgeListInfo, which is handed to an ApiRequestListener. One instance
 * is created on the first get() call and reused after that. Transport failures pass their message
 * straight to onFailure, while every problem with the reply itself ends in onSuccess("0", null).
 */
package com.galnevan.api;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.galnevan.api.vo.ClassifyKnowledgeListInfo;
import com.galnevan.common.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class GarbageSortingApi extends ApiConfig{
    private static GarbageSortingApi mInstance;

    public static GarbageSortingApi get() {
        if (null == mInstance)
            mInstance = new GarbageSortingApi();
        return mInstance;
    }

    public void ArticleList(Context context, final ApiRequestListener<ClassifyKnowledgeListInfo> listener){
        // The body is the text of an empty JSON object, unlike the key=value strings built in
        // GoodsApi and GradeApi.
        final String params = "{}";
        HttpPost( context, getClassifyKnowledgeList, 16, params, new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try {
                    if(jsonObject.has("data")) {
                        JSONObject result = jsonObject.optJSONObject("data");
                        // An absent or empty "list" still reports success, with code "0" and null
                        // info. If "data" is absent, the same is reported.
                        if (result.has("list") && result.optJSONArray("list").length() > 0) {
                            ClassifyKnowledgeListInfo info = new Gson().fromJson(result.toString(), ClassifyKnowledgeListInfo.class);
                            listener.onSuccess(jsonObject.optString("message"), info);
                        } else {
                            listener.onSuccess("0", null);
                        }
                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception e) {
                    // A "data" that is not an object, or a "list" that is not an array, makes the
                    // checks above throw a NullPointerException, which lands here. So does any
                    // exception from Gson or from listener.onSuccess, so the listener may be
                    // called a second time.
                    ThrowableExtension.printStackTrace(e);
                    Utils.V(Utils.sLogTagDebug, e);
                    listener.onSuccess("0", null);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
}
