/*
 * Pairs a rank_type with a rank_name, both plain strings that stay null until set; the class holds
 * no ordering or lookup of its own.
 */
package com.misaza.qyg.bean;

public class MVnumInfo {

    private String rank_type;
    private String rank_name;

    public String getRank_type() {
        return rank_type;
    }

    public void setRank_type(String rank_type) {
        this.rank_type = rank_type;
    }

    public String getRank_name() {
        return rank_name;
    }

    public void setRank_name(String rank_name) {
        this.rank_name = rank_name;
    }
}
