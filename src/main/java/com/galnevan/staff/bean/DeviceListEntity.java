/*
 * Holds a list of terminals with a total. Each row has a number, an address, state and type codes,
 * and a long id.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DeviceListEntity implements Serializable {
    /**
     * Unlike most list beans here, total is a String, so numeric use needs Integer.parseInt, which
     * throws on non-numeric or null text.
     */
    private String total;
    private ArrayList<ListBean> list;

    public String getTotal() {
        return total;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String terminalNo;
        private String address;
        /**
         * These use the same field names and int types as in DeviceDetailEntity and are not
         * decoded here.
         */
        private int terminalState;
        private int terminalType;
        private long id;

        public String getTerminalNo() {
            return terminalNo;
        }

        public String getAddress() {
            return address;
        }

        public int getTerminalState() {
            return terminalState;
        }

        public int getTerminalType() {
            return terminalType;
        }

        public long getId() {
            return id;
        }
    }
}
