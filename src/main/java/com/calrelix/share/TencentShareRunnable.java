/*
 * Runs shareToTencent off the main thread; onClick starts it after showing the share dialog.
 */
package com.calrelix.share;

class TencentShareRunnable implements Runnable {
    final CalrelixShareActivity activity;

    TencentShareRunnable(CalrelixShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shareToTencent();
    }

}
