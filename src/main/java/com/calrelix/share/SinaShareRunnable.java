/*
 * Runs shareToSina off the main thread; onClick starts it after showing the share dialog.
 */
package com.calrelix.share;

class SinaShareRunnable implements Runnable {
    final CalrelixShareActivity activity;

    SinaShareRunnable(CalrelixShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shareToSina();
    }
}
