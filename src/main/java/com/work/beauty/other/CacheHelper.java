package com.work.beauty.other;

import com.work.beauty.base.lib.QuickUtils;

import java.io.File;

/**
 * Temporary files (camera shots, crops, share images) in one folder of the app's cache. The
 * folder is emptied when the main screen closes.
 */
public class CacheHelper {
	private static int count = 0;

	/** A new, not yet existing file in the temp folder. */
	public static synchronized File getNextCacheFile() {
		File dir = getCacheDir();
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file;
		do {
			// The counter keeps names apart within one millisecond, and the loop skips any name
			// already on disk.
			file = new File(dir, System.currentTimeMillis() + "_" + (count++) + ".jpg");
		} while (file.exists());
		return file;
	}

	/** 删除所有临时文件 */
	public static synchronized void clearCache() {
		File[] files = getCacheDir().listFiles();
		if (files != null) {
			for (File f : files) {
				// Only files directly in the folder are removed; a failed delete is ignored.
				f.delete();
			}
		}
	}

	/** External cache when there is one, so camera and crop apps can write there. */
	private static File getCacheDir() {
		File base = QuickUtils.getApplication().getExternalCacheDir();
		// getExternalCacheDir returns null when external storage is not mounted.
		if (base == null) {
			base = QuickUtils.getApplication().getCacheDir();
		}
		return new File(base, "temp");
	}
}
