/*
 * A community's display name and code, kept as strings and returned as is.
 */
package com.galnevan.api.vo;

/**
 * 社区（commserviceinfo/city 的 data.list）
 */
public class CommunityAddressInfo {
    public String name;
    public String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
