package com.work.beauty.base.lib.cache.lru;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A disk cache of byte arrays, one file per key (named by the key's MD5) in
 * cacheDir/SYSTEMCACHEUNIQUENAME/uniqueName. Past DEFAULT_DISK_CACHE_SIZE the least recently
 * used files are removed.
 */
public class DiskCacheHelp {
	private File cacheDir;

	public DiskCacheHelp(Context context, String uniqueName) {
		cacheDir = new File(new File(context.getCacheDir(), DiskCacheConstans.SYSTEMCACHEUNIQUENAME), uniqueName);
		openDiskCache();
	}

	/** 打开(创建)缓存目录 */
	public void openDiskCache() {
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	public synchronized Boolean isHasCacheBykey(String key) {
		return getFile(key).exists();
	}

	/** null when the key is not cached */
	public synchronized byte[] getDiskCache(String key) {
		File file = getFile(key);
		if (!file.exists()) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			in.close();
			// read counts as a use for the LRU order
			file.setLastModified(System.currentTimeMillis());
			return bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Written to a temporary file first, so a reader never sees half an entry. */
	public synchronized void setDiskCache(String key, byte[] buffer) {
		if (buffer == null) {
			return;
		}
		openDiskCache();
		File file = getFile(key);
		// The temporary file sits in the same directory, so the rename stays on one file system.
		File tmp = new File(cacheDir, file.getName() + ".tmp");
		try {
			FileOutputStream out = new FileOutputStream(tmp);
			out.write(buffer);
			out.close();
			// The old entry is deleted first so the rename has a free name.
			file.delete();
			tmp.renameTo(file);
		} catch (Exception e) {
			e.printStackTrace();
			tmp.delete();
		}
		// Trims after every write. The new file is the newest, so it goes last, but an entry
		// bigger than the whole limit is removed too.
		trimToSize();
	}

	/** 清空缓存 */
	public synchronized void clearCache() {
		// Removes the files but leaves the directory.
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}

	/** Entries are written through, so there is nothing to flush. */
	public void flush() {
	}

	/**
	 * Nothing is held open between calls, so close has no work.
	 */
	public void close() {
	}

	private void trimToSize() {
		File[] files = cacheDir.listFiles();
		if (files == null) {
			return;
		}
		// Sums every file in the directory, leftover .tmp files included.
		long size = 0;
		for (File f : files) {
			size += f.length();
		}
		if (size <= DiskCacheConstans.DEFAULT_DISK_CACHE_SIZE) {
			return;
		}
		// Oldest lastModified first. Reads refresh that time, so this is least recently used
		// first.
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				// Compared as Long rather than by subtracting, so large time gaps cannot overflow
				// the int result.
				return Long.valueOf(a.lastModified()).compareTo(b.lastModified());
			}
		});
		for (File f : files) {
			if (size <= DiskCacheConstans.DEFAULT_DISK_CACHE_SIZE) {
				break;
			}
			size -= f.length();
			f.delete();
		}
	}

	private File getFile(String key) {
		return new File(cacheDir, md5(key));
	}

	private static String md5(String key) {
		try {
			// 16 digest bytes become 32 lower-case hex digits. b & 0xff gives 0..255, so each byte
			// is exactly two digits.
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Fallback name. Keys with the same hashCode then share one file.
			return String.valueOf(key.hashCode());
		}
	}
}
