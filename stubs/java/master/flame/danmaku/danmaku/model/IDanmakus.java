// Stand-in for DanmakuFlameMaster's API (master.flame.danmaku), written for this app: not the library.
package master.flame.danmaku.danmaku.model;

import java.util.List;

/** A collection of danmaku, e.g. what a parser preloads. */
public interface IDanmakus {
    void addItem(BaseDanmaku item);

    /** A copy of the items, in the order added. */
    List<BaseDanmaku> getItems();
}
