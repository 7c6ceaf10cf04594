package com.calrelix.theme.pojo;

import java.util.List;

/**
 * The server's answer to a theme or recommended-app list request, as Gson reads it:
 * {"softlist":[{...}, ...]}.
 */
public class NetAPkBean {

    /**
     * Null when the JSON has no "softlist" key, because Gson leaves fields it does not find at
     * their defaults.
     */
    private List<ApkBean> softlist;

    public List<ApkBean> getSoftlist() {
        return softlist;
    }

    /**
     * One entry of softlist; the field names are the JSON keys.
     */
    public static class ApkBean {
        private String id;
        private String name;
        private String packageName;
        /**
         * 0 when the JSON omits "size".
         */
        private long size;
        private String description;
        private String iconUrl;
        private String downloadCount;
        private String versionCode;
        private String versionName;
        private String apkUrl;
        private String[] previews;
        private String[] types;
        private String recommendDesc;
        private String author;

        public String getPackageName() {
            return packageName;
        }

        /**
         * Copies the JSON fields into the model the theme screens use.
         */
        public ThemeApkStructInfo toThemeApkStructInfo() {
            ThemeApkStructInfo info = new ThemeApkStructInfo(name, id, size, packageName,
                    description, iconUrl, downloadCount, versionCode, versionName, apkUrl,
                    previews, types, recommendDesc);
            // author is passed by setter, after the constructor arguments.
            info.setAuthor(author);
            return info;
        }
    }
}
