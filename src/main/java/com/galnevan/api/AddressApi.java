/*
 * Wraps the user-address endpoints behind one shared instance. Each method builds a form-style
 * parameter string, hands it with an endpoint field from Api to HttpPost, and turns the JSON reply
 * into calls on the caller's ApiRequestListener. Only the list call parses a payload, mapping the
 * reply's data object to UserAddressInfo with Gson; the others return the reply's message string
 * as both listener arguments. Failures reported by HttpPost are forwarded unchanged to onFailure.
 */
package com.galnevan.api;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.galnevan.api.vo.UserAddressInfo;
import com.galnevan.common.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressApi extends Api {

    private static AddressApi mInstance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AddressApi get() {
        if (mInstance == null) {
            mInstance = new AddressApi();
        }
        return mInstance;
    }

    /**
     * 删除用户地址
     */
    public void AddressDelete(Context context, String id,
                              final ApiConfig.ApiRequestListener<String> listener) {
        // The id goes into the URL path and the parameter string is left empty; for example, id
        // "7" posts to deleteUserAddress + "/7".
        HttpPost(context, deleteUserAddress + "/" + id, 16, "", new ApiConfig.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                // getString throws JSONException when "message" is absent, so that exception
                // leaves onSuccess instead of reaching the listener.
                listener.onSuccess(data.getString("message"),
                        data.getString("message"));
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);

            }
        });

    }

    /**
     * 获取用户地址列表
     */
    public void AddressList(Context context, int pageNum, int pageSize,
                            final ApiConfig.ApiRequestListener<UserAddressInfo> listener) {

        // Both values are ints, so no encoding is needed; page 2 with size 10 gives
        // "pageNum=2&pageSize=10".
        String paramsString = "pageNum=" + pageNum + "&pageSize=" + pageSize;

        HttpPost(context, getUserAddressList, 16,
                paramsString, new ApiConfig.HttpCallBack() {

                    @Override
                    public void onSuccess(JSONObject data) throws JSONException {

                        try {
                            // Without a "data" field the listener gets the empty "0"/null result
                            if (data.has("data")) {

                                // optJSONObject yields null when "data" is not an object, and the
                                // NullPointerException on the next line then lands in the catch
                                // below, which reports the empty result.
                                JSONObject jsData = data.optJSONObject("data");
                                if (jsData.has("list")) {
                                    // optJSONArray returns null when "list" is JSON null or not an
                                    // array, which is handled the same way as an empty list.
                                    if (jsData.optJSONArray("list") != null) {
                                        if (jsData.optJSONArray("list").length() > 0) {
                                            Gson gson = new Gson();
                                            // The whole data object is mapped, not just the list,
                                            // so UserAddressInfo is filled from every field of
                                            // data, with the list as one of them.
                                            UserAddressInfo mUserAddressInfo = gson.fromJson(
                                                    jsData.toString(),
                                                    UserAddressInfo.class);

                                            listener.onSuccess(
                                                    data.getString("message"),
                                                    mUserAddressInfo);
                                        } else {
                                            listener.onSuccess("0", null);
                                        }
                                    } else {
                                        listener.onSuccess("0", null);
                                    }
                                } else {
                                    listener.onSuccess("0", null);
                                }
                            } else {
                                listener.onSuccess("0", null);
                            }
                        } catch (Exception e) {
                            // Any parse or Gson failure is logged and reported as a success with
                            // "0" and null, so callers must check for a null body rather than wait
                            // for onFailure.
                            Utils.V(Utils.sLogTagDebug, e);

                            listener.onSuccess("0", null);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        listener.onFailure(msg);
                    }
                });
    }

    /**
     * 添加用户地址
     */
    public void AddressAdd(Context context, String contacter,
                           String contactTel, String address,
                           final ApiConfig.ApiRequestListener<String> listener) {

        // Uri.encode percent-escapes the free-text fields so spaces, & and = cannot split the
        // parameter string; for example, "Main St 5" becomes "Main%20St%205".
        String paramsString = "&contacter=" + Uri.encode(contacter) + "&contacttel="
                + Uri.encode(contactTel) + "&address=" + Uri.encode(address);

        HttpPost(context, getUserAddAddress, 16,
                paramsString, new ApiConfig.HttpCallBack() {

                    @Override
                    public void onSuccess(JSONObject response)
                            throws JSONException {
                        // getString runs first and throws if "message" is missing, so the
                        // empty-string fallback of optString is never reached.
                        listener.onSuccess(response.getString("message"),
                                response.optString("message"));
                    }

                    @Override
                    public void onFailure(String msg) {
                        listener.onFailure(msg);
                    }
                });
    }

    /**
     * 编辑用户地址
     */
    public void AddressEdit(Context context, String id, String contacter,
                            String contactTel, String address, String sortField,
                            final ApiConfig.ApiRequestListener<String> listener) {

        // id and sortField are appended unencoded, so they must not contain & or =; only the three
        // text fields are escaped.
        String paramsString = "id=" + id + "&contacter=" + Uri.encode(contacter)
                + "&contacttel=" + Uri.encode(contactTel) + "&address=" + Uri.encode(address)
                + "&sortField=" + sortField;

        HttpPost(context, compileUserAddress, 16,
                paramsString, new ApiConfig.HttpCallBack() {

                    @Override
                    public void onSuccess(JSONObject response)
                            throws JSONException {
                        listener.onSuccess(response.getString("message"),
                                response.getString("message"));
                    }

                    @Override
                    public void onFailure(String msg) {
                        listener.onFailure(msg);
                    }
                });
    }

    /**
     * 设置用户默认地址
     */
    public void AddressDefault(Context context, String id, String sortField,
                               final ApiConfig.ApiRequestListener<String> listener) {

        // This uses the same raw concatenation as the edit call: id "3" with sortField "1" yields
        // "id=3&sortField=1".
        String paramsString = "id=" + id + "&sortField=" + sortField;

        HttpPost(context, defaultUserAddress, 16,
                paramsString, new ApiConfig.HttpCallBack() {

                    @Override
                    public void onSuccess(JSONObject response)
                            throws JSONException {
                        listener.onSuccess(response.getString("message"),
                                response.optString("message"));
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Errors from HttpPost pass straight through, as in the other methods.
                        listener.onFailure(msg);
                    }
                });
    }

}
