/*
 * Groups the staff account calls: login, profile fetch and update, password reset and change,
 * verification code send and check, and switching the community area. Each one builds a POST JSON
 * body part or a GET URL, runs it through BaseService and posts a Handler message with what and
 * arg2 set to TASK and arg1 set to 1 for success or 2 for failure. Login is the only call here
 * with an effect beyond that message: it hands the parsed user to PreferencesHelper before
 * notifying. The other success paths relay either a parsed UserEntity or the raw reply string.
 */
package com.galnevan.staff.api;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.galnevan.staff.bean.UserEntity;
import com.galnevan.staff.interfaces.IResultService;
import com.galnevan.staff.utils.HttpMethod;
import com.galnevan.staff.utils.sp.PreferencesHelper;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

public class ApiService {
    /**
     * 登录
     *
     * @param TASK     行为标识
     * @param mobile   登陆手机号
     * @param password 密码
     */
    public static void Login(final Activity activity, final int TASK, String mobile, String password, final Handler mHandler) {
        // Unlike most calls in this class, the login map is not written to the log.
        RequestParams params = new RequestParams(StaffApiConfig.login);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("pwd", password);
        // The password is sent under the key pwd, inside a part named employeeLoginDTO.
        params.addBodyParameter("employeeLoginDTO", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // The data is parsed once, and the same UserEntity instance is both stored and
                // sent as obj.
                UserEntity userEntity = new Gson().fromJson(result, UserEntity.class);
                // saveData is called before the message is queued, so the store is invoked before
                // the handler sees the login result.
                PreferencesHelper.saveData(userEntity);
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, userEntity));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param TASK   行为标识
     * @param userId 用户Id
     */
    public static void getUserInfo(final Activity activity, final int TASK, String userId, final Handler mHandler) {
        // userId is appended after a '/' character and fetched with GET; obj is the parsed
        // UserEntity.
        RequestParams params = new RequestParams(StaffApiConfig.getUserInfo + '/' + userId);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.GET, params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, new Gson().fromJson(result, UserEntity.class)));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }

    /**
     * 更改密码
     */
    public static void changePwd(final Activity activity, final int TASK, String mobile, String pwd, String code, final Handler mHandler) {
        // This reset variant proves identity with a verification code and sends no old password,
        // whereas updatepwd below sends the employee id with oldPwd.
        RequestParams params = new RequestParams(StaffApiConfig.changePwd);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("pwd", pwd);
        // The code argument goes under the key verificationCode.
        map.put("verificationCode", code);
        params.addBodyParameter("changePasswordDTO", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {

            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, result));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }

    /**
     * 修改密码
     */
    public static void updatepwd(final Activity activity, final int TASK, String employeeId, String oldPwd, String pwd, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.updatepwd);
        Map<String, Object> map = new HashMap<>();
        // The employeeId argument is sent under the key id.
        map.put("id",employeeId);
        map.put("oldPwd",oldPwd);
        map.put("pwd",pwd);
        params.addBodyParameter("changePasswordDTO", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, result));
            }
            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }

    /**
     * 发送验证码
     */
    public static void sendCode(final Activity activity, final int TASK, String mobile, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.sendCode);
        Map<String, Object> map = new HashMap<>();
        // The mobile number travels under the key mtel in a part named verifyCodeInfo, the same
        // names verCode uses.
        map.put("mtel", mobile);
        LogUtil.e(new Gson().toJson(map));
        params.addBodyParameter("verifyCodeInfo", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, result));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }

    /**
     * 验证验证码
     */
    public static void verCode(final Activity activity, final int TASK, String mobile, String code, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.verCode);
        Map<String, Object> map = new HashMap<>();
        map.put("mtel", mobile);
        // The user's code goes under the key captcha, next to mtel.
        map.put("captcha", code);
        LogUtil.e(new Gson().toJson(map));
        params.addBodyParameter("verifyCodeInfo", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, result));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }

    /**
     * 保存用户信息
     */
    public static void updataUserInfo(final Activity activity, final int TASK, String id, String headImg, int sex, String birthday, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.updataUserInfo);
        Map<String, Object> map = new HashMap<>();
        // sex is an int sent under the key gender and is always present; birthday is sent as
        // given, so its format is set by the caller.
        map.put("id", id);
        map.put("headImg", headImg);
        map.put("birthday", birthday);
        map.put("gender", sex);
        LogUtil.e(new Gson().toJson(map));
        // The profile JSON goes in a body part named employee.
        params.addBodyParameter("employee", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, result));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }

    /**
     * 更改切换社区信息
     */
    public static void exchangeAreaMsg(final Activity activity, final int TASK, String id, String lastAreaName, String lastLoginArea, final Handler mHandler) {
        RequestParams params = new RequestParams(StaffApiConfig.exchangeAreaMsg);
        Map<String, Object> map = new HashMap<>();
        // id, lastAreaName and lastLoginArea are sent as strings in a part named exchangeAreaMsg;
        // the reply is relayed unparsed.
        map.put("id", id);
        map.put("lastAreaName", lastAreaName);
        map.put("lastLoginArea", lastLoginArea);
        LogUtil.e(new Gson().toJson(map));
        params.addBodyParameter("exchangeAreaMsg", new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity, HttpMethod.POST, params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 1, TASK, result));
            }

            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK, 2, TASK, error));
            }
        });
    }
}
