/*
 * Sorts files newest first: file1 modified at 100 and file2 at 200 give diff 100, returning 1, so
 * file1 goes after file2.
 */
package com.calrelix.theme;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;

class FileComparator implements Comparator<File> {

	 private final Collator sCollator = Collator.getInstance();

	@Override
	public int compare(File file1, File file2) {
		long diff = file2.lastModified() - file1.lastModified();

		if (diff > 0) {
            return 1;
        } else if (diff < 0) {
            return -1;
        }
		return 0;
	}
}
