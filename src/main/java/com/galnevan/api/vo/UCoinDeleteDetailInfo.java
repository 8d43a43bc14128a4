/*
 * Filled by Gson in IntegralApi; amount and createDate stay strings exactly as sent.
 */
package com.galnevan.api.vo;

/**
 * 扣除记录的一条：用户、数量、备注、时间
 */
public class UCoinDeleteDetailInfo {
    public String id;
    public String userName;
    public String amount;
    public String remark;
    public String createDate;
}
