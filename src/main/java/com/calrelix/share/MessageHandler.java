/*
 * Turns the activity's message codes into UI actions on the main thread. It shows or cancels the
 * share and loading dialogs, or shows a long toast for a Sina or Tencent success or failure.
 * Worker threads and network listeners post these codes instead of touching views themselves, and
 * any unknown code is ignored.
 */
package com.calrelix.share;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ui.resources.Strings;

class MessageHandler extends Handler {
    final CalrelixShareActivity activity;

    MessageHandler(CalrelixShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each case returns at once, so a message triggers exactly one action.
        switch (msg.what) {
        case CalrelixShareActivity.MSG_SHOW_SHARE_DIALOG:
            activity.shareDialog.show();
            return;
        case CalrelixShareActivity.MSG_HIDE_SHARE_DIALOG:
            activity.shareDialog.cancel();
            return;
        case CalrelixShareActivity.MSG_SHOW_LOADING:
            activity.loadingDialog.show();
            return;
        case CalrelixShareActivity.MSG_HIDE_LOADING:
            activity.loadingDialog.cancel();
            return;

        case CalrelixShareActivity.MSG_SINA_SUCCESS:
            Toast.makeText(this.activity,
                    activity.getString(Strings.sina_send_success), Toast.LENGTH_LONG).show();
            return;

        case CalrelixShareActivity.MSG_SINA_FAIL:
            Toast.makeText(this.activity,
                    activity.getString(Strings.sina_send_fail), Toast.LENGTH_LONG).show();
            return;

        case CalrelixShareActivity.MSG_TENCENT_SUCCESS:
            Toast.makeText(this.activity,
                    activity.getString(Strings.tencent_send_success), Toast.LENGTH_LONG).show();
            return;

        case CalrelixShareActivity.MSG_TENCENT_FAIL:
            Toast.makeText(this.activity,
                    activity.getString(Strings.tencent_send_fail), Toast.LENGTH_LONG).show();
            return;
        }
        
    }
}
