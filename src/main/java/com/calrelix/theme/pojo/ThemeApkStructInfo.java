/*
 * Holds the metadata for one downloadable theme package (name, id, size, package name, URLs,
 * version and display text) plus two local status flags, and lets it travel between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel form a pair that must
 * handle the same fields in the same order, and CREATOR passes each parcel to that constructor.
 * The version code is kept as text and turned into a number only when getVersionCode is called.
 * The author and the installed and used flags are not in the parcel, so a copy rebuilt from a
 * parcel has them as null and false.
 */
package com.calrelix.theme.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ThemeApkStructInfo implements Parcelable {
    private String mName;       // 名称
    private String mId;
    private long mSize;         // 文件大小
    private String mPackageName;// 包名
    private String mDescription;// 描述信息
    private String mIconUrl;    // 图标url
    private String mDownloadCount;  // 下载次数
    /**
     * Kept as the raw string and parsed on each call to getVersionCode.
     */
    private String mVersionCode;
    private String mVersionName;
    private String mApkUrl;
    private String[] mPreviewsUrl;
    private String[] mTypes;
    private String mRecommendDesc;
    private String mAuthor;     // 作者
    /**
     * Set only through setters; neither the full constructor nor the parcel carries these flags.
     */
    private boolean mIsInstalled;
    private boolean mIsUsed;

    public ThemeApkStructInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and moving any read shifts
     * every later value into the wrong field. The author and the two flags are not read, so they
     * keep their defaults.
     */
    ThemeApkStructInfo(Parcel parcel) {
        this.mName = parcel.readString();
        this.mId = parcel.readString();
        this.mSize = parcel.readLong();
        this.mPackageName = parcel.readString();
        this.mDescription = parcel.readString();
        this.mIconUrl = parcel.readString();
        this.mDownloadCount = parcel.readString();
        this.mVersionCode = parcel.readString();
        this.mVersionName = parcel.readString();
        this.mApkUrl = parcel.readString();
        this.mPreviewsUrl = parcel.createStringArray();
        this.mTypes = parcel.createStringArray();
        this.mRecommendDesc = parcel.readString();
    }

    /**
     * Fills every field the parcel carries, leaving the author null and both flags false until
     * their setters are called. The arrays are stored as given, not copied, so later changes the
     * caller makes to them show through.
     */
    public ThemeApkStructInfo(String mName, String mId, long mSize,
                              String mPackageName, String mDescription,
                              String mIconUrl, String mDownloadCount,
                              String mVersionCode, String mVersionName,
                              String mApkUrl, String[] mPreviewsUrl,
                              String[] mTypes, String mRecommendDesc) {
        this.mName = mName;
        this.mId = mId;
        this.mSize = mSize;
        this.mPackageName = mPackageName;
        this.mDescription = mDescription;
        this.mIconUrl = mIconUrl;
        this.mDownloadCount = mDownloadCount;
        this.mVersionCode = mVersionCode;
        this.mVersionName = mVersionName;
        this.mApkUrl = mApkUrl;
        this.mPreviewsUrl = mPreviewsUrl;
        this.mTypes = mTypes;
        this.mRecommendDesc = mRecommendDesc;
    }

    public String getApkUrl() {
        return mApkUrl;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDownloadCount() {
        return mDownloadCount;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String[] getPreviewsUrl() {
        return mPreviewsUrl;
    }

    public String getRecommendDesc() {
        return mRecommendDesc;
    }

    public long getSize() {
        return mSize;
    }

    public String[] getTypes() {
        return mTypes;
    }

    /**
     * Parses the stored text and returns -1 when it is null or not a plain integer. For example,
     * "12" gives 12, while "1.2" or "" gives -1.
     */
    public int getVersionCode() {
        int versionCode = -1;
        try {
            versionCode = Integer.parseInt(mVersionCode);
        } catch (Exception e) {
            // do nothing
        }
        return versionCode;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public boolean isInstalled() {
        return mIsInstalled;
    }

    public boolean isUsed() {
        return mIsUsed;
    }

    public void setApkUrl(String mApkUrl) {
        this.mApkUrl = mApkUrl;
    }

    public void setAuthor(String mAuthor) {
        this.mAuthor = mAuthor;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setDownloadCount(String mDownloadCount) {
        this.mDownloadCount = mDownloadCount;
    }

    public void setIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setIsInstalled(boolean mIsInstalled) {
        this.mIsInstalled = mIsInstalled;
    }

    public void setIsUsed(boolean mIsUsed) {
        this.mIsUsed = mIsUsed;
    }

    public void setPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    public void setPreviewsUrl(String[] mPreviewsUrl) {
        this.mPreviewsUrl = mPreviewsUrl;
    }

    public void setRecommendDesc(String mRecommendDesc) {
        this.mRecommendDesc = mRecommendDesc;
    }

    public void setSize(long mSize) {
        this.mSize = mSize;
    }

    public void setTypes(String[] mTypes) {
        this.mTypes = mTypes;
    }

    public void setVersionCode(String mVersionCode) {
        this.mVersionCode = mVersionCode;
    }

    public void setVersionName(String mVersionName) {
        this.mVersionName = mVersionName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mId);
        dest.writeLong(mSize);
        dest.writeString(mPackageName);
        dest.writeString(mDescription);
        dest.writeString(mIconUrl);
        dest.writeString(mDownloadCount);
        dest.writeString(mVersionCode);
        dest.writeString(mVersionName);
        dest.writeString(mApkUrl);
        dest.writeStringArray(mPreviewsUrl);
        dest.writeStringArray(mTypes);
        dest.writeString(mRecommendDesc);
    }

    /**
     * Android finds this field by name to rebuild instances from a parcel, so it must stay public,
     * static and named CREATOR. newArray supplies typed arrays when lists of these objects are
     * unparcelled.
     */
    public static final Parcelable.Creator<ThemeApkStructInfo> CREATOR
            = new Parcelable.Creator<ThemeApkStructInfo>() {

        @Override
        public ThemeApkStructInfo createFromParcel(Parcel parcel) {
            return new ThemeApkStructInfo(parcel);
        }

        @Override
        public ThemeApkStructInfo[] newArray(int size) {
            return new ThemeApkStructInfo[size];
        }
    };
}
