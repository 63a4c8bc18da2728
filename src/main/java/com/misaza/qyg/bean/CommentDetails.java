/*
 * Groups one sent comment with a list of received ones; serializing it works only if every
 * CommentInfo inside can be serialized, which CommentInfo declares.
 */
package com.misaza.qyg.bean;

import java.io.Serializable;
import java.util.List;

public class CommentDetails implements Serializable {
    private CommentInfo send;

    private List<CommentInfo> get;

    public CommentInfo getSend() {
        return send;
    }

    public void setSend(CommentInfo send) {
        this.send = send;
    }

    public List<CommentInfo> getGet() {
        return get;
    }

    public void setGet(List<CommentInfo> getList) {
        this.get = getList;
    }
}
