/*
 * Plain holder for an icon: a name, a drawable resource id or URL, and a target class, with
 * constructors that fill progressively more fields.
 */
package com.galnevan.entity;

public class IconEntity {
    public String name;
    public int resId;
    public String urlStr;
    public Class<?> aClass;

    /**
     * Stays -1, and type stays 2, unless the longer constructors set them; no constructor sets
     * urlStr.
     */
    public int column = -1;
    /**
     * 图标类型
     */
    public int type = 2;

    public IconEntity() {
    }

    public IconEntity(String name, int resId, Class<?> aClass) {
        this.name = name;
        this.resId = resId;
        this.aClass = aClass;
    }

    public IconEntity(String name, int resId, Class<?> aClass, int type) {
        this.name = name;
        this.resId = resId;
        this.aClass = aClass;
        this.type = type;
    }

    public IconEntity(String name, int resId, Class<?> aClass, int type,
                      int column) {
        this.name = name;
        this.resId = resId;
        this.aClass = aClass;
        this.type = type;
        this.column = column;
    }
}
