// Stand-in for PictureSelector 2.x's API (com.luck.picture.lib), written for this app: not the library.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Request code the app passes to forResult and finds in onActivityResult. */
    public static final int CHOOSE_REQUEST = 909;
    /** One picture. */
    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
