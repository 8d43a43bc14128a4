/*
 * Sends bag-distribution requests: looking up a scanned bag code, committing a handout and paging
 * handout records. All three use the same pattern: a Gson-serialized map is posted as a named JSON
 * body part through a new BaseService, and the reply becomes a Handler message. In that message,
 * what and arg2 are TASK and arg1 is 1 for success or 2 for failure, with obj holding a parsed
 * entity or the raw text. Calls share no state; each builds its own request and listener.
 */
package com.galnevan.staff.api;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.galnevan.staff.bean.SendBagDetailEntity;
import com.galnevan.staff.bean.SendBagMessageEntity;
import com.galnevan.staff.interfaces.IResultService;
import com.galnevan.staff.utils.HttpMethod;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

public class SendBagService {


    /**
     * The scanned code goes out under the key barcode, not bagCode, inside a part named
     * scanBagCodeDTO.
     */
    public static void scanBagCodeGetMessage(Activity bActivity, final int TASK, String areaCode, String areaName, String bagCode,
                                             final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.scanBagCode);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("areaCode", areaCode);
        hashMap.put("areaName", areaName);
        hashMap.put("barcode", bagCode);
        LogUtil.e(new Gson().toJson(hashMap));
        params.addBodyParameter("scanBagCodeDTO", new Gson().toJson(hashMap), "application/json;charset=utf-8");
        BaseService bs = new BaseService();
        bs.BaseAPISERVICE(bActivity, HttpMethod.POST, params);
        bs.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // Success obj is a SendBagMessageEntity. Invalid JSON makes Gson throw inside this
                // callback.
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 1, TASK, new Gson().fromJson(result, SendBagMessageEntity.class)));
            }

            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 2, TASK, result));
            }
        });
    }

    /**
     * startNo and endNo are strings, so the range is whatever text the caller gives. residentId,
     * bagType and sendNum are boxed, and under Gson's defaults a null one is left out of the JSON.
     * Non-null ones serialize as numbers, so sendNum 5 becomes "sendNum":5.
     */
    public static void sendBagCommint(Activity bActivity, final int TASK, String startNo, String endNo, Long residentId,
                                      final String areaCode, String areaName, String terminalNo, String employeeId, Integer bagType, Integer sendNum,
                                      final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.scanBagCommint);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("startNo", startNo);
        hashMap.put("endNo", endNo);
        hashMap.put("residentId", residentId);
        hashMap.put("areaCode", areaCode);
        hashMap.put("areaName", areaName);
        hashMap.put("terminalNo", terminalNo);
        hashMap.put("employeeId", employeeId);
        hashMap.put("bagType", bagType);
        hashMap.put("sendNum", sendNum);
        LogUtil.e(new Gson().toJson(hashMap));
        params.addBodyParameter("sendBagCommintDTO", new Gson().toJson(hashMap), "application/json;charset=utf-8");
        BaseService bs = new BaseService();
        bs.BaseAPISERVICE(bActivity, HttpMethod.POST, params);
        bs.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // Success hands the raw response string to the handler unparsed.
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
     * Pages handout records with a fixed pageSize of 20. dateTime is sent as caller-formatted text
     * and provideType as a number, inside a part named sendBagDetailsDTO.
     */
    public static void getSendBagDetails(Activity bActivity, final int TASK, String areaCode, String dateTime,
                                         final int provideType, int pageNum, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.sendBagDetails);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("areaCode", areaCode);
        hashMap.put("dateTime", dateTime);
        hashMap.put("provideType", provideType);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", 20);
        LogUtil.e(new Gson().toJson(hashMap));
        params.addBodyParameter("sendBagDetailsDTO", new Gson().toJson(hashMap), "application/json;charset=utf-8");
        BaseService bs = new BaseService();
        bs.BaseAPISERVICE(bActivity, HttpMethod.POST, params);
        bs.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // Success obj is parsed into SendBagDetailEntity, and failure passes the raw text
                // with arg1 2.
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 1, TASK, new Gson().fromJson(result, SendBagDetailEntity.class)));
            }

            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(
                        mHandler.obtainMessage(TASK, 2, TASK, result));
            }
        });
    }
}
