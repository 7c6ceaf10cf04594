// Stand-in for the Sina Weibo SDK's AccessToken (com.weibo.net.AccessToken): an OAuth2 token, its
// secret and expiry.
package com.weibo.net;

public class a_2 {
    private final String token;
    private final String secret;
    private long expiresAt;

    public a_2(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    public String a() {
        return token;
    }

    public String c() {
        return secret;
    }

    /** Sets the expiry from the seconds left, as the sign-in service reports them. */
    public void b(String expiresIn) {
        if (expiresIn != null && !expiresIn.equals("0")) {
            expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        }
    }

    /** Whether the token has passed its expiry. */
    boolean expired() {
        return expiresAt != 0 && System.currentTimeMillis() > expiresAt;
    }
}
