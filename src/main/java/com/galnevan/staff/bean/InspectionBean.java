/*
 * Record of one inspection: barcode, terminal number, operation date, full name and user name, all
 * strings.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;

public class InspectionBean implements Serializable {
    private String barcode;
    private String terminalNo;
    private String operateYmd;
    private String fullName;
    private String userName;

    public String getBarcode() {
        return barcode;
    }

    /**
     * barcode is the only field with a setter, so app code can change it after creation; the other
     * fields come only from parsing.
     */
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public String getOperateYmd() {
        return operateYmd;
    }

    public String getFullName() {
        return fullName;
    }

    public String getUserName() {
        return userName;
    }
}
