/*
 * Holds a list of publicity entries with a total. Each row has a resident id, an address, the
 * resident's name, a phone number and an entry id.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PropagandaEntity implements Serializable {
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
         * Each row has two ids: residentId is a long that defaults to 0, while id is a string.
         * They are separate fields, not copies of each other.
         */
        private long residentId;
        private String address;
        private String residentMasterName;
        private String phone;
        private String id;

        public long getResidentId() {
            return residentId;
        }

        public String getAddress() {
            return address;
        }

        public String getResidentMasterName() {
            return residentMasterName;
        }

        public String getPhone() {
            return phone;
        }

        public String getId() {
            return id;
        }
    }
}
