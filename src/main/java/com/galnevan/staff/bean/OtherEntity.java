/*
 * Holds a list of people, each with a customer name, mobile number and full name, and no total or
 * paging fields.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OtherEntity implements Serializable {
    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * These three fields have the same names and types as the matching fields in
     * HouseHoldEntity.ListBean, so the same JSON keys fill them.
     */
    public static class ListBean implements Serializable {
        private String customerName;
        private String customerMobile;
        private String fullName;

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public String getFullName() {
            return fullName;
        }
    }
}
