/*
 * Checks a server for a newer app version, then downloads the package and opens the system
 * installer for it, either behind a progress dialog or with a notification. isNeedAppUpdate runs
 * the request on a worker thread. Its result comes back through a Handler that writes the outcome
 * into static Constant fields (need flag, URL, message, version, version name). The later dialog
 * and notification paths read those fields, so the check has to complete before they run. Each
 * show method overwrites the shared newContext, which the dialogs, toasts and installer intents
 * then use.
 */
package com.work.beauty.other.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.constant.Constant;
import com.work.beauty.net.NetConnect;
import com.work.beauty.widget.folderlayout.WeakHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class AppUpdateUtil {
	/**
	 * Set by isNeedAppUpdate and also used by HighAPIShowNotice to build the notification, so that
	 * check must have run first.
	 */
	public Context context;
	/**
	 * Created lazily by getUpdateManager and then shared by every caller of that method.
	 */
	private static AppUpdateUtil updateManager;
	private Dialog noticeDialog, downloadDialog;
	/* 下载包安装路径 */
	private String savePath = "";
	/**
	 * Final package path. The runnable sets it, and installApk() reads it.
	 */
	private String apkFilePath = "";
	/**
	 * The download is written here and renamed to apkFilePath only after the last byte arrives, so
	 * a partial file never sits under the .apk name that a later run would reuse.
	 */
	private String tmpFilePath = "";
	/**
	 * Formatted sizes such as "5.00MB". The download thread writes them and updateHandler reads
	 * them for the label.
	 */
	private String apkFileSize;
	private String tmpFileSize;

	/**
	 * Percent from 0 to 100 for the dialog progress bar.
	 */
	private int progress;
	/**
	 * Set by the dialog's cancel paths on the UI thread and checked by the download loop after
	 * each chunk. downloadApk resets it before each download.
	 */
	private boolean interceptFlag = false;
	/**
	 * Replaced by each public show method; used for dialogs, toasts and starting the installer.
	 */
	private Context newContext;
	private Thread downLoadThread;

	/* 进度条与通知UI刷新的handler和msg常量 */
	private ProgressBar mProgress;
	private TextView mProgressText;

	/**
	 * Codes for updateHandler, which drives the download dialog.
	 */
	private static final int DOWN_UPDATE = 4, DOWN_OVER = 5, DOWN_NOSDCARD = 3;
	/**
	 * Codes for the version-check handler created in isNeedAppUpdate.
	 */
	private static final int SERVER_ERROR = 0, PARSE_ERROR = 1,
			PARSE_SUCCESS = 2, STRING_ERROR=6;
	/**
	 * Separate IDs keep the compat notification and the custom-layout notification from replacing
	 * each other.
	 */
	private static final int NOTIFICATION_ID_1 = 1, NOTIFICATION_ID_2 = 2;
	private Handler handler;
	private NotificationManager manager;
	private Bitmap icon;

	public static AppUpdateUtil getUpdateManager() {
		if (updateManager == null) {
			updateManager = new AppUpdateUtil();
		}
		return updateManager;
	}

	/**
	 * 是否需要更新
	 */
	public void isNeedAppUpdate(Context context) {
		this.context = context;
		if (isAllowCheckUp()) {
			final int currentVersion = AppPhoneUtil
					.getMyAppVersionIfNeedToUpdate(context);
			// A Handler built with no Looper binds to the calling thread's Looper, so this method
			// must be called on a thread that has one, normally the main thread.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case SERVER_ERROR:
						Constant.ISNEEDUPDATE = false;
						break;
					case PARSE_ERROR:
						Constant.ISNEEDUPDATE = false;
						break;
					case PARSE_SUCCESS:
						UpdateInfo updateInfo = (UpdateInfo) msg.obj;
						// Equal versions: no update is flagged, but URL, message and version are
						// still recorded. For example, current 12 and server 12 give false with
						// the fields filled.
						if (currentVersion == updateInfo.getVersion()) {
							Constant.ISNEEDUPDATE = false;
							Constant.UPDATEURL = updateInfo.getPath();
							Constant.UPDATEMESSAGE = updateInfo.getDescription();
							Constant.UPDATEVERSION = "" + updateInfo.getVersion();
							Constant.UPDATEVERSIONNAME=updateInfo.getVersionName();
						}else if (currentVersion > updateInfo.getVersion()) {
							Constant.ISNEEDUPDATE = false;
						} else {
							Constant.ISNEEDUPDATE = true;
							Constant.UPDATEURL = updateInfo.getPath();
							Constant.UPDATEMESSAGE = updateInfo.getDescription();
							Constant.UPDATEVERSION = "" + updateInfo.getVersion();
							Constant.UPDATEVERSIONNAME=updateInfo.getVersionName();
						}
						break;
					case STRING_ERROR:
						// The server's notice text is read, but only the flag is changed.
						String notice=(String) msg.obj;
						Constant.ISNEEDUPDATE = false;
						break;
					default:
						break;
					}
				}
			};
			// The network call stays off the calling thread; its result returns through the
			// handler above.
			new Thread(new CheckVersionForReturnXmlTask()).start();
		}
	}

	private static boolean isAllowCheckUp() {
		return true;
	}

	/**
	 * 更新提示对话框
	 */
	public void showUpdateDialog(Context newContext,
			String updateMessageInfo) {
		this.newContext=newContext;
		AlertDialog.Builder builder;
		// The constructor that takes a theme exists only above SDK 10, so older devices get the
		// default builder.
		if (AppPhoneUtil.getSDKIntNum() > 10) {
			builder = new AlertDialog.Builder(newContext,
					AlertDialog.THEME_HOLO_LIGHT);
		} else {
			builder = new AlertDialog.Builder(newContext);
		}
		builder.setTitle("软件版本更新");
		builder.setMessage(updateMessageInfo);
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Moves straight from the prompt to the progress dialog, which also starts the
				// download.
				showDownloadDialog(newContext);
			}
		});
		builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		noticeDialog = builder.create();
		noticeDialog.show();
	}

	/**
	 * 下载进度显示对话框
	 */
	private void showDownloadDialog(Context newContext) {
		AlertDialog.Builder builder;
		if (AppPhoneUtil.getSDKIntNum() > 10) {
			builder = new AlertDialog.Builder(newContext,
					AlertDialog.THEME_HOLO_LIGHT);
		} else {
			builder = new AlertDialog.Builder(newContext);
		}
		builder.setTitle("正在下载新版本");

		final LayoutInflater inflater = LayoutInflater.from(newContext);
		// mProgress and mProgressText must be bound before downloadApk runs, because updateHandler
		// writes to them on every progress message.
		View v = inflater.inflate(R.layout.update_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		mProgressText=(TextView)v.findViewById(R.id.update_progress_text);
		builder.setView(v);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				interceptFlag = true;
			}
		});
		// The back key cancels the dialog too, so it also stops the loop, just like the button.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				interceptFlag = true;
			}
		});
		downloadDialog = builder.create();
		// Touching outside is disabled, so only the button or the back key ends the download.
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.show();
		downloadApk();
	}

	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				// The version is part of both names, so each version gets its own files and an apk
				// already saved for it is found again.
				String apkName = "MeiliMeiMcsApp_" + Constant.UPDATEVERSION + ".apk";
				String tmpApk = "MeiliMeiMcsApp_" + Constant.UPDATEVERSION + ".tmp";
				String storageState = Environment.getExternalStorageState();
				if (storageState.equals(Environment.MEDIA_MOUNTED)) {
					// The app's own folder on the SD card rather than a fixed shared one that any
					// app can write a package into.
					savePath = newContext.getExternalFilesDir(null)
							.getAbsolutePath() + "/MeiliMeiMcsApp/Update/";
					File file = new File(savePath);
					if (!file.exists()) {
						// Creates every missing folder in the chain under the app's external files
						// directory.
						file.mkdirs();
					}
					apkFilePath = savePath + apkName;
					tmpFilePath = savePath + tmpApk;
				}
				if (apkFilePath != null && apkFilePath != "") {
					File ApkFile = new File(apkFilePath);
					// An apk already downloaded for this version is installed directly, with no
					// download.
					if (!ApkFile.exists()) {
						File tmpFile=new File(tmpFilePath);
						// FileOutputStream without append truncates, so a leftover partial .tmp
						// from a cancelled run is overwritten.
						FileOutputStream fos = new FileOutputStream(tmpFile);// 创建文件
						URL url = new URL(Constant.UPDATEURL);
						HttpURLConnection conn = (HttpURLConnection) url
								.openConnection();
						conn.connect();
						// Total length drives both the size label and the percentage.
						int length = conn.getContentLength();
						InputStream is = conn.getInputStream();
						int count = 0;
						DecimalFormat df = new DecimalFormat("0.00");
						// For example, 5,242,880 bytes gives 5242880 / 1024 / 1024 = 5.00,
						// formatted as "5.00MB".
						apkFileSize = df
								.format((float) length / 1024 / 1024) + "MB";
						byte buf[] = new byte[1024];

						do {
							// Reads up to 1024 bytes; read returns -1 at the end of the stream.
							int numread = is.read(buf);
							count += numread;
							tmpFileSize = df
									.format((float) count / 1024 / 1024) + "MB";
							// 计算进度条位置
							progress = (int) (((float) count / length) * 100);
							// 更新进度
							updateHandler.sendEmptyMessage(DOWN_UPDATE);
							if (numread <= 0) {
								// 下载完成，将临时文件重命名为apk
								if (tmpFile.renameTo(ApkFile)) {
									updateHandler.sendEmptyMessage(DOWN_OVER);// 取消下载对话框显示
								}
								break;
							}
							fos.write(buf, 0, numread);// 写入缓存文件
						} while (!interceptFlag);// 点击取消停止下载

						fos.close();
						is.close();
					} else {
						// 如果已下载下来了则直接进行安装
						downloadDialog.dismiss();
						installApk();
					}
				} else {
					// Posted when no apk path was chosen; the dialog reports it as storage that is
					// not mounted.
					updateHandler.sendEmptyMessage(DOWN_NOSDCARD);
				}

			} catch (MalformedURLException e) {
				// Errors are only logged; no message is posted to updateHandler for them.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	};
	/**
	 * Bound to the Looper of the thread that constructs the instance, the thread of the first
	 * getUpdateManager call.
	 */
	private Handler updateHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				mProgress.setProgress(progress);
				// Shows the downloaded amount against the total, for example "2.50MB/5.00MB".
				mProgressText.setText(tmpFileSize+"/"+apkFileSize);
				break;
			case DOWN_OVER:
				downloadDialog.dismiss();
				// By this point the .tmp file has been renamed, so installApk finds apkFilePath.
				installApk();
				break;
			case DOWN_NOSDCARD:
				downloadDialog.dismiss();
				Toast.makeText(newContext, "无法下载安装文件，请检查SD卡是否挂载", 3000).show();
				break;
			}
		};
	};

	/**
	 * 下载apk
	 */
	private void downloadApk() {
		// Without this reset, a cancel from an earlier download would stop the new one after its
		// first chunk.
		interceptFlag = false;
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	/**
	 * 安装apk
	 */
	private void installApk() {
		File apkfile = new File(apkFilePath);
		// Returns with no message if nothing exists at apkFilePath.
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		// A file URI with the package-archive MIME type opens the system installer.
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		newContext.startActivity(i);
	}
	
	public void showUpdateNotice(Context newContext,Activity activity) {
		this.newContext=newContext;
		// manager and icon must be set here, before HighAPIShowNotice, because the download
		// callbacks post through manager.
		manager = (NotificationManager) newContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		icon = BitmapFactory.decodeResource(newContext.getResources(),
				R.drawable.push);

		HighAPIShowNotice(newContext,activity);
	}

	/**
	 * 通知栏显示下载进度（NotificationCompat）
	 */
	private void HighAPIShowNotice(Context newContext,Activity activity) {
		Intent appIntent=new Intent (Intent.ACTION_MAIN);
		appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Builds the class name from the package plus the activity's local class name. For
		// example, package "a.b" with "MainActivity" gives "a.b.MainActivity".
		ComponentName cn=new ComponentName(newContext.getPackageName(),newContext.getPackageName()+"."+activity.getLocalClassName());
		appIntent.setComponent(cn);
		// Tapping the notification brings the app's existing task forward instead of stacking a
		// new one.
		appIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
		
		PendingIntent contentIntent = PendingIntent.getActivity(newContext, 0, // 请求码
				appIntent, 0); // 标志位-0为默认操作
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		builder.setLargeIcon(icon)
				.setSmallIcon(R.drawable.push)
				.setTicker("美丽神器通知栏开始下载")
				.setContentInfo("App下载").setOngoing(true)
				.setContentIntent(contentIntent).setAutoCancel(true)
				.setContentTitle("美丽神器")
				.setContentText(" "+Constant.UPDATEVERSIONNAME+"版本");
		// The URL comes from Constant, which the version check filled in.
		downloadApkForHigh(builder,Constant.UPDATEURL);
	}

	/**
	 * Simple notification-简单通知
	 */
	@SuppressWarnings("deprecation")
	private void LowAPIShwoNotice(Context newContext,Activity activity) {
		// 通知栏图标
		int icon = R.drawable.push;
		// 通知栏消息
		CharSequence tickerText = "美丽神器开始下载";
		// 通知时间
		long when = System.currentTimeMillis();
		// 定义通知属性
		Notification mNotification = new Notification(icon, tickerText, when);
		// Assigning replaces any earlier flags with auto-cancel alone.
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;

		// 定制显示样式
		RemoteViews contentView = new RemoteViews(newContext.getPackageName(),
				R.layout.update_notice);
		contentView.setTextViewText(R.id.name, "美丽神器正在下载...");
		// The download callbacks update the progress views of this custom layout.
		mNotification.contentView = contentView;

		Intent appIntent=new Intent (Intent.ACTION_MAIN);
		appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		ComponentName cn=new ComponentName(activity.getPackageName(),activity.getPackageName()+"."+activity.getLocalClassName());
		appIntent.setComponent(cn);
		appIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
		// 定义点击通知时的动作
		PendingIntent contentIntent = PendingIntent.getActivity(newContext, 0, // 请求码
				appIntent, // 跳转内容
				0); // 标志位-0为默认操作
		mNotification.contentIntent = contentIntent;
		downloadApkForLow(mNotification,Constant.UPDATEURL);
	}

	/**
	 * 用自定义通知下载最新版本，完成后进行安装
	 * 
	 * @param mNotification
	 */
	@SuppressWarnings("deprecation")
	private void downloadApkForLow(final Notification mNotification,String uPDATEURL) {
		String sdCardStatus = Environment.getExternalStorageState();
		// The mounted branch is empty; any other state shows a toast and stops here.
		if (sdCardStatus.equals(Environment.MEDIA_MOUNTED)) {

		} else {
			Toast.makeText(newContext, "SD卡不可用,请检测SD卡", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		FinalHttp finalHttp = new FinalHttp();
		// Saved as temp.apk at the root of external storage, the same file name the other
		// notification path uses.
		final File file = new File(Environment.getExternalStorageDirectory(),
				"temp.apk");
		finalHttp.download(uPDATEURL, file.getAbsolutePath(),
				new AjaxCallBack<File>() {
					@Override
					public void onLoading(long count, long current) {
						// Percent of bytes received; for example, 1,000,000 of 4,000,000 gives 25.
						int process = (int) (current * 100 / count);
						mNotification.contentView.setTextViewText(
								R.id.tv_progress, process + "%");
						mNotification.contentView.setProgressBar(
								R.id.progressbar, 100, process, false);
						// Re-posting under the same ID updates the existing notification in place.
						manager.notify(NOTIFICATION_ID_2, mNotification);
						super.onLoading(count, current);
					}

					public void onSuccess(File t) {
						mNotification.contentView.setTextViewText(R.id.name,
								"下载完成");
						manager.notify(NOTIFICATION_ID_2, mNotification);
						// Installs the file handed to the callback instead of apkFilePath.
						installApk(t);
						super.onSuccess(t);
					}
				});
	}

	/**
	 * 通知栏进度条下载最新版本，完成后进行安装
	 * 
	 * @param builder
	 */
	private void downloadApkForHigh(
			final NotificationCompat.Builder builder,String uPDATEURL) {

		String sdCardStatus = Environment.getExternalStorageState();// 获取当前外部存储设备的状态
		if (sdCardStatus.equals(Environment.MEDIA_MOUNTED)) {

		} else {
			Toast.makeText(newContext, "SD卡不可用,请检测SD卡", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		FinalHttp finalHttp = new FinalHttp();
		final File file = new File(Environment.getExternalStorageDirectory(),
				"temp.apk");
		finalHttp.download(uPDATEURL, file.getAbsolutePath(),
				new AjaxCallBack<File>() {
					@Override
					public void onLoading(long count, long current) {
						// 这里就是让进度条动起来,current表示当前下载的多少，count表示总共要下载多少
						int process = (int) (current * 100 / count);
						// The maximum of 100 matches the percentage computed above.
						builder.setProgress(100, process, false);
						manager.notify(NOTIFICATION_ID_1, builder.build());
						super.onLoading(count, current);
					}

					@Override
					public void onSuccess(File t) {// 下载成功会走这个函数
						builder.setContentTitle("下载完成");
						// A maximum of 0 with progress 0 removes the bar from the notification.
						builder.setProgress(0, 0, false);
						// Once the download ends, the notification can be dismissed again.
						builder.setOngoing(false);
						manager.notify(NOTIFICATION_ID_1, builder.build());
						installApk(t);
						super.onSuccess(t);
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						builder.setContentTitle("下载失败");
						builder.setProgress(0, 0, false);
						builder.setOngoing(false);
						manager.notify(NOTIFICATION_ID_1, builder.build());
						// The failure is shown both in the notification title and as a toast.
						Toast.makeText(newContext, "下载失败", Toast.LENGTH_SHORT).show();
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}

	/**
	 * 安装软件
	 * 
	 * @param t
	 */
	private void installApk(File t) {
		// Takes the package file directly, unlike the no-argument version, which reads
		// apkFilePath.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.setDataAndType(Uri.fromFile(t),
				"application/vnd.android.package-archive");
		newContext.startActivity(intent);
	}
	
	/**
	 * 更新测试版弹窗(MainActivity用的)
	 */
	public void showMainActivityDialog(Context newContext, final Activity activity,
			String updateMessageInfo) {
		this.newContext=newContext;
		// Confirming the dialog starts the notification download for the version recorded by the
		// check.
		UIHelper.getCustomEffectDialogUpdate(newContext, "版本升级",
				updateMessageInfo, true, new UIHelper.InterfaceAlertOK() {
					@Override
					public void doStringAfterOK() {
						showUpdateNotice(newContext,activity);
					}
				});
	};
	
	/**
	 * 更新弹窗(只有一个更新按钮的)
	 */
	public void showShouldUpdateDialog(Context newContext, final Activity activity,
			String updateMessageInfo,WeakHandler w_handler) {
		this.newContext=newContext;
		// The activity, not newContext, is passed as the dialog's context; confirming starts the
		// same notification download.
		UIHelper.getCustomEffectDialogUpdateOneButton(activity, "版本升级",updateMessageInfo,
				true, new UIHelper.InterfaceAlertOK() {
					@Override
					public void doStringAfterOK() {
						showUpdateNotice(newContext,activity);
					}
				});
	};

	private class CheckVersionForReturnXmlTask implements Runnable {
		@Override
		public void run() {
			// Taken from the Message pool; each path below sets what before it is sent.
			Message msg = Message.obtain();
			try {
				NetConnect connect = new NetConnect();
				Map<String, String> map = new HashMap<String, String>();
				map.put("type", "android");
				map.put("extra", "App内更新");
				// Sends the platform and source labels as request parameters.
				String data = connect.new_get("info/softInfoXml/",
						map, true);
				JSONObject json = new JSONObject(data);
				String state = json.getString("state");
				// "000" is the only state treated as success; any other state sends the server's
				// notice as STRING_ERROR.
				if ("000".equals(state)) {
					String string=json.getString("data");
					// The data field is parsed with fastjson into an UpdateInfo that holds
					// version, path, description and version name.
					UpdateInfo updateInfo = JSON.parseObject(string, UpdateInfo.class);
					msg.what = PARSE_SUCCESS;
					msg.obj = updateInfo;
				} else {
					String notice=json.getString("notice");
					msg.what = STRING_ERROR;
					msg.obj = notice;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = PARSE_ERROR;
			}
			// Always sent, so the handler clears or sets the update flag once per check.
			handler.sendMessage(msg);
		}
	}
}
