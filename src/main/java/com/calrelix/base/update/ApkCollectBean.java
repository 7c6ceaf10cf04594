/*
 * Mutable holder for one ApkInfo; null until setApk is called.
 */
package com.calrelix.base.update;

public class ApkCollectBean {
    private ApkInfo apk;

    public ApkInfo getApk() {
        return apk;
    }

    public void setApk(ApkInfo apk) {
        this.apk = apk;
    }
}
