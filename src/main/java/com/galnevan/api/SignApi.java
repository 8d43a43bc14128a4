/*
 * Sends the sign-in request through ApiConfig.HttpPost from a lazily created shared instance. The
 * listener receives the server message plus an optional SignData.
 */
package com.galnevan.api;

import android.content.Context;

import com.google.gson.Gson;
import com.galnevan.api.vo.SignData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到
 */
public class SignApi extends ApiConfig {
    private static SignApi mInstance;

    public static SignApi get() {
        if (mInstance == null)
            mInstance = new SignApi();

        return mInstance;
    }

    /**
     * 签到；返回的 SignData 带签到广告，没有广告时为 null
     *
     * @param context
     * @param listener
     */
    public void Sign(Context context, final ApiRequestListener<SignData> listener) {
        HttpPost(context, signIn, 16, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                SignData signData = null;
                JSONObject data = result.optJSONObject("data");
                // SignData is parsed only when data holds an adInfo object. A null result
                // therefore means there is no ad; a failed request arrives through onFailure
                // instead.
                if (data != null && data.optJSONObject("adInfo") != null) {
                    signData = new Gson().fromJson(data.toString(), SignData.class);
                }
                listener.onSuccess(result.optString("message"), signData);
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }
}
