/*
 * Residents matched by a search, each with name, phone and house number. usercompareList has no
 * getter, so callers read the field directly.
 */
package com.galnevan.api.vo;

import java.util.List;

/**
 * 住户搜索结果
 */
public class SearchUserAddressInfo {
    public List<UsercompareListBean> usercompareList;

    /**
     * 一个住户：姓名、电话、房号
     */
    public static class UsercompareListBean {
        public String name;
        public String mtel;
        public String hoursenum;

        public String getName() {
            return name;
        }

        public String getMtel() {
            return mtel;
        }

        public String getHoursenum() {
            return hoursenum;
        }
    }
}
