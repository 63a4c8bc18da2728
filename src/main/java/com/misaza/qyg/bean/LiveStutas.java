/*
 * Wraps one Integer is_play value, which stays null until set, so unboxing it without a check
 * throws.
 */
package com.misaza.qyg.bean;

public class LiveStutas {
    private Integer is_play;

    public Integer getIs_play() {
        return is_play;
    }

    public void setIs_play(Integer is_play) {
        this.is_play = is_play;
    }
}
