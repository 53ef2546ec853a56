/*
 * Stand-in for android-gif-drawable's GifDrawable (the real one needs its native library): it
 * shows the GIF's first frame, decoded by BitmapFactory; IOException when the resource cannot be
 * decoded.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {
	public GifDrawable(Resources res, int id) throws IOException {
		super(res, decode(res, id));
	}

	private static Bitmap decode(Resources res, int id) throws IOException {
		Bitmap bitmap = BitmapFactory.decodeResource(res, id);
		if (bitmap == null)
			throw new IOException("cannot decode resource " + id);
		return bitmap;
	}
}
