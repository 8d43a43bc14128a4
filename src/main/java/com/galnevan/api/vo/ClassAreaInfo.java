/*
 * Plain holder for one region's name, its code and the child-level flag, each returned unchanged
 * by its getter.
 */
package com.galnevan.api.vo;

/**
 * 地区（system/area/code 的 data[]）；hasSon 为 1 表示还有下一级
 */
public class ClassAreaInfo {
    public String name;
    public String code;
    public int hasSon;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getHasSon() {
        return hasSon;
    }
}
