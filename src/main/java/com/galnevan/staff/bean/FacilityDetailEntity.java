/*
 * Details of one facility inspection: the area and facility names, score, score remark, area,
 * image and a list of checked items. Each ClassgistDTOSBean item gives a check name with its count
 * and score. All of these are strings, unlike the int score in InspectionQinyunEntity's items.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FacilityDetailEntity implements Serializable {
    private String amenityAreaName;
    private String amenityName;
    private String inspeScore;
    /**
     * scoreRemak is both the field name and the JSON key as written, so renaming the field would
     * stop Gson from filling it.
     */
    private String scoreRemak;
    private String areaName;
    private String inspeImg;
    /**
     * This list is null when the reply has no classgistDTOS key, so check it before iterating.
     */
    private ArrayList<ClassgistDTOSBean> classgistDTOS;

    public String getAmenityAreaName() {
        return amenityAreaName;
    }

    public String getAmenityName() {
        return amenityName;
    }

    public String getInspeScore() {
        return inspeScore;
    }

    public String getScoreRemak() {
        return scoreRemak;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getInspeImg() {
        return inspeImg;
    }

    public ArrayList<ClassgistDTOSBean> getClassgistDTOS() {
        return classgistDTOS;
    }

    public static class ClassgistDTOSBean implements Serializable {
        private String checkName;
        private String count;
        private String score;

        public String getCheckName() {
            return checkName;
        }

        public String getCount() {
            return count;
        }

        public String getScore() {
            return score;
        }
    }
}
