/*
 * Keeps one shared stack of open activities so that every one still running can be finished with a
 * single call.
 */
package com.galnevan.staff.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {
    private static AppManager instance;
    /**
     * The stack is static, so it is shared across the process no matter how many times getInstance
     * is called.
     */
    private static Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        // Entries that are null, finishing or destroyed are dropped before the new one is pushed;
        // removing through the iterator avoids a ConcurrentModificationException.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a == null || a.isFinishing() || a.isDestroyed()) {
                it.remove();
            }
        }
        activityStack.add(activity);
    }

    /**
     * 结束所有Activity（已经结束的跳过）
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing afterwards drops the references, so the static stack does not keep finished
        // activities alive.
        activityStack.clear();
    }
}
