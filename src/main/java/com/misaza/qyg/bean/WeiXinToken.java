package com.misaza.qyg.bean;

/**
 * WeChat's access_token answer; only the user's openid is read.
 */
public class WeiXinToken {
    private String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
