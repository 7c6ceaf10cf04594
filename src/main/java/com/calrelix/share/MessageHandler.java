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
        switch (msg.what) {
        case 1:
            activity.shareDialog.show();
            return;
        case 2:
            activity.shareDialog.cancel();
            return;
        case 3:
            activity.loadingDialog.show();
            return;
        case 4:
            activity.loadingDialog.cancel();
            return;

        case 5:
            Toast.makeText(this.activity,
                    activity.getString(Strings.sina_send_success), Toast.LENGTH_LONG).show();
            return;

        case 6:
            Toast.makeText(this.activity,
                    activity.getString(Strings.sina_send_fail), Toast.LENGTH_LONG).show();
            return;

        case 7:
            Toast.makeText(this.activity,
                    activity.getString(Strings.tencent_send_success), Toast.LENGTH_LONG).show();
            return;

        case 8:
            Toast.makeText(this.activity,
                    activity.getString(Strings.tencent_send_fail), Toast.LENGTH_LONG).show();
            return;
        }
        
    }
}
