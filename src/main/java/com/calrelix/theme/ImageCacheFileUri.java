/*
 * Maps keys to URI strings in a plain HashMap held by a single shared instance; unlike ImageCache
 * it keeps strong references and never reads from disk.
 */
package com.calrelix.theme;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.util.HashMap;

public class ImageCacheFileUri {

	private static ImageCacheFileUri mInstance;

	public static final String LOCAL_BASE_PATH = Environment.getExternalStorageDirectory().getPath() + "/Calrelix/";
	public static final String LOCAL_CACHE_PATH = LOCAL_BASE_PATH + ".cache/";

    private final HashMap<String, String> mSoftCache;

	private ImageCacheFileUri(Context context) {
		mSoftCache = new HashMap<String, String>();
	}

	public static ImageCacheFileUri getInstance(Context context) {

		if (mInstance == null) {
			mInstance = new ImageCacheFileUri(context);
		}
		return mInstance;
	}

	public boolean contain(String key) {

		String uri = mSoftCache.get(key);
		// A key mapped to null or an empty string counts as absent.
		return !TextUtils.isEmpty(uri);
	}

	public void flush() {
		mSoftCache.clear();
	}

	public String get(String pathOrUri) {
		String uri = mSoftCache.get(pathOrUri);
		// Null or empty values are removed so the map keeps only usable URIs, but that null or
		// empty value is still returned.
		if (TextUtils.isEmpty(uri)) {

				mSoftCache.remove(pathOrUri);
		}
		return uri;
	}

	public void onLowMemoryReceived() {

		flush();
	}

	public void put(String pathOrUri, String uri) {
		mSoftCache.put(pathOrUri, uri);
	}

}
