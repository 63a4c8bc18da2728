/*
 * Mutable holder for a banner. Setters take the image, link, name, creator, creation time, sort
 * order and the news fields, but getters return only the sort order, image address, news id and
 * video flag, so those four are the only values a reader of a BannerInfo can get back.
 */
package com.misaza.qyg.entity;

/**
 * One banner entry, built by the screens from an MDInfo (the title banners also copy its news id,
 * Sort_id and is_video, so a click can open the item).
 */
public class BannerInfo {
    private int bannerSort;
    private String createBy;
    private long createTime;
    private String imgUrl;
    private String linkUrl;
    private String name;
    private int News_id;
    private String News_pic;
    /**
     * Sort_id and Is_video are boxed Integers, so they stay null when never set, unlike News_id,
     * which defaults to 0.
     */
    private Integer Sort_id;
    private Integer Is_video;

    public int getBannerSort() {
        return bannerSort;
    }

    public void setBannerSort(int bannerSort) {
        this.bannerSort = bannerSort;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNews_id() {
        return News_id;
    }

    public void setNews_id(int news_id) {
        News_id = news_id;
    }

    public void setNews_pic(String news_pic) {
        News_pic = news_pic;
    }

    public void setSort_id(Integer sort_id) {
        Sort_id = sort_id;
    }

    /**
     * Returns null when is_video was never set; unboxing that straight into an int throws a
     * NullPointerException.
     */
    public Integer getIs_video() {
        return Is_video;
    }

    public void setIs_video(Integer is_video) {
        Is_video = is_video;
    }
}
