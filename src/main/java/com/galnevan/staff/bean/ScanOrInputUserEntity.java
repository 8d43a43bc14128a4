/*
 * Read-only holder for one user: a numeric id plus name, phone, user id, area code and resident
 * number as Strings, each with a getter only.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;

public class ScanOrInputUserEntity implements Serializable {
    /**
     * id is a primitive long and reads as 0 when unset; userId is a separate String field.
     */
    private long id;
    private String fullName;
    private String userName;
    private String userPhone;
    private String userId;
    private String areaCode;
    private String residentNumber;

    public long getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserId() {
        return userId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getResidentNumber() {
        return residentNumber;
    }
}
