/*
 * Fetches the answer-to-earn question through ApiConfig.HttpPost from a lazily created shared
 * instance. Gson maps the reply's data object onto QuestionInfo.
 */
package com.galnevan.api;

import android.content.Context;

import com.google.gson.Gson;
import com.galnevan.api.vo.QuestionInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息、答题
 */
public class MessageApi extends ApiConfig {
    private static MessageApi mInstance;

    public static MessageApi get() {
        if (mInstance == null)
            mInstance = new MessageApi();

        return mInstance;
    }

    /**
     * 获取答题赚分的题目。requestCode 为 "0" 表示今天没有题目了（result 为 null），否则为 "1"
     *
     * @param context
     * @param listener
     */
    public void getAdAnswerQuestionInfo(Context context, final ApiRequestListener<QuestionInfo> listener) {
        HttpPost(context, getClassifyQuestion, 16, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                // A missing data object is not treated as an error. It is reported through
                // onSuccess with "0" and a null result, so callers must check the first argument
                // before using the result.
                JSONObject data = result.optJSONObject("data");
                if (data != null) {
                    QuestionInfo questionInfo = new Gson().fromJson(data.toString(), QuestionInfo.class);
                    // Here the first argument is a status code rather than the server message,
                    // unlike the other wrappers.
                    listener.onSuccess("1", questionInfo);
                } else {
                    listener.onSuccess("0", null);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }
}
