package com.misaza.qyg.entity;

/**
 * A coupon as the store shows it: amount, name, what it covers and when it applies.
 */
public class CouponInfo {
    private String money;
    private String title;
    private String detail;
    private String condition;

    public CouponInfo(String money, String title, String detail, String condition) {
        this.money = money;
        this.title = title;
        this.detail = detail;
        this.condition = condition;
    }

    public String getMoney() {
        return money;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getCondition() {
        return condition;
    }
}
