/*
 * The user's mailing address list. Each entry carries an id, a contact name and phone, an address
 * and a sortField that marks the default address.
 */
package com.galnevan.api.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 用户邮寄地址列表（useraddress/list 的 data）
 */
public class UserAddressInfo {
    public List<userAddress> list;

    public List<userAddress> getList() {
        return list;
    }

    /**
     * 一条地址；sortField 为 1 表示默认地址
     */
    public static class userAddress implements Serializable {
        public String id;
        public String contacter;
        public String contacttel;
        public String address;
        public int sortField;

        public String getId() {
            return id;
        }

        public String getContacter() {
            return contacter;
        }

        public String getContacttel() {
            return contacttel;
        }

        public String getAddress() {
            return address;
        }

        public int getSortField() {
            return sortField;
        }
    }
}
