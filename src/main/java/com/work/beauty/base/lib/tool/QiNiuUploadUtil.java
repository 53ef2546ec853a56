/*
 * getSingleton builds the upload manager from the current server root. It keeps the manager in
 * static fields shared by every instance and rebuilds it only when the root differs from the one
 * used last. File2byte reads a whole file into memory.
 */
package com.work.beauty.base.lib.tool;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.work.beauty.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

/**
 * 七牛上传: one shared UploadManager whose upload host is the app's server (made again if the
 * server changes).
 */
public class QiNiuUploadUtil {
	private static UploadManager uploadManager;
	private static String uploadRoot;

	public UploadManager getSingleton() {
		synchronized (QiNiuUploadUtil.class) {
			String root = BaseApplication.getServer();
			// A trailing slash is dropped, so two roots that differ only by it compare equal and
			// do not cause a rebuild.
			if (root.endsWith("/")) {
				root = root.substring(0, root.length() - 1);
			}
			if (uploadManager == null || !root.equals(uploadRoot)) {
				// The same root serves as both the upload address and the backup address of the
				// zone.
				Configuration config = new Configuration.Builder()
						.zone(new Zone(new ServiceAddress(root), new ServiceAddress(root)))
						.build();
				uploadManager = new UploadManager(config);
				uploadRoot = root;
			}
		}
		return uploadManager;
	}

	/** 读取文件的全部字节, null when it cannot be read */
	public static byte[] File2byte(String filePath) {
		try {
			FileInputStream in = new FileInputStream(filePath);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			in.close();
			return bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
