// Stand-in for PictureSelector 2.x's API (com.luck.picture.lib), written for this app: not the library.
package com.luck.picture.lib.entity;

/** A chosen file: its path. Nothing is cropped here, so there is no cropped copy. */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }
}
