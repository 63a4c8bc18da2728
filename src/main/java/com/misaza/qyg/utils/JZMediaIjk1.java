package com.misaza.qyg.utils;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The media engine the video player (JzvdStd.setUp) is given. No IjkPlayer build is served
 * (tv.danmaku.ijk.media:ijkplayer-java was asked for), so it plays through Android's MediaPlayer,
 * the engine jiaozivideoplayer ships.
 */
public class JZMediaIjk1 extends JZMediaSystem {

    public JZMediaIjk1(Jzvd jzvd) {
        super(jzvd);
    }
}
