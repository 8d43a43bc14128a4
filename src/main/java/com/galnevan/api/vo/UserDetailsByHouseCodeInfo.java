/*
 * Name, points and time-bank balance found for a house code, all kept as strings.
 */
package com.galnevan.api.vo;

import java.io.Serializable;

/**
 * 按房屋编码查询到的用户：姓名、积分、时间银行余额（由整个返回结果解析）
 */
public class UserDetailsByHouseCodeInfo implements Serializable {
    public String userName;
    public String score;
    public String amount;
}
