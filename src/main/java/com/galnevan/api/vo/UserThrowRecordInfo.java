/*
 * A drop-off notice: the user's account and the points earned, both strings returned unchanged by
 * the getters.
 */
package com.galnevan.api.vo;

/**
 * 投放提示（hardwaregarbagethrowrecordinfo/commCode 的 data[]）：用户账号、获得积分
 */
public class UserThrowRecordInfo {
    public String account;
    public String points;

    public String getAccount() {
        return account;
    }

    public String getPoints() {
        return points;
    }
}
