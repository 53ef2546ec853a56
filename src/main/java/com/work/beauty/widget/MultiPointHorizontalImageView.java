/*
 * Shows a center-cropped image with tag views laid over it. An optional bottom bar holds up to two
 * text lines and is pinned to the bottom-left corner. Any number of top tags are placed at
 * fractions of the view's measured width and height. Tag views are inflated from layouts and kept
 * in caches when removeAllTags detaches them, and the add methods reuse those cached views before
 * inflating new ones. getSerializable and setSerializable turn the tags into a list with the
 * bottom entry first and back again. bNeedScale halves tag views, and onLayout shifts their frames
 * so the shrunken views still line up with their anchor points.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultiPointHorizontalImageView extends SquareFrameLayout{
	protected PointInfo bottomPoint;
	protected List<PointInfo> topPoints;
	/**展示图片的view*/
	protected ImageView iv;
	/**
	 * Top tag views detached by removeAllTags; addTopArgs takes from the front before inflating.
	 * Only one bottom view is kept.
	 */
	private List<View> mTopViewCaches = new ArrayList<View>();
	private View mBottomViewCache;
	private LayoutInflater li;
	
	/**
	 * Read when each tag is added and again on every layout, so set it before adding tags.
	 */
	private boolean bNeedScale = false;
	public MultiPointHorizontalImageView(Context context) {
		super(context);
		init();
	}

	public MultiPointHorizontalImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MultiPointHorizontalImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * 用来标记view是否要被缩小至0.5，默认false
	 */
	public void setNeedScale(boolean value){
		this.bNeedScale = value;
	}
	
	private void init(){
		li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		iv = new ImageView(getContext());
		iv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		topPoints = new ArrayList<PointInfo>();
		// The image is added before any tag, so it is drawn beneath all of them.
		addView(iv);
	}
	
	/**
	 * 设置图片
	 * @param bmp
	 */
	public void setImageBitmap(Bitmap bmp){
		iv.setImageBitmap(bmp);
	}
	
	/**
	 * 咱们这里提供一个间接设置的控制权，记得请不要轻易去修改iv
	 * @return
	 */
	public ImageView getImageView(){
		return iv;
	}
	
	/**
	 * 移除所有的标签
	 */
	public void removeAllTags(){
		if(topPoints.size()!=0){
			for(int i=0;i<topPoints.size();i++){
				mTopViewCaches.add(topPoints.get(i).view);
				// removeViewInLayout does not request a layout for each view; a single
				// requestLayout follows at the end.
				removeViewInLayout(topPoints.get(i).view);
			}
			topPoints.clear();
		}
		if(bottomPoint!=null){
			mBottomViewCache=bottomPoint.view;
			removeViewInLayout(bottomPoint.view);
			bottomPoint = null;
		}
		
		requestLayout();
	}
	
	/**
	 * 设置底部标签的数据
	 * @param doctor	医生名字
	 * @param hospital	医院的名字
	 */
	public void setBottomArgs(String doctor,String hospital){
		bottomPoint = new PointInfo();
		bottomPoint.arg0 = doctor;
		bottomPoint.arg1 = hospital;
		View view = null;
		if(mBottomViewCache==null){
			view = li.inflate(R.layout.multi_points_bottom, null);
		}
		else{
			view=mBottomViewCache;
			mBottomViewCache = null;
		}
		
		// Each text line is set to GONE when it has no data, so it takes no space in the bar.
		if(MyUtilHelper.isStringHasData(doctor)){
			MyUIHelper.initTextView(view, R.id.tvDoc, doctor);
			MyUIHelper.showView(view, R.id.llDoc);
		}
		else{
			MyUIHelper.hideViewGONE(view, R.id.llDoc);
		}
		
		if(MyUtilHelper.isStringHasData(hospital)){
			MyUIHelper.initTextView(view, R.id.tvAddr, hospital);
			MyUIHelper.showView(view, R.id.llAddr);
		}
		else{
			MyUIHelper.hideViewGONE(view, R.id.llAddr);
		}
		
		// A reused view keeps its old scale, so the scale is set in both branches.
		setScaleIfNeeded(view);
		bottomPoint.view = view;
		addView(view);
	}
	
	/**
	 * 在显示比较小的情况下，有必要显示小一些的界面
	 * @param view
	 */
	private void setScaleIfNeeded(View view){
		if(bNeedScale){
			// Views scale around their center by default, which is why onLayout offsets
			// half-scaled views by a quarter of their size.
			view.setScaleX(0.5f);
			view.setScaleY(0.5f);
		}
		else{
			view.setScaleX(1f);
			view.setScaleY(1f);
		}
	}
	
	/**
	 * 重新布局某个坐标指向/设置
	 * @param position
	 * @param dltXRate
	 * @param dltYRate
	 */
	public void resetBottomPosition(int position,float dltXRate,float dltYRate){
		// Moves the top tag at this index by adding to its fractions, so 0.2 plus 0.1 gives 0.3 of
		// the width.
		topPoints.get(position).point_x_rate = topPoints.get(position).point_x_rate + dltXRate;
		topPoints.get(position).point_y_rate = topPoints.get(position).point_y_rate + dltYRate;
		requestLayout();
	}
	
	/**
	 * 
	 * @param point_x_rate
	 * @param point_y_rate
	 * @param first 第一个参数，可能为产品类名/用户名等等
	 * @param second 第二个参数，可能是价格/标签名等等
	 * @return 返回后加的top标签的index
	 */
	public int addTopArgs(float point_x_rate,float point_y_rate, String first,String second){
		PointInfo pi = new PointInfo();
		pi.point_x_rate = point_x_rate;
		pi.point_y_rate = point_y_rate;
		pi.arg0 = first;
		pi.arg1 = second;
		
		View view = null;
		if(mTopViewCaches.size()==0){
			view = li.inflate(R.layout.multi_points_top, null);
		}
		else{
			view = mTopViewCaches.remove(0);
		}
		if(MyUtilHelper.isStringHasData(first)){
			MyUIHelper.initTextView(view, R.id.tvPro, first);
			MyUIHelper.showView(view, R.id.tvPro);
		}
		else{
			MyUIHelper.hideViewGONE(view, R.id.tvPro);
		}
		// The second text is shown only if it passes isStringHasData both as given and with its
		// last character removed.
		if(MyUtilHelper.isStringHasData(second)&&MyUtilHelper.isStringHasData(second.substring(0,second.length()-1))){
			MyUIHelper.initTextView(view, R.id.tvPrice, second);
			MyUIHelper.showView(view, R.id.tvPrice);
		}
		else{
			MyUIHelper.hideViewGONE(view, R.id.tvPrice);
		}

		
		
		pi.view = view;
		setScaleIfNeeded(view);
		topPoints.add(pi);
		addView(view);
		
		// The index is the tag's position in topPoints and stays valid until removeAllTags clears
		// the list.
		return topPoints.size()-1;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The image and bottom bar are measured again with this view's own specs.
		measureChild(iv, widthMeasureSpec, heightMeasureSpec);
		if(bottomPoint!=null){
			measureChild(bottomPoint.view, widthMeasureSpec, heightMeasureSpec);
		}
		
		if(MyUtilHelper.isListHasData(topPoints)){
			for(PointInfo pi:topPoints){
				// (1<<29)-1 is the largest size a measure spec can hold, so a top tag's width is
				// not limited by this view and may extend past the right edge.
				measureChild(pi.view, MeasureSpec.makeMeasureSpec((1<<29)-1, MeasureSpec.AT_MOST), heightMeasureSpec);
			}
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		
		iv.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
		
		if(bottomPoint!=null){
			if(bNeedScale){
				// The bar is shifted left and down by a quarter of its size. A 400x80 bar in a
				// 600-tall view is laid out at (-100,540)-(300,620); after scaling around its
				// center it shows at (0,560)-(200,600), flush with the bottom-left corner.
				bottomPoint.view.layout(-1*bottomPoint.view.getMeasuredWidth()/4, getMeasuredHeight()-bottomPoint.view.getMeasuredHeight()+bottomPoint.view.getMeasuredHeight()/4, bottomPoint.view.getMeasuredWidth()-bottomPoint.view.getMeasuredWidth()*1/4, getMeasuredHeight()+bottomPoint.view.getMeasuredHeight()/4);
			}
			else{
				bottomPoint.view.layout(0, getMeasuredHeight()-bottomPoint.view.getMeasuredHeight(), bottomPoint.view.getMeasuredWidth(), getMeasuredHeight());
			}
		}
		
		if(MyUtilHelper.isListHasData(topPoints)){
			for(PointInfo pi:topPoints){
				if(bNeedScale){
					pi.view.layout(pi.getPointX()-pi.view.getMeasuredWidth()/4, pi.getPointY()-pi.view.getMeasuredHeight()/4, pi.getPointX()+pi.view.getMeasuredWidth()-pi.view.getMeasuredWidth()/4, pi.getPointY()+pi.view.getMeasuredHeight()-pi.view.getMeasuredHeight()/4);
				}
				else{
					// The tag's top-left corner sits on its point; rates 0.25 and 0.5 in an
					// 800x800 view give (200,400).
					pi.view.layout(pi.getPointX(), pi.getPointY(), pi.getPointX()+pi.view.getMeasuredWidth(), pi.getPointY()+pi.view.getMeasuredHeight());
				}
			}
		}
	}
	

	/**
	 * 获得可再次设置多点的对象
	 * @return 可序列化的点列表，bottom点（若有）位于第0位，其余为top点
	 */
	public ArrayList<PointSerializable> getSerializable(){
		// The bottom entry comes first and carries only its texts; top entries follow in the order
		// they were added.
		ArrayList<PointSerializable> list = new ArrayList<PointSerializable>();
		if(bottomPoint != null){
			PointSerializable ps = new PointSerializable();
			ps.isBottom = true;
			ps.arg0 = bottomPoint.arg0;	//doctor
			ps.arg1 = bottomPoint.arg1;	//hospital
			list.add(ps);
		}

		for(PointInfo pi:topPoints){
			PointSerializable ps = new PointSerializable();
			ps.arg0 = pi.arg0;
			ps.arg1 = pi.arg1;
			ps.isBottom = false;
			ps.point_x_rate = pi.point_x_rate;
			ps.point_y_rate = pi.point_y_rate;
			list.add(ps);
		}
		
		return list;
	}
	
	/**
	 * @attention 应该确保第0位为bottomItem，其余为topItems
	 * @param list
	 */
	public void setSerializable(ArrayList<PointSerializable> list){
		// Tags are added to any already present without clearing them, so call removeAllTags first
		// to replace them.
		if(list.size()!=0){
			int pos = 0;
			PointSerializable mBottom = list.get(pos);	//若存在bottom，则位于第0位
			if(mBottom.isBottom){
				setBottomArgs(mBottom.arg0, mBottom.arg1);
				pos = 1;
			}
			for(int i=pos;i<list.size();i++){
				PointSerializable top = list.get(i);
				addTopArgs(top.point_x_rate, top.point_y_rate, top.arg0, top.arg1);
			}
		}
	}
	
	/**
	 * 可序列化的对象
	 */
	public static class PointSerializable implements Serializable{
		private static final long serialVersionUID = -31778530598027289L;
		
		/**
		 * 用来标记是否bottomPoint，只有0才能是bottom，其余的必须为top
		 */
		public boolean isBottom;
		public float point_x_rate;
		public float point_y_rate;
		public String arg0;
		public String arg1;
	}
	
	/**
	 * Not static, so getPointX and getPointY read the enclosing view's measured size; they are
	 * meaningful only after measuring.
	 */
	public class PointInfo{
		public View view;

		public String arg0;
		public String arg1;
		public float point_x_rate;
		public float point_y_rate;
		
		public int getPointX(){
			return (int) (point_x_rate*getMeasuredWidth());
		}
		
		public int getPointY(){
			return (int) (point_y_rate*getMeasuredHeight());
		}
	}
}
