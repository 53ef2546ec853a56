/*
 * Shows a photo with its tag points, takes text, then uploads the photo and posts the entry. The
 * photo comes from the local imagePath when one is given, otherwise from urlPath. Tapping next
 * with non-empty text uploads the image through UIHelper.pushQianNiuImage. Its success callback
 * starts PostTask with the returned key, which sends the text, tags, myName's category id,
 * daily_time and nid through MyNetHelper.handleDailyEditPost. On success a dialog opens, and
 * dismissing it either hands the result back to the caller or opens the new entry's detail screen,
 * then finishes.
 */
package com.work.beauty;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.DailyEditNameInfo;
import com.work.beauty.other.DialogHelper;
import com.work.beauty.other.InputMethodHelper;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.MultiPointHorizontalImageView;
import com.work.beauty.widget.MultiPointHorizontalImageViewMovable;

import java.util.ArrayList;

/**
 * 预览图片，输入文字，然后提交
 */
public class NDailyFinalActivity extends BaseActivity {
	// 需要回传给调用方更新UI
	private int groupPosition = -1;
	private int childPosition = -1;

	private ArrayList<MultiPointHorizontalImageView.PointSerializable> listTags;
	private String imagePath;
	private String urlPath;
	private String content;
	// 更新时候需要
	private String nid;
	/**
	 * init calls getTitle on this without a null check, so the launching intent must carry
	 * "myName"; its getNcid is also sent with the post.
	 */
	private DailyEditNameInfo myName;
	private String daily_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ndaily_final);
		listTags = (ArrayList<MultiPointHorizontalImageView.PointSerializable>) getIntent()
				.getSerializableExtra("list");
		imagePath = getIntent().getStringExtra("imagePath");
		urlPath = getIntent().getStringExtra("urlPath");
		content = getIntent().getStringExtra("content");
		nid = getIntent().getStringExtra("nid");

		groupPosition = getIntent().getIntExtra("groupPosition", -1);
		childPosition = getIntent().getIntExtra("childPosition", -1);
		myName = (DailyEditNameInfo) getIntent().getSerializableExtra("myName");
		daily_time = getIntent().getStringExtra("daily_time");
		init();
	}

	private void init() {
		init_id_llProgress();
		MyUIHelper.initBackButton(activity);
		// 本地图片转bitmap画到ImageView
		MultiPointHorizontalImageViewMovable iv = (MultiPointHorizontalImageViewMovable) this
				.findViewById(R.id.iv);
		// A local file path wins over the remote URL; the URL is only loaded when imagePath is
		// null.
		if (imagePath != null) {
			iv.setImageBitmap(BitmapFactory.decodeFile(imagePath));
		} else {
			MyUIHelper
					.initImageView(activity, iv.getImageView(), urlPath);
		}
		iv.setSerializable(listTags);
		MyUIHelper.initTextView(activity, R.id.tvTitle, myName.getTitle());
		MyUIHelper.initView(activity, R.id.llNext, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This shadows the content field, so the posted text is whatever the editor holds
				// at tap time; the field only pre-fills the editor further down.
				final String content = ((EditText) findViewById(R.id.edContent))
						.getText().toString();
				// Empty text starts no upload: it shows a hint and raises the keyboard on the
				// editor instead.
				if (content.length() == 0) {
					ToastUtil.showCustomeToast(activity, "先填入内容");
					InputMethodHelper.showMethod(activity,
							(EditText) findViewById(R.id.edContent));
				} else {
					// The progress view shown here is hidden either in onFail or in
					// PostTask.onPostExecute, so both upload outcomes clear it.
					MyUIHelper.showViewByAnimation(activity, R.id.llProgress);
					UIHelper.pushQianNiuImage(imagePath,
							new UIHelper.CallBackQiuNiu() {

								@Override
								public void onSuccess(String key) {
									// The upload key from the callback is passed into the task so
									// the post can reference the uploaded image; the thread pool
									// executor lets it run without queuing behind other serial
									// AsyncTasks.
									new PostTask(content, key)
											.executeOnExecutor(
													AsyncTask.THREAD_POOL_EXECUTOR);
								}

								@Override
								public void onFail() {
									MyUIHelper.hideViewByAnimation(activity,
											R.id.llProgress);
									ToastUtil.showCustomeToast("请检查网络状态,图片上传失败...");
								}
							});
				}
			}
		});
		if (MyUtilHelper.isStringHasData(content)) {
			MyUIHelper.initTextView(activity, R.id.edContent, content);
		}
	}

	private class PostTask extends
			AsyncTask<Void, Void, MyNetHelper.DailyPostResult> {
		private String key;
		private String content;

		public PostTask(String content, String key) {
			this.key = key;
			this.content = content;
		}

		@Override
		protected void onPreExecute() {
			InputMethodHelper.hideMethod(NDailyFinalActivity.this);
		}

		@Override
		protected MyNetHelper.DailyPostResult doInBackground(Void... params) {
			return MyNetHelper.handleDailyEditPost(nid,
					content, myName.getNcid(), listTags,
					daily_time, key);
		}

		@Override
		protected void onPostExecute(final MyNetHelper.DailyPostResult result) {
			MyUIHelper.hideViewByAnimation(activity, R.id.llProgress);
			// Only a non-null result whose state is "000" counts as success; a null result or any
			// other state shows the failure toast.
			if (result != null && "000".equals(result.state)) {
				DialogHelper.show(activity, "提示", "美人记发送成功", "知道了",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// A non-null nid means an existing entry was edited, so result
								// code 0 returns the positions received in the intent (-1 when
								// absent) and the newly posted text instead of opening a screen.
								if (nid != null) {
									// 从详情过来的需要回传结果
									Intent intent = new Intent();
									intent.putExtra("parent_pos", groupPosition);
									intent.putExtra("child_pos", childPosition);
									intent.putExtra("content", content);
									setResult(0, intent);
								} else if (result.nid != null) {
									// 新建过来的需要跳转美人记详情
									MyIntentHelper
											.intentToMiDailyDetailActivity(
													activity, result.nid);
								}
								finish();
							}
						});
				// A score is shown only when present and not "0", appearing alongside the already
				// opened dialog.
				if (result.score != null && !"0".equals(result.score)) {
					ToastUtil.showMIUIToast(NDailyFinalActivity.this,
							result.score);
				}
			} else {
				ToastUtil
						.showCustomeToast(activity, "美人记发送失败");
			}
		}
	}
}
