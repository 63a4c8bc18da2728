// Stand-in for DanmakuFlameMaster's API (master.flame.danmaku), written for this app: not the library.
package master.flame.danmaku.danmaku.model;

/** One comment: its text and look, and the view time (ms) at which it enters from the right. */
public class BaseDanmaku {
    /** Scrolls from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;

    public final int type;
    public String text;
    public int padding;
    public float textSize;
    public int textColor;
    /** 0 draws no border. */
    public int borderColor;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
