/*
 * Wraps JPush alias and tag calls behind a lazily created singleton that holds the application
 * context.
 */
package com.galnevan.staff.utils;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的别名与标签
 */
public class JPushUtils {
    private static JPushUtils instance;
    /**
     * Each call passes this static number and then increments it, so every request carries a
     * distinct sequence number that can be matched to its JPush result.
     */
    private static int sequence = 1;
    private Context context;

    public static JPushUtils getInstance() {
        if (instance == null) {
            instance = new JPushUtils();
        }
        return instance;
    }

    /**
     * Call setContext before the other methods, because they pass the stored context. Keeping only
     * the application context avoids holding an activity.
     */
    public JPushUtils setContext(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public void setAlias(String alias) {
        JPushInterface.setAlias(context, sequence++, alias);
    }

    public void setTags(Set<String> tags) {
        JPushInterface.setTags(context, sequence++, tags);
    }

    public void addTags(Set<String> tags) {
        JPushInterface.addTags(context, sequence++, tags);
    }

    public void deleteAlias() {
        JPushInterface.deleteAlias(context, sequence++);
    }

    public void cleanTags() {
        JPushInterface.cleanTags(context, sequence++);
    }
}
