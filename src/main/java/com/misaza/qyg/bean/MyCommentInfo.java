package com.misaza.qyg.bean;

/**
 * A followed user's row; check is the row's selection in manage mode.
 */
public class MyCommentInfo {
    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
