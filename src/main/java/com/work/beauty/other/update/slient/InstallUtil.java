/*
 * Decides how the app updates itself. If it is a system app or root is available, it downloads and
 * installs silently through SlientUpdateUtil. Otherwise it shows an upgrade dialog: OK starts a
 * download tracked in the notification bar, and NO closes the app. Each getInstace call builds a
 * new instance that holds no state.
 */
package com.work.beauty.other.update.slient;

import android.app.Activity;

import com.work.beauty.base.UIHelper;
import com.work.beauty.constant.Constant;
import com.work.beauty.other.update.slient.core.PackageUtil;
import com.work.beauty.other.update.slient.core.ShellUtil;

public class InstallUtil {
	public static final String APK_TEMP_NAME = "mlm_temp";// 下载保存的临时名字

	public static InstallUtil getInstace() {
		InstallUtil mInstance = new InstallUtil();
		return mInstance;
	}

	/**
	 * 判断是否为系统应用或能获取root权限，都不满足就返回false，然后给出弹出窗口提示手动更新
	 */
	private boolean getRoot(Activity context) {
		// The root check runs only when the app is not a system app, because the or
		// short-circuits.
		return PackageUtil.isSystemApplication(context)
				|| ShellUtil.checkRootPermission();
	}

	/**
	 * 开始更新
	 * 
	 * @param version
	 */
	public void startInstall(Activity context, String version) {
		if (getRoot(context)) {
			// The silent path ignores the version string and always downloads from
			// Constant.UPDATEURL.
			startSilentUpdate(context, Constant.UPDATEURL);
		} else {
			startUpdateDialog(context, version);
		}
	}

	/**
	 * 开启一键升级弹出窗口
	 * 
	 * @param version
	 */
	private void startUpdateDialog(final Activity context, String version) {
		UIHelper.getCustomEffectDialogUpdate(context, "版本升级", version,
				Boolean.valueOf(true), new UIHelper.InterfaceAlertOK() {
					@Override
					public void doStringAfterOK() {
						// 开始更新
						NoticeUpdateUtil.getInstace().showUpdateNotice(context);

					}
				}, new UIHelper.InterfaceAlertNO() {
					@Override
					public void doStringAfterNO() {
						// 结束该Activity
						context.finish();
						// 退出程序
						System.exit(0);
					}
				});
	}

	/**
	 * 开启静默更新
	 * 
	 * @param updateUrl
	 */
	private void startSilentUpdate(Activity context, String updateUrl) {
		SlientUpdateUtil.getInstance().downloadApkForHigh(context, updateUrl);
	}

}
