/*
 * Holds the details of one activity: name, description, staff, gift totals, remarks and images.
 * Every value is a string and can only be read through a getter, and the class implements
 * Serializable so the whole object can be serialized as one value.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;

public class ActiveDetailEntity implements Serializable {
    private String activityName;
    private String activityDescribe;
    private String activityEmployees;
    /**
     * totalGift and residueGift arrive as text, not numbers, so they must be parsed before any
     * arithmetic such as working out how many gifts have been handed out.
     */
    private String totalGift;
    private String residueGift;
    private String remarks;
    private String images;

    public String getActivityName() {
        return activityName;
    }

    public String getActivityDescribe() {
        return activityDescribe;
    }

    public String getActivityEmployees() {
        return activityEmployees;
    }

    public String getTotalGift() {
        return totalGift;
    }

    public String getResidueGift() {
        return residueGift;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getImages() {
        return images;
    }
}
