/*
 * Represents a set of gift handout records: total is a separate count, and list holds the rows.
 * Each row gives the receiver, phone, date, gift name and count as strings.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ActiveGiftSendListEntity implements Serializable {
    /**
     * total is read on its own and is not derived from list.size(), so the two can differ.
     */
    private int total;
    private ArrayList<ListBean> list;

    public int getTotal() {
        return total;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String receiverName;
        private String userMobile;
        private String getDate;
        private String giftName;
        private String getCount;

        public String getReceiverName() {
            return receiverName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        /**
         * Because the field is named getDate, its getter becomes getGetDate; the JSON key is
         * getDate, matching the field name.
         */
        public String getGetDate() {
            return getDate;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGetCount() {
            return getCount;
        }
    }
}
