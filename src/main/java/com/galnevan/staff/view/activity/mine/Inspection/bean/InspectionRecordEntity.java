/*
 * Holds one month's record: the year, the month and the day strings, stored exactly as given with
 * no checking. getDays returns that same list, so a caller's edits to it show through here.
 */
package com.galnevan.staff.view.activity.mine.Inspection.bean;

import java.util.ArrayList;

/**
 * 描述:分类评分月记录，一个月份及当月有评分的日子（"yyyy-M-d"）
 */
public class InspectionRecordEntity {
    private int year;
    private int month;
    private ArrayList<String> days;

    public InspectionRecordEntity(int year, int month, ArrayList<String> days) {
        this.year = year;
        this.month = month;
        this.days = days;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public ArrayList<String> getDays() {
        return days;
    }
}
