package com.calrelix.base.update;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A newer version of the app as the update check returns it: its version name, the APK's
 * address and the MD5 key that names a partial download.
 */
public class ApkInfo implements Parcelable {
    /**
     * Set only through the parcel creator or by reflection, for example Gson; no setters exist.
     */
    private String versionName;
    private String fileUrl;
    private String md5Key;

    public String getVersionName() {
        return versionName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getMd5Key() {
        return md5Key;
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel. Reordering one side swaps
        // the values.
        dest.writeString(versionName);
        dest.writeString(fileUrl);
        dest.writeString(md5Key);
    }

    public static final Parcelable.Creator<ApkInfo> CREATOR = new Parcelable.Creator<ApkInfo>() {
        @Override
        public ApkInfo createFromParcel(Parcel source) {
            ApkInfo info = new ApkInfo();
            info.versionName = source.readString();
            info.fileUrl = source.readString();
            info.md5Key = source.readString();
            return info;
        }

        @Override
        public ApkInfo[] newArray(int size) {
            return new ApkInfo[size];
        }
    };
}
