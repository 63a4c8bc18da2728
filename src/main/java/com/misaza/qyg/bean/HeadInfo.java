/*
 * Holds a single user picture string, which stays null until setUser_pic is called.
 */
package com.misaza.qyg.bean;

public class HeadInfo {
    private String User_pic;

    public String getUser_pic() {
        return User_pic;
    }

    public void setUser_pic(String user_pic) {
        User_pic = user_pic;
    }
}
