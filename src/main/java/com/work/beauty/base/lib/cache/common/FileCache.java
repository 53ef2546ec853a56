/*
 * Keeps one Java-serialized object per key in a filecache folder under the app's cache directory,
 * reached through a shared instance made on first use. A key maps straight to a file name, so
 * saving again under the same key replaces the earlier object.
 */
package com.work.beauty.base.lib.cache.common;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 文件缓存：每个key对应应用缓存目录下的一个文件，存一个序列化的实体
 */
public class FileCache {
	private static FileCache manager;

	public static synchronized FileCache getAppLocationUtilManager() {
		if (manager == null) {
			manager = new FileCache();
		}
		return manager;
	}

	private File getFile(Context context, String key) {
		File dir = new File(context.getCacheDir(), "filecache");
		// mkdirs runs on every lookup so the folder exists before any write; its result is
		// ignored, since it is false when the folder is already there.
		dir.mkdirs();
		return new File(dir, key);
	}

	public Boolean isReadDataCache(Context context, String key) {
		return getFile(context, key).exists();
	}

	public void saveCacheObject(Context context, Serializable object, String key) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(context, key)));
			out.writeObject(object);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Serializable getCacheObject(Context context, String key) {
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(getFile(context, key)));
			Serializable object = (Serializable) in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			// A missing file, a read failure and a class mismatch all give null, so callers cannot
			// tell an absent entry from a broken one.
			return null;
		}
	}
}
