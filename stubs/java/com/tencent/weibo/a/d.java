// Stand-in for the Tencent Weibo SDK's UserAPI (com.tencent.weibo.api.UserAPI): the signed-in
// account's profile, served locally; null when the access token is not valid.
package com.tencent.weibo.a;

import org.json.JSONObject;

public class d {
    private final com.tencent.weibo.f.b connection = new com.tencent.weibo.f.b();

    /** @param oauthVersion "1.0" or "2.a" */
    public d(String oauthVersion) {
    }

    /** user/info: the account's profile, its nick under data.nick. */
    public String a(com.tencent.weibo.e.b oauth, String format) throws Exception {
        connection.checkOpen();
        String nick = com.tencent.weibo.e.c.account(oauth);
        if (nick == null || !"json".equals(format)) {
            return null;
        }
        return new JSONObject().put("ret", 0).put("msg", "ok")
                .put("data", new JSONObject().put("nick", nick).put("name", nick)).toString();
    }
}
