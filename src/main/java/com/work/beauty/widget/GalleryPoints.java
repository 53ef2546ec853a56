/*
 * Row of page indicator dots for a Gallery. setGallery builds one dot per page, centres the row
 * between two weighted spacers, and registers itself as a page listener. onPageSelected turns the
 * pager position into a dot index and lights only that dot. A GalleryAdapter reports two more
 * pages than it has dots.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.work.beauty.tools.PXChanger;
import com.work.beauty.widget.gallery.Gallery;
import com.work.beauty.widget.gallery.GalleryAdapter;

public class GalleryPoints extends LinearLayout implements ViewPager.OnPageChangeListener {

	private Gallery gallery;
	private ImageView[] ivs;
	private Drawable drawOn,drawOff;
	private int padding=0;
	private Context context;
	public GalleryPoints(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public GalleryPoints(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context){
		setOrientation(HORIZONTAL);
		this.context=context;
	}
	
	public void setGallery(Gallery gallery,Drawable drawOn,Drawable drawOff){
		// Gap of 5 dip, converted by PXChanger, added to the right of every dot except the last.
		padding=(int) PXChanger.getRawSize(context, TypedValue.COMPLEX_UNIT_DIP, 5);
		this.drawOn=drawOn;
		this.drawOff=drawOff;
		this.gallery=gallery;
		if(gallery.getAdapter()!=null){
			int size=gallery.getAdapter().getCount();
			if(gallery.getAdapter() instanceof GalleryAdapter){
				// Three dots for an adapter count of 5.
				size-=2;
			}
			// A count of 0 or less adds no views and registers no listener.
			if(size>0){
				ivs=new ImageView[size];
				LinearLayout ll=new LinearLayout(context);
				// Zero-width spacers with weight 1 on both sides split the free space, which
				// centres the dots.
				ll.setLayoutParams(new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT,1));
				addView(ll);
				for (int i = 0; i < ivs.length; i++) {
					ivs[i]=new ImageView(context);
					ivs[i].setImageDrawable(drawOff);
					if(i!=ivs.length-1){
						ivs[i].setPadding(0, 0, padding, 0);
					}
					addView(ivs[i]);
				}
				ll=new LinearLayout(context);
				ll.setLayoutParams(new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT,1));
				addView(ll);
				gallery.addOnPageChangeListener(this);
			}
		}
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// The offset always applies. With 5 pages, positions 0 to 4 map to dots 0, 0, 1, 2, 2.
		int index=0;
		if(position==0){
			index=0;
		}else if(position==gallery.getAdapter().getCount()-1){
			index=position-2;
		}else{
			index=position-1;
		}
		for (int i = 0; i < ivs.length; i++) {
			if(i!=index){
				ivs[i].setImageDrawable(drawOff);
			}else{
				ivs[i].setImageDrawable(drawOn);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
