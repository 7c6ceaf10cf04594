// Stand-in for the Tencent Weibo SDK's OAuthV1Client (com.tencent.weibo.oauthv1.OAuthV1Client):
// the OAuth 1 steps (request token, sign-in, access token), served locally. Each sign-in opens a
// new local account; tokens and accounts live as long as the process.
package com.tencent.weibo.e;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class c {
    private static com.tencent.weibo.f.b client = new com.tencent.weibo.f.b();
    private static final SecureRandom random = new SecureRandom();

    /** Request token -> the bean state it was issued with (key, secret, verifier once signed in). */
    private static final Map<String, b> requestTokens = new HashMap<String, b>();
    /** Access token -> its secret, consumer key and account nick. */
    private static final Map<String, String[]> accessTokens = new HashMap<String, String[]>();

    /** The connection in use. */
    public static com.tencent.weibo.f.b a() {
        return client;
    }

    /** Uses this connection from now on. */
    public static void a(com.tencent.weibo.f.b connection) {
        client = connection;
    }

    /** Gets an unauthorised request token for the app; it is set on the bean. */
    public static synchronized b a(b oauth) throws Exception {
        client.checkOpen();
        if (oauth.consumerKey == null || oauth.consumerSecret == null || oauth.callback == null) {
            throw new Exception("consumer key, secret and callback are required");
        }
        oauth.token = newToken();
        oauth.tokenSecret = newToken();
        oauth.verifier = null;
        b issued = new b(oauth.callback);
        issued.consumerKey = oauth.consumerKey;
        issued.tokenSecret = oauth.tokenSecret;
        requestTokens.put(oauth.token, issued);
        return oauth;
    }

    /**
     * The local sign-in page: the user grants the app access for the bean's request token, and
     * the bean gets the verifier. False if the request token is unknown or already used.
     */
    public static synchronized boolean authorize(b oauth) {
        b issued = requestTokens.get(oauth.token);
        if (issued == null || issued.verifier != null) {
            return false;
        }
        issued.verifier = String.valueOf(100000 + random.nextInt(900000));
        oauth.verifier = issued.verifier;
        return true;
    }

    /** Trades a signed-in request token for an access token; both are set on the bean. */
    public static synchronized b b(b oauth) throws Exception {
        client.checkOpen();
        b issued = requestTokens.get(oauth.token);
        if (issued == null || issued.verifier == null || !issued.verifier.equals(oauth.verifier)
                || !issued.tokenSecret.equals(oauth.tokenSecret)
                || !issued.consumerKey.equals(oauth.consumerKey)) {
            throw new Exception("request token not authorised");
        }
        requestTokens.remove(oauth.token);
        oauth.token = newToken();
        oauth.tokenSecret = newToken();
        oauth.verifier = null;
        String nick = "qq_" + (10000 + accessTokens.size() + 1);
        accessTokens.put(oauth.token, new String[] {oauth.tokenSecret, oauth.consumerKey, nick});
        return oauth;
    }

    /** The nick of the account the bean's access token and secret belong to; null if they are not valid. */
    public static synchronized String account(b oauth) {
        String[] account = accessTokens.get(oauth.token);
        if (account == null || !account[0].equals(oauth.tokenSecret) || !account[1].equals(oauth.consumerKey)) {
            return null;
        }
        return account[2];
    }

    private static String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }
}
