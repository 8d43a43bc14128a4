/*
 * Wraps six gift and goods-order endpoints: listing gifts, listing exchange records, submitting an
 * exchange, confirming a user order, listing an employee's goods records and fetching one order's
 * details. Each method puts its arguments into a map and serializes it with Gson into one JSON
 * body part whose name is specific to the endpoint. It then logs that JSON and posts it through a
 * new BaseService. Replies reach the caller's Handler with what and arg2 set to TASK and arg1 set
 * to 1 for success or 2 for failure. The exchange and confirm calls hand back the raw response
 * string, while the four read calls hand back parsed entities.
 */
package com.galnevan.staff.api;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.galnevan.staff.bean.DownLineExchangeRecordEntity;
import com.galnevan.staff.bean.GiftExchangeRecordEntity;
import com.galnevan.staff.bean.GiftListEntity;
import com.galnevan.staff.bean.OnLineOrderDetailsEntity;
import com.galnevan.staff.interfaces.IResultService;
import com.galnevan.staff.utils.HttpMethod;

import java.util.HashMap;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

/**
 * Each call builds its own params and BaseService, so concurrent calls share no state.
 */
public class GiftService {

    /**
     * 员工查看礼品列表
     * @param activity
     * @param TASK
     * @param employeeId
     * @param pageNum
     * @param mHandler
     */
    public static void getGiftList(Activity activity, final int TASK, final String employeeId, final int pageNum, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.giftList);
        HashMap<String,Object> map = new HashMap<>();
        map.put("employeeId",employeeId);
        map.put("pageNum",pageNum);
        // A fixed page size of 20 leaves paging to pageNum alone.
        map.put("pageSize",20);
        // Logs exactly the JSON text that is sent in the body part below.
        LogUtil.e(new Gson().toJson(map));
        // The server reads this request from the giftListDTO part; renaming the part or a map key
        // changes what it receives.
        params.addBodyParameter("giftListDTO", new Gson().toJson(map), "application/json;charset=utf-8");

        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // Gson throws on malformed text. That exits OnSuccess before sendMessage runs, so
                // the handler gets no message for that reply.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK,
                        new Gson().fromJson(result, GiftListEntity.class)));
            }

            @Override
            public void OnFail(String errmsg) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });

    }

    /**
     * 查看礼品兑换记录
     * @param activity
     * @param TASK
     * @param operator
     * @param pageNum
     * @param mHandler
     */
    public static void getGiftExchangeRecord(Activity activity, final int TASK, final String operator, final int pageNum, final Handler mHandler) {

        RequestParams params = new RequestParams(StaffApiConfig.giftRecordList);
        HashMap<String,Object> map = new HashMap<>();
        // This query filters by operator rather than employeeId, so the caller must pass the
        // operator value here.
        map.put("operator",operator);
        map.put("pageNum",pageNum);
        map.put("pageSize",20);
        LogUtil.e(new Gson().toJson(map));
        params.addBodyParameter("giftExchangeListDTO", new Gson().toJson(map), "application/json;charset=utf-8");

        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // The response is read into GiftExchangeRecordEntity.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK,
                        new Gson().fromJson(result, GiftExchangeRecordEntity.class)));
            }

            @Override
            public void OnFail(String errmsg) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });
    }

    /**
     * 提交礼品兑换
     * @param activity
     * @param TASK
     * @param account
     * @param employeeId
     * @param userId
     * @param presentId
     * @param mHandler
     */
    public static void CommitGiftExchange(Activity activity, final int TASK,  final String account, final String employeeId, final String userId, final String presentId, final Handler mHandler) {

        RequestParams params = new RequestParams(StaffApiConfig.commitGiftExchange);
        HashMap<String,Object> map = new HashMap<>();
        // All four values are Strings, so Gson writes them quoted, and a null argument is dropped
        // from the JSON rather than sent as null.
        map.put("account",account);
        map.put("employeeId",employeeId);
        map.put("userId",userId);
        map.put("presentId",presentId);
        LogUtil.e(new Gson().toJson(map));
        params.addBodyParameter("commitGiftExchangeDTO", new Gson().toJson(map), "application/json;charset=utf-8");

        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // Success forwards the raw response string, not a parsed entity.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, result));
            }

            @Override
            public void OnFail(String errmsg) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });

    }

    /**
     * 确认用户订单
     * @param activity
     * @param TASK
     * @param employeeId
     * @param orderCode
     * @param mHandler
     */
    public static void affirmUserOrder(Activity activity, final int TASK, final String employeeId, final String orderCode, final Handler mHandler) {

        RequestParams params = new RequestParams(StaffApiConfig.affirmUserOrder);
        HashMap<String,Object> map = new HashMap<>();
        map.put("employeeId",employeeId);
        // Only employeeId and orderCode identify the order to confirm; no paging or amount fields
        // are sent.
        map.put("orderCode",orderCode);
        LogUtil.e(new Gson().toJson(map));
        params.addBodyParameter("affirmUserOrderDTO", new Gson().toJson(map), "application/json;charset=utf-8");

        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, result));
            }

            @Override
            public void OnFail(String errmsg) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });

    }

    /**
     * 员工兑换记录
     * @param activity
     * @param TASK
     * @param employeeId
     * @param pageNum
     * @param mHandler
     */
    public static void getOnLineGoodsRecordList(Activity activity, final int TASK, final String employeeId, final int pageNum, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.onLineGoodsRecordList);
        HashMap<String,Object> map = new HashMap<>();
        map.put("employeeId",employeeId);
        map.put("pageNum",pageNum);
        map.put("pageSize",20);
        LogUtil.e(new Gson().toJson(map));
        params.addBodyParameter("onLineGoodsRecordListDTO", new Gson().toJson(map), "application/json;charset=utf-8");

        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // The goods-record response is read into DownLineExchangeRecordEntity.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK,
                        new Gson().fromJson(result, DownLineExchangeRecordEntity.class)));
            }

            @Override
            public void OnFail(String errmsg) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });


    }

    /**
     * 订单详情
     * @param activity
     * @param TASK
     * @param orderCode
     * @param mHandler
     */
    public static void getOnLineGoodsOrder(Activity activity, final int TASK, final String orderCode, final Handler mHandler) {

        RequestParams params = new RequestParams(StaffApiConfig.getOnLineGoodsOrder);
        HashMap<String,Object> map = new HashMap<>();
        // Only orderCode is sent, and the single order that comes back is parsed into
        // OnLineOrderDetailsEntity.
        map.put("orderCode",orderCode);
        LogUtil.e(new Gson().toJson(map));
        params.addBodyParameter("getOnLineGoodsOrderDTO", new Gson().toJson(map), "application/json;charset=utf-8");

        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK,
                        new Gson().fromJson(result, OnLineOrderDetailsEntity.class)));
            }

            @Override
            public void OnFail(String errmsg) {
                // The failure text is forwarded unchanged with arg1 set to 2.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });

    }


}
