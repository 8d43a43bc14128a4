/*
 * One page of residents: the list plus the current page number and the total page count, which a
 * caller can compare to decide whether more pages remain. Getters return the fields unchanged.
 */
package com.galnevan.api.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 住户列表（resident/allResidents 的 data）
 */
public class HouseholdInfo {
    public List<ListBean> list;
    public int pageNum;
    public int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    /**
     * 一个住户：户主姓名、账号、完整地址
     */
    public static class ListBean implements Serializable {
        public String id;
        public String customerName;
        public String customerAccount;
        public String fullName;

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerAccount() {
            return customerAccount;
        }

        public String getFullName() {
            return fullName;
        }
    }
}
