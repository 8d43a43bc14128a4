/*
 * One bound member from the member list: record id, customer name and mobile number.
 */
package com.galnevan.api.vo;

/**
 * 绑定成员（platformresidentquarters/getList 的 data[]）
 */
public class BindingMemberInfo {
    public String id;
    public String customerName;
    public String customerMobile;
}
