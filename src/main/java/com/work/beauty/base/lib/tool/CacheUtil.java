/*
 * Returns the CacheManager that CacheManager.getCacheManager gives for the application held by
 * QuickUtils, looked up again on each call.
 */
package com.work.beauty.base.lib.tool;

import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.cache.lru.CacheManager;

public class CacheUtil {
	
	public static CacheManager instance(){ 
		return CacheManager.getCacheManager(QuickUtils.getApplication());
	}
}
