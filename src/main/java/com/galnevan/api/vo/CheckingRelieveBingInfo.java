/*
 * One unbind request record: its id and status text.
 */
package com.galnevan.api.vo;

/**
 * 解绑申请（residentcancel/getList 的 data[]）
 */
public class CheckingRelieveBingInfo {
    public String id;
    public String status;
}
