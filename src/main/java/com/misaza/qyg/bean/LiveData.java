/*
 * Plain holder for one entry of IndexInfo's live module. It carries a user nickname, picture and
 * Integer id, plus the entry's Live_time, picture, title, Live_infor text and four extra string
 * slots, Live_01 to Live_04. It is not Serializable. Unlike LiveInfo, it carries user fields and
 * has no update_time.
 */
package com.misaza.qyg.bean;

public class LiveData {
    private String Nick_name;

    private String Live_time;

    /**
     * Integer rather than int, so a missing id stays null; CommentInfo holds User_id as a String,
     * so comparing the two needs a conversion.
     */
    private Integer User_id;

    private String User_pic;

    private String Live_pic;

    private String Live_title;

    private String Live_infor;

    /**
     * Live_01 to Live_04 are plain strings that this class gives no meaning to; LiveInfo carries
     * the same four slots.
     */
    private String Live_01;

    private String Live_02;

    private String Live_03;

    private String Live_04;

    public String getNick_name() {
        return Nick_name;
    }

    public void setNick_name(String nick_name) {
        Nick_name = nick_name;
    }

    public String getLive_time() {
        return Live_time;
    }

    public void setLive_time(String live_time) {
        Live_time = live_time;
    }

    public Integer getUser_id() {
        return User_id;
    }

    public void setUser_id(Integer user_id) {
        User_id = user_id;
    }

    public String getUser_pic() {
        return User_pic;
    }

    public void setUser_pic(String user_pic) {
        User_pic = user_pic;
    }

    public String getLive_pic() {
        return Live_pic;
    }

    public void setLive_pic(String live_pic) {
        Live_pic = live_pic;
    }

    public String getLive_title() {
        return Live_title;
    }

    public void setLive_title(String live_title) {
        Live_title = live_title;
    }

    public String getLive_infor() {
        return Live_infor;
    }

    public void setLive_infor(String live_infor) {
        Live_infor = live_infor;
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
}
