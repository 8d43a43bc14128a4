/*
 * Read-only label, color and id for one tag, all Strings with getters only.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;

public class TagEntity implements Serializable {
    private String label;
    private String color;
    private String id;

    public String getLabel() {
        return label;
    }

    public String getColor() {
        return color;
    }

    public String getId() {
        return id;
    }
}
