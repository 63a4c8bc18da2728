package com.misaza.qyg.bean;

import java.io.Serializable;

/**
 * One reply under a sample discussion. A userId of -1 marks the "more replies" row.
 */
public class CommentListInfo implements Serializable {
    private int id;
    private int userId;
    private int replyId;
    private String username;
    private String comment;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
