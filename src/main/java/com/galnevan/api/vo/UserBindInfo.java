/*
 * A resident the user can bind to. id and residentId have no getters and are read as fields.
 * Serializable lets the object be put into an Intent or Bundle.
 */
package com.galnevan.api.vo;

import java.io.Serializable;

/**
 * 可绑定的住户（resident/residentInfo/{userCode} 的 data[]）
 */
public class UserBindInfo implements Serializable {
    public String id;
    public String residentId;
    public String userName;
    public String userPhone;
    public String detailAddress;

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getDetailAddress() {
        return detailAddress;
    }
}
