/*
 * Receives the outcome of the Sina authorization that startSinaAuth begins. On success it stores
 * the token, secret, uid and expiry, ticks the Sina box and posts the share at once. On a cancel
 * or either kind of error it unticks the box, and an x error also shows its message.
 */
package com.calrelix.share;

import android.os.Bundle;
import android.widget.Toast;

import com.weibo.net.s;
import com.weibo.net.w;
import com.weibo.net.x;

class SinaAuthListener implements w {
    final CalrelixShareActivity activity;

    SinaAuthListener(CalrelixShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bundle values) {
        String token = values.getString("access_token");
        String expires_in = values.getString("expires_in");
        com.weibo.net.a_2 accessToken = new com.weibo.net.a_2(token, "YOUR_SINA_APP_SECRET");
        accessToken.b(expires_in);
        s weibo = s.a();
        weibo.a(accessToken);

        String uid = values.getString("uid");
        // The nick is passed as null, so saveAccessToken keeps any stored nick.
        activity.saveAccessToken(uid, accessToken.a(), accessToken.c(), null, 0, expires_in);
        activity.sinaCheckBox.setChecked(true);
        activity.shareToSina();
    }

    @Override
    public void a() {
        activity.sinaCheckBox.setChecked(false);
    }

    @Override
    public void a(com.weibo.net.e e) {
        activity.sinaCheckBox.setChecked(false);
    }

    @Override
    public void a(x e) {
        // Joining with "" turns a null message into the text "null" instead of passing null to the
        // toast.
        Toast.makeText(this.activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        activity.sinaCheckBox.setChecked(false);
    }

}
