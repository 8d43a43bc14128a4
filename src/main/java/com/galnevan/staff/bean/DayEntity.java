/*
 * Mutable holder for one boxed day number, null until set.
 */
package com.galnevan.staff.bean;

public class DayEntity {
    Integer day;

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }
}
