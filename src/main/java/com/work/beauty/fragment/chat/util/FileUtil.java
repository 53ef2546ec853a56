package com.work.beauty.fragment.chat.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Picture data helpers of the chat.
 */
public class FileUtil {
	/** longer side of a chat thumbnail, px */
	private static final int THUMB_SIZE = 200;

	/**
	 * A thumbnail no larger than THUMB_SIZE, as JPEG bytes. Data that is not a picture (or is
	 * already small) comes back as it is.
	 */
	public static byte[] resizeBitmap(byte[] data) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		// Bytes that do not decode come back unchanged.
		if (bitmap == null) {
			return data;
		}
		int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longer <= THUMB_SIZE) {
			return data;
		}
		// Scaling keeps the aspect ratio: 800x600 gives 0.25 and a 200x150 thumbnail; max(1, …)
		// keeps very thin pictures at least one pixel.
		float scale = (float) THUMB_SIZE / longer;
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
				Math.max(1, (int) (bitmap.getHeight() * scale)), true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}
}
