/*
 * Shared constants for the disk cache: the folder name, the category names used as uniqueName for
 * CacheManager, and default switches and limits. The memory limit is 1024 * 1024 * 5 = 5,242,880
 * bytes and the disk limit is 1024 * 1024 * 10 = 10,485,760 bytes.
 */
package com.work.beauty.base.lib.cache.lru;

public class DiskCacheConstans {
	/**
	 * 缓存所在的文件价的名字
	 */
	public final static String SYSTEMCACHEUNIQUENAME = "meilishenqi";

	/*****************************************
	 * unique names of the cache categories
	 ******************************************/
	public final static String UNIQUENAME_OBJECT = "object";
	/**
	 * Each category name selects its own cache directory when passed to
	 * CacheManager.getCacheManager(context, uniqueName).
	 */
	public final static String UNIQUENAME_FILE = "file";
	public final static String UNIQUENAME_NO_EXPIRED_FILE = "no_expired_file";
	public final static String UNIQUENAME_HTTPCLIENT = "httpclient";
	public final static String UNIQUENAME_BITMAP = "bitmap";

	public static final int DISK_CACHE_INDEX = 0;

	/**
	 * This and the following booleans are default flags for enabling the memory and disk caches
	 * and for clearing the disk cache on start.
	 */
	public static final boolean DEFAULT_MEM_CACHE_ENABLED = true;

	public static final boolean DEFAULT_DISK_CACHE_ENABLED = true;

	public static final boolean DEFAULT_CLEAR_DISK_CACHE_ON_START = false;

	/**
	 * 是否在初始化的时候初始化硬盘缓存
	 */
	public static final boolean DEFAULT_INIT_DISK_CACHE_ON_CREATE = false;

	/**
	 * 内存缓存截止值
	 */
	public static final int DEFAULT_MEM_CACHE_SIZE = 1024 * 1024 * 5; // 5MB

	/**
	 * 硬盘缓存截止值
	 */
	public static final int DEFAULT_DISK_CACHE_SIZE = 1024 * 1024 * 10; // 10MB

	/**
	 * 图片缓存的一个属性值
	 */
	public static final int DEFAULT_COMPRESS_QUALITY = 70;

}
