package com.calrelix.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calrelix.util.PackageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ImageView that shows an image from a URL. The file is kept in the SD card cache
 * (PackageUtil.getImageCachePath), ImageCacheFileUri remembers the file of each URL and ImageCache
 * holds the decoded bitmaps. While paused, no download starts; the last URL loads on resume.
 */
public class AsyncImageView extends ImageView {

	/**
	 * Shared by every instance: at most two loads run at once and the rest queue.
	 */
	private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

	private String mUrl;
	private String mCacheFolder;
	private boolean mPaused;

	public AsyncImageView(Context context) {
		super(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setUrlImage(String url) {
		setUrlImage(null, url);
	}

	public void setUrlImage(String cacheFolder, String url) {
		mCacheFolder = cacheFolder;
		// Stored even when empty, so a reused view forgets the earlier URL and that URL's download
		// no longer sets its bitmap.
		mUrl = url;
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// Memory first: a known file whose bitmap is held shows at once, with no load.
		String path = ImageCacheFileUri.getInstance(getContext()).get(url);
		if (path != null) {
			Bitmap bitmap = ImageCache.getInstance(getContext()).get(path);
			if (bitmap != null) {
				setImageBitmap(bitmap);
				return;
			}
		}
		if (!mPaused) {
			load(cacheFolder, url);
		}
	}

	public void setPaused(boolean paused) {
		mPaused = paused;
		if (!paused && !TextUtils.isEmpty(mUrl)) {
			setUrlImage(mCacheFolder, mUrl);
		}
	}

	private void load(final String cacheFolder, final String url) {
		final Context context = getContext();
		LOADER.execute(new Runnable() {
			@Override
			public void run() {
				final String path = PackageUtil.getImageCachePath(cacheFolder, url);
				ImageCache cache = ImageCache.getInstance(context);
				// The disk copy is reused; only a missing file is fetched.
				if (!new File(path).exists() && !fetch(url, path)) {
					return;
				}
				final Bitmap bitmap = cache.get(path);
				if (bitmap == null) {
					return;
				}
				cache.put(path, bitmap);
				post(new Runnable() {
					@Override
					public void run() {
						ImageCacheFileUri.getInstance(context).put(url, path);
						// A recycled row may show another URL by now.
						if (url.equals(mUrl)) {
							setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static boolean fetch(String url, String path) {
		File file = new File(path);
		// Written to a .part file and renamed at the end, so a half-written download never sits at
		// path.
		File part = new File(path + ".part");
		// A URL without '?' names nested folders under the cache.
		part.getParentFile().mkdirs();
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(15000);
			con.setReadTimeout(15000);
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream in = con.getInputStream();
			FileOutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[4096];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			} finally {
				out.close();
				in.close();
			}
			return part.renameTo(file);
		} catch (Exception e) {
			// Any failure, including a URL that is not HTTP, removes the partial file.
			part.delete();
			return false;
		}
	}
}
