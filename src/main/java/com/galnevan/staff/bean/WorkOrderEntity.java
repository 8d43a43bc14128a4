/*
 * Holds a total and a list of work order summary rows with content, address, creation date, state,
 * id and event id.
 */
package com.galnevan.staff.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkOrderEntity implements Serializable {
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
         * Gson fills orderContent from the JSON key description and address from userAddress.
         * Renaming these fields does not change which keys are read, but editing the annotation
         * strings does.
         */
        @SerializedName("description")
        private String orderContent;
        @SerializedName("userAddress")
        private String address;
        private String createDate;
        /**
         * orderState is a String here but an int in WorkEntity.
         */
        private String orderState;
        private String id;
        private String eventId;

        public String getOrderContent() {
            return orderContent;
        }

        public String getAddress() {
            return address;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getOrderState() {
            return orderState;
        }

        public String getId() {
            return id;
        }

        public String getEventId() {
            return eventId;
        }
    }
}
