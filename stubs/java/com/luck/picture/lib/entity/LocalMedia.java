// Stand-in for PictureSelector 2.x's API (com.luck.picture.lib), written for this app: not the library.
package com.luck.picture.lib.entity;

/** A chosen file: its path, and the path of its cropped copy if it was cropped (never here). */
public class LocalMedia {
    private final String path;
    private String cutPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return cutPath != null;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
