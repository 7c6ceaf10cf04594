/*
 * Runs startTencentAuth on a worker thread; it is started from the Tencent button when no token is
 * stored, after the loading dialog is shown.
 */
package com.calrelix.share;

class TencentAuthRunnable implements Runnable {
    final CalrelixShareActivity activity;

    TencentAuthRunnable(CalrelixShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startTencentAuth();
    }

}
