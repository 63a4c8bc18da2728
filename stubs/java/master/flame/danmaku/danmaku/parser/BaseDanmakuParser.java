// Stand-in for DanmakuFlameMaster's API (master.flame.danmaku), written for this app: not the library.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

/** Supplies the danmaku a DanmakuView starts with (DanmakuView.prepare). */
public abstract class BaseDanmakuParser {
    private IDanmakus result;

    protected abstract IDanmakus parse();

    /** What parse() returns, parsed once. */
    public IDanmakus getDanmakus() {
        if (result == null) result = parse();
        return result;
    }
}
