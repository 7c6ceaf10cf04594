/*
 * Static helpers that fetch, cache and unpack the app's data files, plus small text, list, network
 * and UI utilities. Every path is built from string resources read through one shared application
 * context. The map and city helpers go through downloadFile, which reuses a non-empty file under
 * the root directory or fetches it from the root URL. findLocalFile and its callers only look on
 * disk. unzip builds each output path with makeEntryFile and passes it through requireInside
 * before writing, so nothing lands outside the destination.
 */
package com.calrelix.subway.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calrelix.china.subway.R;
import com.calrelix.subway.SubwayApplication;
import com.calrelix.subway.city.City;
import com.calrelix.subway.station.Station;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileLocator {
	
    /**
     * Captured once when the class loads; every resource lookup, asset read and toast here uses
     * whatever this call returned at that moment.
     */
    private static Context context = SubwayApplication.getAppContext();

    /**
     * Entries are handled in archive order; file entries create their own parent folders through
     * makeEntryFile, so directory entries need not come first. The result is always 0, and
     * failures surface as IOException.
     */
    public static int unzip(File source, String destination)
            throws IOException {
        ZipFile zipFile = new ZipFile(source);
        Enumeration<?> emu = zipFile.entries();
        File destDir = new File(destination);
        if (!destDir.isDirectory()) {
            destDir.mkdirs();
        }

        ZipEntry zipEntry = null;
        int readedBytes = 0;
        byte[] buf = new byte[1024];

        while (emu.hasMoreElements()) {
            zipEntry = (ZipEntry) emu.nextElement();
            if (zipEntry.isDirectory()) {
                Log.d("upZipFile", "ze.getName() = " + zipEntry.getName());
                // Joined by plain concatenation, so a destination without a trailing separator
                // gives a sibling path, which requireInside then rejects.
                String str = destination + zipEntry.getName();
                // Re-reads the name's characters as ISO-8859-1 bytes and decodes them as GB2312,
                // turning names whose bytes were read as Latin-1 back into Chinese text.
                str = new String(str.getBytes("8859_1"), "GB2312");

                Log.d("upZipFile", "str = " + str);

                File f = requireInside(destDir, new File(str));
                f.mkdir();
                continue;
            }
            Log.d("upZipFile", "folderPath = " + destination);
            Log.d("upZipFile", "ze.getName() = " + zipEntry.getName());

            File entryFile = requireInside(destDir,
                    FileLocator.makeEntryFile(destination, zipEntry.getName()));
            OutputStream os = new BufferedOutputStream(new FileOutputStream(
                    entryFile));
            InputStream is = new BufferedInputStream(
                    zipFile.getInputStream(zipEntry));
            while ((readedBytes = is.read(buf, 0, 1024)) != -1) {
                os.write(buf, 0, readedBytes);
            }
            is.close();
            os.close();
        }
        zipFile.close();
        Log.d("upZipFile", "finishssssssssssssssssssss");
        return 0;
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first: with base /d/out, a
     * target of /d/out/../x becomes /d/x and throws.
     */
    private static File requireInside(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The trailing separator stops a sibling such as /d/outside from passing as a child of
        // /d/out.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target directory: " + target);
        }
        return target;
    }
	
	/**
	 * Downloads the map only when no non-empty cached copy exists; BitmapFactory returns null if
	 * the file cannot be decoded.
	 */
	public static Bitmap loadStaticMap(City city, String map) throws Exception{
		String path = city.getSymbol() + "/"
        		+ context.getResources().getString(R.string.map_directory) + map;
        File file = FileLocator.downloadFile(path, false);
        return BitmapFactory.decodeFile(file.getAbsolutePath());
	}
	
	public static File getCityFile(City city) throws Exception{
    	String path = city.getSymbol();
		path += "/" + context.getResources().getString(R.string.stations_source_file);
		return FileLocator.downloadFile(path, false);
	}
    
    public static File getCitiesSource() {
    	String path = context.getResources().getString(R.string.cities_source_file);
		return FileLocator.findLocalFile(path);
	}

	/**
	 * The resource is a format string, and fileName fills its placeholder.
	 */
	public static File findCityFile(String fileName) {
		String path = context.getResources().getString(R.string.city_source_file, fileName);
		return FileLocator.findLocalFile(path);
	}
    
    /**
     * For "a/b/c.txt" under folder F, creates F/a/b and returns F/a/b/c.txt, with each part
     * re-decoded from ISO-8859-1 bytes to GB2312. If decoding fails, the part keeps its raw text.
     */
    public static File makeEntryFile(String folderPath, String name) {

        String[] fn = name.split("/");
        File ret = new File(folderPath);

        if (fn.length > 1) {
            for (int i = 0; i < fn.length - 1; ++i) {
                String s = fn[i];
                try {
                    s = new String(s.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ret = new File(ret, s);
            }
            Log.d("upZipFile", "1ret = " + ret);

            if (!ret.exists()) {
                ret.mkdirs();
            }

            String str = fn[fn.length - 1];
            try {
                str = new String(str.getBytes("8859_1"), "GB2312");
                Log.d("upZipFile", "substr = " + str);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            ret = new File(ret, str);
            Log.d("upZipFile", "2ret = " + ret);
            return ret;
        }
        // A name without "/" is used as it is, with no re-decoding and no folder creation.
        ret = new File(ret, name);
        return ret;
    }

	/**
	 * The local path is root_directory + fileName and the remote one is root_url + fileName.
	 * Without refresh, a non-empty local file is returned at once and an empty one is deleted and
	 * fetched again; with refresh, any local copy is deleted first.
	 */
	public static File downloadFile(String fileName, boolean refresh)
			throws Exception {
		String rootpath = context.getResources().getString(R.string.root_directory);
		String filepath = rootpath + fileName;
		File file = new File(filepath);
		if (!refresh) {
			// local file exist
			if (file.exists()) {
				if (file.length() > 0) {
					// 立即返回
					return file;
				} else {
					if (file.delete())
						Logger.info("Util", "file delete success");
				}
			}
		} else {
			// refresh, should delete local file first
			if (file.exists()) {
				if (file.delete())
					Logger.info("Util", "file delete success");
			}
		}

		try {
			// A non-empty proxy host sends the request to a fixed host carrying the same path,
			// with the real host in X-Online-Host; otherwise the root URL is used directly.
			String httpHost = android.net.Proxy.getHost(context);
			String url = context.getResources().getString(R.string.root_url) + fileName;
			url = url.replace("http://", "");
			url = "http://10.0.0.172"
					+ url.substring(url.indexOf("/"));
			String onlineHost = context.getResources().getString(R.string.root_url) + fileName;
			onlineHost = onlineHost.replace("http://", "");
			// Keeps only the host part, "h" in the same example.
			onlineHost = onlineHost.substring(0, onlineHost.indexOf("/"));
			HttpURLConnection con = null;
			if (TextUtils.isEmpty(httpHost)) {
				URL requestUrl = new URL(context.getResources().getString(R.string.root_url) + fileName);
				con = (HttpURLConnection) requestUrl.openConnection();
			} else {
				URL requestUrl = new URL(url);
				con = (HttpURLConnection) requestUrl.openConnection();
			}
			con.setRequestProperty("X-Online-Host", onlineHost);
			con.setConnectTimeout(15000);
			con.setReadTimeout(15000);
			con.connect();
			// Any 404 is turned into an exception so the catch below deletes the empty file before
			// rethrowing.
			if (con.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
				throw new RuntimeException();
			}
			InputStream is = con.getInputStream();
			long total = con.getContentLength();
			File f = new File(file.getParent());
			if (!f.isDirectory()) {
				if (f.mkdirs()) {
					Logger.info("Util", "dir make success");
				}
			}
			if (file.createNewFile())
				Logger.info("Util", "file create success");
			FileOutputStream fos = new FileOutputStream(file);
			int length = 5*1024;
			byte[] buffer = new byte[length];
			int offset = 0;
			long received = 0;
			while ((offset = is.read(buffer)) > 0) {
				fos.write(buffer, 0, offset);
				received += offset;
			}
			is.close();
			fos.close();
			// getContentLength returns -1 when the size is unknown, so the length check only runs
			// when the server sent one.
			if ((total > 0 && received != total) ) {
				throw new Exception("received size wrong");
			}
		} catch (Exception e) {
			// Any failure removes the partial file, so a later call without refresh will not
			// return it as cached.
			if (file.exists()) {
				if (file.delete())
					Logger.info("Util", "file delete success");
			}
			e.printStackTrace();
			throw e;
		}

		return file;
	}

	/**
	 * Turns full-width characters into ASCII: the ideographic space becomes ' ', and U+FF01–U+FF5E
	 * shift down by 65248, so 'Ａ' (65313) becomes 'A' (65).
	 */
	public static String formatText(String str) {
		char c[] = str.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '　') {
				c[i] = ' ';
			} else if (c[i] > '＀' && c[i] < '｟') {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	/**
	 * Each unique station gives two suggestions, "pinyin(address)" and "address(pinyin)": pinyin
	 * "a" with address "b" yields "a(b)" and "b(a)". Strings already in the list are skipped.
	 */
	public static List<String> buildStationNames(List<Station> stations) {
		stations = removeDuplicates(stations);
		ArrayList<String> tips = new ArrayList<String>();
		for (int i = 0; i < stations.size(); i++) {
			String tip = stations.get(i).getPinyin() + "("
					+ stations.get(i).getAddress() + ")";
			String reversedTip = stations.get(i).getAddress() + "("
					+ stations.get(i).getPinyin() + ")";
			if (!tips.contains(tip)) {
				tips.add(tip);
			}
			if (!tips.contains(reversedTip)) {
				tips.add(reversedTip);
			}
		}
		return tips;
	}

	/**
	 * Keeps the first occurrence of each station and preserves order; equality comes from
	 * Station's equals and hashCode.
	 */
	public static ArrayList<Station> removeDuplicates(List<Station> stations) {
		HashSet<Station> seen = new HashSet<Station>();
		ArrayList<Station> unique = new ArrayList<Station>();
		for (Station station : stations) {
			if (seen.add(station)) {
				unique.add(station);
			}
		}
		return unique;
	}
	
    /**
     * Copies the bundled data.zip asset to external storage, replacing any earlier copy. IO errors
     * are only printed, so callers get no signal of failure.
     */
    public static void prepareStorage() {

        InputStream in = null;
        FileOutputStream out = null;

        AssetManager assetMgr = context.getAssets();

        try {
            int length = 1 * 1024;
            int offset = 0;
            long received = 0;

            String fileName = "data.zip";
            String destFileName = "/sdcard/" + fileName;

            File localFile = new File(destFileName);
            File f = new File(localFile.getParent());
            if (!f.isDirectory()) {
                if (f.mkdirs())
                    Logger.info("Util", "dir make success");
            }
            if (localFile.exists())
                localFile.delete();
            if (localFile.createNewFile())
                Logger.info("Util", "file create success");
            in = assetMgr.open(fileName);
            out = new FileOutputStream(localFile);
            byte[] buffer = new byte[length];

            while ((offset = in.read(buffer)) > 0) {
                out.write(buffer, 0, offset);
                received += offset;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        Logger.info("Util", "InputStream closed failure");
                    }
                }
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        Logger.info("Util", "FileOutputStream closed failure");
                    }
                }
            }
        }
    }
	
	public static void showToast(int msgResId) {
		Toast.makeText(context, msgResId, Toast.LENGTH_SHORT).show();
	}
	
	public static void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	
	public static void setText(View view, int id, String text) {
		((TextView) view.findViewById(id)).setText(text);
	}
	
	public static void setText(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}
	
    /**
     * True only when there is an active network and it reports itself available; a missing service
     * counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                if (info.isAvailable()) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public static boolean isWifiConnected(Context context) {
    	WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
    	WifiInfo info = wm.getConnectionInfo();
    	int addr = 0;
    	if (info != null) {
    		addr = info.getIpAddress();
    	}
    	// An IP address of 0 means none has been assigned, so Wi-Fi must be both enabled and
    	// addressed.
    	return wm.isWifiEnabled() && addr != 0;
    }
    
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isConnected();
    }
    
    public static void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }
    
    /**
     * Children are deleted first because File.delete fails on a directory that still has entries.
     */
    public static void deleteRecursive(String fileOrDirectory) {
    	File file = new File(fileOrDirectory);
        if (file.isDirectory()) {
        	String subs[] = file.list();
        	for (int i = 0; i < subs.length; i++) {
        		deleteRecursive(new File(file, subs[i]).getPath());
        	}
        }
        file.delete();
    }
    
	public static void downloadMap(City city, String mapFile) throws Exception {
		String path = city.getSymbol() + "/"
        		+ context.getResources().getString(R.string.map_directory) + mapFile;
        downloadFile(path, false);
	}

	/**
	 * Returns null when the file is missing or empty; an empty file is deleted so that
	 * downloadFile fetches it again.
	 */
	public static File findLocalFile(String fileName) {
		String rootpath = context.getResources().getString(R.string.root_directory);
		String filepath = rootpath + fileName;
		File file = new File(filepath);
		// local file exist
		if (file.exists()) {
			if (file.length() > 0) {
				return file;
			} else {
				if (file.delete())
					Logger.info("Util", "file delete success");
			}
		}
		return null;
	}
    
}
