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
        // report success, then hide the share dialog
        activity.messageHandler.sendEmptyMessage(5);
        activity.messageHandler.sendEmptyMessage(2);
    }

    @Override
    public void a(x e) {
        Log.e(CalrelixShareActivity.TAG, "MyRequestListener获取用户信息失败", e);
        // report failure, then hide the share dialog
        activity.messageHandler.sendEmptyMessage(6);
        activity.messageHandler.sendEmptyMessage(2);
    }
}
