// Stand-in for PLDroidMediaStreaming's API (com.qiniu.pili.droid.streaming), written for this app: not the library.
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

/** What to stream and where to: here only the publish (push) address. */
public class StreamingProfile {
    private String publishUrl;

    /** The rtmp:// address to push to; throws for a malformed one. */
    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        if (url == null || new URI(url).getScheme() == null) {
            throw new URISyntaxException(String.valueOf(url), "no publish address");
        }
        publishUrl = url;
        return this;
    }

    public String getPublishUrl() {
        return publishUrl;
    }
}
