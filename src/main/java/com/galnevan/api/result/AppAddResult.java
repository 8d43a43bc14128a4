/*
 * Serializable holder for one user's profile. It covers name, avatar, gender, birthday, address,
 * ID-card number and validity dates, verification flag, job, ethnicity, password and phone
 * numbers. Every field is a public String with no parsing or validation.
 */
package com.galnevan.api.result;

import java.io.Serializable;

/**
 * 修改其他信息
 */
public class AppAddResult implements Serializable {
  public String userId;
  public String name;
  public String headImg;
  public String gender;
  public String birthday;
  public String address;
  public String idcardNumber;
  /**
   * Kept as raw text; nothing here turns it into a boolean, so callers compare the string
   * themselves.
   */
  public String examine;             //是否实名认证
  public String careerType;          //职业类型
  public String occupation;          //职业
  public String ge;                  //民族
  public String pwd;                 //用户密码
  public String mobile;              //手机号
  public String phone;               //固定电话
  public String endTime;             //有效期到
  public String startTime;           //有效期开始
}
