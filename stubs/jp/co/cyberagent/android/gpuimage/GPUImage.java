/*
 * Stand-in for GPUImage, the OpenGL filter renderer: there is no renderer here, so
 * getBitmapWithFilterApplied returns the picture as it was, whatever the filter.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
	private GPUImageToneCurveFilter filter;

	public GPUImage(Context context) {
	}

	public void setFilter(GPUImageToneCurveFilter filter) {
		this.filter = filter;
	}

	public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
		// The same object comes back; GPUImage returns a new bitmap.
		return bitmap;
	}
}
