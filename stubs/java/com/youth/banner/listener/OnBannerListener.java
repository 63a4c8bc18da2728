// Stand-in for banner 1.x's API (com.youth.banner), written for this app: not the library.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index, in the list given to setImages, of the item shown when clicked. */
    void OnBannerClick(int position);
}
