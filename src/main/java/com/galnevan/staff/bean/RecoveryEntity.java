/*
 * Holds a total count and a list of ListBean entries, each one a recovery record with publisher,
 * contact, date and time range, memo, point, code, name and user fields. Every field is a String
 * except the int total and the Long userId. Both classes are Serializable, and ListBean is a
 * static nested class, so a whole instance with its list can be passed to any API that takes a
 * Serializable value.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecoveryEntity implements Serializable {
    /**
     * Nothing here ties total to list.size(), so the two can differ.
     */
    private int total;
    private ArrayList<ListBean> list;

    public int getTotal() {
        return total;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Only mobile, address, id, commcode, recycleName and userId have setters; the other fields
     * have getters only.
     */
    public static class ListBean implements Serializable {
        private String publishStatue;
        private String publisher;
        private String mobile;
        private String address;
        private String rangeDate;
        private String rangeTime;
        private String memo;
        private String id;
        private String recycleTime;
        private String point;
        private String commcode;
        private String recycleName;
        /**
         * userId is a boxed Long, so getUserId returns null when no value was set, and unboxing
         * that into a long throws.
         */
        private Long userId;

        public String getPublishStatue() {
            return publishStatue;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRangeDate() {
            return rangeDate;
        }

        public String getRangeTime() {
            return rangeTime;
        }

        public String getMemo() {
            return memo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRecycleTime() {
            return recycleTime;
        }

        public String getPoint() {
            return point;
        }

        public String getCommcode() {
            return commcode;
        }

        public void setCommcode(String commcode) {
            this.commcode = commcode;
        }

        public String getRecycleName() {
            return recycleName;
        }

        public void setRecycleName(String recycleName) {
            this.recycleName = recycleName;
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }
    }
}
