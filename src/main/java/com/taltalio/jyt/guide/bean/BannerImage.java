/*
 * Holds one banner picture. All three values are set once in the constructor, and getters are
 * provided for the address and the title.
 */
package com.taltalio.jyt.guide.bean;

/**
 * @Description: 就医指南顶部的一张展示图
 * imageUrl 是完整地址；resId 是本地图片资源，没有本地图时传 -1。
 */
public class BannerImage {

    private String imageUrl; // 图片地址
    private int resId; // 本地图片资源，-1 表示没有
    private String title; // 图片标题

    public BannerImage(String imageUrl, int resId, String title) {
        this.imageUrl = imageUrl;
        this.resId = resId;
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
