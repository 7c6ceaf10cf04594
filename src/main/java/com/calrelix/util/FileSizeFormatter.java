/*
 * Formats byte counts as Bytes, KB, MB or GB text for download progress, picks a file name out of
 * a URL, and copies files. formatSize chooses the unit from the number of decimal digits in the
 * value and then divides by the matching power of 1024. formatPercentSize first takes the given
 * percentage of the value and then applies the same rule. formatSizeWithTotal joins the two as
 * "done/total".
 */
package com.calrelix.util;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public final class FileSizeFormatter {
	
	private static final String TAG = FileSizeFormatter.class.getSimpleName();

	private static FileSizeFormatter instance = new FileSizeFormatter();

	private static String cachedValue = null;

	/**
	 * Singleton
	 */
	private FileSizeFormatter() {

	}
	
	/**
	 * 将文件大小 转换成 KB MB GB
	 * @param value
	 * @return
	 */
	public static String formatSize(long value) {
		String mValue = "";
		int length = String.valueOf(value).length();
		DecimalFormat mFormat = new DecimalFormat("##0.##");
		// The unit depends on digit count, not on 1024 boundaries. Example: 1000 has 4 digits, so
		// 1000/1024 gives "0.98 KB"; 999 gives "999 Bytes"; 1000000 gives 1000000/1048576, which
		// is "0.95 MB".
		if (length > 9) {
			mValue = mValue + mFormat.format(value / (1024D * 1024 * 1024)) + " GB";
		} else if (length > 6) {
			mValue = mValue + mFormat.format(value / (1024D * 1024)) + " MB";
		} else if (length > 3) {
			mValue = mValue + mFormat.format(value / (1024D)) + " KB";
		} else {
			mValue = mValue + String.valueOf(value) + " Bytes";
		}
		return mValue;
	}
	
	/**
	 * format file size with total
	 * @param value
	 * @param percent is 0 ~ 100 , not 0 ~ 1.0
	 * @return
	 */
	public static String formatSizeWithTotal(long value,int percent){
		// Example: value 2048000 and percent 50 give "0.98 MB/1.95 MB".
		String mValue = formatPercentSize(value, percent);
		mValue = mValue+"/"+formatSize(value);
		return mValue;
	}
	
	/**
	 * 通过网络URL 解析出文件名称
	 * @param url
	 * @return
	 */
	public static String getFileNameFromUrl(String url){
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		// Returns the text after the last '?', not the last path segment. For example "a?b" gives
		// "b", and a URL without '?' comes back whole.
		if (url.contains("?")) {
			url = url.substring(url.lastIndexOf('?') + 1);
		}
		return url;
	}
	
	/**
	 * @param srcFile
	 * @param dstFile
	 * @param replaceFlag
	 * true - 文件存在时替换文件 false - 文件存在时不处理
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static void copyFile(String srcFile, String dstFile,
			boolean replaceFlag) throws IOException {
		// validate source
		File source = new File(srcFile);
		if (!source.exists()) {
			throw new FileNotFoundException(
					"Cannot find the source file: " + source.getAbsolutePath());
		}
		if (!source.canRead()) {
			throw new IOException(
					"Cannot read the source file: " + source.getAbsolutePath());
		}

		// validate destination
		File destination = new File(dstFile);
		// With replaceFlag true, a missing destination is created first. With false, an existing
		// destination is left as is and the method returns without copying.
		if (replaceFlag) {
			if (destination.exists()) {
				if (!destination.canWrite()) {
					throw new IOException("Cannot write the destination file: "
							+ destination.getAbsolutePath());
				}
			} else {
				if (!destination.createNewFile()) {
					throw new IOException("Cannot write the destination file: "
							+ destination.getAbsolutePath());
				}
			}
		} else {
			if (destination.exists()) {
				return;
			}
		}

		// copy the file
		byte[] buffer = new byte[1024];
		BufferedInputStream bisFrom = null;
		BufferedOutputStream bosTo = null;

		try {
			bisFrom = new BufferedInputStream(new FileInputStream(source));
			bosTo = new BufferedOutputStream(new FileOutputStream(destination));

			int count = -1;
			while ((count = bisFrom.read(buffer)) != -1) {
				bosTo.write(buffer, 0, count);
			}
		} finally {
			if (bisFrom != null) {
				try {
					bisFrom.close();
				} catch (IOException e) {
				}
			}
			if (bosTo != null) {
				try {
					bosTo.close();
				} catch (IOException e) {
				}
			}
		}//finally 
	}
	
	/**
	 * 计算文件的百分比
	 * @param value
	 * @param percent
	 * @return
	 */
	public static String formatPercentSize(long value, int percent) {
		String mValue = "";
		// Zero or negative percent short-circuits to "0 KB" before any division.
		if (percent <= 0) {
			mValue += "0 KB";
			return mValue;
		}
		// percent is 0 to 100, so value 1000 at 25 gives 250, which is shown as "250 Bytes".
		value = (int) (percent * value / 100L);
		
		int length = String.valueOf(value).length();
		DecimalFormat mFormat = new DecimalFormat("##0.##");
		if (length > 9) {
			mValue = mValue + mFormat.format(value / (1024D * 1024 * 1024)) + " GB";
		} else if (length > 6) {
			mValue = mValue + mFormat.format(value / (1024D * 1024)) + " MB";
		} else if (length > 3) {
			mValue = mValue + mFormat.format(value / (1024D)) + " KB";
		} else {
			mValue = mValue + String.valueOf(value) + " Bytes";
		}
		return mValue;
	};

}
