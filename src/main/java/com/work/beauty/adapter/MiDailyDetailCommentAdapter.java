/*
 * Binds each MiDailyDetailCommentInfo of a diary detail screen to a recycled holder: avatar, name,
 * time, optional image, an owner badge, level, and content run through FaceHelper. Tapping the
 * reply area asks the screen's helper to comment on that floor, and tapping the home area goes to
 * the commenter's home. Comments flagged with replies get a nested list built by
 * MiDailyDetailReplyAdapter. Each bind sets every optional part to either shown or hidden, so a
 * recycled holder never keeps an earlier comment's state.
 */
package com.work.beauty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.MiDailyDetailActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiDailyDetailCommentInfo;
import com.work.beauty.newer.BaseRecyclerAdapter;
import com.work.beauty.newer.ViewHolder;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.parts.MiDailyDetailActivityHelper;
import com.work.beauty.widget.LevelImageView;
import com.work.beauty.widget.LinearListView;
import com.work.beauty.widget.PreviewHorizontalImageView;

import java.util.List;

public class MiDailyDetailCommentAdapter extends BaseRecyclerAdapter<MiDailyDetailCommentInfo> {

	private static final int REPLY_EXPAND_SIZE = 2;
	private MiDailyDetailActivity activity;
	private MiDailyDetailActivityHelper helper;
	private FaceHelper faceHelper;
	
	public MiDailyDetailCommentAdapter(MiDailyDetailActivity activity, MiDailyDetailActivityHelper helper, List<MiDailyDetailCommentInfo> list) {
		super(list);
		this.activity = activity;
		this.helper = helper;
		faceHelper = new FaceHelper(activity);
	}

	@Override
	protected int onCreateLayout(int viewType) {
		return R.layout.activity_mi_daily_detail_list;
	}

	@Override
	protected void onBindViewHolder(ViewHolder holder, final MiDailyDetailCommentInfo item, final int position) {
		MyUIHelper.initImageView(activity, (ImageView) holder.getView(R.id.ivThumb), item.getThumb());
		MyUIHelper.initTextView((TextView) holder.getView(R.id.tvName), item.getFromusername());
		MyUIHelper.initTextView((TextView) holder.getView(R.id.tvCtime), item.getCreated_at());
		// An empty image URL hides the image with GONE so it takes no space in the row.
		if (MyUtilHelper.isStringHasData(item.getImgurl())) {
			MyUIHelper.initPreviewHorizontalImageView(activity, (PreviewHorizontalImageView) holder.getView(R.id.iv), item.getImgurl());
			MyUIHelper.showView(holder.getView(R.id.iv));
		} else {
			MyUIHelper.hideViewGONE(holder.getView(R.id.iv));
		}
		
		// The owner badge shows only when the commenter's uid equals the diary's uid; a null
		// fromuid or a null activity.detail hides it.
		if (null != item.getFromuid() && null != activity.detail && item.getFromuid().equals(activity.detail.getUid())) {
			MyUIHelper.showView(holder.getView(R.id.tvOwner));
		} else {
			MyUIHelper.hideViewGONE(holder.getView(R.id.tvOwner));
		}
		((LevelImageView) holder.getView(R.id.ivLevel)).setLevel(item.getLevel());
		
		faceHelper.text2Face((TextView) holder.getView(R.id.tvContent), item.getContent());
		
		holder.getView(R.id.llReturn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The floor index is looked up at tap time rather than taken from the bound
				// position, so it reflects where the item sits in the list at that moment; indexOf
				// matches by equals and yields -1 if the item is no longer in the list.
				int position = searchForLocation(item);
				helper.commentToFloor(position);
			}
			
		});
		
		holder.getView(R.id.llHome).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HomeAvailable.go(activity, item.getFromuid());
			}
		});
		
		// Replies show only when isreply is exactly the string "1"; the nested adapter gets this
		// row's position as the parent floor, the commenter's uid to compare reply targets
		// against, and the comment's cid.
		if ("1".equals(item.getIsreply())) {
			MyUIHelper.showView(holder.getView(R.id.llReply));
			((LinearListView) holder.getView(R.id.llv)).setAdapter(new MiDailyDetailReplyAdapter(activity, position, item.getReply(), item.getFromuid(), item.getCid()), true);
		} else {
			MyUIHelper.hideViewGONE(holder.getView(R.id.llReply));
		}
	}
	
	private int searchForLocation(MiDailyDetailCommentInfo item) {
		return list.indexOf(item);
	}
}
