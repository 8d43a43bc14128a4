/*
 * Carries a selected date and an optional time as strings, plus three display variants that no
 * constructor sets and callers must assign directly.
 */
package com.galnevan.event;

public class OrderDateSelectEvent {
    public String dateStr;
    public String timeStr;
    public String dateStrForShow;
    public String timeStrForShow;
    public String dateStrForShowDefault;

    public OrderDateSelectEvent(String dateStr) {
        this.dateStr = dateStr;
    }

    public OrderDateSelectEvent(String dateStr, String timeStr) {
        this.dateStr = dateStr;
        this.timeStr = timeStr;
    }

    public OrderDateSelectEvent() {
    }
}
