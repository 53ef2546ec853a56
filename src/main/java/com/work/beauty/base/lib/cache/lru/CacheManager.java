/*
 * Process-wide singleton around one DiskCacheHelp. The existence check and reads run synchronously
 * on the caller's thread. Save, clear, flush, open and close are queued as CacheAsyncTask jobs, so
 * they finish later and in the background. Each operation checks the helper for null first. Close
 * drops the helper, and after that close has run, every call does nothing: reads return null or
 * false, and openFileCache cannot recreate the helper.
 */
package com.work.beauty.base.lib.cache.lru;

import android.content.Context;
import android.os.AsyncTask;

public class CacheManager {
	private static CacheManager httpCache = null;
	/**
	 * These codes are passed as the single execute argument and dispatched in doInBackground.
	 */
	protected static final int MESSAGE_OPEN_CACHE = 0;
	protected static final int MESSAGE_ISHAVE_CACHE = 1;
	protected static final int MESSAGE_SAVE_CACHE = 2;
	protected static final int MESSAGE_GET_CACHE = 3;
	protected static final int MESSAGE_CLEAR_CACHE = 4;
	protected static final int MESSAGE_FLUSH_CACHE = 5;
	protected static final int MESSAGE_CLOSE_CACHE = 6;
	private DiskCacheHelp mDiskCacheHelp;

	/**
	 * The instance is built once under the class lock. A second check inside the lock stops two
	 * threads that both saw null from each building one.
	 */
	public static CacheManager getCacheManager(Context context) {
		if (httpCache == null) {
			synchronized (CacheManager.class) {
				if (httpCache == null) {
					httpCache = new CacheManager(context);
				}
			}
		}
		return httpCache;
	}

	/**
	 * uniqueName takes effect only if this is the first call. Once an instance exists, the name is
	 * ignored and the existing directory is used.
	 */
	public static CacheManager getCacheManager(Context context, String uniqueName) {
		if (httpCache == null) {
			synchronized (CacheManager.class) {
				if (httpCache == null) {
					httpCache = new CacheManager(context, uniqueName);
				}
			}
		}
		return httpCache;
	}

	/**
	 * 缓存
	 */
	private CacheManager(Context context) {
		// The no-name constructor uses DiskCacheConstans.UNIQUENAME_OBJECT ("object") as the cache
		// name.
		mDiskCacheHelp = new DiskCacheHelp(context,
				DiskCacheConstans.UNIQUENAME_OBJECT);
	}
	
	private CacheManager(Context context,String uniqueName) {
		mDiskCacheHelp = new DiskCacheHelp(context,uniqueName);
	}

	/**
	 * 判断是否已经存在了缓存
	 */
	public Boolean isHasCacheBykey(String key) {
		if (mDiskCacheHelp != null) {
			return mDiskCacheHelp.isHasCacheBykey(key);
		}
		return false;
	}

	/**
	 * 设置缓存
	 * 
	 */
	public void saveFileCache(String key, byte[] buffer) {
		// 异步
		new CacheAsyncTask(key, buffer).execute(MESSAGE_SAVE_CACHE);
	}

	/**
	 * 读取缓存
	 */
	public byte[] getFileCache(String key) {
		// The result is null when the helper has been dropped by close.
		byte[] bytes = null;
		if (mDiskCacheHelp != null) {
			bytes = mDiskCacheHelp.getDiskCache(key);
		}
		return bytes;
	}

	/**
	 * 清空缓存
	 */
	public void clearFileCache() {
		// 异步
		new CacheAsyncTask().execute(MESSAGE_CLEAR_CACHE);

	}

	/**
	 * 刷新缓存
	 */
	public void FlushFileCache() {
		// 异步
		new CacheAsyncTask().execute(MESSAGE_FLUSH_CACHE);

	}

	/**
	 * 关闭缓存
	 */
	public void closeFileCache() {
		// 异步
		new CacheAsyncTask().execute(MESSAGE_CLOSE_CACHE);

	}

	/**
	 * 开启缓存
	 */
	public void openFileCache() {
		// 异步
		new CacheAsyncTask().execute(MESSAGE_OPEN_CACHE);

	}

	/**
	 * Which fields are set depends on the constructor used: the save constructor fills save_key
	 * and buffer, and the others leave them null.
	 */
	private class CacheAsyncTask extends AsyncTask<Object, Void, Void> {
		private String get_key;
		private String save_key;
		private byte[] buffer;

		public CacheAsyncTask() {
		}

		public CacheAsyncTask(String get_key) {
			this.get_key = get_key;
		}

		public CacheAsyncTask(String save_key, byte[] buffer) {
			this.save_key = save_key;
			this.buffer = buffer;
		}

		@Override
		protected Void doInBackground(Object... params) {
			// params[0] must be an Integer code; any other value falls to default and does
			// nothing.
			switch ((Integer) params[0]) {
			case MESSAGE_OPEN_CACHE:
				initDiskCacheInternal();
				break;
			case MESSAGE_CLEAR_CACHE:
				clearCacheInternal();
				break;
			case MESSAGE_FLUSH_CACHE:
				flushCacheInternal();
				break;
			case MESSAGE_CLOSE_CACHE:
				closeCacheInternal();
				break;
			case MESSAGE_SAVE_CACHE:
				saveCacheInternal(save_key, buffer);
				break;
			case MESSAGE_GET_CACHE:
				// The value read here is not returned anywhere, since doInBackground always
				// returns null.
				getFileCache(get_key);
				break;
			default:
				break;
			}
			return null;
		}
	}

	private void initDiskCacheInternal() {
		if (mDiskCacheHelp != null) {
			mDiskCacheHelp.openDiskCache();
		}
	}

	private void clearCacheInternal() {
		if (mDiskCacheHelp != null) {
			mDiskCacheHelp.clearCache();
		}
	}

	private void flushCacheInternal() {
		if (mDiskCacheHelp != null) {
			mDiskCacheHelp.flush();
		}
	}

	private void closeCacheInternal() {
		if (mDiskCacheHelp != null) {
			mDiskCacheHelp.close();
			// Setting the field to null makes later calls no-ops instead of using a closed helper.
			mDiskCacheHelp = null;
		}
	}

	private void saveCacheInternal(String key, byte[] buffer) {
		if (mDiskCacheHelp != null) {
			mDiskCacheHelp.setDiskCache(key, buffer);
		}
	}

	private void getCacheInternal(String key) {
		if (mDiskCacheHelp != null) {
			mDiskCacheHelp.getDiskCache(key);
		}
	}
}
