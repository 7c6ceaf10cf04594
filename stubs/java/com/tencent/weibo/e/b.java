// Stand-in for the Tencent Weibo SDK's OAuthV1 (com.tencent.weibo.oauthv1.OAuthV1): the app's
// consumer key and secret, the callback, and the current (request or access) token and its secret.
package com.tencent.weibo.e;

import java.io.Serializable;

public class b implements Serializable {
    private static final long serialVersionUID = 1L;

    String consumerKey;
    String consumerSecret;
    String callback;
    String token;
    String tokenSecret;
    String verifier;

    public b() {
    }

    /** @param callback the callback address; "null" for out-of-band sign-in */
    public b(String callback) {
        this.callback = callback;
    }

    public void b(String key) {
        consumerKey = key;
    }

    public void c(String secret) {
        consumerSecret = secret;
    }

    public void d(String token) {
        this.token = token;
    }

    public void e(String callback) {
        this.callback = callback;
    }

    public void f(String secret) {
        tokenSecret = secret;
    }

    /** The token. */
    public String e() {
        return token;
    }

    /** The token's secret. */
    public String f() {
        return tokenSecret;
    }
}
