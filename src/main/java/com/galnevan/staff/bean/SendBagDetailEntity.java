/*
 * Carries detail in three parts: a PageInfoBean holding one page of resident rows with a page
 * count, and two lists of count and value pairs. CountBagVOSBean and CountResidentVOSBean have
 * identical fields but are separate types, so one list cannot be stored in the other's field.
 * Every nested class is static and Serializable, so the whole object graph serializes together.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SendBagDetailEntity implements Serializable {
    private PageInfoBean pageInfo;
    private ArrayList<CountBagVOSBean> countBagVOS;
    private ArrayList<CountResidentVOSBean> countResidentVOS;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public ArrayList<CountBagVOSBean> getCountBagVOS() {
        return countBagVOS;
    }

    public ArrayList<CountResidentVOSBean> getCountResidentVOS() {
        return countResidentVOS;
    }

    public static class CountBagVOSBean implements Serializable {
        private int count;
        private String value;

        public int getCount() {
            return count;
        }

        public String getValue() {
            return value;
        }
    }

    public static class CountResidentVOSBean implements Serializable {
        private int count;
        private String value;

        public int getCount() {
            return count;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Its ListBean is a different class from the ListBean types in other beans; refer to it as
     * SendBagDetailEntity.PageInfoBean.ListBean.
     */
    public static class PageInfoBean implements Serializable {
        private ArrayList<ListBean> list;
        private int pages;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public static class ListBean implements Serializable {
            /**
             * residentId is a boxed Long and can be null; fullName and residentName are separate
             * fields.
             */
            private Long residentId;
            private String fullName;
            private String residentName;
            private String residentMtel;

            public Long getResidentId() {
                return residentId;
            }

            public String getFullName() {
                return fullName;
            }

            public String getResidentName() {
                return residentName;
            }

            public String getResidentMtel() {
                return residentMtel;
            }
        }
    }
}
