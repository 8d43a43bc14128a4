package com.galnevan.api.vo;

/**
 * 图形验证码（verify/code/pic 的 data）
 */
public class PictureVerifyInfo {
    public String key;
    public String image;
}
