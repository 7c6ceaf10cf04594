// Stand-in for the Sina Weibo SDK's WeiboException (com.weibo.net.WeiboException): a refused request.
package com.weibo.net;

public class x extends Exception {
    public x(String message) {
        super(message);
    }
}
