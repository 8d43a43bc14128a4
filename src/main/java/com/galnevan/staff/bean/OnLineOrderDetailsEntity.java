/*
 * Details of one online order: item name, image, order code, and the recipient's name and phone,
 * each a string read through a getter.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;

public class OnLineOrderDetailsEntity implements Serializable {
    private String name;
    private String image;
    /**
     * orderCode is text, so any leading zeros in the code are kept.
     */
    private String orderCode;
    private String trueName;
    private String userPhone;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
