/*
 * Drives the type drop-down of a filter bar and writes the chosen project type into a shared
 * selection. Opening the panel first hides any open address or sort panel, so only one panel is
 * open at a time. On the first open, categories are fetched through ItemCacheHelper and a
 * synthetic catch-all category is put in front. That catch-all category's children are built from
 * the consult tags. The categories fill a left list, and each category's children fill a right
 * grid. A grid tap updates the highlighted item, closes the panel, stores the first- and
 * second-level names in the SelectionHelper and notifies the OnSelectionListener.
 */
package com.work.beauty.fragment.mi;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.work.beauty.R;
import com.work.beauty.adapter.MiDocNewTypeLeftAdapter;
import com.work.beauty.adapter.MiDocNewTypeRightAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.ConsultTagInfo;
import com.work.beauty.bean.ItemsInfo;
import com.work.beauty.other.ItemCacheHelper;

import java.util.ArrayList;
import java.util.List;

public class MiTypeSelectionHelper extends BaseSelectionHelper{
	private Activity activity;
	private View contentView;
	private SelectionHelper helper;
	private OnSelectionListener listener;

	public MiTypeSelectionHelper(Activity activity, View contentView, SelectionHelper helper, OnSelectionListener listener) {
		this.activity = activity;
		this.contentView = contentView;
		this.helper = helper;
		this.listener = listener;
	}

	private MiAddressSelectionHelper address;
	private MiSortSelectionHelper sort;
	/**
	 * Must run before the first tap on llType, because clickType calls the address and sort
	 * helpers stored here whenever their panels are visible.
	 */
	public void init(MiAddressSelectionHelper address,MiSortSelectionHelper sort){
		this.address = address;
		this.sort = sort;
		MyUIHelper.initView(contentView, R.id.llType, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickType();
			}
		});
	}
	
	private void clickType() {
		View view = contentView.findViewById(R.id.address);
		if(view.getVisibility()==View.VISIBLE){
			address.hideAddress(view);
		}
		view = contentView.findViewById(R.id.sort);
		if(view.getVisibility()==View.VISIBLE){
			sort.hideSort(view);
		}
		
		// The type panel is checked after the other two are hidden, so a tap closes it when it is
		// open and opens it otherwise.
		view = contentView.findViewById(R.id.type);
		if(view.getVisibility()==View.VISIBLE){
			hideType(view);
		}else{
			showType(view);
		}
	}
	public void hideType(View view) {
		view.setVisibility(View.GONE);
		contentView.findViewById(R.id.ivTypeArrow).startAnimation(getEndRotateAnim());
	}
	private void showType(View view) {
		view.setVisibility(View.VISIBLE);
		contentView.findViewById(R.id.ivTypeArrow).startAnimation(getStartRotateAnim());
		loadTypeIfNecessary();
	}
	private List<ItemsInfo> listItems = new ArrayList<>();
	private boolean bLoadTyping = false;
	/**
	 * A fetch starts only while listItems is empty and none is pending; bLoadTyping stops a second
	 * request when the panel is toggled quickly before the first result arrives.
	 */
	private void loadTypeIfNecessary() {
		if(!MyUtilHelper.isListHasData(listItems)){
			if(!bLoadTyping){
				bLoadTyping = true;
				ItemCacheHelper.getListItems( new ItemCacheHelper.OnItemGetterListener() {
					@Override
					public void onItemGetter(List<ItemsInfo> listItems, List<ConsultTagInfo> listTags) {
						// Keeping the fetched list makes later opens skip loading; the catch-all
						// entry is inserted into this same list object, so it becomes index 0.
						MiTypeSelectionHelper.this.listItems = listItems;
						ItemsInfo hot = new ItemsInfo();
						hot.setName("全部项目");
						// The catch-all entry's children are a preselected catch-all child
						// followed by one child per consult tag, in tag order.
						List<ItemsInfo> items = buildHotItems(listTags);
						hot.setChild(items);
						hot.isSelected = true;
						listItems.add(0, hot);
						
						ListView lv = (ListView) contentView.findViewById(R.id.lvLeft);
						final MiDocNewTypeLeftAdapter adapter = new MiDocNewTypeLeftAdapter(activity, listItems);
						lv.setAdapter(adapter);
						lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								adapter.setSelection(position);
								resetGridViewAdapter(listItems, position);
							}
						});
						
						// The grid opens on the catch-all category's children, matching its
						// isSelected flag set above.
						resetGridViewAdapter(listItems, 0);
						MyUIHelper.hideView(contentView, R.id.pbType);
					}
					private List<ItemsInfo> buildHotItems(List<ConsultTagInfo> listTags) {
						List<ItemsInfo> items = new ArrayList<>();
						ItemsInfo item = new ItemsInfo();
						item.setName("全部项目");
						item.isSelected = true;
						// Seeding selectedItem here guarantees resetSelectedItemAndShow always has
						// a previous item to clear, since the grid only exists after this
						// callback.
						selectedItem = item;
						items.add(item);
						for(ConsultTagInfo tag:listTags){
							ItemsInfo childItem = new ItemsInfo();
							childItem.setName(tag.getName());
							items.add(childItem);
						}
						return items;
					}
				});
			}
		}
	}
	private ItemsInfo selectedItem;
	/**
	 * A new adapter is built for every category switch; the listener captures position, so the
	 * names it writes always come from the category shown.
	 */
	private void resetGridViewAdapter(final List<ItemsInfo> listItems,final int position) {
		GridView gv = (GridView) contentView.findViewById(R.id.gvRight);
		final MiDocNewTypeRightAdapter adapter = new MiDocNewTypeRightAdapter(activity, listItems.get(position).getChild());
		gv.setAdapter(adapter);
		// The transparent selector removes the grid's default press highlight; the selected state
		// is carried by the isSelected flags on the items.
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gv.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
				resetSelectedItemAndShow(childPosition);
				hideType(contentView.findViewById(R.id.type));
				
				// Only category 0, child 0 (the catch-all child) clears both item filters, so
				// SelectionHelper.insertMap falls back to its default type. Category 2, child 1
				// stores the category name as itemF, the child name as itemS, and shows the child
				// name. A tag under category 0 stores the catch-all name as itemF.
				if(position==0 && childPosition==0){
					helper.getSelection().setItemF(null);
					helper.getSelection().setItemS(null);
					MyUIHelper.initTextView(contentView, R.id.tvType, "全部项目");
				}else{
					helper.getSelection().setItemF(listItems.get(position).getName());
					helper.getSelection().setItemS(listItems.get(position).getChild().get(childPosition).getName());
					MyUIHelper.initTextView(contentView, R.id.tvType, listItems.get(position).getChild().get(childPosition).getName());
				}

				// Notified last, so the listener reads the selection already updated above.
				listener.onSelection();

			}
			// selectedItem is shared across categories, so the flag moves even when the old item
			// belongs to another category's grid; only the current grid adapter is refreshed.
			private void resetSelectedItemAndShow(int childPosition) {
				selectedItem.isSelected = false;
				selectedItem = listItems.get(position).getChild().get(childPosition);
				selectedItem.isSelected = true;
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	
	
}
