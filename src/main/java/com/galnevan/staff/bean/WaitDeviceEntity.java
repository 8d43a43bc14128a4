/*
 * Read-only record of one amenity and its area: the amenity's number, id and name and the area's
 * id, code and name, all as Strings.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;

public class WaitDeviceEntity implements Serializable {
    private String amenityNum;
    /**
     * The area id and area code are separate values; match areas on the one the caller actually
     * holds.
     */
    private String amenityareaId;
    private String amenityareaCode;
    private String amenityareaName;
    private String amenityId;
    private String amenityName;

    public String getAmenityNum() {
        return amenityNum;
    }

    public String getAmenityareaId() {
        return amenityareaId;
    }

    public String getAmenityareaCode() {
        return amenityareaCode;
    }

    public String getAmenityareaName() {
        return amenityareaName;
    }

    public String getAmenityId() {
        return amenityId;
    }

    public String getAmenityName() {
        return amenityName;
    }
}
