/*
 * Drives an expandable diary list in which each MiDailyListInfo is a day group and each of its
 * pictures is a child entry. Group rows show the day. Child rows show a picture with positioned
 * tags, the entry text, a comment count, a DailyZanModule on the llZan area, a share action, and a
 * frame whose position value depends on where the child sits in its day. The activity's
 * bUpdateMode flag decides both the update icon's fade animation and whether a tap on the content
 * opens the detail screen or the editor. Rows are recycled through holders stored in each view's
 * tag, and the view, gvh and cvh fields refer only to the row being bound.
 */
package com.work.beauty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.MiDailyBaseActivity;
import com.work.beauty.R;
import com.work.beauty.activity.module.DailyZanModule;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDailyListInfo;
import com.work.beauty.bean.MiDailyListPicInfo;
import com.work.beauty.bean.MiDailyListPicItemsInfo;
import com.work.beauty.other.AnimationListenerStub;
import com.work.beauty.other.TagGo;
import com.work.beauty.other.share.MyShare;
import com.work.beauty.parts.MiDailyBaseActivityHelper;
import com.work.beauty.widget.MultiPointHorizontalImageViewClickable;
import com.work.beauty.widget.form.RectangleFormDaily;

import java.util.List;

/**
 * 日记列表，GroupView为时间，ItemView为内容
 *
 */
public class MiDailyExpAdapter extends BaseExpandableListAdapter {
	
	private MiDailyBaseActivity activity;
	private LayoutInflater li;
	private View view;
	private GroupViewHolder gvh;
	private ChildViewHolder cvh;
	private List<MiDailyListInfo> list;
	private Animation aa;
	private MiDailyBaseActivityHelper helper;
	private MyShare share;
	private String ncid;
	private DailyZanModule dailyZan;
	
	public MiDailyExpAdapter(MiDailyBaseActivity activity, String ncid, MiDailyBaseActivityHelper helper, MyShare share, List<MiDailyListInfo> list) {
		this.ncid = ncid;
		this.activity = activity;
		this.helper = helper;
		this.share = share;
		this.li = activity.getLayoutInflater();
		this.list = list;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	/**
	 * Children are the day's pictures, so a day with an empty picture list has no child rows.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return list.get(groupPosition).getListPic().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (null != convertView) {
			view = convertView;
		} else {
			view = li.inflate(R.layout.activity_mi_daily_list, null);
			gvh = new GroupViewHolder();
			
			gvh.tv = (TextView) view.findViewById(R.id.tvDate);
			
			view.setTag(gvh);
		}
		gvh = (GroupViewHolder) view.getTag();
		
		gvh.tv.setText(list.get(groupPosition).getDay());
		
		return view;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// A new DailyZanModule is built on every child bind and replaces the field, so the field
		// refers only to the module of the last bound row.
		dailyZan = new DailyZanModule(activity, -1, R.drawable.icon_m_48);
		
		if (null != convertView) {
			view = convertView;
		} else {
			view = li.inflate(R.layout.activity_mi_daily_list_list, null);
			cvh = new ChildViewHolder();
			
			cvh.piv = (MultiPointHorizontalImageViewClickable) view.findViewById(R.id.iv);
			cvh.tvContent = (TextView) view.findViewById(R.id.tv);
			cvh.tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);
			cvh.ivUpdate = (ImageView) view.findViewById(R.id.ivUpdate);
			cvh.vZan = (LinearLayout) view.findViewById(R.id.llZan);
			cvh.vContent = view.findViewById(R.id.llContent);
			cvh.vShare = view.findViewById(R.id.llShare);
			cvh.form = (RectangleFormDaily) view.findViewById(R.id.ll);
			
			view.setTag(cvh);
		}
		cvh = (ChildViewHolder) view.getTag();
		
		final MiDailyListPicInfo info = list.get(groupPosition).getListPic().get(childPosition);
		
		// A lone picture gets position 3; otherwise the first, middle and last children get 0, 1
		// and 2. For example, a day of four pictures maps children 0, 1, 2, 3 to 0, 1, 1, 2.
		if (list.get(groupPosition).getListPic().size() == 1) {
			cvh.form.setPosition(3);
		} else {
			if (childPosition == 0) {
				cvh.form.setPosition(0);
			} else if (childPosition == list.get(groupPosition).getListPic().size() - 1) {
				cvh.form.setPosition(2);
			} else {
				cvh.form.setPosition(1);
			}
		}
		
		initPointImageView(cvh.piv, info);
		MyUIHelper.initTextView(cvh.tvContent, info.getContent());
		MyUIHelper.initTextView(cvh.tvCommentNum, info.getTotal_comments());
		
		// In update mode the icon is shown and pulses: alpha goes from 0 to 1 over 500 ms,
		// repeated twice in reverse, so it plays in, out, in and ends visible.
		if (activity.bUpdateMode) {
			MyUIHelper.showView(cvh.ivUpdate);
			aa = new AlphaAnimation(0, 1);
			aa.setDuration(500);
			aa.setRepeatCount(2);
			aa.setRepeatMode(Animation.REVERSE);
			cvh.ivUpdate.startAnimation(aa);
		} else if (cvh.ivUpdate.getVisibility() == View.VISIBLE) {
			final ImageView ivUpdate = cvh.ivUpdate;
			aa = new AlphaAnimation(cvh.ivUpdate.getAlpha(), 0);
			aa.setDuration(500);
			aa.setAnimationListener(new AnimationListenerStub() {

				@Override
				public void onAnimationEnd(Animation animation) {
					// The icon is captured per row, so the row that faded is the one hidden.
					MyUIHelper.hideViewGONE(ivUpdate);
				}
			});
			cvh.ivUpdate.startAnimation(aa);
		}
		
		// The listener given to init does nothing on success.
		dailyZan.init(cvh.vZan, info, new DailyZanModule.OnDailyZanListener() {
			
			@Override
			public void dealDataSuccess(DailyZanModule.DailyZan info) {
			}
		});
		
		// cvh is overwritten by later binds, so the listeners take this row's image view from a
		// final local instead.
		final MultiPointHorizontalImageViewClickable piv = cvh.piv;
		cvh.vContent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Outside update mode the tap opens the entry's detail screen by nid with its
				// group and child positions; in update mode the helper's editor gets the whole
				// list, both positions, ncid and the image view's serializable data.
				if (!activity.bUpdateMode) {
					MyIntentHelper.intentToMiDailyDetailActivityForResult(activity, info.getNid(), groupPosition, childPosition, true, 4);
				} else {
					helper.goEditDaily(list, groupPosition, childPosition, ncid, piv.getSerializable());
				}
			}
		});
		
		// Sharing passes the entry text twice, the image view's current image and a link that ends
		// in the entry's nid.
		cvh.vShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// piv is the final local captured for this row.
				share.shareDaily(info.getContent(), piv.getInstantImage(),
						info.getContent(), "http://m.shop.example/wx/#!/show/comment/" + info.getNid(), false);
			}
		});
		
		return view;
	}
	
	/**
	 * Rebinds the picture and its tags for one entry; it runs on every child bind, including binds
	 * to recycled rows.
	 */
	private void initPointImageView(MultiPointHorizontalImageViewClickable piv, final MiDailyListPicInfo info) {
		MyUIHelper.initImageView(activity, piv.getImageView(), info.getImgurl());
		
		piv.setOnTagClickListener(new MultiPointHorizontalImageViewClickable.OnTagClickListener() {
			
			@Override
			public void onItemClick(int index, String item_name) {
				// The clicked index is used directly in the entry's diary_items, the same list the
				// tags are added from below, in the same order.
				TagGo.go(activity, info.getDiary_items().get(index).getItem_name(),
						info.getDiary_items().get(index).getOther(),
						info.getDiary_items().get(index).getEvent_id(), true);
			}
			
			@Override
			public void onInsClick(String ins_name) {
				MyIntentHelper.intentToMiInsDetailActivity(activity, ins_name);
			}
			
			@Override
			public void onDoctorClick(String doctor_name) {
				MyIntentHelper.intentToMiDocDetailActivity(activity, doctor_name);
			}
		});
		
		// Old tags are cleared before new ones are added, so a recycled view shows only this
		// entry's tags.
		piv.removeAllTags();
		
		piv.setBottomArgs(info.getDoctor(), info.getHospital());
		
		List<MiDailyListPicItemsInfo> list = info.getDiary_items();
		for (MiDailyListPicItemsInfo point : list) {
			// Point coordinates are divided by 100, so coordinates of 25 and 40 become 0.25 and
			// 0.4.
			piv.addTopArgs(Float.valueOf(point.getPointX()) / 100, Float.valueOf(point.getPointY()) / 100, point.getItem_name(), point.getItem_price());
		}
	}

	/**
	 * Child rows can't be selected through the list; taps are handled by the listeners on the
	 * content and share views.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	private class GroupViewHolder {
		public TextView tv;
	}
	
	private class ChildViewHolder {
		public TextView tvCommentNum;
		public MultiPointHorizontalImageViewClickable piv;
		public TextView tvContent;
		public ImageView ivUpdate;
		public RectangleFormDaily form;
		public View vZan;
		public View vShare;
		public View vContent;
	}

}
