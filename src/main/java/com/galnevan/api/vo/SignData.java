/*
 * Sign-in result that holds only the ad. SignApi builds it only when adInfo is present.
 */
package com.galnevan.api.vo;

/**
 * 签到结果（usersigninfo/userSign 的 data）：签到广告
 */
public class SignData {
    public AdInfo adInfo;

    /**
     * 签到广告：图片地址、点击打开的网页地址
     */
    public static class AdInfo {
        public String adverImg;
        public String adverUrl;
    }
}
