/*
 * Binds topic comments to a recycler list through BaseRecyclerAdapter, which takes the list and
 * the row layout id and supplies the holder's view lookup. For each comment it fills avatar, name,
 * text, time and level, marks the topic owner, nests replies in a LinearListView via
 * MiDetailReplyAdapter, and shows an attached picture. Taps on the reply area call back into the
 * owning MiDetailActivity. Taps on the avatar area go to the user's home through HomeAvailable.
 */
package com.work.beauty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.MiDetailActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDetailListInfo;
import com.work.beauty.newer.BaseRecyclerAdapter;
import com.work.beauty.newer.ViewHolder;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.widget.LevelImageView;
import com.work.beauty.widget.LinearListView;
import com.work.beauty.widget.PreviewHorizontalImageView;

import java.util.List;

public class MiDetailListAdapter extends BaseRecyclerAdapter<MiDetailListInfo> {

	private LayoutInflater li;
	private MiDetailActivity activity;
	private final static int REPLY_EXPAND_SIZE = 3;
	private FaceHelper fh;

	public MiDetailListAdapter(MiDetailActivity activity, List<MiDetailListInfo> list) {
		super(list);
		li = activity.getLayoutInflater();
		this.activity = activity;
		fh = new FaceHelper(activity);
	}

	@Override
	protected int onCreateLayout(int paramInt) {
		return R.layout.activity_mi_detail_list;
	}

	@Override
	protected void onBindViewHolder(ViewHolder holder,
			final MiDetailListInfo item, final int position) {
		MyUIHelper.initImageView(activity,
				(ImageView) holder.getView(R.id.ivThumb), item.getThumb());
		MyUIHelper.initTextView((TextView) holder.getView(R.id.tvName),
				item.getUname());
		// The comment text goes through FaceHelper.text2Face instead of initTextView, so the face
		// handling applies to the content.
		fh.text2Face((TextView) holder.getView(R.id.tvComment), item.getComment());
		MyUIHelper.initTextView((TextView) holder.getView(R.id.tvCtime),
				item.getcTime());
		((LevelImageView) holder.getView(R.id.ivLevel)).setLevel(item
				.getLevel());
		// The owner label shows only when both uids are non-null and equal; a missing topic or
		// comment uid hides it.
		if (item.getUid() != null && activity.getTopic() != null
				&& item.getUid().equals(activity.getTopic().getUid())) {
			MyUIHelper.showView(holder.getView(R.id.tvOwner));
		} else {
			MyUIHelper.hideViewGONE(holder.getView(R.id.tvOwner));
		}
		// Each bind builds a fresh MiDetailReplyAdapter carrying this row's position and the
		// comment's uid and id, so a tapped reply can report which parent comment it belongs to.
		if ("1".equals(item.getIs_reply())) {
			MyUIHelper.showView(holder.getView(R.id.llReply));
			((LinearListView) holder.getView(R.id.llv))
					.setAdapter(new MiDetailReplyAdapter(activity, position, item
							.getReplay(), item.getUid(), item.getId()), true);
		} else {
			MyUIHelper.hideViewGONE(holder.getView(R.id.llReply));
		}
		// 单个图片
		if (item.getPicture() != null) {
			MyUIHelper.initPreviewHorizontalImageView(activity,
					(PreviewHorizontalImageView) holder.getView(R.id.hiv),
					item.getPicture(), item.getWidth(), item.getHeight());
			MyUIHelper.showView(holder.getView(R.id.hiv));
		} else {
			MyUIHelper.hideViewGONE(holder.getView(R.id.hiv));
		}
		holder.getView(R.id.llReturn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The index is found again at click time, since the position captured at
						// bind time may be stale if items were inserted or removed before the tap;
						// the item must still be in the list.
						int position = searchForLocation(item);
						activity.commentTo(list.get(position).getUid(), list
								.get(position).getUname(), list.get(position)
								.getId(), position);
					}
				});
		// 头像点击
		holder.getView(R.id.llHome).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HomeAvailable.go(activity, item.getUid());
			}
		});
	}

	//变幻位置查找
	private int searchForLocation(MiDetailListInfo item) {
		return list.indexOf(item);
	}

}
