/*
 * Static wrappers that pass a Context and a string key to the shared manager returned by
 * FileCache.getAppLocationUtilManager(). This gives callers a single entry point to check, save
 * and read Serializable objects by key.
 */
package com.work.beauty.base.lib.cache.common;

import android.content.Context;

import java.io.Serializable;

public class FileHelperCache {
	 /**
	  * This is a key for callers to pass as KEY. It is not final, so it can be reassigned.
	  */
	 public static String Hui_TeHui_CacheKey="HUI_TEHUI_CACHEKEY";

	 /**
	  * description:判断缓存是否存在
	  */
	 public static Boolean isHasCacheBykey(Context context,String KEY){
		 return FileCache.getAppLocationUtilManager().isReadDataCache(context, KEY);
	 }
	 
	 /**
	  * description:保存缓存
	  * @param object：存储的实体
	  * @param KEY:缓存唯一标识
	  */
	 public static void saveFileCache(Context context,Serializable object,String KEY){
		 FileCache.getAppLocationUtilManager().saveCacheObject(context,object, KEY);
	 }
	 
	 /**
	  * description:获取本地缓存的实体
	  * @param KEY:缓存的唯一标识
	  */
	 public static Serializable getFileCache(Context context,String KEY){
		 return FileCache.getAppLocationUtilManager().getCacheObject(context, KEY);
	 }
}
