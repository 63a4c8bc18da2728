// Stand-in for banner 1.x's API (com.youth.banner), written for this app: not the library.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one banner item (whatever object was given to Banner.setImages) into the banner's ImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
