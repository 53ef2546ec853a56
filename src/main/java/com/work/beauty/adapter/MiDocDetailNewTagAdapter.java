/*
 * Shows a doctor's tags as separate cells, one cell per space-separated word of the tag string.
 * The constructor splits the string once, and getView reuses or inflates a cell and sets its text.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class MiDocDetailNewTagAdapter extends BaseAdapter {

	private Activity activity;

	private List<String> listTags;

	public MiDocDetailNewTagAdapter(Activity activity, String tags) {
		this.activity = activity;
		listTags = new ArrayList<String>();
		// StringTokenizer splits on spaces and drops empty pieces: "a  b " yields ["a","b"], and
		// an empty string yields no tags. tags must be non-null.
		StringTokenizer token = new StringTokenizer(tags, " ");
		while (token.hasMoreTokens()) {
			listTags.add(token.nextToken());
		}
	}

	@Override
	public int getCount() {
		return listTags.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private View view;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(R.layout.activity_mi_doc_detail_new_tag, null);
		}
		MyUIHelper.initTextView(view, R.id.tv, listTags.get(position));
		return view;
	}

}
