// Stand-in for banner 1.x's API (com.youth.banner), written for this app: not the library.
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items given to setImages one after another (each for DELAY ms, in a loop, once start()
 * is called), drawn by the ImageLoader, with a row of dots for the current one; a click reports the
 * shown item's position.
 */
public class Banner extends FrameLayout {
    private static final int DELAY = 3000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ImageView image;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int current;
    private boolean started;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) show((current + 1) % images.size());
            schedule();
        }
    };

    public Banner(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        image.setOnClickListener(v -> {
            if (listener != null && !images.isEmpty()) listener.OnBannerClick(current);
        });
        setWillNotDraw(false);
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setImages(List<?> items) {
        images.clear();
        if (items != null) images.addAll(items);
        current = 0;
        if (started) show(0);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener l) {
        listener = l;
        return this;
    }

    /** Shows the first item and starts turning to the next one every DELAY ms. */
    public Banner start() {
        started = true;
        if (!images.isEmpty()) show(0);
        schedule();
        return this;
    }

    private void schedule() {
        main.removeCallbacks(next);
        if (started && images.size() > 1) main.postDelayed(next, DELAY);
    }

    private void show(int position) {
        current = position;
        if (imageLoader != null) imageLoader.displayImage(getContext(), images.get(position), image);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        main.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int n = images.size();
        if (n < 2) return;
        float r = 3 * getResources().getDisplayMetrics().density, gap = 4 * r;
        float x = (getWidth() - (n - 1) * gap) / 2, y = getHeight() - 3 * r;
        for (int i = 0; i < n; i++) {
            dot.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(x + i * gap, y, r, dot);
        }
    }
}
