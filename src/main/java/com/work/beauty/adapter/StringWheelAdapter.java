package com.work.beauty.adapter;

import com.work.beauty.widget.WheelAdapter;

import java.util.List;

/**
 * 滚轮里的文字: province, city or district names. The list is kept, so refilling it in place
 * changes the wheel.
 */
public class StringWheelAdapter implements WheelAdapter {
	private List<String> list;

	public StringWheelAdapter(List<String> list) {
		this.list = list;
	}

	@Override
	public int getItemsCount() {
		return list.size();
	}

	@Override
	public String getItem(int index) {
		// An empty list gives "" for any index. A non-empty list still throws for an index out of
		// range.
		return list.size() == 0 ? "" : list.get(index);
	}

	@Override
	public int getMaximumLength() {
		return 0;
	}
}
