// Stand-in for the Sina Weibo SDK's Weibo (com.weibo.net.Weibo): the app's key, sign-in and the
// current access token. Sign-in happens locally: each authorisation opens a new local account
// and makes it a token; the accounts live as long as the process.
package com.weibo.net;

import android.content.Context;
import android.os.Bundle;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class s {
    /** The API's base address. */
    public static final String b = "https://api.weibo.com/2/";

    static final long EXPIRES_IN_SECONDS = 7 * 24 * 3600;

    private static final s INSTANCE = new s();
    private static String appKey;
    private static String appSecret;
    private static String redirectUrl;

    /** Issued tokens and the uid of their account. */
    static final Map<String, String> accounts = new HashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();

    private a_2 accessToken;

    public static s a() {
        return INSTANCE;
    }

    /** The app key (the "source" of a request). */
    public static String c() {
        return appKey;
    }

    public void a(String key, String secret) {
        appKey = key;
        appSecret = secret;
    }

    public void a(String url) {
        redirectUrl = url;
    }

    public void a(a_2 token) {
        accessToken = token;
    }

    public a_2 b() throws x {
        if (accessToken == null) {
            throw new x("no access token");
        }
        return accessToken;
    }

    /** Signs in: hands the listener a new token, its lifetime and the account's uid. */
    public void a(Context context, w listener) {
        if (appKey == null || appSecret == null || redirectUrl == null) {
            listener.a(new e("app key, secret and redirect url must be set before sign-in"));
            return;
        }
        String token;
        String uid;
        synchronized (accounts) {
            token = "2.00" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            uid = String.valueOf(1000000000L + accounts.size() + 1);
            accounts.put(token, uid);
        }
        Bundle values = new Bundle();
        values.putString("access_token", token);
        values.putString("expires_in", String.valueOf(EXPIRES_IN_SECONDS));
        values.putString("uid", uid);
        listener.a(values);
    }
}
