/*
 * Holder for an ad list. Each AdInfo carries an id, a title, an image address and the page address
 * opened on tap, and its getters return those strings unchanged.
 */
package com.galnevan.api.vo;

import java.util.List;

/**
 * 广告列表（basicinfo/plate、plateByApp 的 data）
 */
public class BannerInfo {
    public List<AdInfo> list;

    public List<AdInfo> getList() {
        return list;
    }

    /**
     * 一条广告：标题、图片地址、点击打开的网页地址
     */
    public static class AdInfo {
        public String id;
        public String title;
        public String imageUrl;
        public String adUrl;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAdUrl() {
            return adUrl;
        }
    }
}
