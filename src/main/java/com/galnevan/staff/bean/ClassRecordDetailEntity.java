/*
 * Details of one class record: barcode, score, remarks, area name, image and tags. Each is a
 * single string that can only be read through a getter.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;

public class ClassRecordDetailEntity implements Serializable {
    private String barcode;
    /**
     * score is text and must be parsed before it can be compared or summed.
     */
    private String score;
    private String remarks;
    private String areaName;
    private String image;
    /**
     * tags arrives as one string, not a list.
     */
    private String tags;

    public String getBarcode() {
        return barcode;
    }

    public String getScore() {
        return score;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getImage() {
        return image;
    }

    public String getTags() {
        return tags;
    }
}
