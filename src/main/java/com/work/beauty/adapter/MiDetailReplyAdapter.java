/*
 * Renders the replies under one topic comment, either inside MiDetailListAdapter's rows or on the
 * MiDetailMoreActivity screen. Every getView inflates a new row, fills in sender name and date,
 * and builds the reply text with handleCommentInComment before passing it to FaceHelper. A tap
 * asks the hosting activity to start a reply to that sender against the parent comment owner_id.
 * Only MiDetailActivity also receives the parent row position.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.MiDetailActivity;
import com.work.beauty.MiDetailMoreActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiDetailReplyListInfo;
import com.work.beauty.other.FaceHelper;

import java.util.List;

public class MiDetailReplyAdapter extends BaseAdapter {

	private Activity activity;
	private List<MiDetailReplyListInfo> list;
	private String comment;

	private String owner_uid;
	private String owner_id;
	private int parentPosition;
	private FaceHelper fh;

	public MiDetailReplyAdapter(Activity activity, int parentPosition, List<MiDetailReplyListInfo> list, String owner_uid, String owner_id) {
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

	private View view;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is not used, so each call inflates a fresh row and no state from an earlier
		// item can carry over.
		view = activity.getLayoutInflater().inflate(R.layout.activity_mi_detail_list_reply, null);
		MyUIHelper.initTextView(view, R.id.tvReplyName, list.get(position).getFromname());
		MyUIHelper.initTextView(view, R.id.tvReplyDate, list.get(position).getcTime());
		comment = handleCommentInComment(list.get(position).getTouid(), list.get(position).getToname(), list.get(position).getComment());
		fh.text2Face((TextView)view.findViewById(R.id.tvReply), comment);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The host must be MiDetailActivity or MiDetailMoreActivity, because any other
				// Activity reaches the cast in the else branch.
				if (activity instanceof MiDetailActivity) {
					((MiDetailActivity) activity).commentTo(list.get(position).getFuid(), list.get(position).getFromname(), owner_id,
							parentPosition);
				} else {
					((MiDetailMoreActivity) activity).commentTo(list.get(position).getFuid(), list.get(position).getFromname(), owner_id);
				}
			}
		});
		// 判断是否跟着照片
		if (MyUtilHelper.isStringHasData(list.get(position).getPicture())) {
			MyUIHelper.showView(view, R.id.ivReply);
			MyUIHelper.initPreviewHorizontalImageView(activity, view, R.id.ivReply, list.get(position).getPicture());
		} else {
			view.findViewById(R.id.ivReply).setVisibility(View.GONE);
		}
		return view;
	}

	// 评论中评论
	private String handleCommentInComment(String touid, String toname, String comment) {
		if (!touid.equals(owner_uid)) {
			comment = "回复" + "<font color=\"#fc85b6\">" + toname + "：" + "</font>" + comment;
		}
		return comment;
	}

}
