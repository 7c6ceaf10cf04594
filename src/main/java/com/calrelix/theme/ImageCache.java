/*
 * Caches decoded bitmaps in memory through soft references keyed by path or URI, so the garbage
 * collector may drop them under memory pressure. get checks the map first, removes entries whose
 * bitmap was collected, and for unmapped keys under LOCAL_CACHE_PATH decodes the file from disk;
 * get does not store that decoded bitmap, so callers use put to cache it.
 */
package com.calrelix.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ImageCache {

	private static ImageCache mInstance;

	public static final String LOCAL_BASE_PATH = Environment.getExternalStorageDirectory().getPath() + "/Calrelix/";
	public static final String LOCAL_CACHE_PATH = LOCAL_BASE_PATH + ".cache/";

	private final HashMap<String, SoftReference<Bitmap>> mSoftCache;

	private ImageCache(Context context) {
		mSoftCache = new HashMap<String, SoftReference<Bitmap>>();
	}

	private Bitmap getDiskBitmap(String pathName) {
		Bitmap bitmap = null;

		try {
			File file = new File(pathName);
			if (file.exists()) {

				BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
				bitmapOptions.inJustDecodeBounds = true; // 只读边,不读内容

				bitmap = BitmapFactory.decodeFile(pathName, bitmapOptions);

				// Halves both sides while height exceeds 700 and width exceeds 300; a 1600x3000
				// image steps to 800x1500, 400x750, then 200x375, giving inSampleSize 8.
				int scale = 1;

				int bitmapWidth = bitmapOptions.outWidth;
				int bitmapHeight = bitmapOptions.outHeight;

				while (true) {
					if ((bitmapHeight > 700) && (bitmapWidth > 300)) {
						scale <<= 1;
						bitmapHeight >>= 1;
						bitmapWidth >>= 1;
					} else {
						break;
					}
				}
				bitmapOptions.inSampleSize = scale;
				bitmapOptions.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(pathName, bitmapOptions);

			}
		} catch (OutOfMemoryError ex) {
			// A decode that runs out of memory is logged and yields null, or the bounds-only
			// result if the error came later.
			Log.d("ImageCache", "" + ex);
		}

		return bitmap;
	}

	public static ImageCache getInstance(Context context) {

		if (mInstance == null) {
			mInstance = new ImageCache(context);
		}
		return mInstance;
	}

	public boolean contain(String key) {

		SoftReference<Bitmap> sbitmap = mSoftCache.get(key);

		if (sbitmap == null) {
			return false;
		} else {
			return sbitmap.get() != null;
		}
	}

	public void flush() {
		mSoftCache.clear();
	}

	public Bitmap get(String pathOrUri) {
		SoftReference<Bitmap> sBitmap = mSoftCache.get(pathOrUri);
		Bitmap bitmap = null;
		if (sBitmap == null) {
			// find the cache file
			if (pathOrUri.startsWith(LOCAL_CACHE_PATH)) {

				// loader from local cache
				bitmap = getDiskBitmap(pathOrUri);

			} else {
				// Keys outside the local cache directory have no disk fallback.
				return null;
			}

		} else {
			bitmap = sBitmap.get();
			// The soft reference was cleared, so the stale entry is removed and null is returned.
			if (bitmap == null) {
				mSoftCache.remove(pathOrUri);
			}
		}
		return bitmap;
	}

	public void onLowMemoryReceived() {

		flush();
	}

	public void put(String pathOrUri, Bitmap bitmap) {
		mSoftCache.put(pathOrUri, new SoftReference<Bitmap>(bitmap));
	}

}
