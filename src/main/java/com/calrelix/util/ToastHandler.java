/*
 * Shows toasts from messages that ToastUtil sends. Code 0 carries the text in obj and the Toast
 * duration in arg1. Null or empty text is dropped, and other codes are ignored.
 */
package com.calrelix.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

class ToastHandler extends Handler {

	final ToastUtil owner;

	ToastHandler(ToastUtil owner) {
		this.owner = owner;
	}

	static final int MESSAGE_SHOW_TOAST_SIMPLE = 0;
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case MESSAGE_SHOW_TOAST_SIMPLE:
			String content = (String) msg.obj;
			int toastLen = msg.arg1;
			if (!TextUtils.isEmpty(content)) {
				Toast.makeText(owner.context, content, toastLen).show();
			}
			break;
		default:
			break;

		}
	}

}
