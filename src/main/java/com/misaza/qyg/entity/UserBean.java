package com.misaza.qyg.entity;

/**
 * A user named in a comment row: the commenter or the user replied to.
 */
public class UserBean {
    private Integer userId;
    private String userName;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
