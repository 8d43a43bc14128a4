/*
 * Holds the list of recycling machines. Each machine has a number, a readable state text and a
 * numeric state code.
 */
package com.galnevan.api.vo;

import java.util.List;

/**
 * 回收机列表（terminal/list 的 data）
 */
public class RecycleMachineStatusInfo {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一台回收机：编号、状态说明、状态（0 正常）
     */
    public static class ListBean {
        public String terminalNo;
        public String terminalStateInfo;
        /**
         * Only 0 is documented as the normal state; the readable description is in
         * terminalStateInfo.
         */
        public int terminalState;

        public String getTerminalNo() {
            return terminalNo;
        }

        public String getTerminalStateInfo() {
            return terminalStateInfo;
        }

        public int getTerminalState() {
            return terminalState;
        }
    }
}
