/*
 * Mutable holder for one comment's text with the commenter's nickname and picture; it is not
 * Serializable, unlike CommentInfo, so it cannot be written through Storage's object streams.
 */
package com.misaza.qyg.bean;

public class Comment {
    private String Comment_content;

    private String Nick_name;

    private String User_pic;

    public String getComment_content() {
        return Comment_content;
    }

    public void setComment_content(String comment_content) {
        Comment_content = comment_content;
    }

    public String getNick_name() {
        return Nick_name;
    }

    public void setNick_name(String nick_name) {
        Nick_name = nick_name;
    }

    public String getUser_pic() {
        return User_pic;
    }

    public void setUser_pic(String user_pic) {
        User_pic = user_pic;
    }
}
