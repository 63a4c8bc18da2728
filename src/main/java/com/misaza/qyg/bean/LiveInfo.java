/*
 * Plain holder for a live entry's title, picture, the same Live_01 to Live_04 strings as LiveData
 * and an update_time string. It has no user fields, and every field stays null until set.
 */
package com.misaza.qyg.bean;

public class LiveInfo {
    private String Live_title;

    private String Live_pic;

    private String Live_01;

    private String Live_02;

    private String Live_03;

    private String Live_04;

    /**
     * Kept as a raw string with no parsing, so any format check is left to the caller.
     */
    private String update_time;

    public String getLive_title() {
        return Live_title;
    }

    public void setLive_title(String live_title) {
        Live_title = live_title;
    }

    public String getLive_pic() {
        return Live_pic;
    }

    public void setLive_pic(String live_pic) {
        Live_pic = live_pic;
    }

    public String getLive_01() {
        return Live_01;
    }

    public void setLive_01(String live_01) {
        Live_01 = live_01;
    }

    public String getLive_02() {
        return Live_02;
    }

    public void setLive_02(String live_02) {
        Live_02 = live_02;
    }

    public String getLive_03() {
        return Live_03;
    }

    public void setLive_03(String live_03) {
        Live_03 = live_03;
    }

    public String getLive_04() {
        return Live_04;
    }

    public void setLive_04(String live_04) {
        Live_04 = live_04;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
