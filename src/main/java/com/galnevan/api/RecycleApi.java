/*
 * Wraps the server calls for the recycling features: classification lists, delivery QR codes,
 * throw records, throw messages, recycling machines and order confirmation. Each method builds a
 * form-style parameter string or a URL path and passes it to the inherited HttpPost with an
 * anonymous HttpCallBack. Most callbacks read the response's "data" field and turn it into value
 * objects with Gson. The result goes to the caller's ApiRequestListener. Missing or empty data,
 * and any parse exception, are reported through onSuccess("0", null) rather than onFailure.
 * Callers must therefore null-check the value, while onFailure carries only the failure message
 * HttpPost reports.
 */
package com.galnevan.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galnevan.api.vo.GarbageClassifyInfo;
import com.galnevan.api.vo.GarbageThrowRecordInfo;
import com.galnevan.api.vo.RecycleMachineStatusInfo;
import com.galnevan.api.vo.UserThrowRecordInfo;
import com.galnevan.common.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecycleApi extends ApiConfig {
    /**
     * The one shared instance; it holds no other state, so all callers use the same object.
     */
    private static RecycleApi mInstance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static RecycleApi get() {
        if (mInstance == null) {
            mInstance = new RecycleApi();
        }
        return mInstance;
    }

    /**
     * 获取回收垃圾分类列表
     *
     * @param context
     * @param OCRCode  用途类型编码
     * @param equCode  设备编码
     * @param listener
     */
    public void getRecyclerGarbageClassifyList(Context context, String OCRCode,String equCode, final ApiRequestListener<List<GarbageClassifyInfo>> listener) {
        // Values are joined as given, e.g. OCRCode "A" and equCode "B" produce
        // "useType=A&commCode=B".
        String params = "useType=" + OCRCode+"&commCode="+equCode;
        HttpPost(context, getRubbishRoRecycleList, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {

                try {
                    // optJSONArray returns null when "data" is not an array, so a missing value, a
                    // non-array value and an empty array all take the else branch.
                    if (result.has("data") && result.optJSONArray("data") != null && result.optJSONArray("data").length() > 0) {
                        JSONArray jsonArray = result.optJSONArray("data");
                        List<GarbageClassifyInfo> garbageClassifyInfos = new ArrayList();
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is turned back into a string and parsed by Gson. One
                            // element that fails to parse throws, and the catch below then drops
                            // the whole list.
                            garbageClassifyInfos.add(gson.fromJson(jsonArray.get(i).toString(), GarbageClassifyInfo.class));
                        }
                        // The message comes from the "message" field; optString gives an empty
                        // string when that field is absent.
                        listener.onSuccess(result.optString("message"), garbageClassifyInfos);
                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception e) {
                    // Parse errors reach the listener as the same ("0", null) pair as an empty
                    // result, so callers cannot tell the two apart.
                    listener.onSuccess("0", null);
                }


            }

            @Override
            public void onFailure(String failureMsg) {
                // Failures reported by HttpPost are forwarded unchanged, so only they reach
                // onFailure.
                listener.onFailure(failureMsg);

            }
        });

    }

    /**
     * 获取用户投递垃圾二维码
     *
     * @param context
     * @param garbageType
     * @param listener
     */
    public void getRecyclerGarbageCode(Context context, String garbageType, String garbageName, String terminalType, final ApiRequestListener<String> listener) {
        String params = "garbageType=" + garbageType
                + "&garbagName=" + garbageName
                + "&terminalType=" + terminalType;


        HttpPost(context, getTowDCode, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                // When data is absent or empty the listener receives "0" with a null value.
                if (result.has("data") && !TextUtils.isEmpty(result.optString("data"))) {
                    // The listener receives "data" as text; optString also converts non-string
                    // values to their string form.
                    listener.onSuccess(result.optString("message"), result.optString("data"));
                } else {
                    listener.onSuccess("0", null);
                }

            }

            @Override
            public void onFailure(String failureMsg) {
                listener.onFailure(failureMsg);
            }
        });

    }

    /**
     * 获取用户投递回收垃圾列表
     *
     * @param context      APP
     * @param terminalType 终端编码
     * @param pageNum      页数
     * @param pageSize     每页条数
     * @param listener     回调
     */
    public void getThrowRecordList(Context context, String terminalType, int pageNum, int pageSize, final ApiRequestListener<GarbageThrowRecordInfo> listener) {
        // For example, terminalType "T", pageNum 1 and pageSize 20 produce
        // "terminalType=T&pageNum=1&pageSize=20".
        String param = "terminalType=" + terminalType
                + "&pageNum=" + pageNum
                + "&pageSize=" + pageSize;
        HttpPost(context, getThrowInList, 16, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                try {
                    // If data is missing or not an object, the listener receives "0" with a null
                    // value, as in the inner check.
                    if (result.has("data") && result.optJSONObject("data") != null) {
                        JSONObject jsonObject = result.optJSONObject("data");
                        // A page whose "list" is empty or missing also yields ("0", null), so
                        // asking for a page past the last one gives the caller a null value.
                        if (jsonObject.has("list") && jsonObject.optJSONArray("list") != null && jsonObject.optJSONArray("list").length() > 0) {
                            // The whole "data" object is parsed, not only "list", so Gson also
                            // maps any fields beside the list that GarbageThrowRecordInfo
                            // declares.
                            GarbageThrowRecordInfo garbageClassifyInfos = new Gson().fromJson(jsonObject.toString(), GarbageThrowRecordInfo.class);
                            listener.onSuccess(result.optString("message"), garbageClassifyInfos);
                        } else {
                            listener.onSuccess("0", null);
                        }
                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception e) {
                    listener.onSuccess("0", null);
                    // The exception is logged after the listener has been notified, so a listener
                    // that throws prevents the log.
                    Utils.V(Utils.sLogTagDebug, e);
                }

            }

            @Override
            public void onFailure(String failureMsg) {
                listener.onFailure(failureMsg);
            }
        });

    }

    /**
     * 用户投递消息列表
     *
     * @param context      context
     * @param messageState 消息编码
     * @param listener     回调
     */
    public void getUserThrowRecord(Context context, String messageState, final ApiRequestListener<List<UserThrowRecordInfo>> listener) {
        // messageState becomes the last path segment, e.g. "1" gives getThrowMsgList + "/1". The
        // request body is therefore empty.
        final String mUrl = getThrowMsgList + "/" + messageState;
        HttpPost(context, mUrl, 16, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                try {
                    if (result.has("data") && result.optJSONArray("data") != null && result.optJSONArray("data").length() > 0) {
                        JSONArray jsonArray = result.optJSONArray("data");
                        List<UserThrowRecordInfo> garbageClassifyInfos = new ArrayList();
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            garbageClassifyInfos.add(gson.fromJson(jsonArray.get(i).toString(), UserThrowRecordInfo.class));
                        }
                        listener.onSuccess(result.optString("message"), garbageClassifyInfos);
                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception e) {
                    listener.onSuccess("0", null);
                    Utils.V(Utils.sLogTagDebug, e);
                }

            }

            @Override
            public void onFailure(String failureMsg) {
                listener.onFailure(failureMsg);
            }
        });

    }

    /**
     * 获取回收机器列表
     *
     * @param context      上下文信息
     * @param areaCode     区域编码
     * @param terminalType 终端类型
     * @param listener     回调
     */
    public void getRecyclerMachine(Context context, String areaCode, String terminalType, final ApiRequestListener<RecycleMachineStatusInfo> listener) {
        // For example, areaCode "A1" and terminalType "T" produce "areaCode=A1&terminalType=T".
        String params = "areaCode=" + areaCode + "&terminalType=" + terminalType;
        HttpPost(context, getTerminalList, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                try {
                    // As in getThrowRecordList, a data field that is not an object reports "0"
                    // with a null value.
                    if (result.has("data") && result.optJSONObject("data") != null) {
                        JSONObject jsonObject = result.optJSONObject("data");
                        if (jsonObject.has("list") && jsonObject.optJSONArray("list") != null && jsonObject.optJSONArray("list").length() > 0) {
                            // The whole "data" object is parsed, so any fields beside "list" that
                            // RecycleMachineStatusInfo declares are also filled.
                            RecycleMachineStatusInfo machineStatusInfo = new Gson().fromJson(jsonObject.toString(), RecycleMachineStatusInfo.class);
                            listener.onSuccess(result.optString("message"), machineStatusInfo);
                        } else {
                            listener.onSuccess("0", null);
                        }
                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception e) {
                    // Here the error is logged before the listener is notified, so it is recorded
                    // even if the listener throws.
                    Utils.V(Utils.sLogTagDebug, e);
                    listener.onSuccess("0", null);

                }
            }

            @Override
            public void onFailure(String failureMsg) {
                listener.onFailure(failureMsg);
            }
        });
    }


    /**
     * 确认回收订单
     *
     * @param context APP
     * @param id ID
     * @param publishStatus 发布状态
     * @param listener
     */
    public void getConfirmOrder(Context context, String id,String publishStatus, final ApiRequestListener<String> listener) {
        // For example, id "5" and publishStatus "1" produce "id=5&publishStatue=1".
        String param = "id=" + id
                + "&publishStatue=" + publishStatus;
        HttpPost(context, userAffirmRecycleOrder, 16, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                // Both arguments receive the "message" field. "data" is not read, so the value the
                // caller gets is the message text, or "" when absent.
                listener.onSuccess(result.optString("message"), result.optString("message"));

            }

            @Override
            public void onFailure(String failureMsg) {
                listener.onFailure(failureMsg);
            }
        });

    }
}
