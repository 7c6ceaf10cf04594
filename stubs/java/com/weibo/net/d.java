// Stand-in for the Sina Weibo SDK's RequestListener (com.weibo.net.AsyncWeiboRunner.RequestListener):
// the answer to an API request.
package com.weibo.net;

public interface d {
    /** The request succeeded; the response JSON. */
    void a(String response);

    /** The request was refused. */
    void a(x error);
}
