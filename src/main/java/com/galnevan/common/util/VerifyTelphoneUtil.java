/*
 * Classifies 11-digit mobile numbers by carrier with anchored regular expressions over number
 * prefixes. Each check returns false for null or any non-matching string, including numbers with
 * spaces or a country code.
 */
package com.galnevan.common.util;

import java.util.regex.Pattern;

/**
 * 手机号运营商判断（11 位号码按号段）
 */
public class VerifyTelphoneUtil {

    /**
     * 中国移动号段
     */
    private static final Pattern CHINA_MOBILE = Pattern.compile("^1(3[4-9]|4[78]|5[0-27-9]|7[28]|8[2-478]|9[578])\\d{8}$|^1703\\d{7}$|^170[5-6]\\d{7}$");
    /**
     * 中国电信号段
     */
    private static final Pattern CHINA_TELECOM = Pattern.compile("^1(33|49|53|7[37]|8[019]|9[0139])\\d{8}$|^1700\\d{7}$|^170[1-2]\\d{7}$");
    /**
     * 中国联通号段
     */
    private static final Pattern CHINA_UNICOM = Pattern.compile("^1(3[0-2]|4[56]|5[56]|66|7[156]|8[56]|96)\\d{8}$|^170[4789]\\d{7}$");

    public static boolean isChinaMobilePhoneNum(String phone) {
        return phone != null && CHINA_MOBILE.matcher(phone).matches();
    }

    public static boolean isChinaTelecomPhoneNum(String phone) {
        return phone != null && CHINA_TELECOM.matcher(phone).matches();
    }

    public static boolean isChinaUnicomPhoneNum(String phone) {
        return phone != null && CHINA_UNICOM.matcher(phone).matches();
    }
}
