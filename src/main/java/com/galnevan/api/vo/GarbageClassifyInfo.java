/*
 * A recycling category for the smart machine. score and number are strings, so callers must parse
 * them if they need numbers.
 */
package com.galnevan.api.vo;

/**
 * 智能回收的垃圾分类（recyclableclassinfo/useType 的 data[]）：名称、积分、类型编号
 */
public class GarbageClassifyInfo {
    public String name;
    public String score;
    public String number;

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public String getNumber() {
        return number;
    }
}
