/*
 * Wraps the activity, gift and gift-handout endpoints as static calls that each build a request,
 * start it through a fresh BaseService and report back through the caller's Handler. Each method
 * either serializes its arguments with Gson into a JSON body part or appends an id to the endpoint
 * path. It then attaches an IResultService whose two callbacks post one Message: what and arg2
 * both carry TASK, and arg1 is 1 for success and 2 for failure. On success obj holds the data
 * parsed into an entity class, or the raw string for the two commit calls; on failure obj is the
 * error text. Nothing is kept between calls.
 */
package com.galnevan.staff.api;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.galnevan.staff.bean.ActiveDetailEntity;
import com.galnevan.staff.bean.ActiveGiftListEntity;
import com.galnevan.staff.bean.ActiveGiftSendListEntity;
import com.galnevan.staff.bean.ActiveListEntity;
import com.galnevan.staff.interfaces.IResultService;
import com.galnevan.staff.utils.HttpMethod;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

public class ActiveService {
    /**
     * 活动列表
     */
    public static void getActiveList(final Activity activity, final int TASK, String activityStatus, String employeeId, int pageNum, final Handler mHandler) {
        // Page size is fixed at 20 below, so callers page only by changing pageNum.
        RequestParams params = new RequestParams(StaffApiConfig.activeList);
        // Gson leaves out map entries whose value is null, so a null activityStatus or employeeId
        // is absent from the JSON rather than sent as null; HashMap also gives no fixed key order.
        Map<String, Object> map = new HashMap<>();
        map.put("activityStatus", activityStatus);
        map.put("employeeId", employeeId);
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        LogUtil.e(new Gson().toJson(map));
        // The JSON travels as a body part named getActiveListDTO with a JSON content type, not as
        // separate form fields.
        params.addBodyParameter("getActiveListDTO", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        // The request is started before the listener is attached; BaseService reads its listener
        // only inside the asynchronous callbacks, which run later.
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {

            @Override
            public void OnSuccess(String result) {
                // arg1 = 1 marks success, and because what and arg2 both hold TASK a handler can
                // switch on what alone; obj is the data string that BaseService unwrapped, parsed
                // into ActiveListEntity.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, new Gson().fromJson(result, ActiveListEntity.class)));
            }

            @Override
            public void OnFail(String error) {
                // arg1 = 2 marks failure; obj is whatever BaseService passed: the server's
                // message, its fixed empty-body text, or an exception message, which may be null.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }

    /**
     * 活动详情
     */
    public static void getActiveDetail(final Activity activity, final int TASK, long activityId, final Handler mHandler) {
        // The left operand is a String, so '/' is appended as a character rather than added to the
        // long: with activityId 42 the URL is activeDetails followed by "/42"; the POST carries no
        // body.
        RequestParams params = new RequestParams(StaffApiConfig.activeDetails + '/' + activityId);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {

            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, new Gson().fromJson(result, ActiveDetailEntity.class)));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }

    /**
     * 活动入驻保存
     */
    public static void activeEnteringCommit(final Activity activity, final int TASK, String id, String evaluate, String images, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.activeEnteringCommit);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("evaluate", evaluate);
        map.put("images", images);
        LogUtil.e(new Gson().toJson(map));
        // The body part name activeGiftCommitDTO is the same one activeGiftCommit uses; only the
        // endpoint and the fields differ.
        params.addBodyParameter("activeGiftCommitDTO", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {

            @Override
            public void OnSuccess(String result) {
                // result is relayed unparsed: the envelope's data string if it had one, otherwise
                // the envelope's message.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, result));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }

    /**
     * 赠品列表
     */
    public static void getActiveGiftList(final Activity activity, final int TASK, long activityId, final Handler mHandler) {
        // Same path building as getActiveDetail: the id follows a '/' character and no body is
        // sent.
        RequestParams params = new RequestParams(StaffApiConfig.activeGiftList + '/' + activityId);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {

            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, new Gson().fromJson(result, ActiveGiftListEntity.class)));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }

    /**
     * 赠品领取
     */
    public static void activeGiftCommit(final Activity activity, final int TASK, String issuer, String giftName, String activityId, String receiverName, String userMobile, String giftId, String getCount, String getDate, final Handler mHandler) {
        // All eight fields are strings, including getCount and getDate, so any number or date
        // formatting is done by the caller before this call.
        RequestParams params = new RequestParams(StaffApiConfig.activeGiftCommit);
        Map<String, Object> map = new HashMap<>();
        map.put("issuer", issuer);
        map.put("giftName", giftName);
        map.put("activityId", activityId);
        map.put("receiverName", receiverName);
        map.put("userMobile", userMobile);
        map.put("giftId", giftId);
        map.put("getCount", getCount);
        map.put("getDate", getDate);
        LogUtil.e(new Gson().toJson(map));
        params.addBodyParameter("activeGiftCommitDTO", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {

            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, result));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }

    /**
     * 赠品发放列表
     */
    public static void activeGiftSendList(final Activity activity, final int TASK, String activityId, int pageNum, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.activeGiftSendList);
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", activityId);
        map.put("pageNum", pageNum);
        // Page size is fixed at 20 here as well, so only pageNum moves through the handout pages.
        map.put("pageSize", 20);
        LogUtil.e(new Gson().toJson(map));
        params.addBodyParameter("activeGiftSendListDTO", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {

            @Override
            public void OnSuccess(String result) {
                // Logs the unwrapped data string before parsing; BaseService has already logged
                // the whole envelope.
                LogUtil.e(result);
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, new Gson().fromJson(result, ActiveGiftSendListEntity.class)));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }
}
