/*
 * Holds a list of gift exchange records with paging values. Each row has the present name, user
 * name and date. DownLineExchangeRecordEntity extends this class and reuses its structure.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GiftExchangeRecordEntity implements Serializable {
    private ArrayList<ListBean> list;
    /**
     * pageNum is the current page and pages is the page count, so more pages remain while pageNum
     * is below pages, for example page 2 of 5.
     */
    private int pageNum;
    private int pages;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public static class ListBean implements Serializable {
        private String presentName;
        private String userName;
        private String createDate;

        public String getPresentName() {
            return presentName;
        }

        public String getUserName() {
            return userName;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
