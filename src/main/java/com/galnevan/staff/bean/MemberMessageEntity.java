/*
 * Profile of one household member: name, customer type, marital status, member number, relation,
 * birthday and phone. It also holds work details, income, spending and an id. Every field except
 * customerType is a string, and none has a setter.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;

public class MemberMessageEntity implements Serializable {
    private String userName;
    /**
     * customerType is the only int field and is 0 when the reply omits it.
     */
    private int customerType;
    private String maritalStatus;
    private String memberNum;
    private String relation;
    /**
     * birthday is unparsed text, so any age or date calculation needs parsing first.
     */
    private String birthday;
    private String userPhone;
    private String industry;
    private String company;
    private String companyAddress;
    /**
     * annualIncome and consumption are strings, so amounts must be parsed before they can be
     * compared or added.
     */
    private String annualIncome;
    private String consumption;
    private String id;

    public String getUserName() {
        return userName;
    }

    public int getCustomerType() {
        return customerType;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public String getRelation() {
        return relation;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getIndustry() {
        return industry;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getAnnualIncome() {
        return annualIncome;
    }

    public String getConsumption() {
        return consumption;
    }

    public String getId() {
        return id;
    }
}
