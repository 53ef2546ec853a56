/*
 * Binds each picture of one day entry as a row with a tagged image carrying point labels, text,
 * comment count, a like control, and share and detail actions. The row position in the outer day
 * list (parent_position) is sent along with the inner position in the detail request. While the
 * activity's bUpdateMode flag is on, every row pulses an update marker and content taps are
 * ignored. When the flag is off, a marker that is still visible fades out and is then set to GONE.
 */
package com.work.beauty.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.work.beauty.MiDailyBaseActivity;
import com.work.beauty.R;
import com.work.beauty.activity.module.DailyZanModule;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDailyListPicInfo;
import com.work.beauty.bean.PointsInfo;
import com.work.beauty.other.AnimationListenerStub;
import com.work.beauty.other.TagGo;
import com.work.beauty.other.share.MyShare;
import com.work.beauty.parts.MiDailyBaseActivityHelper;
import com.work.beauty.widget.PointHorizontalImageView;

import java.util.List;

public class MiDailyListPicAdapter extends BaseAdapter {
	private MiDailyBaseActivity activity;
	private MiDailyBaseActivityHelper helper;
	/**
	 * Index of the outer day row that owns this adapter; it is passed to the detail screen next to
	 * the picture's own position.
	 */
	private int parent_position = 0;
	private LayoutInflater li;
	private List<MiDailyListPicInfo> list;
	private View view;
	private ViewHolder vh;
	private class ViewHolder {
		public PointHorizontalImageView piv;
		public TextView tvContent;
		public TextView tvCommentNum;
		public ImageView ivUpdate;
		public View vZan;
		public View vContent;
		public View vShare;
	}
	private MyShare share;
	private DailyZanModule dailyZan ;
	/**
	 * Reassigned on every bind, so it holds only the latest animation; each started animation
	 * stays attached to the marker view it runs on.
	 */
	private Animation aa ;

	public MiDailyListPicAdapter(MiDailyBaseActivity activity,
			MiDailyBaseActivityHelper helper, MyShare share,List<MiDailyListPicInfo> list,
			int parent_position,String ncid) {
		this.parent_position = parent_position;
		this.li = activity.getLayoutInflater();
		this.list = list;
		this.activity = activity;
		this.helper = helper;
		this.share = share;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new like module is built at the start of every getView, so the field always refers to
		// the most recently bound row.
		dailyZan = new DailyZanModule(activity,-1,R.drawable.icon_m_48);
		if (convertView != null) {
			view = convertView;
		} else {
			view = li.inflate(R.layout.activity_mi_daily_list_list, null);
			vh = new ViewHolder();
			vh.piv = (PointHorizontalImageView) view.findViewById(R.id.iv);
			vh.tvContent = (TextView) view.findViewById(R.id.tv);
			vh.tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);
			vh.ivUpdate = (ImageView) view.findViewById(R.id.ivUpdate);
			vh.vZan = (LinearLayout) view.findViewById(R.id.llZan);
			vh.vContent = view.findViewById(R.id.llContent);
			vh.vShare = view.findViewById(R.id.llShare);
			view.setTag(vh);
		}
		vh = (ViewHolder) view.getTag();
		// the field vh moves on to later rows, so the listeners keep this row's holder
		final ViewHolder holder = vh;
		
		// Reloads the image and point data for this position, overwriting whatever a recycled view
		// showed before.
		initPointImageView(vh.piv,position);
		MyUIHelper.initTextView(vh.tvContent, list.get(position).getContent());
		MyUIHelper.initTextView(vh.tvCommentNum,list.get(position).getTotal_comments());
		
		// With a repeat count of 2 in REVERSE mode, the marker runs 0→1, 1→0 and then 0→1. That is
		// three passes of 500 ms, about 1.5 s in all, ending fully opaque.
		if (activity.bUpdateMode) {
			MyUIHelper.showView(vh.ivUpdate);
			aa = new AlphaAnimation(0,1);
			aa.setDuration(500);
			aa.setRepeatCount(2);
			aa.setRepeatMode(Animation.REVERSE);
			vh.ivUpdate.startAnimation(aa);
		}else{
			// Only a marker left visible from update mode is animated. The fade starts from the
			// view's current alpha, and the view becomes GONE only in onAnimationEnd, so it keeps
			// its space during the 500 ms fade.
			if(vh.ivUpdate.getVisibility()==View.VISIBLE){
				aa = new AlphaAnimation(vh.ivUpdate.getAlpha(),0);
				aa.setDuration(500);
				aa.setAnimationListener(new AnimationListenerStub() {
					@Override
					public void onAnimationEnd(Animation animation) {
						MyUIHelper.hideViewGONE(holder.ivUpdate);
					};
				});
				vh.ivUpdate.startAnimation(aa);
			}
		}
		// The listener body is empty, so a successful like changes nothing in this adapter beyond
		// what DailyZanModule does itself.
		dailyZan.init(vh.vZan, list.get(position), new DailyZanModule.OnDailyZanListener() {
			
			@Override
			public void dealDataSuccess(DailyZanModule.DailyZan info) {
			}
		});
		// bUpdateMode is read at click time rather than bind time, so switching the mode takes
		// effect on taps without a rebind.
		vh.vContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!activity.bUpdateMode)MyIntentHelper.intentToMiDailyDetailActivityForResult(activity,list.get(position).getNid(),parent_position,position,true,4);
			}
		});
		vh.vShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses the entry's content as both title and text, along with the image that
				// getInstantImage returns for this row's view and a link ending in the entry's
				// nid.
				share.shareDaily(list.get(position).getContent(), holder.piv.getInstantImage(),  list.get(position).getContent(), "http://m.beautyapp.example/wx/#!/show/comment/"+list.get(position).getNid(), false);
			}
		});
		
		return view;
	}
	/**
	 * Builds a PointsInfo from the entry's coordinates, item, price, doctor and hospital, then
	 * loads the image and finds the parent list in the activity by R.id.lv. Price and item touches
	 * both call TagGo with the same arguments. The hospital and doctor labels open their detail
	 * pages, and onAreaTouch returns false.
	 */
	private void initPointImageView(PointHorizontalImageView piv,final int position){
		PointsInfo pi = new PointsInfo();
		pi.setPoints_x(list.get(position).getPointX());
		pi.setPoints_y(list.get(position).getPointY());
		pi.setItems(list.get(position).getItem_name());
		pi.setPrice(list.get(position).getItem_price());
		pi.setDoctor(list.get(position).getDoctor());
		pi.setYiyuan(list.get(position).getHospital());
		
		MyUIHelper.loadImageByUrl(activity, piv, list.get(position).getImgurl());
		piv.setPoint(pi);
		piv.setParentListView((ListView)activity.findViewById(R.id.lv),false);
		piv.setClickForHidePoint(true);
		piv.setOnOtherAreaTouchListener(new PointHorizontalImageView.OnOtherAreaTouchListener() {
			
			@Override
			public void onPriceTouch() {
				TagGo.go(activity, list.get(position).getItem_name(),list.get(position).getOther(),list.get(position).getEvent_id(),true);
			}
			
			@Override
			public void onItemTouch() {
				TagGo.go(activity, list.get(position).getItem_name(),list.get(position).getOther(),list.get(position).getEvent_id(),true);
			}
			
			@Override
			public void onInsTouch() {
				MyIntentHelper.intentToMiInsDetailActivity(activity, pi.getYiyuan());
			}
			
			@Override
			public void onDoctorTouch() {
				MyIntentHelper.intentToMiDocDetailActivity(activity, pi.getDoctor());
			}
			
			@Override
			public boolean onAreaTouch(MotionEvent e) {
				return false;
			}
		});
	}
}
