/*
 * Wraps the resident endpoints an employee uses. These cover paging residents, reading and
 * updating one resident, looking up the employee's areas and their child areas, appeals, related
 * persons, a scanned or typed user code, and granting score or coin. Most methods post a
 * Gson-built JSON body part. getQuearters and scanOrInputGetUserMsg instead put their id in the
 * URL path, areacode sends a plain parameter, and residentappeal builds its JSON by string
 * concatenation. Every reply reaches the caller's Handler with what and arg2 equal to TASK and
 * arg1 equal to 1 on success or 2 on failure. obj carries a parsed entity, raw text, a fixed
 * string or the error message.
 */
package com.galnevan.staff.api;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnevan.staff.bean.AddressEntity;
import com.galnevan.staff.bean.AppealEntity;
import com.galnevan.staff.bean.HouseHoldDetailEntity;
import com.galnevan.staff.bean.HouseHoldEntity;
import com.galnevan.staff.bean.OtherEntity;
import com.galnevan.staff.bean.ScanOrInputUserEntity;
import com.galnevan.staff.bean.ScoreCoinEntity;
import com.galnevan.staff.interfaces.IResultService;
import com.galnevan.staff.utils.HttpMethod;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

/**
 * 用户提供住户的相关、区划信息
 */
public class HouseHoldService {
    /**
     * Pages the residents tied to an employee code, filtered by a state value and an area code, 20
     * per page.
     */
    public static void getHouseHoldList(Activity activity, final int TASK, String employeeCode, int querterState, String areaCode, int pageNum, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.getHouseHoldList);
        HashMap<String,Object> map = new HashMap<>();
        // The JSON field names differ from the parameter names: employeeCode goes out as code and
        // areaCode as param, so renaming either side changes what the server reads.
        map.put("code",employeeCode);
        // querterState is sent as the int it arrives as; this method puts no range on it.
        map.put("querterState",querterState);
        map.put("param",areaCode);
        map.put("pageNum",pageNum);
        map.put("pageSize",20);
        // The request is logged twice, first the full JSON under the YIQU tag, then the employee
        // code alone through LogUtil.
        Log.d("YIQU",new Gson().toJson(map));
        LogUtil.e("   ====   "+employeeCode);
        params.addBodyParameter("residentByCodeQueryDTO", new Gson().toJson(map), "application/json;charset=utf-8");

        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // The paged response is read into HouseHoldEntity.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK,
                        new Gson().fromJson(result, HouseHoldEntity.class)));
            }

            @Override
            public void OnFail(String errmsg) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });

    }

    /**
     * 住户详情
     *
     * @param activity
     * @param TASK
     * @param customerId
     * @param month
     * @param residentId
     * @param mHandler
     */
    public static void getHouseHoldDETAIL(Activity activity, final int TASK, final String customerId, final int month,final String residentId, final Handler mHandler) {

        // The detail lookup sends customerId, residentId and month together; month goes through
        // untouched, so its valid range is whatever the server accepts.
        RequestParams params = new RequestParams(StaffApiConfig.HouseHoldDetail);
        HashMap<String,Object> map = new HashMap<>();
        map.put("customerId",customerId);
        map.put("month",month);
        map.put("residentId",residentId);
        LogUtil.e(new Gson().toJson(map));
        params.addBodyParameter("residentDetailDTO", new Gson().toJson(map), "application/json;charset=utf-8");

        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK,
                        new Gson().fromJson(result, HouseHoldDetailEntity.class)));
            }

            @Override
            public void OnFail(String errmsg) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });

    }

    /**
     * 提交住户修改状态
     *
     * @param activity
     * @param TASK
     * @param id
     * @param detailCode
     * @param icCode
     * @param evaluation
     * @param remarks
     * @param mHandler
     */

    public static void CommitHouseHoldInfo(Activity activity, final int TASK, final String id, final String detailCode, final String icCode, final String evaluation, final String remarks, final Handler mHandler) {
        // Sends the resident's id with detailCode, icCode, evaluation and remarks under the
        // quartersDTO part, and forwards the raw response string on success.
        RequestParams params = new RequestParams(StaffApiConfig.HouseHoldDetailUpdate);
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("icCode",icCode);
        map.put("detailCode",detailCode);
        map.put("evaluation",evaluation);
        map.put("remarks",remarks);
        LogUtil.e(new Gson().toJson(map));
        params.addBodyParameter("quartersDTO", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK,result));
            }

            @Override
            public void OnFail(String errmsg) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });

    }

    /**
     * 获取员工关联的区域
     *
     * @param activity
     * @param TASK
     * @param employeeId
     * @param mHandler
     */
    public static void getQuearters(Activity activity, final int TASK, String employeeId, final Handler mHandler) {
        // The employee id becomes part of the URL path and the request is a GET with no body, e.g.
        // id 7 requests employeeArea followed by /7.
        RequestParams params = new RequestParams(StaffApiConfig.employeeArea + "/" + employeeId );
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.GET,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // The reply is a bare JSON array, read through a TypeToken into an ArrayList of
                // AddressEntity.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK,
                        new Gson().fromJson(result, new TypeToken<ArrayList<AddressEntity>>() {}.getType())));
            }

            @Override
            public void OnFail(String errmsg) {
                // The caller always gets a fixed message saying the employee has no area
                // information, never the error text BaseService reports, so every failure here
                // looks the same.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, "员工没有相关区域信息"));
            }
        });

    }

    /**
     * 根据区级code获取相应的街道or根据街道获取相应的小区
     * @param activity
     * @param TASK
     * @param code
     * @param mHandler
     */
    @SuppressWarnings("unchecked")
    public static void areacode(Activity activity, final int TASK, final String code, final Handler mHandler) {
        // The code goes as a plain request parameter rather than a JSON body part, unlike most
        // calls in this class.
        RequestParams params = new RequestParams(StaffApiConfig.areacode);
        params.addParameter("code",code);
        LogUtil.d("小区编码："+code);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // The cast from the generic fromJson result is unchecked, which the method's
                // SuppressWarnings annotation covers.
                ArrayList<AddressEntity> list = (ArrayList<AddressEntity>) new Gson().fromJson(result, new TypeToken<ArrayList<AddressEntity>>() {
                }.getType());
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, list));
            }

            @Override
            public void OnFail(String errmsg) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });

    }


    /**
     * 申诉
     * @param activity
     * @param TASK
     * @param residentId
     * @param mHandler
     */
    public static void residentappeal(Activity activity, final int TASK, String residentId, final Handler mHandler) {

        RequestParams params = new RequestParams(StaffApiConfig.residentappeal);
        // The JSON is concatenated by hand with residentId written unquoted, e.g. "42" yields
        // {"residentId":42}.
        params.addBodyParameter("residentAppeal","{\"residentId\":"+residentId+"}", "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // The appeal response is read into AppealEntity.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK,
                        new Gson().fromJson(result,AppealEntity.class)));
            }

            @Override
            public void OnFail(String errmsg) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });

    }

    /**
     * 申诉
     * @param activity
     * @param TASK
     * @param id
     * @param appealRemarks
     * @param appealStatus
     * @param mHandler
     */
    public static void AppealCommit(Activity activity, final int TASK, String id, String appealRemarks, String appealStatus, final Handler mHandler){
        // Posts an appeal decision for one record id with its remarks and status, under the same
        // residentAppeal part name as the lookup but to a different endpoint.
        RequestParams params = new RequestParams(StaffApiConfig.residentappealverify);
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("appealRemarks",appealRemarks);
        map.put("appealStatus",appealStatus);
        LogUtil.e(new Gson().toJson(map));
        params.addBodyParameter("residentAppeal", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // The response body is ignored and success always delivers the fixed success text,
                // so callers get no server details from it.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, "申诉成功"));
            }

            @Override
            public void OnFail(String errmsg) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });

    }

    /**
     * other
     * @param activity
     * @param TASK
     * @param residentId
     * @param mHandler
     */
    public static void otherPerson(Activity activity, final int TASK, String residentId, final Handler mHandler) {
        // Fetches the other persons linked to one resident and parses the reply into OtherEntity.
        RequestParams params = new RequestParams(StaffApiConfig.otherperson);
        HashMap<String,Object> map = new HashMap<>();
        map.put("residentId",residentId);
        LogUtil.e(new Gson().toJson(map));
        params.addBodyParameter("getOtherPeopleDTO", new Gson().toJson(map), "application/json;charset=utf-8");

        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK,
                        new Gson().fromJson(result,OtherEntity.class)));
            }

            @Override
            public void OnFail(String errmsg) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });

    }

    /**
     * 扫码或输入获取用户信息
     * @param activity
     * @param TASK
     * @param taskcode
     * @param mHandler
     */
    public static void scanOrInputGetUserMsg(Activity activity, final int TASK, String taskcode, final Handler mHandler) {

        // taskcode becomes a single encoded path segment, so '/', '?' or '#' in a scanned or typed
        // value stay part of the code.
        RequestParams params = new RequestParams(StaffApiConfig.scanOrInputGetUserMsg + "/" + Uri.encode(taskcode));
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // Parsing happens before sending, so the handler receives a ScanOrInputUserEntity,
                // or null when the body is empty.
                ScanOrInputUserEntity entity = new Gson().fromJson(result, ScanOrInputUserEntity.class);
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, entity));

            }

            @Override
            public void OnFail(String errmsg) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });
    }


    /**
     * Grants score or coin to a user on an operator's behalf; every argument except the fixed
     * source type goes straight into the body.
     */
    public static void getScoreOrYicoin(Activity activity, final int TASK,  final String account, final int amount,
                                        final String changeType, final String operator, final int type, final String userId, final long usercompareId, final Handler mHandler) {
        String url;
        // Only the endpoint depends on type: 3 selects getFuDai and any other value selects
        // getScoreOrYicoin, e.g. type 1 posts the same body to getScoreOrYicoin.
        if(type==3){
          url=StaffApiConfig.getFuDai;
        }else{
           url=StaffApiConfig.getScoreOrYicoin;
        }
        RequestParams params = new RequestParams(url);
        HashMap<String,Object> map = new HashMap<>();
        map.put("account",account);
        map.put("amount",amount);
        map.put("changeType",changeType);
        map.put("operator",operator);
        // souceType is always 30 whatever the caller passes, under the key exactly as spelled
        // here.
        map.put("souceType",30);
        map.put("type",type);
        map.put("userId",userId);
        // usercompareId is a primitive long, so it is always present in the JSON, even as 0.
        map.put("usercompareId",usercompareId);
        LogUtil.e(new Gson().toJson(map));
        // Sent under the residentDetailDTO part name, the same one the detail lookup uses.
        params.addBodyParameter("residentDetailDTO", new Gson().toJson(map), "application/json;charset=utf-8");

        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // The raw response is logged before it is parsed into ScoreCoinEntity.
                LogUtil.e(result);
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK,
                        new Gson().fromJson(result, ScoreCoinEntity.class)));
            }

            @Override
            public void OnFail(String errmsg) {
                // Failure text passes through unchanged with arg1 set to 2.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });
    }
}
