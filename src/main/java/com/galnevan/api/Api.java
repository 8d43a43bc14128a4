package com.galnevan.api;

/**
 * 旧接口封装的公共父类：继承 ApiConfig 的地址常量和 HttpPost；
 * USER_URL 也是 Retrofit 的 baseUrl
 */
public class Api extends ApiConfig {
}
