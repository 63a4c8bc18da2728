package com.misaza.qyg.bean;

/**
 * A sample reply notice: who replied, when, the reply and the comment it answers.
 */
public class ReplyMsgInfo {
    private String name;
    private String time;
    private String replyContent;
    private String comment;

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
