/*
 * Supplies a ViewPager with pages of four shortcut tiles, each tile built from an entry in list
 * that pairs a text label, a drawable resource id and a click callback. The constructor fills list
 * through insertData, and getCount divides its size by four, so the four entries added there give
 * exactly one page. instantiateItem inflates a page and fills tiles one to four from list indices
 * position*4 to position*4+3. It also passes each tile the ListView given to the constructor
 * through setParentScrollView.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.work.beauty.MainHolderActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.widget.GalleryClickView;
import com.work.beauty.widget.GalleryClickView.ItemClick;

import java.util.ArrayList;
import java.util.List;

public class MainItemsPagerAdapter extends PagerAdapter {
	/**
	 * Holds one tile: item is the label text, id the drawable resource put into the tile's image
	 * view, and click the action run when the tile is tapped.
	 */
	private class Items {
		public ItemClick click;
		public int id;
		public String item;

		public Items(final String item, final int id, final ItemClick click) {
			this.item = item;
			this.id = id;
			this.click = click;
		}
	}

	private View view;
	private MainHolderActivity activity;
	private ListView parent;
	private GalleryClickView itemView;

	public MainItemsPagerAdapter(final Activity activity, final ListView parent) {
		this.activity = (MainHolderActivity) activity;
		this.parent = parent;
		// list must be filled before any page is created, because getCount and instantiateItem
		// both index into it.
		insertData();
	}

	@Override
	public int getCount() {
		// Integer division drops entries beyond a multiple of four, e.g. 4 entries give 1 page, 7
		// give 1, and 3 give 0.
		return list.size() / 4;
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}

	/**
	 * Field initializers run before the constructor body, so list already exists when the
	 * constructor calls insertData.
	 */
	public List<Items> list = new ArrayList<Items>();

	private void insertData() {
		list.add(new Items("查项目", R.drawable.chaxiangmu, new ItemClick() {
			@Override
			public void OnClick(View v) {
				MyIntentHelper.intentToRequestProjectActivity(activity);
			}
		}));
		list.add(new Items("问专家", R.drawable.wenzhuanjia, new ItemClick() {
			@Override
			public void OnClick(View v) {
				MyIntentHelper.intentToConsultActivity(activity, null, null);
			}
		}));
		list.add(new Items("选机构", R.drawable.xuanjigou, new ItemClick() {
			@Override
			public void OnClick(View v) {
				MyIntentHelper.intentToDocAndInsActivity(activity);
			}
		}));
		list.add(new Items("闪购", R.drawable.shangou, new ItemClick() {
			@Override
			public void OnClick(final View v) {
				// Moves the activity's pager with id vp to index 2 with smooth scrolling, then
				// calls setButtonOn(2) so the activity's buttons match the new page.
				ViewPager vp = (ViewPager) activity.findViewById(R.id.vp);
				vp.setCurrentItem(2, true);
				activity.setButtonOn(2);
			}
		}));
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		// A fresh page is inflated on every call; view and itemView are scratch fields, and the
		// returned view is the key object that isViewFromObject compares by identity.
		view = activity.getLayoutInflater().inflate(R.layout.activity_main_list_up_gallery, null);
		MyUIHelper.initImageView(view, R.id.iv1, list.get(position * 4).id);
		MyUIHelper.initTextView(view, R.id.tv1, list.get(position * 4).item);
		itemView = (GalleryClickView) view.findViewById(R.id.ll1);
		itemView.setItemClick(list.get(position * 4).click);
		itemView.setParentScrollView(parent);

		MyUIHelper.initImageView(view, R.id.iv2, list.get(position * 4 + 1).id);
		MyUIHelper.initTextView(view, R.id.tv2, list.get(position * 4 + 1).item);
		itemView = (GalleryClickView) view.findViewById(R.id.ll2);
		itemView.setItemClick(list.get(position * 4 + 1).click);
		itemView.setParentScrollView(parent);

		MyUIHelper.initImageView(view, R.id.iv3, list.get(position * 4 + 2).id);
		MyUIHelper.initTextView(view, R.id.tv3, list.get(position * 4 + 2).item);
		itemView = (GalleryClickView) view.findViewById(R.id.ll3);
		itemView.setItemClick(list.get(position * 4 + 2).click);
		itemView.setParentScrollView(parent);

		MyUIHelper.initImageView(view, R.id.iv4, list.get(position * 4 + 3).id);
		MyUIHelper.initTextView(view, R.id.tv4, list.get(position * 4 + 3).item);
		itemView = (GalleryClickView) view.findViewById(R.id.ll4);
		itemView.setItemClick(list.get(position * 4 + 3).click);
		itemView.setParentScrollView(parent);

		// The page must be attached to the container before it is returned, because the pager only
		// shows views added there.
		container.addView(view);
		return view;
	}
}
