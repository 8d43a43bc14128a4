/*
 * Holds one building number, which getBuildingno() returns.
 */
package com.galnevan.api.vo;

/**
 * 楼栋
 */
public class Building {
    public String buildingno;

    public String getBuildingno() {
        return buildingno;
    }
}
