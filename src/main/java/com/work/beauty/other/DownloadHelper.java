/*
 * Downloads one image URL on AsyncTask's thread pool into a timestamp-named jpg in the public
 * Pictures folder. Back on the main thread, it asks the media scanner to index the new file and
 * reports success, or reports failure when no file was produced. The context is kept only to send
 * that broadcast.
 */
package com.work.beauty.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a picture into the phone's album (Pictures/meilishenqi) and lets the gallery know.
 */
public class DownloadHelper {
	private Context context;

	public interface OnImageDownloadListener {
		void onSuccess();

		void onFail();
	}

	public DownloadHelper(Context context) {
		this.context = context;
	}

	/** The listener is called on the main thread. */
	public void download(final String url, final OnImageDownloadListener listener) {
		new AsyncTask<Void, Void, File>() {
			@Override
			protected File doInBackground(Void... params) {
				HttpURLConnection conn = null;
				try {
					File dir = new File(Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES), "meilishenqi");
					if (!dir.exists()) {
						dir.mkdirs();
					}
					File file = new File(dir, System.currentTimeMillis() + ".jpg");
					conn = (HttpURLConnection) new URL(url).openConnection();
					// Connecting may take up to 15 s and each read up to 30 s; a timeout throws,
					// and the catch turns it into a failed download.
					conn.setConnectTimeout(15 * 1000);
					conn.setReadTimeout(30 * 1000);
					// Any status other than 200 gives up before the output file is opened, so no
					// empty file is written for it.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						return null;
					}
					InputStream in = conn.getInputStream();
					FileOutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
					out.close();
					in.close();
					return file;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}

			@Override
			protected void onPostExecute(File file) {
				// A null file stands for a non-200 status or any exception, including folder or
				// write failures.
				if (file == null) {
					listener.onFail();
				} else {
					context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
					listener.onSuccess();
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
