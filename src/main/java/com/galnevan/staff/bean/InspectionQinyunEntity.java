/*
 * Details of one cleaning inspection: area name, facility area name, cleanup score, remarks, image
 * and a list of checked items. Each item has a name and an int score.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class InspectionQinyunEntity implements Serializable {
    private String areaName;
    /**
     * The field is amenityareaName with a lower-case "area", so its JSON key differs from the
     * amenityAreaName key used by FacilityDetailEntity.
     */
    private String amenityareaName;
    private String cleanupScore;
    private String remarks;
    private String checkImg;
    private ArrayList<ClassgistDTOSBean> classgistDTOS;

    public String getAreaName() {
        return areaName;
    }

    public String getAmenityareaName() {
        return amenityareaName;
    }

    public String getCleanupScore() {
        return cleanupScore;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCheckImg() {
        return checkImg;
    }

    public ArrayList<ClassgistDTOSBean> getClassgistDTOS() {
        return classgistDTOS;
    }

    /**
     * This nested class shares its name with the one in FacilityDetailEntity but has only
     * checkName and an int score.
     */
    public static class ClassgistDTOSBean implements Serializable {
        private String checkName;
        /**
         * This score is an int that defaults to 0 when missing, while the parent's cleanupScore is
         * a string.
         */
        private int score;

        public String getCheckName() {
            return checkName;
        }

        public int getScore() {
            return score;
        }
    }
}
