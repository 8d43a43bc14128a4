/*
 * Lists the check items for one facility point. The count on each item is the only value the class
 * lets app code change, through setCount.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FacilityPointEntity implements Serializable {
    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        // id/score/checkType travel back unchanged in classgistDTOS, so the server knows each item
        private long id;
        private String checkName;
        private String score;
        private int checkType;
        /**
         * count is the one mutable value here, and it starts at 0 when the JSON omits it.
         */
        private int count;

        public String getCheckName() {
            return checkName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
