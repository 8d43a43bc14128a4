/*
 * Application subclass that publishes itself through getInstance(). In onCreate it then sets up
 * xUtils, the Session, JPush and Umeng analytics.
 */
package com.galnevan.base;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.galnevan.Session;

import org.xutils.x;

/**
 * 应用入口：保存实例，初始化 xUtils、会话、推送和统计
 */
public class App extends Application {

    private static App mInstance;

    public static App getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else because Session.get() and any caller passing a null
        // context fall back to this instance.
        mInstance = this;

        // 员工端接口使用 x.http()
        x.Ext.init(this);

        // 会话（token、设备号、版本号等）
        Session.get(this);

        // 推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        // 统计
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
}
