/*
 * Stand-in for afinal's HTTP client, download only: a GET of the url written to the target file
 * on a background thread. onLoading comes at most once a second and for the last bytes (only
 * when the server gives the length), then onSuccess with the file, or onFailure (an HTTP status
 * other than 200, passed as errorNo, or an I/O error, errorNo 0 when no status came); all on the
 * main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {
	private static final long LOADING_RATE = 1000;

	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Returns nothing, so a download cannot be stopped; afinal returns an HttpHandler for that.
	 */
	public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final File file = new File(target);
				final int[] code = new int[1];
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					try {
						code[0] = conn.getResponseCode();
						if (code[0] != HttpURLConnection.HTTP_OK)
							throw new IOException("HTTP " + code[0] + " for " + url);
						final long count = conn.getContentLength();
						InputStream in = conn.getInputStream();
						OutputStream out = new FileOutputStream(file);
						try {
							byte[] buf = new byte[8192];
							long current = 0;
							long last = 0;
							int n;
							while ((n = in.read(buf)) != -1) {
								out.write(buf, 0, n);
								current += n;
								long now = SystemClock.uptimeMillis();
								if (count > 0 && (now - last >= LOADING_RATE || current == count)) {
									last = now;
									final long done = current;
									handler.post(new Runnable() {
										@Override
										public void run() {
											callBack.onLoading(count, done);
										}
									});
								}
							}
						} finally {
							out.close();
							in.close();
						}
					} finally {
						conn.disconnect();
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(file);
						}
					});
				} catch (final IOException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, code[0], e.getMessage());
						}
					});
				}
			}
		}).start();
	}
}
