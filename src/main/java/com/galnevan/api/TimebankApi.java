/*
 * Sends time-bank requests through ApiConfig's HttpPost helper and passes the outcome to a
 * caller-supplied listener. get() keeps one lazily created instance.
 */
package com.galnevan.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class TimebankApi extends ApiConfig {
    private static TimebankApi mInstance;

    public static TimebankApi get() {
        if (mInstance == null) mInstance = new TimebankApi();
        return mInstance;
    }

    /**
     * 易币兑换积分
     * @param amount 金额
     */
    public void YiCoinExchangeIntegral(Context mContext,String amount, ApiRequestListener<String> listener) {
        // The amount is appended to the parameter string as given.
        String params = "type=8232&amount=" + amount;
        HttpPost(mContext, "", 0x10, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {

                // Only the reply's "msg" string is forwarded, with "" as the second argument; a
                // missing "msg" makes getString throw.
                listener.onSuccess( response.getString( "msg"), "");
            }

            @Override
            public void onFailure(String err) {
				listener.onFailure(err);
            }
        });
    }
}
