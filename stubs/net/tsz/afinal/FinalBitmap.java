/*
 * Stand-in for afinal's image loader: display hands the url and view on to Universal Image
 * Loader, set up with its default configuration if the app has not set it up yet.
 */
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class FinalBitmap {
	private static FinalBitmap instance;

	public static synchronized FinalBitmap create(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited())
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		if (instance == null)
			instance = new FinalBitmap();
		return instance;
	}

	public void display(ImageView imageView, String uri) {
		ImageLoader.getInstance().displayImage(uri, imageView);
	}
}
