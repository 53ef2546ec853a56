/*
 * Opens the preview screen for one image path by handing both arguments to MyIntentHelper.
 */
package com.work.beauty.other;

import android.app.Activity;

import com.work.beauty.base.MyIntentHelper;

public class PreviewHelper {
	public static void show(Activity activity, String path) {
		MyIntentHelper.intentToPreviewActivity(activity, path);
	}
}
