// Stand-in for PictureSelector 2.x's API (com.luck.picture.lib), written for this app: not the library.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Pictures. */
    public static int ofImage() {
        return 1;
    }

    /** Videos (this stand-in returns the same named file for either kind). */
    public static int ofVideo() {
        return 2;
    }
}
