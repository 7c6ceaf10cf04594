/*
 * Runs startTencentAuth on a worker thread; it is started from the options menu when no Tencent
 * token is stored.
 */
package com.calrelix.share;

class TencentReauthRunnable implements Runnable {
    final CalrelixShareActivity activity;

    TencentReauthRunnable(CalrelixShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startTencentAuth();
    }
}
