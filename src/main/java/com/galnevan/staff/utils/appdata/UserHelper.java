/*
 * Reads and writes the signed-in user's data. The area name and code are kept in preferences under
 * areaName and areaCode, while identity fields are read from UserMsgInfo.get(). The area getters
 * fall back to UserMsgInfo's lastAreaNameEmp or lastAreaCodeEmp only when the stored value is
 * empty and the fallback is not, so they can still return an empty value.
 */
package com.galnevan.staff.utils.appdata;

import android.app.Activity;
import android.text.TextUtils;

import com.galnevan.Session;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.staff.bean.UserEntity;
import com.galnevan.staff.utils.sp.PreferencesHelper;

public class UserHelper {
    public static void setSaveAreaName(String areaName) {
        PreferencesHelper.saveData("areaName",areaName);
    }
    public static String getSaveAreaName(){
        String areaName=PreferencesHelper.getData("areaName");
        if(TextUtils.isEmpty(areaName)&&!TextUtils.isEmpty(UserMsgInfo.get().lastAreaNameEmp)){
            areaName=UserMsgInfo.get().lastAreaNameEmp;
        }
        return areaName;
    }
    public static void setSaveAreaCode(String areaCode) {
        PreferencesHelper.saveData("areaCode",areaCode);
    }
    public static String getSaveAreaCode(){
        String areaCode=PreferencesHelper.getData("areaCode");
        if(TextUtils.isEmpty(areaCode)&&!TextUtils.isEmpty(UserMsgInfo.get().lastAreaCodeEmp)){
            areaCode=UserMsgInfo.get().lastAreaCodeEmp;
        }
        return areaCode;
    }
    public static void setSaveUserInfo(UserEntity userEntity){
        // Saves the entity's last area name and last login area as the current area before saving
        // the entity itself.
        setSaveAreaInfo(userEntity.getLastAreaName(),userEntity.getLastLoginArea());
        PreferencesHelper.saveData(userEntity);
    }
    public static void setSaveAreaInfo(String areaName,String areaCode){
        setSaveAreaName(areaName);
        setSaveAreaCode(areaCode);
    }

    /**
     * 获取用户信息
     */
    public static UserMsgInfo getUserInfo() {
        return UserMsgInfo.get();
    }

    /**
     * 获取用户id
     */
    public static String getUserId(){
        // Same id as getUserInfo().id; QiniuUtil.uploadCover uses it in object names.
        return UserMsgInfo.get().id;
    }

    public static boolean isLogin(Activity activity){
        return Session.get(activity).checkStateToLogin(activity);
    }

    public static String getPhone(){
        return UserMsgInfo.get().mobile;
    }

    public static String getQuartyName(){
        return UserMsgInfo.get().lastAreaNameEmp;
    }

    public static String getQuartyCode(){
        // Reads lastLoginArea, the same field as getLastLoginArea, not the lastAreaCodeEmp used by
        // getSaveAreaCode's fallback.
        return UserMsgInfo.get().lastLoginArea;
    }

    public static void clearUserInfo() {
        // Passes only UserEntity.class; the areaName and areaCode keys are written separately
        // through saveData.
        PreferencesHelper.remove(UserEntity.class);
    }

    public static String getLastLoginArea(){
        return UserMsgInfo.get().lastLoginArea;
    }
    public static String getLastAreaName(){
        return UserMsgInfo.get().lastAreaNameEmp;
    }
}
