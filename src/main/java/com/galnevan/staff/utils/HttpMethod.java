/*
 * Integer constants that tell request code whether to send a GET or a POST.
 */
package com.galnevan.staff.utils;

public class HttpMethod {
    /**
     * 客户端GET请求
     */
    public static final int GET = 0x01;

    /**
     * 客户端POST请求
     */
    public static final int POST = 0x02;
}
