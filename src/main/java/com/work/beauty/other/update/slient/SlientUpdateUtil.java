/*
 * Silent update path. It downloads the APK to external storage as mlm_temp.apk, showing the
 * percentage in toasts. When the download finishes, a background thread checks that the archive's
 * package name and signature set match the running app. Only then does it hand the path to
 * PackageUtil.installSilent, and on any mismatch the file is deleted.
 */
package com.work.beauty.other.update.slient;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.widget.Toast;

import com.work.beauty.other.update.slient.core.PackageUtil;
import com.work.beauty.tools.ToastUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 应用静默更新
 * 
 */
public class SlientUpdateUtil {
	public static SlientUpdateUtil getInstance() {
		SlientUpdateUtil mInstance = new SlientUpdateUtil();
		return mInstance;
	}
	/**
	 * 下载APK，完成后以静默安装的方式安装
	 * @param context
	 * @param updateUrl
	 */
	public void downloadApkForHigh(final Activity context, String updateUrl) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			
			FinalHttp finalHttp = new FinalHttp();  
            final File file = new File(Environment.getExternalStorageDirectory(),"mlm_temp.apk");
            // Removes a leftover file from an earlier download so the new one starts from an empty
            // path.
            if(file.exists()&&file.isFile()){
            	file.delete();
            }

			finalHttp.download(updateUrl, file.getAbsolutePath(),
					new AjaxCallBack<File>() {
						@Override
						public void onLoading(long count, long current) {
							super.onLoading(count, current);
							// Each progress callback toasts only the bare percentage, for example
							// "42". The same zero-count division rule applies as in the
							// notification path.
							ToastUtil.showCustomeToast(""+(int) (current * 100 / count));
						}

						@Override
						public void onSuccess(File t) {
							installSlientApk(context,t);
							super.onSuccess(t);
						}

					});

		} else {
			Toast.makeText(context, "SD卡不可用,请检测SD卡", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	/**
	 * 以静默安装的方式安装一个APK文件
	 * @param file
	 */
	protected void installSlientApk(final Activity context, final File file) {
		// The signature check and the install run on a new thread, not on the caller's.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A failed check deletes the download and installs nothing.
				if (!isSignedAsThisApp(context, file)) {
					file.delete();
					return;
				}
				PackageUtil.installSilent(context, file.getAbsolutePath());
			}
		}).start();
	}

	/**
	 * 校验APK的包名和签名与当前应用一致
	 */
	private boolean isSignedAsThisApp(Activity context, File file) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Any missing package info, a package name other than this app's, or an archive
			// without signatures counts as a mismatch.
			if (archive == null || installed == null
					|| !context.getPackageName().equals(archive.packageName)
					|| archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null) {
				return false;
			}
			// The comparison is between sets, so order and duplicates don't matter. For example,
			// [A] against [A] passes, but [A, B] against [A] fails.
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			return false;
		}
	}
}
