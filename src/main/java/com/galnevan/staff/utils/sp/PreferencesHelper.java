/*
 * Stores strings, booleans and Gson-serialized objects in one private SharedPreferences file,
 * reached through the xUtils application context. Objects are keyed by their runtime class name.
 * Saving or removing a UserEntity also copies its employee fields into, or clears them from, the
 * object returned by UserMsgInfo.get(), so the stored entity and that object stay in step. Every
 * write uses apply(), which updates memory at once and writes to disk in the background.
 */
package com.galnevan.staff.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.staff.bean.UserEntity;
import com.google.gson.Gson;

import org.xutils.x;

/**
 * 员工端本地存储（SharedPreferences，用 xUtils 初始化时的 Application 作为 Context）
 */
public class PreferencesHelper {
    private static final String NAME = "staff_preferences";

    /**
     * Looks the preferences up on every call instead of caching them.
     */
    private static SharedPreferences getSp() {
        return x.app().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveData(String key, String value) {
        // apply() updates the in-memory values at once, so a following getData already sees the
        // new string.
        getSp().edit().putString(key, value).apply();
    }

    public static String getData(String key) {
        // A missing key yields an empty string, not null.
        return getSp().getString(key, "");
    }

    public static void saveBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    /**
     * 以类名为key保存一个对象（json）。员工信息同时写入 UserMsgInfo，UserHelper 从那里读取。
     */
    public static void saveData(Object object) {
        if (object == null) {
            return;
        }
        // The key is the runtime class name, so saving another instance of the same class
        // overwrites the earlier one.
        getSp().edit().putString(object.getClass().getName(), new Gson().toJson(object)).apply();
        if (object instanceof UserEntity) {
            UserEntity user = (UserEntity) object;
            UserMsgInfo info = UserMsgInfo.get();
            info.id = user.getId();
            info.mobile = user.getMobile();
            info.name = user.getName();
            info.positionName = user.getPositionName();
            info.responsibleCommunity = user.getResponsibleCommunity();
            info.lastLoginArea = user.getLastLoginArea();
            // lastAreaCodeEmp is filled from the same lastLoginArea value as the line above.
            info.lastAreaCodeEmp = user.getLastLoginArea();
            info.lastAreaNameEmp = user.getLastAreaName();
        }
    }

    /**
     * 删除以类名保存的对象；删除员工信息时同时清掉 UserMsgInfo 里的员工字段
     */
    public static void remove(Class<?> clazz) {
        // Of the fields that saveData copies into UserMsgInfo, mobile is left as it is here.
        getSp().edit().remove(clazz.getName()).apply();
        if (clazz == UserEntity.class) {
            UserMsgInfo info = UserMsgInfo.get();
            info.id = null;
            info.name = null;
            info.positionName = null;
            info.responsibleCommunity = null;
            info.lastLoginArea = null;
            info.lastAreaCodeEmp = null;
            info.lastAreaNameEmp = null;
        }
    }
}
