/*
 * Details of one recycling job. Its top-level fields are strings: ids, recycle name, address,
 * mobile, user, publisher, date and time range, recycle time, cash, picture and publish status. It
 * also holds a list of recycled items, each RecycleDetailListBean giving a garbage id, quantity,
 * total points, garbage name and point.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecoveryDetailEntity implements Serializable {
    private String id;
    private String commcode;
    private String recycleName;
    private String address;
    private String mobile;
    private String userId;
    private String publisher;
    /**
     * rangeDate and rangeTime are separate text fields, and nothing in this class combines them
     * into one moment.
     */
    private String rangeDate;
    private String rangeTime;
    private String recycleTime;
    /**
     * cash is text and must be parsed before any arithmetic.
     */
    private String cash;
    private String pic;
    private String publishStatue;
    /**
     * This list is null when the reply lacks recycleDetailList, so check it before iterating.
     */
    private ArrayList<RecycleDetailListBean> recycleDetailList;

    public String getId() {
        return id;
    }

    public String getCommcode() {
        return commcode;
    }

    public String getRecycleName() {
        return recycleName;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserId() {
        return userId;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getRangeDate() {
        return rangeDate;
    }

    public String getRangeTime() {
        return rangeTime;
    }

    public String getRecycleTime() {
        return recycleTime;
    }

    public String getCash() {
        return cash;
    }

    public String getPic() {
        return pic;
    }

    public String getPublishStatue() {
        return publishStatue;
    }

    public ArrayList<RecycleDetailListBean> getRecycleDetailList() {
        return recycleDetailList;
    }

    public static class RecycleDetailListBean implements Serializable {
        /**
         * garbageId is a long that defaults to 0 when the key is missing.
         */
        private long garbageId;
        private String quantity;
        /**
         * totalPoint is a double while quantity and point are strings. No code here relates them,
         * so a stored total of 6.0 is not checked against, for example, a quantity of 3 and a
         * point of 2.
         */
        private double totalPoint;
        private String garbage;
        /**
         * point is kept as text, so comparing it with totalPoint requires parsing it first.
         */
        private String point;

        public long getGarbageId() {
            return garbageId;
        }

        public String getQuantity() {
            return quantity;
        }

        public double getTotalPoint() {
            return totalPoint;
        }

        public String getGarbage() {
            return garbage;
        }

        public String getPoint() {
            return point;
        }
    }
}
