/*
 * Adds tag clicks, long-press toggling and snapshots to the multi-point view. Each bottom line and
 * each top tag view gets a click listener that forwards to OnTagClickListener. A long press flips
 * the visibility of every tag view. The drawing cache, turned on at construction, gives
 * getInstantImage a bitmap of the current content.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.work.beauty.R;

/**
 * 标签、点击以及支持截图的MultiPointHorizontalImageView
 *
 */
public class MultiPointHorizontalImageViewClickable extends MultiPointHorizontalImageView{
	private OnTagClickListener listener;
	
	public MultiPointHorizontalImageViewClickable(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public MultiPointHorizontalImageViewClickable(Context context,AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MultiPointHorizontalImageViewClickable(Context context) {
		super(context);
		init();
	}

	private void init(){
		// Turned on once here so getDrawingCache can return a bitmap of the view's content.
		this.setDrawingCacheEnabled(true);
		
		setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Each view is flipped on its own, so tags that were hidden one by one become
				// visible while the others hide.
				if(bottomPoint!=null&&bottomPoint.view!=null){
					if(bottomPoint.view.getVisibility()==View.VISIBLE){
						bottomPoint.view.setVisibility(View.GONE);;
					}
					else{
						bottomPoint.view.setVisibility(View.VISIBLE);
					}
				}
				if(topPoints!=null){
					for(int i=0;i<topPoints.size();i++){
						if(topPoints.get(i).view.getVisibility()==View.VISIBLE){
							topPoints.get(i).view.setVisibility(View.GONE);
						}
						else{
							topPoints.get(i).view.setVisibility(View.VISIBLE);
						}
					}
				}
				// Returning true consumes the long press.
				return true;
			}
		});
	}
	
	public void setOnTagClickListener(OnTagClickListener listener){
		this.listener = listener;
	}
	
	/**
	 * 注意，您需要为它设置图片
	 * @return null/bitmap
	 */
	public Bitmap getInstantImage(){
		return getDrawingCache();
	}
	
	@Override
	public void setBottomArgs(final String doctor, final String hospital) {
		super.setBottomArgs(doctor, hospital);
		// super has just set bottomPoint.view; the listeners capture this call's strings and
		// replace any listeners left on a reused view.
		bottomPoint.view.findViewById(R.id.llDoc).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onDoctorClick(doctor);
				}
			}
		});
		bottomPoint.view.findViewById(R.id.llAddr).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onInsClick(hospital);
				}
			}
		});
	}
	
	@Override
	public int addTopArgs(float point_x_rate, float point_y_rate,String first, String second) {
		int index = super.addTopArgs(point_x_rate, point_y_rate, first, second);
		// Setting the listener again replaces any TagItemClick that a reused view kept from an
		// earlier index.
		topPoints.get(index).view.setOnClickListener(new TagItemClick(index));
		return index;
	}
	
	//点击事件
	public class TagItemClick implements OnClickListener{
		/**
		 * The index is fixed when the listener is made; arg0 is looked up from topPoints at click
		 * time.
		 */
		private int position;
		public TagItemClick(int position) {
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			// The listener is read at click time, so it can be set after the tags are added.
			if(listener!=null){
				listener.onItemClick(this.position, topPoints.get(position).arg0);
			}
		}
	}
	
	public interface OnTagClickListener{
		/**
		 * 标签的回调
		 * @param position 标签所在的index
		 * @param keyInOrKeyout	标签
		 */
		public void onItemClick(int position,String keyInOrKeyout);
		
		/**
		 * 医生姓名回调
		 */
		public void onDoctorClick(String doc);
		
		/**
		 * 医院回调
		 */
		public void onInsClick(String ins);
	}
}
