/*
 * Wraps four exam endpoints as static calls. Each call builds a request, starts a POST through a
 * fresh BaseService and reports back through the caller's Handler. Every reply message has what
 * and arg2 both set to TASK, and arg1 set to 1 on success or 2 on failure. On success obj holds
 * the Gson-parsed response, or the raw text for score submission; on failure it holds the error
 * string from IResultService. No state is kept between calls, so the caller matches replies only
 * by TASK.
 */
package com.galnevan.staff.api;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnevan.staff.bean.ExamEntity;
import com.galnevan.staff.bean.ExamListEntity;
import com.galnevan.staff.bean.ExamRecordEntity;
import com.galnevan.staff.interfaces.IResultService;
import com.galnevan.staff.utils.HttpMethod;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

/**
 * Holds only static helpers; nothing is created or cached between calls.
 */
public class ExamService {
    /**
     * 考试分类列表
     * @param activity
     * @param TASK
     * @param employeeId
     * @param pageNum
     * @param mHandler
     */
    public static void getExamTypeList(Activity activity, final int TASK, 
             String employeeId,  int pageNum,final Handler mHandler){
        RequestParams params = new RequestParams(StaffApiConfig.examTypeList);
        // Gson serializes this map, so its keys become the JSON field names the endpoint reads.
        HashMap<String,Object> map = new HashMap<>();
        map.put("employeeId",employeeId);
        map.put("pageNum",pageNum);
        // Page size is fixed at 20, so callers page only by pageNum.
        map.put("pageSize",20);

        // The JSON goes out as one body part named ExamTypeList with a UTF-8 JSON content type,
        // not as separate form fields.
        params.addBodyParameter("ExamTypeList", new Gson().toJson(map), "application/json;charset=utf-8");

        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // Gson returns null for an empty response string, so obj can be null while arg1 is
                // still 1.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK,
                        new Gson().fromJson(result, ExamListEntity.class)));
            }

            @Override
            public void OnFail(String errmsg) {
                // what and arg2 are both TASK, so arg1 alone tells success from failure.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });

    }

    /**
     * 考试记录
     * @param activity
     * @param TASK
     * @param employeeId
     * @param pageNum
     * @param mHandler
     */
    public static void getExamRecord(Activity activity, final int TASK,
                                          String employeeId,  int pageNum,final Handler mHandler){
        RequestParams params = new RequestParams(StaffApiConfig.examRecordList);
        HashMap<String,Object> map = new HashMap<>();
        map.put("employeeId",employeeId);
        map.put("pageNum",pageNum);
        map.put("pageSize",20);

        // The record endpoint receives its body under the same ExamTypeList part name as the type
        // list.
        params.addBodyParameter("ExamTypeList", new Gson().toJson(map), "application/json;charset=utf-8");

        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK,
                        new Gson().fromJson(result, ExamRecordEntity.class)));
            }

            @Override
            public void OnFail(String errmsg) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });

    }

    /**
     * 获取考试题
     * @param activity
     * @param TASK
     * @param typeId
     * @param subjectCount
     * @param mHandler
     */
    public static void getExamSubject(Activity activity, final int TASK, int typeId, String subjectCount, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.questionbank);
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId",typeId);
        // subjectCount is a String and typeId an int, so the JSON quotes only the former, e.g.
        // typeId 3 and "10" give "typeId":3 and "subjectCount":"10".
        map.put("subjectCount",subjectCount);

        BaseService baseService = new BaseService();
        params.addBodyParameter("ExamTypeList", new Gson().toJson(map), "application/json;charset=utf-8");
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // The response is a bare JSON array, so a TypeToken is needed to get an ArrayList
                // of ExamEntity instead of raw maps.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK,
                        new Gson().fromJson(result, new TypeToken<ArrayList<ExamEntity>>() {}.getType())));
            }

            @Override
            public void OnFail(String errmsg) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });

    }

    /**
     * 提交成绩
     * @param activity
     * @param TASK
     * @param employeeId
     * @param examId
     * @param examScore
     * @param examMin
     * @param remark 未提交
     * @param mHandler
     */
    public static void submintScore(Activity activity, final int TASK,String employeeId, Long examId,int examScore,int examMin,String remark, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.examrecord);
        HashMap<String,Object> map = new HashMap<>();
        map.put("employeeId",employeeId);
        // examId is a boxed Long; a null value is left out of the JSON, because Gson skips null
        // map values by default.
        map.put("examId",examId);
        map.put("examScore",examScore);
        map.put("examMin",examMin);
        LogUtil.d(new Gson().toJson(map));
        params.addBodyParameter("examRecord", new Gson().toJson(map), "application/json;charset=utf-8");

        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // The raw response text is forwarded unparsed.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, result));
            }

            @Override
            public void OnFail(String errmsg) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, errmsg));
            }
        });
    }
}
