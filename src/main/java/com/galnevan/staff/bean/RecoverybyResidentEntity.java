/*
 * Holds a page count and a list of per-resident rows, each with area name, user name, phone and
 * summed money, point and weight. The sums are Strings, so they must be parsed before any
 * arithmetic.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecoverybyResidentEntity implements Serializable {
    private int pages;
    private ArrayList<ListBean> list;

    public int getPages() {
        return pages;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String areaname;
        private String userName;
        private String userPhone;
        /**
         * The three sums are kept as text and never converted here.
         */
        private String summoney;
        private String sumpoint;
        private String sumweight;

        public String getAreaname() {
            return areaname;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getSummoney() {
            return summoney;
        }

        public String getSumpoint() {
            return sumpoint;
        }

        public String getSumweight() {
            return sumweight;
        }
    }
}
