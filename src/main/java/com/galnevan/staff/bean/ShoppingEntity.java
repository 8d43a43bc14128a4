/*
 * Groups items under one type name. Each RecycleGarbageListBean holds picture, name, point,
 * quantity and unit Strings, two long ids and a BigDecimal total.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.math.BigDecimal;

public class ShoppingEntity implements Serializable {
    private ArrayList<RecycleGarbageListBean> recycleGarbageList;
    private String typeName;

    public ArrayList<RecycleGarbageListBean> getRecycleGarbageList() {
        return recycleGarbageList;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * quantity has both a getter and a setter, so it can be changed after loading; point and
     * quantity are Strings and must be parsed before they can yield a BigDecimal total.
     */
    public static class RecycleGarbageListBean implements Serializable {
        private String pic;
        private String garbage;
        private String point;
        private String quantity;
        private String unit;
        private long id;
        private long garbageId;
        /**
         * BigDecimal keeps decimal totals exact, which a double does not.
         */
        private BigDecimal totalPoint;

        public String getPic() {
            return pic;
        }

        public String getGarbage() {
            return garbage;
        }

        public String getPoint() {
            return point;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getUnit() {
            return unit;
        }

        public long getId() {
            return id;
        }

        public void setGarbageId(long garbageId) {
            this.garbageId = garbageId;
        }

        public void setTotalPoint(BigDecimal totalPoint) {
            this.totalPoint = totalPoint;
        }
    }
}
