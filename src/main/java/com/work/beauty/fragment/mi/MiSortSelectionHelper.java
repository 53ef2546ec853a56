/*
 * Runs the sort filter panel: it holds two sort options, shows them in lvSort, and toggles the
 * sort panel when llSort is clicked, after first closing the type and address panels. Picking an
 * option marks it selected, writes the grade flag into the shared SelectionHelper, shows its label
 * in tvSort, closes the panel and calls the listener so the list can reload. init must be called
 * after the type and address helpers exist.
 */
package com.work.beauty.fragment.mi;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;

import com.work.beauty.R;
import com.work.beauty.adapter.MiDocNewSortAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDocNewSortInfo;

import java.util.ArrayList;
import java.util.List;

public class MiSortSelectionHelper extends BaseSelectionHelper {
	private Activity								activity;
	private View									contentView;
	private SelectionHelper							helper;
	private OnSelectionListener						listener;
	private MiTypeSelectionHelper					type;
	private MiAddressSelectionHelper				address;
	private List<MiDocNewSortInfo>					listSort	= new ArrayList<MiDocNewSortInfo>();
	/**
	 * Option currently marked selected; initSort sets it from the constructor, so it is never null
	 * when an item is clicked.
	 */
	private MiDocNewSortInfo						selectedSort;

	public MiSortSelectionHelper(Activity activity, View contentView,
			SelectionHelper helper, OnSelectionListener listener) {
		super();
		this.activity = activity;
		this.contentView = contentView;
		this.helper = helper;
		this.listener = listener;
		initSort();
	}

	/**
	 * 初始化控件
	 */
	public void init(MiTypeSelectionHelper type,
			MiAddressSelectionHelper address) {
		this.type = type;
		this.address = address;
		final MiDocNewSortAdapter adapter = new MiDocNewSortAdapter(activity,
				listSort);
		MyUIHelper.initListView(contentView, R.id.lvSort, adapter,
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// Only one option carries isSelected at a time: the old one is cleared
						// before the new one is set.
						selectedSort.isSelected = false;
						selectedSort = listSort.get(position);
						selectedSort.isSelected = true;
						adapter.notifyDataSetChanged();
						// Index 0 is the default sort, which turns grading off, and index 1 is the
						// star option, which turns it on; listSort has just these two entries.
						if (position == 0) {
							helper.getSelection().setGrade(false);
						} else if (position == 1) {
							helper.getSelection().setGrade(true);
						}
						MyUIHelper.initTextView(contentView, R.id.tvSort,
								listSort.get(position).getSort());
						hideSort(contentView.findViewById(R.id.sort));
						listener.onSelection();
					}
				});
		MyUIHelper.initView(contentView, R.id.llSort, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				clickSort();
			}
		});
	}

	private void clickSort() {
		View view = contentView.findViewById(R.id.type);
		if (view.getVisibility() == View.VISIBLE) {
			this.type.hideType(view);
		}
		view = contentView.findViewById(R.id.address);
		if (view.getVisibility() == View.VISIBLE) {
			address.hideAddress(view);
		}
		view = contentView.findViewById(R.id.sort);
		if (view.getVisibility() == View.VISIBLE) {
			hideSort(view);
		} else {
			showSort(view);
		}
	}

	/**
	 * 隐藏排序
	 */
	public void hideSort(View view) {
		View ivArrow = contentView.findViewById(R.id.ivSortArrow);
		Animation anim = getEndRotateAnim();
		ivArrow.startAnimation(anim);
		// The panel is hidden at once, and only the arrow animates.
		view.setVisibility(View.GONE);
	}

	private void showSort(View view) {
		View ivArrow = contentView.findViewById(R.id.ivSortArrow);
		Animation anim = getStartRotateAnim();
		ivArrow.startAnimation(anim);
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化排序
	 */
	private void initSort() {
		MiDocNewSortInfo info = new MiDocNewSortInfo();
		info.setSort("默认排序");
		info.isSelected = true;
		selectedSort = info;
		listSort.add(info);
		info = new MiDocNewSortInfo();
		info.setSort("星级");
		listSort.add(info);
	}
}
