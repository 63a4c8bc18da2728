/*
 * Serializable record for one item in IndexInfo's MDInfo modules and in LatestNewsBundle. It holds
 * News_* content fields, Appoint_* fields, three counters, video and status fields, and a boolean
 * isCheck flag. Fields are declared in scattered places between accessors. toString covers only
 * id, title, picture, time, News_infor, Video_link, status and isCheck, leaving out the counters,
 * Appoint_*, is_video and Sort_id.
 */
package com.misaza.qyg.bean;

import java.io.Serializable;

public class MDInfo implements Serializable {
    /**
     * A primitive int, so an absent value reads as 0, unlike the Integer fields that stay null.
     */
    private int News_id;
    private String News_title;//标题
    private String News_pic;//图片
    private String News_time;//时间
    private String News_infor;
    private String Appoint_id;
    private String Appoint_time;
    /**
     * look_num, comment_num and share_num are Integer and null when unset; unboxing them for
     * arithmetic or display without a check throws NullPointerException.
     */
    private Integer look_num;
    private Integer comment_num;

    public Integer getLook_num() {
        return look_num;
    }

    public void setLook_num(Integer look_num) {
        this.look_num = look_num;
    }

    public Integer getComment_num() {
        return comment_num;
    }

    public void setComment_num(Integer comment_num) {
        this.comment_num = comment_num;
    }

    public Integer getShare_num() {
        return share_num;
    }

    public void setShare_num(Integer share_num) {
        this.share_num = share_num;
    }

    /**
     * Declared after its accessors; field position has no effect on the getter and setter above.
     */
    private Integer share_num;

    public String getAppoint_id() {
        return Appoint_id;
    }

    public void setAppoint_id(String appoint_id) {
        Appoint_id = appoint_id;
    }

    public String getAppoint_time() {
        return Appoint_time;
    }

    public void setAppoint_time(String appoint_time) {
        Appoint_time = appoint_time;
    }

    public Integer getIs_video() {
        return is_video;
    }

    public void setIs_video(Integer is_video) {
        this.is_video = is_video;
    }

    private Integer is_video;//视频ID
    private Integer Sort_id;//排序

    public Integer getSort_id() {
        return Sort_id;
    }

    public void setSort_id(Integer sort_id) {
        Sort_id = sort_id;
    }

    /**
     * Named isCheck and setCheck, so under JavaBeans naming the property is seen as check, not
     * isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * News_status is an Integer here while MVnewsInfo keeps the same kind of status as a String.
     */
    private Integer News_status;
    private String News_status_name;
    private String Video_link;

    /**
     * Primitive boolean, false by default, and not transient, so it is serialized along with the
     * data fields.
     */
    private boolean isCheck;

    /**
     * String fields are wrapped in single quotes and numbers left bare; a null string prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "MDInfo{" +
                "News_id=" + News_id +
                ", News_title='" + News_title + '\'' +
                ", News_pic='" + News_pic + '\'' +
                ", News_time='" + News_time + '\'' +
                ", News_infor='" + News_infor + '\'' +
                ", Video_link='" + Video_link + '\'' +
                ", News_status=" + News_status +
                ", News_status_name='" + News_status_name + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }

    public Integer getNews_status() {
        return News_status;
    }

    public void setNews_status(Integer news_status) {
        News_status = news_status;
    }

    public String getNews_status_name() {
        return News_status_name;
    }

    public void setNews_status_name(String news_status_name) {
        News_status_name = news_status_name;
    }

    public String getVideo_link() {
        return Video_link;
    }

    public void setVideo_link(String video_link) {
        Video_link = video_link;
    }

    public int getNews_id() {
        return News_id;
    }

    public void setNews_id(int news_id) {
        News_id = news_id;
    }

    public String getNews_title() {
        return News_title;
    }

    public void setNews_title(String news_title) {
        News_title = news_title;
    }

    public String getNews_pic() {
        return News_pic;
    }

    public void setNews_pic(String news_pic) {
        News_pic = news_pic;
    }

    public String getNews_time() {
        return News_time;
    }

    public void setNews_time(String news_time) {
        News_time = news_time;
    }

    public String getNews_infor() {
        return News_infor;
    }

    public void setNews_infor(String news_infor) {
        News_infor = news_infor;
    }

}
