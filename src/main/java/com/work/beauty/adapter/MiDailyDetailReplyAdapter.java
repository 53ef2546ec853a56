/*
 * Renders the reply list under one diary comment: each reply shows its sender, date, optional
 * image and text. Text addressed to anyone other than the comment's author gets a prefix naming
 * the target. Tapping a reply starts a reply to its sender, routed through MiDailyDetailActivity's
 * helper or through MiDailyDetailMoreActivity, depending on the hosting activity.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.MiDailyDetailActivity;
import com.work.beauty.MiDailyDetailMoreActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiDailyDetailReplyInfo;
import com.work.beauty.other.FaceHelper;

import java.util.List;

/**
 * 日记详情界面回复List的adapter
 *
 */
public class MiDailyDetailReplyAdapter extends BaseAdapter {
	
	private Activity activity;
	/**
	 * Index of the parent comment, passed back with floor-in-floor replies on the detail screen.
	 */
	private int parentPosition;
	private List<MiDailyDetailReplyInfo> list;
	private View view;
	/**
	 * comment and view are rewritten on each getView call and hold only the row being built.
	 */
	private String comment;
	private String owner_uid;
	private FaceHelper fh;
	private String owner_id;
	
	public MiDailyDetailReplyAdapter(Activity activity, int parentPosition, List<MiDailyDetailReplyInfo> list, String owner_uid, String owner_id) {
		this.activity = activity;
		this.parentPosition = parentPosition;
		this.list = list;
		this.owner_uid = owner_uid;
		this.owner_id = owner_id;
		fh = new FaceHelper(activity);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is not used, so each row gets
			// its own views and click listener.
			view = activity.getLayoutInflater().inflate(R.layout.activity_mi_detail_list_reply, null);
			MyUIHelper.initTextView(view, R.id.tvReplyName, list.get(position).getFromusername());
			MyUIHelper.initTextView(view, R.id.tvReplyDate, list.get(position).getCreated_at());
			comment = handleCommentInComment(list.get(position).getTouid(), list.get(position).getTousername(), list.get(position).getContent());
			fh.text2Face((TextView) view.findViewById(R.id.tvReply), comment);
		
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				// Any host other than MiDailyDetailActivity is cast to MiDailyDetailMoreActivity,
				// so the adapter must live in one of those two activities or the tap throws
				// ClassCastException.
				if (activity instanceof MiDailyDetailActivity) {
					((MiDailyDetailActivity) activity).helper.commentToFloorInFloor(owner_id, list.get(position).getFromusername(), list.get(position).getFromuid(), parentPosition);
				} else {
					((MiDailyDetailMoreActivity) activity).commentToFloorInFloor(owner_id, list.get(position).getFromusername(), list.get(position).getFromuid(), owner_id);
				}
			}
		});
		
		if (MyUtilHelper.isStringHasData(list.get(position).getImgurl())) {
			MyUIHelper.showView(view, R.id.ivReply);
			MyUIHelper.initPreviewHorizontalImageView(activity, view, R.id.ivReply, list.get(position).getImgurl());
		} else {
			view.findViewById(R.id.ivReply).setVisibility(View.GONE);
		}
		
		return view;
	}
	
	/**
	 * A null touid, or one that differs from owner_uid, gets the prefix: toname "A" with comment
	 * "hi" gives "回复<font color="#fc85b6">A：</font>hi". Replies to the comment's author return the
	 * text unchanged.
	 */
	private String handleCommentInComment(String touid, String toname, String comment) {
		if (null != touid && touid.equals(owner_uid)) {
			return comment;
		} else {
			return "回复<font color=\"#fc85b6\">" + toname + "：</font>" + comment;
		}
	}

}
