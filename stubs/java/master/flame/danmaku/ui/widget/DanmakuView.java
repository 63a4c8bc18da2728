// Stand-in for DanmakuFlameMaster's API (master.flame.danmaku), written for this app: not the library.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the danmaku it is given moving right to left across it, each taking SCROLL_MILLIS from
 * entering at the right edge (at its time) to leaving at the left, in rows from the top. Its clock
 * (getCurrentTime, ms) runs from creation and stops while paused. addDanmaku may be called from
 * any thread. The danmaku are kept (the latest MAX_KEPT) and can be read back with getDanmakus.
 */
public class DanmakuView extends View {
    public static final long SCROLL_MILLIS = 5000;
    public static final int MAX_KEPT = 1000;

    private final List<BaseDanmaku> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long base = SystemClock.uptimeMillis();
    private long pausedAt = -1;
    private boolean prepared, released;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2);
    }

    /** Loads the parser's danmaku (if any) and marks the view prepared; the context may be null. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        if (parser != null && parser.getDanmakus() != null) {
            for (BaseDanmaku d : parser.getDanmakus().getItems()) addDanmaku(d);
        }
        prepared = true;
        released = false;
        postInvalidate();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public long getCurrentTime() {
        return (pausedAt >= 0 ? pausedAt : SystemClock.uptimeMillis()) - base;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmaku == null || released) return;
        synchronized (items) {
            items.add(danmaku);
            if (items.size() > MAX_KEPT) items.remove(0);
        }
        postInvalidate();
    }

    /** A copy of the danmaku given to the view, oldest first. */
    public List<BaseDanmaku> getDanmakus() {
        synchronized (items) {
            return new ArrayList<>(items);
        }
    }

    public void pause() {
        if (pausedAt < 0) pausedAt = SystemClock.uptimeMillis();
    }

    public boolean isPaused() {
        return pausedAt >= 0;
    }

    public void resume() {
        if (pausedAt >= 0) {
            base += SystemClock.uptimeMillis() - pausedAt;
            pausedAt = -1;
            postInvalidate();
        }
    }

    /** Drops all danmaku and stops drawing; later addDanmaku calls are ignored until prepare. */
    public void release() {
        released = true;
        prepared = false;
        synchronized (items) {
            items.clear();
        }
        postInvalidate();
    }

    /** The x of the danmaku's left edge at view time now, for a danmaku width wide. */
    public float positionOf(BaseDanmaku d, float width, long now) {
        return getWidth() - (getWidth() + width) * (now - d.getTime()) / SCROLL_MILLIS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTime();
        boolean moving = false;
        List<BaseDanmaku> list = getDanmakus();
        for (int i = 0; i < list.size(); i++) {
            BaseDanmaku d = list.get(i);
            if (d.text == null) continue;
            if (now < d.getTime()) {
                moving = true;
                continue;
            }
            paint.setTextSize(d.textSize > 0 ? d.textSize : 36);
            float w = paint.measureText(d.text) + 2 * d.padding;
            float x = positionOf(d, w, now);
            if (x + w < 0) continue;
            moving = true;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float h = fm.descent - fm.ascent + 2 * d.padding;
            int rows = Math.max(1, (int) (getHeight() / h));
            float top = (i % rows) * h;
            if (d.borderColor != 0) {
                border.setColor(d.borderColor);
                canvas.drawRect(x, top, x + w, top + h, border);
            }
            paint.setColor(d.textColor);
            canvas.drawText(d.text, x + d.padding, top + d.padding - fm.ascent, paint);
        }
        if (moving && !isPaused()) postInvalidateOnAnimation();
    }
}
