/*
 * Local entry for a home-screen icon: a drawable resource id plus its label.
 */
package com.galnevan.api.vo;

/**
 * 首页图标入口（本地数据）：图标资源和名称
 */
public class AdvertInfo {
    public int picId;
    public String name;
}
