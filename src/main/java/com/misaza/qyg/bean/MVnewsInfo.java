/*
 * Pairs a News_status code with its status_name, both as strings; MDInfo holds News_status as an
 * Integer, so comparing the two needs a conversion.
 */
package com.misaza.qyg.bean;

public class MVnewsInfo {
    private String News_status;
    private String status_name;

    public String getNews_status() {
        return News_status;
    }

    public void setNews_status(String news_status) {
        News_status = news_status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
}
