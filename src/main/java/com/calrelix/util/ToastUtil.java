/*
 * Queues toast requests onto a ToastHandler built with the no-argument Handler constructor, so the
 * toast shows on the thread that created this ToastUtil, which needs a Looper.
 */
package com.calrelix.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class ToastUtil {

	Context context;

	protected Handler handler = new ToastHandler(this);

	public ToastUtil(Context context) {
		super();
		this.context = context;
	}

	public void showToast(String text) {
		sendToast(text, Toast.LENGTH_SHORT);
	}

	public void sendToast(String text, int toastLen) {
		Message msg = new Message();
		msg.what = ToastHandler.MESSAGE_SHOW_TOAST_SIMPLE;
		msg.arg1 = toastLen;
		msg.obj = text;
		handler.sendMessage(msg);
	}

}
