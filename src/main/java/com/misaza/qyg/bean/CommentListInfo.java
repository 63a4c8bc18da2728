package com.misaza.qyg.bean;

/**
 * One reply under a sample discussion. A userId of -1 marks the "more replies" row. Its user name
 * and comment are the CommentInfo's Nick_name and Comment_content, so a CommentsView shows it.
 */
public class CommentListInfo extends CommentInfo {
    private int id;
    private int userId;
    private int replyId;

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
        setNick_name(username);
    }

    public void setComment(String comment) {
        setComment_content(comment);
    }
}
