/*
 * Stand-in for GPUImage's tone-curve filter: it reads and keeps the curve file (.acv); nothing
 * renders it here.
 */
package jp.co.cyberagent.android.gpuimage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GPUImageToneCurveFilter {
	private byte[] curveData;

	public void setFromCurveFileInputStream(InputStream input) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[4096];
			int n;
			while ((n = input.read(buf)) != -1)
				out.write(buf, 0, n);
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		curveData = out.toByteArray();
	}
}
