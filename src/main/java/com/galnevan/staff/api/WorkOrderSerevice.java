/*
 * Sends work order requests to the backend and hands each outcome back to the caller through an
 * Android Handler. Every method builds RequestParams from a StaffApiConfig URL, starts the call
 * through a new BaseService and registers an IResultService whose callbacks each post one Message.
 * POST calls first serialize a HashMap to JSON as a named body part. The Message carries TASK as
 * both what and arg2, arg1 set to 1 for success or 2 for failure, and in obj either a Gson-parsed
 * entity or the raw result string. The calls share no state.
 */
package com.galnevan.staff.api;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.galnevan.staff.bean.WorkEntity;
import com.galnevan.staff.bean.WorkOrderEntity;
import com.galnevan.staff.bean.WorkOrderRenEntity;
import com.galnevan.staff.interfaces.IResultService;
import com.galnevan.staff.utils.HttpMethod;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

public class WorkOrderSerevice {
    /**
     * Pages through one employee's work orders filtered by orderState, 20 per page. pageNum is
     * sent as given, so the caller decides where paging starts. Success delivers a
     * WorkOrderEntity.
     */
    public static void workorderList(Activity mContext, int TASK, String Employeeid, int status, int NUM, Handler mHandler){
        RequestParams params = new RequestParams(StaffApiConfig.workorder);
        Map<String, Object> map = new HashMap<String,Object>();
        map.put("employeeId", Employeeid);
        map.put("orderState", status);
        map.put("pageNum", NUM);
        map.put("pageSize", 20);
        LogUtil.d(new Gson().toJson(map));
        params.addBodyParameter("WORKORDER",new Gson().toJson(map), "application/json;charset=utf-8");
        // A new BaseService for each call keeps this request's listener apart from any other
        // request in flight.
        BaseService mService = new BaseService();
        mService.BaseAPISERVICE(mContext,HttpMethod.POST, params);
        mService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // Gson parsing runs inside the success callback, so a malformed body throws
                // JsonSyntaxException here instead of posting the failure message.
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,new Gson().fromJson(result,WorkOrderEntity.class)));
            }

            @Override
            public void OnFail(String result) {
                // Failure posts the raw string with arg1 set to 2. A receiver must therefore check
                // arg1 before casting obj, because what alone does not tell the cases apart.
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }

    /**
     * Issues a GET on the same address as the list with the id appended, so id 42 requests
     * .../workorder/42. A null id becomes the literal segment "null". Success delivers a
     * WorkEntity.
     */
    public static void workorderDetail(Activity mContext, int TASK, String id, Handler mHandler){
        RequestParams params = new RequestParams(StaffApiConfig.workorderDetail+"/"+id);
        BaseService mService = new BaseService();
        mService.BaseAPISERVICE(mContext,HttpMethod.GET,params);
        mService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,new Gson().fromJson(result,WorkEntity.class)));
            }

            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }

    /**
     * Posts the reassignment fields. Success hands back the raw response string rather than a
     * parsed entity, so the receiver parses it itself.
     */
    public static void workorderupdate(Activity mContext, int TASK, String id, String distributionId, String employeeId , String eventId,Handler mHandler){
        RequestParams params = new RequestParams(StaffApiConfig.workorderupdate);
        Map<String, Object> map = new HashMap<String,Object>();
        map.put("id", id);
        map.put("distributionId", distributionId);
        map.put("employeeId",employeeId);
        map.put("eventId",eventId);
        LogUtil.d(new Gson().toJson(map));
        params.addBodyParameter("changePasswordDTO",new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService mService = new BaseService();
        mService.BaseAPISERVICE(mContext,HttpMethod.POST, params);
        mService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,result));
            }

            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }


    /**
     * Uses the same paging scheme as workorderList but without a status filter, and parses its
     * response into the same WorkOrderEntity type.
     */
    public static void workorderRecordList(Activity mContext, int TASK, String Employeeid, int NUM, Handler mHandler){
        RequestParams params = new RequestParams(StaffApiConfig.workorderrecordList);
        Map<String, Object> map = new HashMap<String,Object>();
        map.put("employeeId", Employeeid);
        map.put("pageNum", NUM);
        map.put("pageSize", 20);
        LogUtil.d(new Gson().toJson(map));
        params.addBodyParameter("WORKRECORDDTO",new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService mService = new BaseService();
        mService.BaseAPISERVICE(mContext,HttpMethod.POST, params);
        mService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,new Gson().fromJson(result,WorkOrderEntity.class)));
            }

            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }



    /**
     * Asks for 500 entries per page from an endpoint on the USER subsystem rather than WORK.
     * Success delivers a WorkOrderRenEntity.
     */
    public static void workorderZhiPaiRen(Activity mContext, int TASK, String id, int NUM, Handler mHandler){
        RequestParams params = new RequestParams(StaffApiConfig.workorderZhiPaiRenList);
        Map<String, Object> map = new HashMap<String,Object>();
        map.put("id", id);
        map.put("pageNum", NUM);
        map.put("pageSize", 500);
        LogUtil.d(new Gson().toJson(map));
        params.addBodyParameter("workorderZhiPaiRen",new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService mService = new BaseService();
        mService.BaseAPISERVICE(mContext,HttpMethod.POST, params);
        mService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,new Gson().fromJson(result,WorkOrderRenEntity.class)));
            }

            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }

    /**
     * Posts the feedback text together with updateBy, userId and eventId. As with workorderupdate,
     * success hands back the raw string unparsed.
     */
    public static void workorderFeedback(Activity mContext, int TASK, String id, String updateBy, String userId , String dealFeedback,String eventId ,Handler mHandler){
        RequestParams params = new RequestParams(StaffApiConfig.workorderfeedback);
        Map<String, Object> map = new HashMap<String,Object>();
        map.put("id", id);
        map.put("updateBy", updateBy);
        map.put("userId",userId);
        map.put("dealFeedback",dealFeedback);
        map.put("eventId",eventId);
        LogUtil.d(new Gson().toJson(map));
        params.addBodyParameter("changePasswordDTO",new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService mService = new BaseService();
        mService.BaseAPISERVICE(mContext,HttpMethod.POST, params);
        mService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,result));
            }

            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }


}
