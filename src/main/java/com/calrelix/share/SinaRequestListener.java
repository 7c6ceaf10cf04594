/*
 * Receives the result of both Sina posting calls. A reply is parsed for field 0, which is stored
 * as the Sina nick while the other stored values stay unchanged; then a success toast is shown and
 * the share dialog is dismissed. An error is logged and reported as a failure, and the share
 * dialog is still dismissed.
 */
package com.calrelix.share;

import android.util.Log;

import com.calrelix.share.json.ProfileParser;
import com.weibo.net.x;

class SinaRequestListener implements com.weibo.net.d {
    final CalrelixShareActivity activity;

    SinaRequestListener(CalrelixShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        String name = ProfileParser.parseField(response, 0);
        activity.saveAccessToken(null, null, null, name, 0, null);
        activity.messageHandler.sendEmptyMessage(CalrelixShareActivity.MSG_SINA_SUCCESS);
        activity.messageHandler.sendEmptyMessage(CalrelixShareActivity.MSG_HIDE_SHARE_DIALOG);
    }

    @Override
    public void a(x e) {
        Log.e(CalrelixShareActivity.TAG, "SinaRequestListener获取用户信息失败", e);
        activity.messageHandler.sendEmptyMessage(CalrelixShareActivity.MSG_SINA_FAIL);
        activity.messageHandler.sendEmptyMessage(CalrelixShareActivity.MSG_HIDE_SHARE_DIALOG);
    }
}
