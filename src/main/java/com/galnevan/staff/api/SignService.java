/*
 * Posts a staff sign-in, made up of employee id and name, a place description and coordinates, as
 * JSON through a new BaseService. The outcome reaches the Handler with TASK as what and arg2, and
 * arg1 set to 1 for success or 2 for failure.
 */
package com.galnevan.staff.api;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.galnevan.staff.interfaces.IResultService;
import com.galnevan.staff.utils.HttpMethod;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

public class SignService {

    /**
     * locations is sent under the key signSite, and longitude and latitude stay strings, so their
     * precision is whatever the caller formatted. The whole map goes in a body part named
     * residentAppeal.
     */
    public static void signService(Activity bActivity, final int TASK, String employeeID, String employeeName, String locations,
                                   String longitude, String latitude, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.sign);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("employeeId", employeeID);
        hashMap.put("employeeName", employeeName);
        hashMap.put("signSite", locations);
        hashMap.put("longitude", longitude);
        hashMap.put("latitude", latitude);
        LogUtil.e(new Gson().toJson(hashMap));
        params.addBodyParameter("residentAppeal", new Gson().toJson(hashMap), "application/json;charset=utf-8");
        BaseService bs = new BaseService();
        bs.BaseAPISERVICE(bActivity, HttpMethod.POST, params);
        bs.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // Success passes the raw response text unparsed, and failure passes its text with
                // arg1 2.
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
}
