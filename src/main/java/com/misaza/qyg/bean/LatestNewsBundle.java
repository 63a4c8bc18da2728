/*
 * Serializable wrapper around a list of MDInfo items, which are Serializable themselves, so the
 * bundle can be written whole as long as the list implementation is serializable.
 */
package com.misaza.qyg.bean;

import java.io.Serializable;
import java.util.List;

public class LatestNewsBundle implements Serializable {
    private List<MDInfo> latestList;

    public List<MDInfo> getLatestList() {
        return latestList;
    }

    public void setLatestList(List<MDInfo> latestList) {
        this.latestList = latestList;
    }
}
