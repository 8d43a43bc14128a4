/*
 * Describes one terminal in full. Its type and state codes are ints, as is its goods count. The
 * name, address, number and garbage type are strings, as are three timestamps and the remarks.
 * Values can only be read through getters.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;

public class DeviceDetailEntity implements Serializable {
    /**
     * terminalType and terminalState are raw int codes; this class does not decode them, and both
     * default to 0 when missing.
     */
    private int terminalType;
    private String terminalName;
    private String address;
    private String terminalNo;
    private String garbageType;
    private int terminalState;
    /**
     * goodsNums is an int and stays 0 when the JSON omits it.
     */
    private int goodsNums;
    /**
     * exceptionTime, lastTime and installationTime are kept as text, so they must be parsed before
     * they can be sorted or compared.
     */
    private String exceptionTime;
    private String lastTime;
    private String installationTime;
    private String remarks;

    public int getTerminalType() {
        return terminalType;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public String getAddress() {
        return address;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public String getGarbageType() {
        return garbageType;
    }

    public int getTerminalState() {
        return terminalState;
    }

    public int getGoodsNums() {
        return goodsNums;
    }

    public String getExceptionTime() {
        return exceptionTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getInstallationTime() {
        return installationTime;
    }

    public String getRemarks() {
        return remarks;
    }
}
