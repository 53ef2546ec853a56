/*
 * Downloads the update APK with FinalHttp to external storage, shows its progress in one
 * notification, and opens the system installer when the file arrives. showUpdateNotice is the
 * entry point: it fills the activity, manager and icon fields that the download callbacks and
 * installApk read later. HighAPIShowNotice builds the notification and starts the download, and
 * the AjaxCallBack moves the same builder through progress, done and failed states. Tapping the
 * notification relaunches the activity that started the update.
 */
package com.work.beauty.other.update.slient;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.work.beauty.R;
import com.work.beauty.constant.Constant;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class NoticeUpdateUtil {
	/**
	 * Set only in showUpdateNotice, and read later from the download callbacks and installApk.
	 */
	private Activity activity;
	private NotificationManager manager;
	private Bitmap icon;
	/**
	 * Every progress, success and failure update is posted under this id, so each one replaces the
	 * last notification instead of adding another.
	 */
	private static final int NOTIFICATION_ID_1 = 1;
	private static final int NOTIFICATION_ID_2 = 2;

	public static NoticeUpdateUtil getInstace() {
		return new NoticeUpdateUtil();
	}

	public void showUpdateNotice(Activity activity) {
		this.activity = activity;
		manager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		icon = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.push);

		HighAPIShowNotice(activity);

	}

	private void HighAPIShowNotice(Activity activity) {
		Intent appIntent = new Intent(Intent.ACTION_MAIN);
		appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// The class name is the package name plus "." plus the activity's local class name. For
		// example, package com.work.beauty and local name MainActivity give
		// com.work.beauty.MainActivity.
		appIntent.setComponent(new ComponentName(activity.getPackageName(),
				activity.getPackageName() + "."
						+ activity.getLocalClassName()));
		// NEW_TASK is needed because a notification launches it from outside any activity.
		// RESET_TASK_IF_NEEDED brings the app's existing task forward.
		appIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(activity, 0,
				appIntent, 0);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);

		builder.setLargeIcon(icon)
				.setSmallIcon(R.drawable.push)
				.setTicker("美丽神器通知栏开始下载")
				.setContentInfo("App下载")
				.setOngoing(true)
				// 将Ongoing设为true 那么notification将不能滑动删除
				.setContentIntent(contentIntent).setAutoCancel(true)
				.setContentTitle("美丽神器").setContentText(" " + Constant.UPDATEVERSIONNAME + "版本");
		// The same builder is passed on, so every later update keeps this icon, ticker and content
		// intent.
		downloadApkForHigh(builder, Constant.UPDATEURL);

	}

	/**
	 * 更新升级
	 * 
	 * @param builder
	 * @param updateUrl
	 */
	private void downloadApkForHigh(final NotificationCompat.Builder builder,
			String updateUrl) {
		// With no mounted external storage nothing is downloaded and only a toast appears.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			FinalHttp finalHttp = new FinalHttp();
			// The file name has no .apk extension, so installApk passes the APK MIME type
			// explicitly.
			final File file = new File(Environment.getExternalStorageDirectory(),"mlm_temp");
			
			finalHttp.download(updateUrl, file.getAbsolutePath(),
					new AjaxCallBack<File>() {
						@Override
						public void onLoading(long count, long current) {
							// The percentage is computed in long before the cast. For example,
							// 512000 of 2048000 bytes gives 25. A zero count throws
							// ArithmeticException.
							int process = (int) (current * 100 / count);
							builder.setProgress(100, process, false);
							manager.notify(NOTIFICATION_ID_1, builder.build());
							super.onLoading(count, current);
						}

						@Override
						public void onSuccess(File t) {
							// A progress of (0, 0) removes the bar, and turning ongoing off lets
							// the user swipe the notification away.
							builder.setContentTitle("下载完成")
									.setProgress(0, 0, false)
									.setOngoing(false);
							manager.notify(NOTIFICATION_ID_1, builder.build());
							installApk(t);
							super.onSuccess(t);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							builder.setContentTitle("下载失败")
									.setProgress(0, 0, false)
									.setOngoing(false);
							manager.notify(NOTIFICATION_ID_1, builder.build());
							Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT)
									.show();
							super.onFailure(t, errorNo, strMsg);
						}

					});

		} else {
			Toast.makeText(activity, "SD卡不可用,请检测SD卡", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * ACTION_VIEW with the package-archive MIME type opens the system installer, which asks the
	 * user to confirm. It uses the activity stored by showUpdateNotice.
	 */
	private void installApk(File file) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}
}
