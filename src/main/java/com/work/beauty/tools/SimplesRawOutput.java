package com.work.beauty.tools;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies a raw resource (e.g. a bundled database) to a file.
 */
public class SimplesRawOutput {
	private Context context;

	public SimplesRawOutput(Context context) {
		this.context = context;
	}

	/** Writes the raw resource rawId to path, creating its folder; an existing file is replaced. */
	public void output(int rawId, String path) throws IOException {
		File file = new File(path);
		if (file.getParentFile() != null && !file.getParentFile().exists()) {
			// The result of mkdirs is not checked; a folder that cannot be made surfaces as the
			// FileNotFoundException of the FileOutputStream below.
			file.getParentFile().mkdirs();
		}
		InputStream in = context.getResources().openRawResource(rawId);
		// FileOutputStream truncates an existing file, so it is replaced, not appended to.
		FileOutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			out.close();
			in.close();
		}
	}
}
