/*
 * Mutable name and code pair for one address entry; its setters let app code build or edit entries
 * as well as read them.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;

public class AddressEntity implements Serializable {
    private String code;
    private String name;
    /**
     * isVillage is a raw int flag and its values are not interpreted here.
     */
    private int isVillage;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsVillage() {
        return isVillage;
    }

    public void setIsVillage(int isVillage) {
        this.isVillage = isVillage;
    }
}
