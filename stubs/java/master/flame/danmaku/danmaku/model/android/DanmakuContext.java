// Stand-in for DanmakuFlameMaster's API (master.flame.danmaku), written for this app: not the library.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Settings shared by a DanmakuView; here only the factory that makes danmaku. */
public class DanmakuContext {
    public final Factory mDanmakuFactory = new Factory();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public static class Factory {
        public BaseDanmaku createDanmaku(int type) {
            return new BaseDanmaku(type);
        }
    }
}
