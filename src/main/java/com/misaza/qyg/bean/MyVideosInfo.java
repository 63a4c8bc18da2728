/*
 * Write-only holder for one sample video row: the title, time and the viewer, comment and share
 * counts are all strings, so they are kept exactly as set and never compared as numbers.
 */
package com.misaza.qyg.bean;

/**
 * A sample video row with its counters, all kept as display text.
 */
public class MyVideosInfo {
    private String title;
    private String time;
    private String viewers;
    private String numberOfComments;
    private String shares;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setViewers(String viewers) {
        this.viewers = viewers;
    }

    public void setNumberOfComments(String numberOfComments) {
        this.numberOfComments = numberOfComments;
    }

    public void setShares(String shares) {
        this.shares = shares;
    }
}
