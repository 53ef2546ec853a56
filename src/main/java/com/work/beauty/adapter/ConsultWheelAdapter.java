/*
 * Feeds a list of items to a wheel widget, giving the item count and each item's name as its
 * label.
 */
package com.work.beauty.adapter;

import com.work.beauty.bean.ItemsInfo;
import com.work.beauty.widget.WheelAdapter;

import java.util.List;

public class ConsultWheelAdapter implements WheelAdapter{
	private  List<ItemsInfo> listItems;
	public ConsultWheelAdapter( List<ItemsInfo> listItems){
		this.listItems=listItems;
	}

	@Override
	public int getItemsCount() {
		return listItems.size();
	}

	@Override
	public String getItem(int index) {
		// An empty list returns an empty string instead of calling get; a non-empty list needs
		// index within range.
		return listItems.size()==0?"":listItems.get(index).getName();
	}

	@Override
	public int getMaximumLength() {
		return 0;
	}

}
