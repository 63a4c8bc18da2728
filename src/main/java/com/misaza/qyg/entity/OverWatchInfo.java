package com.misaza.qyg.entity;

/**
 * A sample card: a title and a drawable resource id for its picture.
 */
public class OverWatchInfo {
    private String name;
    private int imageID;

    public OverWatchInfo(String name, int imageID) {
        this.name = name;
        this.imageID = imageID;
    }

    public String getName() {
        return name;
    }

    public int getImageID() {
        return imageID;
    }
}
