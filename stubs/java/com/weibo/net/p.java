// Stand-in for the Sina Weibo SDK's Utility (com.weibo.net.Utility): holds how requests are signed.
package com.weibo.net;

public class p {
    static h authorization;

    /** Signs the following requests with this header maker. */
    public static void a(h header) {
        authorization = header;
    }
}
