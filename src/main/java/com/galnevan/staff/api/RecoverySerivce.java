/*
 * Wraps the recovery-order endpoints as static calls that all follow one path. Each call gathers
 * its arguments into a map and serializes it with Gson as a named JSON body part, or appends an id
 * to the URL path instead. It then hands the request to a fresh BaseService as a POST and turns
 * the callback into a Handler message. Every message carries TASK as both what and arg2, with arg1
 * set to 1 for success or 2 for failure. On failure obj is the raw failure text; on success it is
 * a parsed entity, the raw response or a fixed text. No state is shared between calls, so the
 * caller's Handler tells replies apart only by TASK.
 */
package com.galnevan.staff.api;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnevan.staff.bean.RecoveryDetailEntity;
import com.galnevan.staff.bean.RecoveryEntity;
import com.galnevan.staff.bean.RecoverybyResidentEntity;
import com.galnevan.staff.bean.ShoppingEntity;
import com.galnevan.staff.bean.StateEntity;
import com.galnevan.staff.interfaces.IResultService;
import com.galnevan.staff.utils.HttpMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

public class RecoverySerivce {
    /**
     * Requests one page of recovery orders filtered by publishStatue and recycleId. pageSize is
     * fixed at 20, so pageNum only picks which block of 20 the server returns. TASK and mHandler
     * must be final because the anonymous IResultService below captures them.
     */
    public static void getRecoveryList(Activity bActivity, final int TASK, int publishStatue, String recycleId, int pageNum, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.recoveryList);
        // Values are boxed into Object. Under Gson's default settings, a null recycleId drops that
        // key from the JSON rather than sending null.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("publishStatue", publishStatue);
        hashMap.put("recycleId", recycleId);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", 20);
        LogUtil.d("getRecoveryList:" + new Gson().toJson(hashMap));
        // The map is serialized again here, separately from the logged copy, and sent as a body
        // part named orderCommonQueryDTO with a JSON content type.
        params.addBodyParameter("orderCommonQueryDTO", new Gson().toJson(hashMap), "application/json;charset=utf-8");
        BaseService bs = new BaseService();
        bs.BaseAPISERVICE(bActivity, HttpMethod.POST, params);
        bs.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // Uses obtainMessage(what, arg1, arg2, obj), with arg1 1 marking success and obj
                // holding the response parsed into RecoveryEntity. If the text is not valid JSON
                // for that type, Gson throws inside this callback. An empty response parses to
                // null, so the handler can receive a null obj.
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 1, TASK, new Gson().fromJson(result, RecoveryEntity.class)));
            }

            @Override
            public void OnFail(String result) {
                // Failure keeps the same what and arg2 but sets arg1 to 2 and passes the failure
                // text unparsed, so handlers must branch on arg1 before casting obj.
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 2, TASK, result));
            }
        });
    }

    /**
     * Fetches one order's details by appending the id to the list endpoint's URL, so orderId "A1"
     * gives recoveryList + "/A1". No body is sent, and a null orderId becomes the path segment
     * "null" through string concatenation.
     */
    public static void getRecoveryDetail(Activity bActivity, final int TASK, String orderId, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.recoveryList + "/" + orderId);
        BaseService bs = new BaseService();
        bs.BaseAPISERVICE(bActivity, HttpMethod.POST, params);
        bs.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // Success obj is a RecoveryDetailEntity, not the RecoveryEntity that the list call
                // sends, so a handler shared by both must tell them apart by TASK.
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 1, TASK, new Gson().fromJson(result, RecoveryDetailEntity.class)));
            }

            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 2, TASK, result));
            }
        });
    }

    /**
     * Posts orderId, recycleId and userId as localeRecycleDTO to the commit endpoint.
     * recoveryCancell sends the same three fields under the same part name to a different URL, so
     * only the endpoint separates the two actions.
     */
    public static void snatchorder(Activity bActivity, final int TASK, String orderId, String recycleId, String userId, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.recoveryCommit);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("orderId", orderId);
        hashMap.put("recycleId", recycleId);
        hashMap.put("userId", userId);
        LogUtil.d(new Gson().toJson(hashMap));
        params.addBodyParameter("localeRecycleDTO", new Gson().toJson(hashMap), "application/json;charset=utf-8");

        BaseService bs = new BaseService();
        bs.BaseAPISERVICE(bActivity, HttpMethod.POST, params);
        bs.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // The server's response body is dropped on success, and obj is a fixed
                // confirmation text, so callers learn only that the request succeeded.
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 1, TASK, "接单成功"));
            }

            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 2, TASK, result));
            }
        });
    }

    /**
     * Has the same payload shape as snatchorder, and success likewise reports a fixed text instead
     * of the response.
     */
    public static void recoveryCancell(Activity bActivity, final int TASK, String orderId, String recycleId, String userId, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.recoveryCancell);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("orderId", orderId);
        hashMap.put("recycleId", recycleId);
        hashMap.put("userId", userId);
        LogUtil.d(new Gson().toJson(hashMap));
        params.addBodyParameter("localeRecycleDTO", new Gson().toJson(hashMap), "application/json;charset=utf-8");
        BaseService bs = new BaseService();
        bs.BaseAPISERVICE(bActivity, HttpMethod.POST, params);
        bs.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 1, TASK, "取消订单成功"));
            }

            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 2, TASK, result));
            }
        });
    }

    /**
     * Sends an on-site recycling record as twelve string fields. Values that look numeric, such as
     * cash and point, go out as JSON strings, so the caller decides their format. recycleDetails
     * is embedded as a string value, so a JSON array passed in arrives escaped inside quotes
     * rather than as nested JSON.
     */
    public static void localerecycle(Activity bActivity, final int TASK, String address, String cash,
                                     String mobile, String userId, String orderId, String point, String publisher,
                                     String recycleDetails, String recycleId, String recycleMode, String commcode,
                                     String eventId, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.localerecycle);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("address", address);
        hashMap.put("cash", cash);
        hashMap.put("mobile", mobile);
        hashMap.put("userId", userId);
        hashMap.put("orderId", orderId);
        hashMap.put("point", point);
        hashMap.put("publisher", publisher);
        hashMap.put("recycleDetails", recycleDetails);
        hashMap.put("recycleId", recycleId);
        hashMap.put("recycleMode", recycleMode);
        hashMap.put("commcode", commcode);
        hashMap.put("eventId", eventId);
        LogUtil.d(new Gson().toJson(hashMap));
        params.addBodyParameter("localeRecycleDTO", new Gson().toJson(hashMap), "application/json;charset=utf-8");
        BaseService bs = new BaseService();
        bs.BaseAPISERVICE(bActivity, HttpMethod.POST, params);
        bs.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // Success passes the raw response string in obj, unparsed, unlike the list and
                // detail calls.
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 1, TASK, result));
            }

            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 2, TASK, result));
            }
        });
    }
    /**
     * Sends only orderId, point, recycleDetails and recycleId, using the same localeRecycleDTO
     * part name as localerecycle. Fields that localerecycle carries but this map lacks are simply
     * absent from the request.
     */
    public static void updatalocalerecycle(Activity bActivity, final int TASK,
                String orderId, String point, String recycleDetails, String recycleId, final Handler mHandler) {
            RequestParams params = new RequestParams(StaffApiConfig.updatalocalerecycle);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("orderId", orderId);
            hashMap.put("point", point);
            hashMap.put("recycleDetails", recycleDetails);
            hashMap.put("recycleId", recycleId);
            LogUtil.d(new Gson().toJson(hashMap));
            params.addBodyParameter("localeRecycleDTO", new Gson().toJson(hashMap), "application/json;charset=utf-8");
            BaseService bs = new BaseService();
            bs.BaseAPISERVICE(bActivity, HttpMethod.POST, params);
            bs.setIResultService(new IResultService() {
                @Override
                public void OnSuccess(String result) {
                    mHandler.sendMessage(
                            mHandler.obtainMessage(TASK, 1, TASK, result));
                }

                @Override
                public void OnFail(String result) {
                    mHandler.sendMessage(
                            mHandler.obtainMessage(TASK, 2, TASK, result));
                }
            });
        }

    /**
     * Loads goods for a recycler by appending recycleId to the URL path, and the reply is parsed
     * as a JSON array.
     */
    public static void getGoodsInfo(Activity bActivity, final int TASK, String recycleId, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.recoveryGoods + "/" + recycleId);
        BaseService bs = new BaseService();
        bs.BaseAPISERVICE(bActivity, HttpMethod.POST, params);
        bs.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // The anonymous TypeToken subclass keeps the generic type
                // ArrayList<ShoppingEntity> past erasure, so Gson builds ShoppingEntity elements
                // rather than maps. obj is that list.
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 1, TASK, new Gson().fromJson(result, new TypeToken<ArrayList<ShoppingEntity>>() {
                        }.getType())));
            }

            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 2, TASK, result));
            }
        });
    }

    /**
     * Fetches counts for recycleId through the URL path, with no body, and parses the reply as a
     * StateEntity.
     */
    public static void getOrderCount(Activity bActivity, final int TASK, String recycleId, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.ordercount + "/" + recycleId);
        BaseService bs = new BaseService();
        bs.BaseAPISERVICE(bActivity, HttpMethod.POST, params);
        bs.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 1, TASK, new Gson().fromJson(result, StateEntity.class)));
            }

            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 2, TASK, result));
            }
        });
    }

    /**
     * Requests one ranking page with a fixed pageSize of 20. communityCode is sent under the key
     * areaCode. startTime, endTime and sortRule pass through as strings in whatever format the
     * caller supplies, inside a body part named staticesAllQueryDTO.
     */
    public static void getRankInfo(Activity bActivity, final int TASK, String communityCode, String startTime, String endTime,
                                   String sortRule, int pageNum, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.localerecyclerank);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("areaCode", communityCode);
        hashMap.put("startTime", startTime);
        hashMap.put("endTime", endTime);
        hashMap.put("sortRule", sortRule);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", 20);
        LogUtil.d("getRankInfo:" + new Gson().toJson(hashMap));
        params.addBodyParameter("staticesAllQueryDTO", new Gson().toJson(hashMap), "application/json;charset=utf-8");
        BaseService bs = new BaseService();
        bs.BaseAPISERVICE(bActivity, HttpMethod.POST, params);
        bs.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // Success obj is parsed as RecoverybyResidentEntity.
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 1, TASK, new Gson().fromJson(result, RecoverybyResidentEntity.class)));
            }

            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 2, TASK, result));
            }
        });
    }
}
