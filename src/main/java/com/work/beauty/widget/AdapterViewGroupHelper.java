/*
 * Rebuilds a ViewGroup's children from a BaseAdapter, reusing views made on the previous rebuild.
 * Each call turns the last per-type cache into temps, hands getView the oldest spare view of the
 * item's type as convertView, and files each returned view in a fresh cache for the next call.
 */
package com.work.beauty.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterViewGroupHelper {

	private ViewGroup group;
	private HashMap<Integer, ArrayList<View>> caches = new HashMap<Integer, ArrayList<View>>();
	private HashMap<Integer, ArrayList<View>> temps;

	public AdapterViewGroupHelper(ViewGroup group) {
		this.group = group;
	}

	public void addAdapterViews(BaseAdapter adapter) {
		group.removeAllViews();

		if (adapter != null) {

			// Views not reused in this pass stay in temps and are released after the loop; a null
			// adapter empties the group but keeps the cache.
			temps = caches;
			caches = new HashMap<Integer, ArrayList<View>>();

			int count = adapter.getCount();
			for (int i = 0; i < count; i++) {
				int type = adapter.getItemViewType(i);
				group.addView(createViewHolderIfNecessary(adapter, i, type, group));
			}

			temps.clear();
			temps = null;

		}
	}

	private View createViewHolderIfNecessary(BaseAdapter adapter, int position, int type, ViewGroup parent) {
		ArrayList<View> caches = temps.get(type), views = null;
		View v = null;
		if (caches == null || caches.size() == 0) {
			v = null;
		} else {
			v = caches.remove(0);
		}

		v = adapter.getView(position, v, parent);

		views = this.caches.get(type);
		if (views == null) {
			views = new ArrayList<View>();
			this.caches.put(type, views);
		}

		views.add(v);
		return v;
	}

}
