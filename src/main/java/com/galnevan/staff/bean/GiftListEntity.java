/*
 * Holds a list of gifts with a total. Each row gives the present name, the amount as a string and
 * a string id.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GiftListEntity implements Serializable {
    private ArrayList<ListBean> list;
    private int total;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean implements Serializable {
        private String presentName;
        /**
         * amount is text, so a value such as "12" must be parsed before it can be used in
         * arithmetic.
         */
        private String amount;
        private String id;

        public String getPresentName() {
            return presentName;
        }

        public String getAmount() {
            return amount;
        }

        public String getId() {
            return id;
        }
    }
}
