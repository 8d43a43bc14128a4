/*
 * Issues event list, event status change and resident lookup requests through BaseService and
 * relays each outcome to a Handler: what and arg2 hold TASK, arg1 is 1 for success and 2 for
 * failure, and obj is a parsed entity, the raw reply or the error text. The list call sends a JSON
 * body part, the status change sends two plain request parameters, and the resident lookup is a
 * GET with the id in the path.
 */
package com.galnevan.staff.api;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.galnevan.staff.bean.AgencyEntity;
import com.galnevan.staff.bean.ResidentEntity;
import com.galnevan.staff.interfaces.IResultService;
import com.galnevan.staff.utils.HttpMethod;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

public class AgencyService {
    /**
     * 事件列表
     */
    public static void getAgencyList(final Activity activity, final int TASK, String employeeId, int pageNum, int eventState,  final Handler mHandler) {
        // pageSize is fixed at 20; eventState is an int, so unlike a null employeeId it is always
        // present in the JSON.
        RequestParams params = new RequestParams(StaffApiConfig.Agency);
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", employeeId);
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        map.put("eventState", eventState);
        LogUtil.e(new Gson().toJson(map));
        params.addBodyParameter("changePasswordDTO", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                    // obj is the unwrapped data parsed into AgencyEntity.
                    mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, new Gson().fromJson(result, AgencyEntity.class)));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }

    /**
     * 改变代办状态
     */
    public static void updatastatus(final Activity activity, final int TASK, String id, String eventstatus, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.updatastatus);
        // addParameter sends id and eventStatus as ordinary request parameters instead of a JSON
        // body part; the eventstatus argument is sent under the key eventStatus.
        params.addParameter("id", id);
        params.addParameter("eventStatus", eventstatus);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // The reply is passed on as a raw string, not parsed.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, result));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }




    /**
     * 居民
     */
    public static void resident(final Activity activity, final int TASK, String residentId, final Handler mHandler) {
        // The only GET in this class: the residentId follows a '/' character, so "7" gives
        // resident followed by "/7".
        RequestParams params = new RequestParams(StaffApiConfig.resident + '/'+ residentId);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.GET, params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // obj is the unwrapped data parsed into ResidentEntity.
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, new Gson().fromJson(result,ResidentEntity.class)));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }
}
