/*
 * Wraps the points-deduction endpoints and a share reward call on top of ApiConfig.HttpPost,
 * turning each JSON reply into an ApiRequestListener callback. Callers reach the lazily created
 * shared instance through get(). Each method builds a form-style parameter string and posts it. On
 * success it either forwards the message and data strings or parses a paged list with Gson.
 * Failures from HttpPost go straight to listener.onFailure.
 */
package com.galnevan.api;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.galnevan.api.vo.UCoinDeleteDetailInfo;
import com.galnevan.base.CommonList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分、Y币
 */
public class IntegralApi extends ApiConfig {
    /**
     * 商家扣除用户积分/时间银行，扣除记录（积分模块 point/api/1.0）
     */
    public static String giveYcoin = USER_URL + "point/api/1.0" + "/customeraccountdetail/deduct"; // 扣除积分/时间银行
    /**
     * Both URLs are built once when the class loads, by joining USER_URL with the point module
     * path.
     */
    public static String ycoinDeleteDetail = USER_URL + "point/api/1.0" + "/customeraccountdetail/deductList"; // 扣除记录

    private static IntegralApi mInstance;

    /**
     * Creates the shared instance on first call. No lock is taken.
     */
    public static IntegralApi get() {
        if (mInstance == null)
            mInstance = new IntegralApi();

        return mInstance;
    }

    /**
     * 分享成功送积分
     *
     * @param context
     * @param listener
     */
    public void ShareSuccess(Context context, final ApiRequestListener<String> listener) {
        // Posts an empty parameter string to shareGiveIntegral from ApiConfig and forwards message
        // and data as plain strings.
        HttpPost(context, shareGiveIntegral, 16, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                listener.onSuccess(result.optString("message"), result.optString("data"));
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 扣除用户积分/时间银行
     *
     * @param userCode   用户编号
     * @param amount     扣除数量
     * @param deleteType 扣除类型：1 时间银行，2 积分
     * @param status     状态
     * @param remark     备注
     */
    public void getGiveYcoin(Context context, String userCode, String amount, String deleteType, String status, String remark, final ApiRequestListener<String> listener) {
        // Only remark is URL-encoded; the other values are joined as given, so they must not
        // contain '&' or '='. Example: userCode U1, amount 5, deleteType 2, status 1 and remark "a
        // b" give userCode=U1&amount=5&deleteType=2&status=1&remark=a%20b.
        String params = "userCode=" + userCode + "&amount=" + amount + "&deleteType=" + deleteType + "&status=" + status + "&remark=" + Uri.encode(remark);
        HttpPost(context, giveYcoin, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                listener.onSuccess(result.optString("message"), result.optString("data"));
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 扣除记录
     *
     * @param deleteType 扣除类型：1 时间银行，2 积分
     * @param datetime   年月，格式 yyyy-MM
     * @param page       页码，从 0 开始
     */
    public void getUCoinDeleteDetail(Context context, String deleteType, String datetime, String page, final ApiRequestListener<CommonList<UCoinDeleteDetailInfo>> listener) {
        String params = "deleteType=" + deleteType + "&datetime=" + datetime + "&page=" + page;
        HttpPost(context, ycoinDeleteDetail, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                // When data is missing, the listener still receives a non-null, empty list whose
                // paging fields stay at their defaults.
                CommonList<UCoinDeleteDetailInfo> list = new CommonList<>();
                JSONObject data = result.optJSONObject("data");
                if (data != null) {
                    list.total = data.optInt("total");
                    list.current_page = data.optInt("current_page");
                    list.max_page = data.optInt("max_page");
                    JSONArray array = data.optJSONArray("list");
                    if (array != null) {
                        Gson gson = new Gson();
                        for (int i = 0; i < array.length(); i++) {
                            // Each element is turned back into JSON text and mapped by Gson onto
                            // UCoinDeleteDetailInfo, matching field names to keys.
                            list.add(gson.fromJson(array.get(i).toString(), UCoinDeleteDetailInfo.class));
                        }
                    }
                }
                // message is taken from the top level of the reply, not from data.
                listener.onSuccess(result.optString("message"), list);
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }
}
