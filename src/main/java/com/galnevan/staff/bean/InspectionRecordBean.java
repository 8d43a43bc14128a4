/*
 * Holds a list of inspection records with a total. Each row has the facility area name, the
 * creation date and the score.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class InspectionRecordBean implements Serializable {
    private int total;
    private ArrayList<ListBean> list;

    public int getTotal() {
        return total;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String amenityAreaName;
        private String createDate;
        private String inspeScore;

        /**
         * The getter is spelled amenityareaName, but Gson takes the JSON key amenityAreaName from
         * the field name.
         */
        public String getAmenityareaName() {
            return amenityAreaName;
        }

        public String getCreateDate() {
            return createDate;
        }

        /**
         * getScore returns the inspeScore field, so the JSON key it reads is inspeScore, not
         * score.
         */
        public String getScore() {
            return inspeScore;
        }
    }
}
