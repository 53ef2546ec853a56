/*
 * Shows one comment in full with its author, time, optional image, face-converted text, zan list
 * and replies. Replying first checks login, then saves the reply target and opens an input screen
 * for a result. When input comes back with data, the text, image, saved target ids and the parent
 * position are returned to the caller and this screen closes. Its reply adapter receives the
 * parent position and the comment's ids to build the replies list.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.work.beauty.activity.module.DailyZanModule;
import com.work.beauty.adapter.MiDailyDetailReplyAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiDailyDetailCommentInfo;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.widget.LinearListView;

/**
 * 
 * 美丽日记详情回复更多界面
 */
public class MiDailyDetailMoreActivity extends BaseActivity {

	/**
	 * The comment comes from the "info" extra; init() dereferences it right away, so the extra
	 * must be present.
	 */
	private MiDailyDetailCommentInfo info;

	private static final int INPUT = 1;

	private String pcid;// comment id
	private String toUsername;// comment username
	private String toUid;
	private String pid;
	/**
	 * The comment's position in the caller's list defaults to 0 and is sent back unchanged so the
	 * caller can find the comment.
	 */
	private int parentPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_daily_detail_more);

		info = (MiDailyDetailCommentInfo) getIntent().getSerializableExtra("info");
		parentPosition = getIntent().getIntExtra("position", 0);

		init();
	}

	private void init() {
		MyUIHelper.initBackButton(activity);

		MyUIHelper.initImageViewByURL(activity, R.id.ivThumb, info.getThumb());
		MyUIHelper.initTextView(activity, R.id.tvName, info.getFromusername());
		MyUIHelper.initTextView(activity, R.id.tvCtime, info.getCreated_at());
		// The image view is shown only when the comment has an image URL; otherwise it is set to
		// GONE and takes no space.
		if (MyUtilHelper.isStringHasData(info.getImgurl())) {
			MyUIHelper.initPreviewHorizontalImageView(activity, R.id.iv, info.getImgurl());
			MyUIHelper.showView(activity, R.id.iv);
		} else
			MyUIHelper.hideViewGONE(activity, R.id.iv);
		new FaceHelper(activity).text2Face((TextView) findViewById(R.id.tvContent), info.getContent());

		// The zan module works on this comment; its success callback is left empty, so nothing
		// else on this screen updates after a zan.
		DailyZanModule zan = new DailyZanModule(activity, "diary_comments", R.drawable.bg_new_2, R.drawable.icon_m_48);
		zan.init(findViewById(R.id.llZanList), info, new DailyZanModule.OnDailyZanListener() {
			@Override
			public void dealDataSuccess(DailyZanModule.DailyZan info) {}
		});

		findViewById(R.id.llReturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replying to the comment itself passes its cid as both pcid and pid.
				commentToFloorInFloor(info.getCid(), info.getFromusername(), info.getFromuid(), info.getCid());
			}
		});
		findViewById(R.id.llHome).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeAvailable.go(activity, info.getFromuid());
			}
		});

		LinearListView llv = (LinearListView) findViewById(R.id.llv);
		llv.setAdapter(new MiDailyDetailReplyAdapter(activity, parentPosition, info.getReply(), info.getFromuid(), info.getCid()));
	}

	/**
	 * 评论楼中的楼--回复评论
	 */
	public void commentToFloorInFloor(String pcid, String toUsername, String toUid, String pid) {
		// Input opens only when the login check returns false; otherwise the reply target fields
		// keep their earlier values.
		if (!MyIntentHelper.intentToLoginActivity(activity)) {
			// The reply target is stored before input starts, because onActivityResult reads these
			// fields to build the result.
			this.pcid = pcid;
			this.toUsername = toUsername;
			this.toUid = toUid;
			this.pid = pid;
			MyIntentHelper.intentToInputActivityForResult(activity, INPUT);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only INPUT results with non-null data are forwarded, so a cancelled input leaves this
		// screen open; resultCode is not checked.
		if (requestCode == INPUT) {
			if (data != null) {
				String text = data.getStringExtra("text");
				String image = data.getStringExtra("image");
				Intent i = new Intent();
				i.putExtra("text", text);
				i.putExtra("image", image);
				i.putExtra("pcid", pcid);
				i.putExtra("toUsername", toUsername);
				i.putExtra("toUid", toUid);
				i.putExtra("pid", pid);
				i.putExtra("position", parentPosition);
				// The result code is 0, the value of Activity.RESULT_CANCELED, so callers must
				// rely on the extras rather than the code.
				setResult(0, i);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
