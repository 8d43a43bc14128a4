/*
 * Holds one unit name, which getUnit() returns.
 */
package com.galnevan.api.vo;

/**
 * 单元
 */
public class Unit {
    public String unit;

    public String getUnit() {
        return unit;
    }
}
