/*
 * Wraps a list of activities together with a total count. Each ListBean gives an activity's name
 * and its start and end times as text, plus a numeric id.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ActiveListEntity implements Serializable {
    private int total;
    private ArrayList<ListBean> list;

    public int getTotal() {
        return total;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String activityName;
        private String startTime;
        private String endTime;
        /**
         * The id is a long, so it keeps values beyond the int range; the start and end times stay
         * unparsed strings.
         */
        private long id;

        public String getActivityName() {
            return activityName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public long getId() {
            return id;
        }
    }
}
