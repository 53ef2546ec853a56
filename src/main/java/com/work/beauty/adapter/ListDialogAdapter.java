/*
 * Shows any list of ListDialogUser entries as single-text rows, reading each row's label from
 * getString() at bind time.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.R;

import java.util.List;

/**
 * Rows of ListDialog: each shows its entry's getString().
 */
public class ListDialogAdapter extends BaseAdapter {

	/** an entry a ListDialog can show */
	public interface ListDialogUser {
		/**
		 * Called every time the row is bound.
		 */
		String getString();
	}

	private Activity activity;
	private List<ListDialogUser> list;
	private View view;

	public ListDialogAdapter(Activity activity, List<ListDialogUser> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		// Reads the size of the list held by reference, so notifyDataSetChanged picks up
		// additions.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when given and rewrites only its text.
		view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.list_dialog_adapter, null);
		((TextView) view.findViewById(R.id.tv)).setText(list.get(position).getString());
		return view;
	}
}
