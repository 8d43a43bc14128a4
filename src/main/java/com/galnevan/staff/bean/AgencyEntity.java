/*
 * Models a set of agency events: a total plus a list of rows. Each row has a title, an int type, a
 * creation date and two identifiers, id and eventId.
 */
package com.galnevan.staff.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AgencyEntity implements Serializable {
    private int total;
    private ArrayList<ListBean> list;

    public int getTotal() {
        return total;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * Gson's SerializedName reads the JSON key eventTitle into eventName, so renaming the
         * field leaves parsing unchanged, but changing the annotation breaks it.
         */
        @SerializedName("eventTitle")
        private String eventName;
        private int eventType;
        private String createDate;
        private String id;
        private String eventId;

        public String getEventName() {
            return eventName;
        }

        public int getEventType() {
            return eventType;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getId() {
            return id;
        }

        /**
         * eventId is a separate field from id, and neither is derived from the other.
         */
        public String getEventId() {
            return eventId;
        }
    }
}
