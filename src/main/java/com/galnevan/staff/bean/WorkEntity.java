/*
 * Read-only detail of one work order. It records who raised it and how to reach them, the order
 * number, type and state, the description and creation date, and the assigned employee with deal
 * time and feedback. It also holds the user's feedback and grade and a list of label strings.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkEntity implements Serializable {
    private String userId;
    private String userImgurl;
    private String orderNo;
    /**
     * type, orderState and userGrade are primitive ints and read as 0 when absent.
     * WorkOrderEntity.ListBean keeps orderState as a String, so comparing the two needs a
     * conversion.
     */
    private int type;
    private String id;
    private String description;
    private String createDate;
    private String userAddress;
    private String userName;
    private String userPhone;
    private String empolyeeName;
    private String dealTime;
    private String userFeedback;
    private String distributionName;
    private String employeeId;
    private int orderState;
    private String dealFeedback;
    private int userGrade;
    /**
     * getLables returns this stored list itself, so changes made through the getter change this
     * object; the list can be null when nothing was set.
     */
    private ArrayList<String> lables;

    public String getUserId() {
        return userId;
    }

    public String getUserImgurl() {
        return userImgurl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getEmpolyeeName() {
        return empolyeeName;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getUserFeedback() {
        return userFeedback;
    }

    public String getDistributionName() {
        return distributionName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getDealFeedback() {
        return dealFeedback;
    }

    public int getUserGrade() {
        return userGrade;
    }

    public ArrayList<String> getLables() {
        return lables;
    }
}
