// Stand-in for the Sina Weibo SDK's AsyncWeiboRunner (com.weibo.net.AsyncWeiboRunner): runs an API
// request for the signed-in account and answers the listener. The requests are served locally:
// statuses/update.json and statuses/upload.json check the token, the text and the picture file,
// and record the post (posted()) instead of sending it.
package com.weibo.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class b {
    private static final List<Map<String, String>> POSTED = new ArrayList<Map<String, String>>();
    private static final int MAX_STATUS_LENGTH = 140;

    private final s weibo;

    public b(s weibo) {
        this.weibo = weibo;
    }

    /**
     * Answers the listener on the calling thread before returning, unlike AsyncWeiboRunner, which
     * runs the request on a new thread and answers from there.
     */
    public void a(Context context, String url, y params, String method, d listener) {
        String response;
        try {
            response = serve(url, params, method);
        } catch (x e) {
            listener.a(e);
            return;
        }
        listener.a(response);
    }

    /** What was posted, oldest first: the endpoint, the account's uid and the request's parameters. */
    public static List<Map<String, String>> posted() {
        return POSTED;
    }

    private String serve(String url, y params, String method) throws x {
        if (p.authorization == null) {
            throw new x("request not signed");
        }
        a_2 token = weibo.b();
        String uid;
        synchronized (s.accounts) {
            uid = s.accounts.get(token.a());
        }
        if (uid == null || token.expired()) {
            throw new x("invalid_access_token");
        }
        if (!"POST".equals(method) || !url.startsWith(s.b)) {
            throw new x("request api not found: " + method + " " + url);
        }
        String endpoint = url.substring(s.b.length());
        String status = params.values.get("status");
        if (status == null || status.length() == 0) {
            throw new x("content is null");
        }
        if (status.length() > MAX_STATUS_LENGTH) {
            throw new x("text too long");
        }
        if (endpoint.equals("statuses/upload.json")) {
            String pic = params.values.get("pic");
            if (pic == null || !new File(pic).canRead()) {
                throw new x("picture not readable: " + pic);
            }
        } else if (!endpoint.equals("statuses/update.json")) {
            throw new x("request api not found: " + url);
        }

        Map<String, String> post = new LinkedHashMap<String, String>();
        post.put("endpoint", endpoint);
        post.put("uid", uid);
        post.putAll(params.values);
        long id;
        synchronized (POSTED) {
            POSTED.add(post);
            id = POSTED.size();
        }
        try {
            return new JSONObject().put("id", id).put("text", status).put("uid", uid)
                    .put("name", "weibo_" + uid).toString();
        } catch (JSONException e) {
            throw new x(e.getMessage());
        }
    }
}
