/*
 * Shows one comment with its floor, text, images and replies. A reply chosen from the reply list
 * calls commentTo, which stores the target and opens the input screen. When input returns, the
 * text, image, target and parent position go back to the caller as a result and this activity
 * finishes, so the caller does the actual sending.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.work.beauty.adapter.MiDetailReplyAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDetailListInfo;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.widget.LinearListView;

public class MiDetailMoreActivity extends BaseActivity {
	private MiDetailListInfo info;
	private static final int INPUT = 1;
	/**
	 * The comment's position in the caller's list, read from the "position" extra and returned so
	 * the caller can place the reply.
	 */
	private int parentPosition;
	private String touid, toname,pid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_detail_more);
		info = (MiDetailListInfo) getIntent().getSerializableExtra("info");
		parentPosition = getIntent().getIntExtra("position", 0);
		init();
	}

	private void init() {
		MyUIHelper.initBackButton(activity);
		MyUIHelper.initImageViewByURL(activity, R.id.ivThumb, info.getThumb());

		MyUIHelper.initTextView(activity, R.id.tvName, info.getUname());
		MyUIHelper.initTextView(activity, R.id.tvFloor, info.getFloor() + "楼");

		FaceHelper faceHelper = new FaceHelper(activity);
		faceHelper.text2Face(((TextView) activity.findViewById(R.id.tvComment)),
				info.getComment());

		MyUIHelper.initTextView(activity, R.id.tvCtime, info.getcTime());
		
		LinearListView llv = (LinearListView) findViewById(R.id.llv);
		llv.setAdapter(new MiDetailReplyAdapter(activity,parentPosition,info.getReplay(), info.getUid(),info.getId()));
		// 初始化图片
		if (info.getPicture() != null) {
			MyUIHelper.initPreviewHorizontalImageView(activity, getWindow()
					.getDecorView(), R.id.hiv, info.getPicture());
			MyUIHelper.showView(activity, R.id.hiv);
		} else {
			findViewById(R.id.hiv).setVisibility(View.GONE);
		}
		
		findViewById(R.id.llHome).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeAvailable.go(activity, info.getUid());
			}
		});
	}

	public void commentTo(String touid, String toname,String pid) {
		// The target is stored and input opened only when intentToLoginActivity returns false.
		if (!MyIntentHelper.intentToLoginActivity(activity)) {
			this.touid = touid;
			this.pid = pid;
			this.toname = toname;
			MyIntentHelper.intentToInputActivityForResult(this, INPUT);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is ignored; any return from INPUT that carries data is passed on.
		if (requestCode == INPUT && data!=null ) {
			String text = data.getStringExtra("text");
			String image = data.getStringExtra("image");
			Intent i = new Intent();
			i.putExtra("text", text);
			i.putExtra("image", image);
			i.putExtra("touid", touid);
			i.putExtra("pid", pid);
			i.putExtra("toname", toname);
			i.putExtra("position", parentPosition);
			// Result code 0 equals RESULT_CANCELED, so the caller must rely on the data extras
			// rather than the code.
			setResult(0,i);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
