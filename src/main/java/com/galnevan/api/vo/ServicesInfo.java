/*
 * The convenience service staff list. Each entry has an id, a name, a phone number, a service type
 * and a head image address, all read through getters that return the stored strings unchanged.
 */
package com.galnevan.api.vo;

import java.util.List;

/**
 * 便民服务（peoplemanage/convenience 的 data）
 */
public class ServicesInfo {
    public List<PeoplemanageListBean> peoplemanageList;

    public List<PeoplemanageListBean> getPeoplemanageList() {
        return peoplemanageList;
    }

    /**
     * 便民服务人员：姓名、电话、服务类型、头像
     */
    public static class PeoplemanageListBean {
        public String id;
        public String name;
        public String phone;
        public String serviceType;
        /**
         * Kept as the string from the reply; turning it into an image is left to the caller.
         */
        public String headImg;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
