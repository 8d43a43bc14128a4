package com.galnevan.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式转换
 */
public class DateUtil {

    /**
     * 把 fromPattern 格式的时间串转成 toPattern 格式
     *
     * @param toPattern   目标格式，如 "yyyy/MM/dd HH:mm"
     * @param fromPattern 原格式，如 "yyyy-MM-dd HH:mm:ss"
     * @param value       原时间串
     */
    public static String timeConvertForAnotherType(String toPattern, String fromPattern, String value) throws ParseException {
        if (value == null) {
            throw new ParseException("null", 0);
        }
        Date date = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(value);
        return new SimpleDateFormat(toPattern, Locale.CHINA).format(date);
    }

    /**
     * 毫秒时间戳转成 pattern 格式的时间串
     */
    public static String longToString(long millis, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
