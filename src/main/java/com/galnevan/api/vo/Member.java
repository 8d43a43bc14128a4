/*
 * One membership level: its number, its name and its privilege text.
 */
package com.galnevan.api.vo;

/**
 * 会员等级说明中的一个等级
 */
public class Member {
    public int level;
    public String levelName;
    public String privilege;
}
