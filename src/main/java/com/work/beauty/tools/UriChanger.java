/*
 * Converts between image files and media-store content Uris using the Context given at
 * construction, matching on the DATA column that holds a file path.
 */
package com.work.beauty.tools;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UriChanger {
	private Context context;

	public UriChanger(Context context) {
		this.context = context;
	}

	/**
	 * Uri转文件
	 */
	public File uri2File(Uri fileUrl) {
		File file = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		// Returns null when the query gives no cursor or no row. The cursor is closed before the
		// File is built.
		Cursor actualimagecursor = context.getContentResolver().query(fileUrl,
				proj, null, null, null);
		if (actualimagecursor != null) {
			String img_path = null;
			if (actualimagecursor.moveToFirst()) {
				int actual_image_column_index = actualimagecursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				img_path = actualimagecursor
						.getString(actual_image_column_index);
			}
			actualimagecursor.close();
			if (img_path != null) {
				file = new File(img_path);
			}
		}
		return file;
	}

	/**
	 * file转uri通过图片的路径查询出图片在系统中的uri
	 * 
	 * @return
	 */
	public Uri file2Uri(File file) {
		// Returns null when no row matches. On a match, the row's _ID is appended to the base
		// media Uri.
		Uri uri = null;
		Uri mUri = Uri.parse("content://media/external/images/media"); // 这个是系统的图片管理者的uri
		// The context must be an Activity for this cast. The query scans every external image and
		// compares each stored path with file.getPath() exactly, stopping at the first match.
		Cursor cursor = ((Activity) context).managedQuery(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
				MediaStore.Images.Media.DEFAULT_SORT_ORDER);
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			String path = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DATA));
			if (file.getPath().equals(path)) {
				int ringtoneID = cursor.getInt(cursor
						.getColumnIndex(MediaStore.MediaColumns._ID));// 获取到图片ID
				// 将图片ID加到"content://media/external/images/media"的后面就是该图片在数据库中的绝对路径
				uri = Uri.withAppendedPath(mUri, "" + ringtoneID);
				break;
			}
		}
		return uri;
	}
}
