/*
 * Read-only description of a handout: area code and name, start, end and terminal numbers as
 * Strings, a nested bag type with a code and a text value, and a receive count.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;

public class SendBagMessageEntity implements Serializable {
    private String areaCode;
    private String areaName;
    private String startNo;
    private String endNo;
    private String terminalNo;
    private BagTypeBean bagType;
    /**
     * receiveNum and BagTypeBean.code are boxed Integers, so they return null when unset, and
     * unboxing them directly throws.
     */
    private Integer receiveNum;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getStartNo() {
        return startNo;
    }

    public String getEndNo() {
        return endNo;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public BagTypeBean getBagType() {
        return bagType;
    }

    public Integer getReceiveNum() {
        return receiveNum;
    }

    public static class BagTypeBean implements Serializable {
        private Integer code;
        private String value;

        public Integer getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }
    }
}
