/*
 * Write-only holder for one sample news row: the three setters store title, text and time, and
 * nothing here reads them back.
 */
package com.misaza.qyg.bean;

/**
 * A sample news row (title, text, time).
 */
public class LatestNewsInfo {
    private String title;
    private String content;
    private String time;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
