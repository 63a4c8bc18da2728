// Stand-in for SmartRefreshLayout 1.0.x's API, written for this app: not the library.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * A FrameLayout around one content view (a list, or a view holding one). Dragging down while the
 * list is at its top, past a threshold, calls onRefresh; dragging up at its end, or the list
 * scrolling to its end, calls onLoadmore. Each stays "in progress" (no second call) until
 * finishRefresh/finishLoadmore's delay has passed.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private final int trigger;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing, loading, dragging;
    private float downY;
    private View hooked;
    private final Runnable endRefresh = () -> { refreshing = false; settle(); };
    private final Runnable endLoad = () -> { loading = false; settle(); };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of the library's own srl layout attributes from attrs. The real
     * SmartRefreshLayout reads attributes such as its enable and color settings from XML, so any
     * of those set in a layout have no effect here.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        trigger = (int) (60 * density);
        paint.setColor(Color.GRAY);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        setWillNotDraw(false);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void finishRefresh(int delayMillis) {
        main.removeCallbacks(endRefresh);
        main.postDelayed(endRefresh, Math.max(0, delayMillis));
    }

    @Override
    public void finishLoadmore(int delayMillis) {
        main.removeCallbacks(endLoad);
        main.postDelayed(endLoad, Math.max(0, delayMillis));
    }

    @Override
    public void autoRefresh() {
        main.post(this::startRefresh);
    }

    private void startRefresh() {
        if (refreshing || loading || refreshListener == null) return;
        refreshing = true;
        moveContent(trigger);
        refreshListener.onRefresh(this);
    }

    private void startLoad() {
        if (refreshing || loading || loadmoreListener == null) return;
        loading = true;
        moveContent(-trigger);
        loadmoreListener.onLoadmore(this);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** The first scrolling view inside the content (the content itself when there is none). */
    private View target() {
        View content = content();
        ArrayDeque<View> queue = new ArrayDeque<>();
        if (content != null) queue.add(content);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                    || v instanceof NestedScrollView) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) queue.add(g.getChildAt(i));
            }
        }
        return content;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        hookTarget();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        hookTarget();
    }

    /** Watches the list scrolling, so that reaching its end loads more. */
    private void hookTarget() {
        View t = target();
        if (t == null || t == hooked) return;
        hooked = t;
        if (t instanceof RecyclerView) {
            ((RecyclerView) t).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) startLoad();
                }
            });
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            t.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y > oldY && !v.canScrollVertically(1)) startLoad();
            });
        }
    }

    /** A drag of dy (positive = down) that this layout takes over from the list. */
    private boolean wantsDrag(float dy) {
        View t = target();
        if (t == null || refreshing || loading) return false;
        if (dy > touchSlop) return refreshListener != null && !t.canScrollVertically(-1);
        if (dy < -touchSlop) return loadmoreListener != null && !t.canScrollVertically(1);
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = wantsDrag(e.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        View content = content();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - downY;
                if (!dragging) dragging = wantsDrag(dy);
                if (dragging && content != null) {
                    content.animate().cancel();
                    content.setTranslationY(dy / 2);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && content != null) {
                    dragging = false;
                    float offset = content.getTranslationY();
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && offset >= trigger) startRefresh();
                    else if (e.getActionMasked() == MotionEvent.ACTION_UP && offset <= -trigger) startLoad();
                    else settle();
                }
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }

    private void settle() {
        moveContent(refreshing ? trigger : loading ? -trigger : 0);
    }

    private void moveContent(float y) {
        View content = content();
        if (content == null) return;
        content.animate().translationY(y).setDuration(200).setUpdateListener(a -> invalidate()).start();
        invalidate();
    }

    /**
     * Where the real library shows header and footer views in the gap a drag opens, this stub only
     * draws a line of text there. The text sits halfway into the gap: above the content for a pull
     * down, and at the bottom for a pull up.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View content = content();
        float offset = content == null ? 0 : content.getTranslationY();
        if (offset > 0) {
            String text = refreshing ? "正在刷新..." : offset >= trigger ? "释放立即刷新" : "下拉可以刷新";
            canvas.drawText(text, getWidth() / 2f, offset / 2 + paint.getTextSize() / 3, paint);
        } else if (offset < 0) {
            String text = loading ? "正在加载..." : "上拉加载更多";
            canvas.drawText(text, getWidth() / 2f, getHeight() + offset / 2 + paint.getTextSize() / 3, paint);
        }
    }
}
