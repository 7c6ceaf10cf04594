// Stand-in for the Tencent Weibo SDK's QHttpClient (com.tencent.weibo.utils.QHttpClient): the
// connection the OAuth and API calls go through; once shut down it takes no more calls.
package com.tencent.weibo.f;

public class b {
    private boolean shutDown;

    /** Shuts the connection down. */
    public void a() {
        shutDown = true;
    }

    /** Fails if the connection has been shut down. */
    public void checkOpen() {
        if (shutDown) {
            throw new IllegalStateException("connection shut down");
        }
    }
}
