/*
 * Stacks every item view an adapter produces in a vertical LinearLayout, with no scrolling or view
 * recycling, and can put a HorizontalLine divider between neighbouring items. Each setAdapter call
 * removes every child and rebuilds the list, re-adding the stored header at index 0 first. The
 * paging form shows only the first perSize items and keeps count in nowPosition, and openNext and
 * showAll then append from that count. Dividers follow whatever bHasDivider the most recent
 * setAdapter call set.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.work.beauty.widget.form.HorizontalLine;

public class LinearListView extends LinearLayout{
	private BaseAdapter adapter;
	private int perSize;
	/**
	 * Number of adapter items already added as views, which is also the index of the next item
	 * that openNext or showAll will add.
	 */
	private int nowPosition = 0;
	private boolean bHasDivider;
	private View headView;
	public LinearListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LinearListView(Context context) {
		super(context);
		init();
	}

	private void init(){
		this.setOrientation(LinearLayout.VERTICAL);
	}
	
	public void addHeadView(View view){
		headView = view;
		addView(view, 0);
	}
	
	public void setAdapter(BaseAdapter mAdapter, boolean bHasDivider) {
		this.bHasDivider = bHasDivider;
		// This also removes the header view, so the header is added again right after.
		removeAllViews();
		if(headView != null){
			addHeadView(headView);
		}
		adapter = mAdapter;
		if(adapter != null){
			for(int i = 0;i<adapter.getCount();i++){
				// getView gets no convertView and no parent, so every item is built fresh.
				this.addView(adapter.getView(i, null, null));
				// Dividers only go between items, so three items give item, divider, item,
				// divider, item.
				if(i != adapter.getCount()-1){
					addDeviderLine();
				}
			}
		}
	}
	
	public void setAdapter(BaseAdapter mAdapter) {
		setAdapter(mAdapter, true);
	}

	public void setAdapter(BaseAdapter mAdapter, int perSize, boolean bHasDivider){
		this.bHasDivider = bHasDivider;
		nowPosition = 0;
		this.perSize = perSize;
		removeAllViews();
		//添加头部
		if(headView != null){
			addHeadView(headView);
		}
		
		adapter = mAdapter;
		if(adapter != null){
			// With 7 items and perSize 3, only items 0 to 2 are added and nowPosition ends at 3.
			int mPer = Math.min(adapter.getCount(), perSize);
			for(int i = 0; i < mPer; i++) {
				this.addView(adapter.getView(i, null, null));
				nowPosition++;
				if(i != mPer - 1){
					addDeviderLine();
				}
			}
		}
	}
	
	public void showAll(){
		int size = adapter.getCount();
		if(nowPosition != size){
			// The earlier loop left no divider after the last item it showed, so one is added here
			// before the first new item.
			addDeviderLine();
			for(int i = nowPosition; i < size; i++){
				this.addView(adapter.getView(i, null, null));
				nowPosition++;
				if(i != size - 1){
					addDeviderLine();
				}
			}
		}
	}
	
	public void openNext(){
		// With a count of 7, nowPosition 6 and perSize 3, next is 7 and one item is added; once
		// every item is shown, next equals nowPosition and nothing is added, not even a divider.
		int next = Math.min(adapter.getCount(), nowPosition+perSize);
		if(nowPosition == next){
			return;
		}
		addDeviderLine();
		for(int i = nowPosition;i<next;i++){
			this.addView(adapter.getView(i, null, null));
			nowPosition++;
			if(i != next-1){
				addDeviderLine();
			}
		}
	}
	
	private void addDeviderLine(){
		// When dividers are off, nothing is added at all, so callers don't need to check.
		if(bHasDivider){
			HorizontalLine hl = new HorizontalLine(getContext());
			LinearLayout.LayoutParams lp=
				new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
			hl.setLayoutParams(lp);
			this.addView(hl);
		}
	}
}
