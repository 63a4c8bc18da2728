/*
 * Plain holder for a sample discussion's poster name, time and text, with its replies in
 * replyList. Java serialization also writes the reply list, so every object in that list must
 * itself be serializable for a DiscussInfo to travel in a Bundle.
 */
package com.misaza.qyg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A sample discussion: one post and the replies under it. Serializable because
 * DiscussListBundle carries it.
 */
public class DiscussInfo implements Serializable {
    private String username;
    private String time;
    private String content;
    /**
     * Stored as given, not copied, and may be null.
     */
    private List<CommentListInfo> replyList;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<CommentListInfo> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<CommentListInfo> replyList) {
        this.replyList = replyList;
    }
}
