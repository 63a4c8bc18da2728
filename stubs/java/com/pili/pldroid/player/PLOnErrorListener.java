// Stand-in for PLDroidPlayer's API (com.pili.pldroid.player), written for this app: not the library.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
