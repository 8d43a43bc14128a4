/*
 * Name and code pair that can be parsed from JSON through the no-argument constructor or built
 * directly with both values.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;

public class FloatingboxEntity implements Serializable {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public FloatingboxEntity() {
    }

    public FloatingboxEntity(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
