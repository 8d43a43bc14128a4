/*
 * Pairs an int type code with an int count; neither value is interpreted here.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;

public class MainNumEntity implements Serializable {
    private int type;
    private int num;

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }
}
