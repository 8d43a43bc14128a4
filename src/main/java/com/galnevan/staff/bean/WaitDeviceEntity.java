package com.galnevan.staff.bean;

import java.io.Serializable;

public class WaitDeviceEntity implements Serializable {
    private String amenityNum;
    private String amenityareaId;
    private String amenityCode;
    private String amenityareaName;

    public String getAmenityNum() {
        return amenityNum;
    }

    public String getAmenityareaId() {
        return amenityareaId;
    }

    public String getAmenityCode() {
        return amenityCode;
    }

    public String getAmenityareaName() {
        return amenityareaName;
    }
}
