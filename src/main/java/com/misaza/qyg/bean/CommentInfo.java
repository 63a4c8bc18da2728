/*
 * Serializable record for one comment together with the item it belongs to. It carries commenter
 * fields and two parallel sets of item fields, News_* and information_*. Any of these may stay
 * null when a response lacks them. Every accessor is a plain get or set with no conversion.
 */
package com.misaza.qyg.bean;

import java.io.Serializable;

public class CommentInfo implements Serializable {
    private String Nick_name;
    /**
     * User_id is a String here while LiveData holds it as an Integer, so matching users across the
     * two types needs a conversion.
     */
    private String User_id;
    private String User_pic;
    private String Comment_content;
    /**
     * reply_id and Comment_id are Integer, not int, so an absent value stays null and unboxing it
     * into an int throws NullPointerException.
     */
    private Integer reply_id;
    private String Comment_time;
    private String News_time;
    private Integer Comment_id;
    private String News_title;
    /**
     * News_id is a String here but an int in MDInfo, so linking a comment to an MDInfo item means
     * parsing this value, and a non-numeric string fails there.
     */
    private String News_id;
    private String News_pic;
    private String create_time;//资讯发布时间
    /**
     * The information_* fields stand beside the News_* fields; the class does not tie the two sets
     * together, so either may be set while the other stays null.
     */
    private String information_id;
    private String information_title;
    private String information_content;

    /**
     * Declared apart from the other fields; it is a plain string with no link to reply_id in this
     * class.
     */
    private String reply_name;

    public String getInformation_id() {
        return information_id;
    }

    public void setInformation_id(String information_id) {
        this.information_id = information_id;
    }

    public String getInformation_title() {
        return information_title;
    }

    public void setInformation_title(String information_title) {
        this.information_title = information_title;
    }

    public String getInformation_content() {
        return information_content;
    }

    public void setInformation_content(String information_content) {
        this.information_content = information_content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public String getNews_title() {
        return News_title;
    }

    public void setNews_title(String news_title) {
        News_title = news_title;
    }

    public String getNews_id() {
        return News_id;
    }

    public void setNews_id(String news_id) {
        News_id = news_id;
    }

    public Integer getComment_id() {
        return Comment_id;
    }

    public void setComment_id(Integer comment_id) {
        Comment_id = comment_id;
    }
    public String getNick_name() {
        return Nick_name;
    }

    public void setNick_name(String nick_name) {
        Nick_name = nick_name;
    }

    public String getUser_id() {
        return User_id;
    }

    public void setUser_id(String user_id) {
        User_id = user_id;
    }

    public String getUser_pic() {
        return User_pic;
    }

    public void setUser_pic(String user_pic) {
        User_pic = user_pic;
    }

    public Integer getReply_id() {
        return reply_id;
    }

    public void setReply_id(Integer reply_id) {
        this.reply_id = reply_id;
    }

    public String getComment_content() {
        return Comment_content;
    }

    public void setComment_content(String comment_content) {
        Comment_content = comment_content;
    }

    public String getComment_time() {
        return Comment_time;
    }

    public void setComment_time(String comment_time) {
        Comment_time = comment_time;
    }

    public String getReply_name() {
        return reply_name;
    }

    public void setReply_name(String reply_name) {
        this.reply_name = reply_name;
    }
}
