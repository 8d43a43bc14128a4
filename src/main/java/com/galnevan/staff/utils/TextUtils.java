/*
 * Null-safe string helpers: isNull treats null and empty as missing, getStringText turns both into
 * an empty string.
 */
package com.galnevan.staff.utils;

public class TextUtils {
    public static boolean isNull(String input){
        if(input==null||"".equals(input)){
            return true;
        }
        return false;
    }
    public static String getStringText(String input){
        if(input!=null&&!"".equals(input)){
            return input;
        }
        return "";
    }
}
