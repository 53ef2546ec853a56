/*
 * Row of page indicator dots for a LazyViewPager, one per adapter page, with the first lit at the
 * start. setViewPager clears the row, rebuilds the dots between two weighted spacers, and makes
 * this view the pager's page listener. onPageSelected then lights the dot whose index equals the
 * page position.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.work.beauty.tools.PXChanger;
import com.work.beauty.widget.myviewpager.LazyViewPager;

public class LazyViewPagerPoints extends LinearLayout implements LazyViewPager.OnPageChangeListener {

	private ImageView[] ivs;
	private Drawable drawOn,drawOff;
	private int padding=0;
	private Context context;
	public LazyViewPagerPoints(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public LazyViewPagerPoints(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context){
		setOrientation(HORIZONTAL);
		this.context=context;
	}
	
	public void setViewPager(LazyViewPager vp,Drawable drawOn,Drawable drawOff){
		// Clearing first lets setViewPager be called again for a new pager or adapter.
		removeAllViews();
		// Gap of 5 dip after every dot except the last.
		padding=(int) PXChanger.getRawSize(context, TypedValue.COMPLEX_UNIT_DIP, 5);
		this.drawOn=drawOn;
		this.drawOff=drawOff;
		// With no adapter the row stays empty and no listener is set.
		if(vp.getAdapter()!=null){
			int size=vp.getAdapter().getCount();
			ivs=new ImageView[size];
			LinearLayout ll=new LinearLayout(context);
			// Zero-width spacers with weight 1 on both sides centre the dots.
			ll.setLayoutParams(new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT,1));
			addView(ll);
			for (int i = 0; i < ivs.length; i++) {
				ivs[i]=new ImageView(context);
				if(i==0){
					ivs[i].setImageDrawable(drawOn);
				}else{
					ivs[i].setImageDrawable(drawOff);
				}
				if(i!=ivs.length-1){
					ivs[i].setPadding(0, 0, padding, 0);
				}
				addView(ivs[i]);
			}
			ll=new LinearLayout(context);
			ll.setLayoutParams(new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT,1));
			addView(ll);
			vp.setOnPageChangeListener(this);
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// No offset is applied. With 3 dots, position 3 would leave every dot off.
		int index=position;
		for (int i = 0; i < ivs.length; i++) {
			if(i!=index){
				ivs[i].setImageDrawable(drawOff);
			}else{
				ivs[i].setImageDrawable(drawOn);
			}
		}
	}

}
