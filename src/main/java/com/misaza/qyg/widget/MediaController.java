package com.misaza.qyg.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The play/pause and progress bar shown over a video view (the platform's controller). */
public class MediaController extends android.widget.MediaController {

    public MediaController(Context context) {
        super(context);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
