package com.misaza.qyg.bean;

/**
 * A sample "my comment" row: who said what and when, on which item issued when.
 */
public class MyCommSayVideoInfo {
    private String name;
    private String content;
    private String time;
    private String title;
    private String issuingTime;

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIssuingTime(String issuingTime) {
        this.issuingTime = issuingTime;
    }
}
