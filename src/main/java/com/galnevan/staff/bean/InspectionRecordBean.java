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
        private String amenityareaName;
        private String createDate;
        private String score;

        public String getAmenityareaName() {
            return amenityareaName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getScore() {
            return score;
        }
    }
}
