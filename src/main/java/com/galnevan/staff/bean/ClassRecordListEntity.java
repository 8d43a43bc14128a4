/*
 * Holds a list of class records plus an overall total. Each row has a name, a creation date, a
 * score as text and a long id.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassRecordListEntity implements Serializable {
    private ArrayList<ListBean> list;
    /**
     * total is a separate value read from the reply and is not computed from the list.
     */
    private int total;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean implements Serializable {
        private String fullName;
        private String createDate;
        /**
         * The score stays a string while the id is numeric, so sorting rows by score needs parsing
         * first.
         */
        private String score;
        private long id;

        public String getFullName() {
            return fullName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getScore() {
            return score;
        }

        public long getId() {
            return id;
        }
    }
}
