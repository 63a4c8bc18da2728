package com.misaza.qyg.bean;

/**
 * The WeChat login answer, parsed from the whole body: bind_phone is 0 while the account has no
 * phone yet, and token is the new session.
 */
public class WXloginInfo {
    private int bind_phone;
    private String token;

    public int getBind_phone() {
        return bind_phone;
    }

    public void setBind_phone(int bind_phone) {
        this.bind_phone = bind_phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
