/*
 * Generic envelope for staff API replies: a caller checks status, then parses data a second time
 * into the bean for that particular call.
 */
package com.galnevan.staff.bean;

/**
 * 员工端接口统一返回：status 为 "OK" 时成功，data 为数据的 json 文本，message 为提示语
 */
public class BaseEntity {
    private String status;
    private String message;
    /**
     * data is kept as raw text so that one envelope type fits every reply; it stays null when the
     * reply has no data key.
     */
    private String data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
