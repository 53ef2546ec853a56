/*
 * A fixed two-page pager. Page DOC holds a view built by MiDocNewViewMaker and page INS one built
 * by MiInsNewViewMaker. Each view is built lazily on first instantiation and cached in listView.
 * The makers are kept in public fields so callers can reach them once their page exists.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.work.beauty.fragment.mi.MiDocNewViewMaker;
import com.work.beauty.fragment.mi.MiInsNewViewMaker;
import com.work.beauty.fragment.mi.MiItemViewMaker;

import java.util.ArrayList;
import java.util.List;

public class DocAndInsPagerAdapter extends PagerAdapter {

	public static final int DOC = 0;
	public static final int INS = 1;

	private Activity activity;

	private List<View> listView = new ArrayList<View>();

	/**
	 * Two null slots let listView.get and set work by position before any page has been built.
	 */
	public DocAndInsPagerAdapter(Activity activity) {
		this.activity = activity;
		for (int i = 0; i < 2; i++) {
			listView.add(null);
		}
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String result = "";
		switch (position) {
		case DOC:
			result = "专家";
			break;
		case INS:
			result = "机构";
			break;
		}
		return result;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Only a newly built view is added to the container; later calls for the same position
		// just return the cached view.
		if (listView.get(position) == null) {
			switch (position) {
			case DOC:
				doc = new MiDocNewViewMaker(activity);
				listView.set(DOC, doc.onCreateView());
				break;
			case INS:
				ins = new MiInsNewViewMaker(activity);
				listView.set(INS, ins.onCreateView());
				break;
			}
			container.addView(listView.get(position));
		}
		return listView.get(position);
	}

	public MiItemViewMaker item;
	public MiDocNewViewMaker doc;
	public MiInsNewViewMaker ins;
}
