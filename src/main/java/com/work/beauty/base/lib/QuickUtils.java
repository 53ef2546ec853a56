/*
 * Holds the BaseApplication in a static field and sets up the helper utilities from its settings.
 * It also exposes utility classes under short nested names such as QuickUtils.log and
 * QuickUtils.image.
 */
package com.work.beauty.base.lib;

import com.work.beauty.base.BaseApplication;
import com.work.beauty.base.lib.tool.CacheUtil;
import com.work.beauty.base.lib.tool.DeprecatedLibraryUtil;
import com.work.beauty.base.lib.tool.ImageLoaderUtil;
import com.work.beauty.base.lib.tool.NetApiLinkedUtil;
import com.work.beauty.base.lib.tool.OnlineEnvironmentUtil;
import com.work.beauty.base.lib.tool.ProjectUtil;
import com.work.beauty.base.lib.tool.log.BeautyLogUtil;
import com.work.beauty.tools.DataUtil;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.tools.UIUtil;

public class QuickUtils {
	private static BaseApplication mApplication;

	/**
	 * Returns null until init or initByMail has run.
	 */
	public static BaseApplication getApplication() {
		return mApplication;
	}

	/**
	 * This is a lighter setup than init: it stores the application and applies the API link
	 * setting only. The online, deprecated and image-loader setup are skipped.
	 */
	public static synchronized void initByMail(BaseApplication context) {
		mApplication = context;
		NetApiLinkedUtil.judgeApiLinked(context.getmApiLinked());
	}

	/**
	 * 初始化基础库
	 */
	public static synchronized void init(BaseApplication context) {
		// mApplication is assigned first because the image-loader setup at the end receives it.
		mApplication = context;
		NetApiLinkedUtil.judgeApiLinked(context.getmApiLinked());
		OnlineEnvironmentUtil.initOnline(context.getOnline());
		DeprecatedLibraryUtil.initDeprecated(context.getDeprecated());
		image.initImageLoader(mApplication);
	}

	/**
	 * These empty subclasses only give the inherited static helpers a short access path.
	 */
	public static class cache extends CacheUtil {
	}

	public static class image extends ImageLoaderUtil {
	}

	public static class project extends ProjectUtil {
	}

	public static class data extends DataUtil {
	}

	public static class ui extends UIUtil {
	}

	public static class toast extends ToastUtil {
	}

	public static class log extends BeautyLogUtil {
	}

}
