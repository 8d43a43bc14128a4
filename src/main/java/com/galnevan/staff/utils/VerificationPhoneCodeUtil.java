/*
 * Checks whether a string has the form of a mobile number.
 */
package com.galnevan.staff.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class VerificationPhoneCodeUtil {
    /**
     * Matches exactly 11 digits: 1, then 3 to 9, then nine more digits. A string starting with 12
     * fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否是手机号（11位，1开头）
     */
    public static boolean isPhone(String phone) {
        // Null or empty input returns false before the regex runs.
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }
}
