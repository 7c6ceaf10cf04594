// Stand-in for the Tencent Weibo SDK's TAPI (com.tencent.weibo.api.TAPI): posting to the signed-in
// account, served locally. A post is checked (access token, text, picture file) and recorded
// (posted()) instead of sent; the answer is the JSON response, or null when the post is refused.
package com.tencent.weibo.a;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class c {
    private static final List<Map<String, String>> POSTED = new ArrayList<Map<String, String>>();
    private static final int MAX_CONTENT_LENGTH = 140;

    private final com.tencent.weibo.f.b connection = new com.tencent.weibo.f.b();

    /** @param oauthVersion "1.0" or "2.a" */
    public c(String oauthVersion) {
    }

    /** t/add: posts a text. */
    public String a(com.tencent.weibo.e.b oauth, String format, String content, String clientIp)
            throws Exception {
        return post(oauth, format, content, clientIp, null);
    }

    /** t/add_pic: posts a text with a picture file. */
    public String a(com.tencent.weibo.e.b oauth, String format, String content, String clientIp,
                    String picPath) throws Exception {
        if (picPath == null || !new File(picPath).canRead()) {
            return null;
        }
        return post(oauth, format, content, clientIp, picPath);
    }

    /** Shuts the connection down. */
    public void a() {
        connection.a();
    }

    /** What was posted, oldest first: the account's nick, the text, the client IP and the picture. */
    public static List<Map<String, String>> posted() {
        return POSTED;
    }

    private String post(com.tencent.weibo.e.b oauth, String format, String content, String clientIp,
                        String picPath) throws Exception {
        connection.checkOpen();
        String nick = com.tencent.weibo.e.c.account(oauth);
        if (nick == null || !"json".equals(format) || content == null || content.length() == 0
                || content.length() > MAX_CONTENT_LENGTH) {
            return null;
        }
        Map<String, String> post = new LinkedHashMap<String, String>();
        post.put("nick", nick);
        post.put("content", content);
        post.put("clientip", clientIp);
        post.put("pic", picPath);
        long id;
        synchronized (POSTED) {
            POSTED.add(post);
            id = POSTED.size();
        }
        return new JSONObject().put("ret", 0).put("msg", "ok")
                .put("data", new JSONObject().put("id", String.valueOf(id))
                        .put("time", System.currentTimeMillis() / 1000)).toString();
    }
}
