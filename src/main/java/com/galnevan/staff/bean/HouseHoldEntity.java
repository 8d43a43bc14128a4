/*
 * Holds a list of households with a total and a page count. Each row describes a customer with a
 * mobile number, full name, resident id, quarters state, customer id and area code. Unlike most
 * beans here, the rows have setters, so app code can edit a row in place after parsing.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HouseHoldEntity implements Serializable {
    /**
     * total and pages are read as separate values, and neither is computed from list.size().
     */
    private int total;
    private ArrayList<ListBean> list;
    private int pages;

    public int getTotal() {
        return total;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public static class ListBean implements Serializable {
        private String customerName;
        private String customerMobile;
        private String fullName;
        /**
         * residentId is a long that defaults to 0 when missing, while customerId is a string; the
         * two ids are separate fields.
         */
        private long residentId;
        private String residentQuartersState;
        private String customerId;
        private String areaCode;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public long getResidentId() {
            return residentId;
        }

        public void setResidentId(long residentId) {
            this.residentId = residentId;
        }

        /**
         * residentQuartersState can be written here, but no getter in this class reads it back.
         */
        public void setResidentQuartersState(String residentQuartersState) {
            this.residentQuartersState = residentQuartersState;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        /**
         * areaCode has a getter but no setter, so only parsing fills it.
         */
        public String getAreaCode() {
            return areaCode;
        }
    }
}
