/*
 * Serializable wrapper around a list of DiscussInfo; writing it succeeds only if DiscussInfo and
 * the list implementation are serializable too.
 */
package com.misaza.qyg.bean;

import java.io.Serializable;
import java.util.List;

public class DiscussListBundle implements Serializable {
    private List<DiscussInfo> discussList;

    public List<DiscussInfo> getDiscussList() {
        return discussList;
    }

    public void setDiscussList(List<DiscussInfo> discussList) {
        this.discussList = discussList;
    }
}
