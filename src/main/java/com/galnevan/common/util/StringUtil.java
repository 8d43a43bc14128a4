/*
 * Left-pads with zeros to len; null is treated as empty and longer input stays as is, e.g. ("123",
 * 2) gives "123".
 */
package com.galnevan.common.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 左边补 0 到 len 位，如 ("3", 2) 得 "03"
     */
    public static String getDaTaAdd0(String num, int len) {
        StringBuilder sb = new StringBuilder(num == null ? "" : num);
        while (sb.length() < len) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
