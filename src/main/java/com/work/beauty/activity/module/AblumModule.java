package com.work.beauty.activity.module;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one image path per media bucket, ordered by modification time; an empty gallery gives an
 * empty list.
 */
public class AblumModule {
	public static List<String> getAblums(Context context) {
		List<String> list = new ArrayList<String>();
		ContentResolver cr = context.getContentResolver();
		String[] columns = { Media.DATA };
		// closes the WHERE clause early so that one image per bucket is returned
		String selection = "0==0) GROUP BY (bucket_id";
		String sortOrder = Media.DATE_MODIFIED;
		Cursor cur = cr.query(
				Media.EXTERNAL_CONTENT_URI,
				columns, selection, null, sortOrder);
		// A null cursor from the resolver would throw.
		if (cur.moveToFirst()) {
			int image_id_column = cur.getColumnIndex(Media.DATA);
			do {
				String image_path = cur.getString(image_id_column);
				list.add(image_path);
			} while (cur.moveToNext());
		}
		cur.close();
		return list;
	}
}
