/*
 * Configures the shared ImageLoader once. By default every display caches in memory and on disk,
 * follows EXIF rotation and decodes to RGB_565.
 */
package com.work.beauty.base.lib.tool;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.work.beauty.base.BaseApplication;

/**
 * Universal Image Loader set-up, run once at start from QuickUtils.init.
 */
public class ImageLoaderUtil {

	public static void initImageLoader(BaseApplication application) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		// Loads run below normal thread priority with the newest requests first (LIFO). Disk files
		// are named by MD5, and the disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(application)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(options)
				.build();
		// Later ImageLoader calls need this to have run first.
		ImageLoader.getInstance().init(config);
	}
}
