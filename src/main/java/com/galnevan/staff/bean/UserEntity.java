/*
 * Read-only profile of one staff user: gender as an int, plus head image, birthday, responsible
 * community, name, id, mobile, position and the last login area code and name as Strings.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;

public class UserEntity implements Serializable {
    /**
     * gender is a primitive int, so a missing value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int gender;
    private String headImg;
    private String birthday;
    private String responsibleCommunity;
    private String name;
    private String id;
    private String mobile;
    private String positionName;
    private String lastLoginArea;
    private String lastAreaName;

    public int getGender() {
        return gender;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getResponsibleCommunity() {
        return responsibleCommunity;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getLastLoginArea() {
        return lastLoginArea;
    }

    public String getLastAreaName() {
        return lastAreaName;
    }
}
