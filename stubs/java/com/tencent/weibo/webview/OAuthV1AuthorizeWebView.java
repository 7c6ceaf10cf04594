// Stand-in for the Tencent Weibo SDK's OAuthV1AuthorizeWebView (com.tencent.weibo.webview): the
// sign-in page for the "oauth" extra's request token. The grant happens locally at once: the
// result is 1 with the signed-in "oauth" extra, or RESULT_CANCELED if the token is not valid.
package com.tencent.weibo.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.weibo.e.b;
import com.tencent.weibo.e.c;

public class OAuthV1AuthorizeWebView extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b oauth = (b) getIntent().getSerializableExtra("oauth");
        if (oauth != null && c.authorize(oauth)) {
            Intent data = new Intent();
            data.putExtra("oauth", oauth);
            setResult(1, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
