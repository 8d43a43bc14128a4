/*
 * Holds the recycling order list. Each nested BookingDetail is one order with its publish status,
 * address, and the chosen date and time range.
 */
package com.galnevan.api.vo;

import java.util.List;

/**
 * 回收订单列表（ordercommon/list 的 data）
 */
public class BookingDetailInfo {
    public List<BookingDetail> list;

    public List<BookingDetail> getList() {
        return list;
    }

    /**
     * 回收订单详情（ordercommon/{id} 的 data）
     */
    public static class BookingDetail {
        public String id;
        public String publishStatue;
        public String address;
        public String rangeDate;
        public String rangeTime;
    }
}
