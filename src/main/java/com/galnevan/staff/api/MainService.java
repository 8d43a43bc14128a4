/*
 * Requests home-screen number data for one id by POST with the id in the URL path. The result goes
 * to the Handler as arg1 = 1 with an ArrayList<MainNumEntity>, or arg1 = 2 with the failure
 * string; what and arg2 are both TASK.
 */
package com.galnevan.staff.api;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnevan.staff.bean.MainNumEntity;
import com.galnevan.staff.interfaces.IResultService;
import com.galnevan.staff.utils.HttpMethod;

import java.util.ArrayList;

import org.xutils.http.RequestParams;

public class MainService {
    /**
     * 示范区首页数字处
     */
    public static void mainNumService(Activity activity, final int TASK, String id, final Handler mHandler){
        RequestParams params = new RequestParams(StaffApiConfig.MainNum + "/" + id);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // The TypeToken keeps MainNumEntity as the element type, so Gson does not fall
                // back to generic maps inside the list.
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,new Gson().fromJson(result,new TypeToken<ArrayList<MainNumEntity>>(){}.getType())));
            }
            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }

}
