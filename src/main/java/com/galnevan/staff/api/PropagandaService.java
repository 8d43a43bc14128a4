/*
 * Wraps three publicity endpoints: a paged list query, a detail fetch by id, and a feedback
 * submission. Each call creates its own BaseService, starts the request, then attaches an
 * IResultService that posts a Handler message. That message has TASK as what and arg2, and arg1 1
 * for success or 2 for failure. Successful list and detail responses are parsed with Gson into
 * entity objects before sending, while the submission sends a fixed confirmation string.
 */
package com.galnevan.staff.api;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.galnevan.staff.bean.PropagandaDetailEntity;
import com.galnevan.staff.bean.PropagandaEntity;
import com.galnevan.staff.interfaces.IResultService;
import com.galnevan.staff.utils.HttpMethod;

import java.util.HashMap;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

public class PropagandaService {


    public static void getProList(final Activity activity, final int TASK, String areaCode, String publicityType, String publicityStatus,long residentId, int pageNum, final Handler mHandler){
        RequestParams Params = new RequestParams(StaffApiConfig.proList);
        HashMap map = new HashMap();
        map.put("areaCode",areaCode);
        map.put("publicityType",publicityType);
        map.put("publicityStatus",publicityStatus);
        // A residentId of -1 means no resident filter, and the key is left out of the body
        // entirely.
        if(residentId!=-1)
        map.put("residentId",residentId);
        map.put("pageNum",pageNum);
        // Page size is fixed at 20 on every request; only pageNum varies between calls.
        map.put("pageSize",20);
        LogUtil.d(new Gson().toJson(map));
        // The list query and getProCommit both use the part name TerminalQueryDTO.
        Params.addBodyParameter("TerminalQueryDTO", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService mBaseService = new BaseService();
        mBaseService.BaseAPISERVICE(activity, HttpMethod.POST, Params);
        mBaseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // 封装data
                PropagandaEntity recordDetailEntities = new Gson().fromJson(result, PropagandaEntity.class);
                // obj holds a PropagandaEntity parsed from the whole response. A body that Gson
                // cannot map throws inside this callback.
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,recordDetailEntities));//封装数据
            }
            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,error));
            }
        });
    }

    /**
     * A GET with no body: the id is appended as a path segment, so id "15" requests proDetail
     * followed by "/15".
     */
    public static void getProDetail(final Activity activity, final int TASK, String id, final Handler mHandler){
        RequestParams Params = new RequestParams(StaffApiConfig.proDetail+"/"+id);
        BaseService mBaseService = new BaseService();
        mBaseService.BaseAPISERVICE(activity, HttpMethod.GET, Params);
        mBaseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // 封装data
                PropagandaDetailEntity recordDetailEntities = new Gson().fromJson(result, PropagandaDetailEntity.class);
                // obj is a PropagandaDetailEntity parsed from the full response text.
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,recordDetailEntities));//封装数据
            }
            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,error));
            }
        });
    }
    /**
     * Posts the feedback fields as the strings given, with no checks here; the same JSON is also
     * written to the debug log.
     */
    public static void getProCommit(final Activity activity, final int TASK, String id,String residentMasterName, String phone, String address, String publicityType, String publicityFeedback, String feedbackImg, String eventId,String updateBy,final Handler mHandler){
        RequestParams Params = new RequestParams(StaffApiConfig.proCommit);
        HashMap map = new HashMap();
        map.put("id",id);
        map.put("residentMasterName",residentMasterName);
        map.put("phone",phone);
        map.put("address",address);
        map.put("publicityType",publicityType);
        map.put("publicityFeedback",publicityFeedback);
        map.put("feedbackImg",feedbackImg);
        map.put("eventId",eventId);
        map.put("updateBy",updateBy);
        LogUtil.d(new Gson().toJson(map));
        Params.addBodyParameter("TerminalQueryDTO", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService mBaseService = new BaseService();
        mBaseService.BaseAPISERVICE(activity, HttpMethod.POST, Params);
        mBaseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // The response text is discarded, and obj is a fixed Chinese success message
                // instead.
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,"宣传成功"));//封装数据
            }
            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,error));
            }
        });
    }


}
