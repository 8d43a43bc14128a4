package com.galnevan.entity;

/**
 * 日期组装实体类
 */
public class OrderDateEntity {
    public String day;//天
    public String month;//月
    public String week;//周
    public String year;//年

    public String getMDWStr() {//获得周 月日
        // Fields are joined as stored, with no zero padding. A null field prints as "null".
        return week + " " + month + "月" + day + "日";
    }
    public String getYMDStr() {//获得年月日格式: 年-月-日
        return year + "-" + month + "-" + day;
    }
    public String getYMDDefayltStr() {//获得年月日格式: 年/月/日
        return year + "/" + month + "/" + day;
    }
}
