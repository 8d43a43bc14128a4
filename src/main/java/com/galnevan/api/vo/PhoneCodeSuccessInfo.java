package com.galnevan.api.vo;

/**
 * 短信验证码发送结果（verify/code/send 的 data）
 */
public class PhoneCodeSuccessInfo {
    public String mtel;
}
