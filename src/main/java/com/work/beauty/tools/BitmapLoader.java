package com.work.beauty.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads pictures scaled so the longer side is at most the given size in pixels. Returns null when
 * a picture cannot be read. getUrlBitmap blocks.
 */
public class BitmapLoader {
	private Context context;

	public BitmapLoader(Context context) {
		this.context = context;
	}

	/** from a file */
	public Bitmap getBitmap(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Example: a 4000px long side with size 1000 gives sample 4, so it decodes at 1000 and
		// compressBitmap returns it unchanged.
		options.inSampleSize = sampleSize(options, size);
		options.inJustDecodeBounds = false;
		return compressBitmap(BitmapFactory.decodeFile(path, options), size);
	}

	/** from a drawable resource */
	public Bitmap getBitmap(int resId, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		options.inSampleSize = sampleSize(options, size);
		options.inJustDecodeBounds = false;
		return compressBitmap(BitmapFactory.decodeResource(context.getResources(), resId, options), size);
	}

	/** from the network (not on the UI thread) */
	public Bitmap getUrlBitmap(String url, int size) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(30 * 1000);
			InputStream in = conn.getInputStream();
			// The whole image is decoded before scaling, so memory use follows the full download
			// size.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return compressBitmap(bitmap, size);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** A smaller copy when the longer side is above size, else the bitmap itself. */
	public Bitmap compressBitmap(Bitmap bitmap, int size) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int longer = Math.max(width, height);
		// A size of 0 or less means no limit.
		if (longer <= size || size <= 0) {
			return bitmap;
		}
		// Example: 1500x1000 with size 1000 gives scale 0.667 and a result of 1000x667.
		float scale = (float) size / longer;
		// The max(1, ...) keeps a very thin image at least one pixel on each side.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
				Math.max(1, Math.round(height * scale)), true);
	}

	/** largest power of two that keeps the longer side at or above size */
	private int sampleSize(BitmapFactory.Options options, int size) {
		int longer = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		// Doubling stops before the long side would fall below size. Example: 3000 with size 1000
		// gives 1500 at sample 2, while 750 would be too small, so the result is 2.
		while (size > 0 && longer / (sample * 2) >= size) {
			sample *= 2;
		}
		return sample;
	}
}
