/*
 * One community service hotline: id, name, phone number and address, each exposed through a plain
 * getter that returns the stored string.
 */
package com.galnevan.api.vo;

/**
 * 社区服务热线（commserviceinfo/hotline/{code} 的 data.list）
 */
public class CommServiceInfo {
    public String id;
    public String name;
    public String phone;
    public String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
