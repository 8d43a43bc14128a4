/*
 * Sends terminal list, detail and update requests through BaseService and reports each outcome to
 * the caller's Handler with what and arg2 set to TASK and arg1 set to 1 for success or 2 for
 * failure. obj holds a DeviceListEntity or DeviceDetailEntity parsed from the unwrapped data, the
 * raw reply for the update, or the error text. The list and update calls serialize their arguments
 * into JSON body parts; the detail call appends the id to the path and posts without a body.
 */
package com.galnevan.staff.api;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.galnevan.staff.bean.DeviceDetailEntity;
import com.galnevan.staff.bean.DeviceListEntity;
import com.galnevan.staff.interfaces.IResultService;
import com.galnevan.staff.utils.HttpMethod;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

public class DeviceService {
    /**
     * 设备列表
     */
    public static void getDeviceList(final Activity activity, final int TASK, String areaCode, String terminalType, String terminalStatus, int pageNum, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.DeviceList);
        Map<String, Object> map = new HashMap<>();
        map.put("areaCode", areaCode);
        map.put("terminalType", terminalType);
        // The terminalStatus argument is sent under the key terminalState; pageSize is fixed at
        // 20.
        map.put("terminalState", terminalStatus);
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        // Logged at debug level, unlike the error-level request logs in the other service classes.
        LogUtil.d(new Gson().toJson(map));
        params.addBodyParameter("TerminalQueryDTO", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {

            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, new Gson().fromJson(result, DeviceListEntity.class)));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }

    /**
     * 设备详情
     */
    public static void getDeviceDeatail(final Activity activity, final int TASK, long id, final Handler mHandler) {
        // The long id follows a '/' character, so 15 gives DeviceDetail followed by "/15"; the
        // POST carries no body.
        RequestParams params = new RequestParams(StaffApiConfig.DeviceDetail + '/' + id);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {

            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, new Gson().fromJson(result, DeviceDetailEntity.class)));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }

    /**
     * 设备更改
     */
    public static void deviceUpdata(final Activity activity, final int TASK, String terminalNo, int terminalState, int goodsNum, String remark, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.DeviceUpdata);
        Map<String, Object> map = new HashMap<>();
        map.put("terminalNo", terminalNo);
        // terminalState and goodsNum are ints, so both are always in the JSON, while a null remark
        // is left out; remark is sent under the key remarks.
        map.put("terminalState", terminalState);
        map.put("goodsNum", goodsNum);
        map.put("remarks", remark);
        LogUtil.d(new Gson().toJson(map));
        params.addBodyParameter("terminalDTO", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {

            @Override
            public void OnSuccess(String result) {
                // The update reply is relayed as a raw string, not parsed.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, result));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }
}
