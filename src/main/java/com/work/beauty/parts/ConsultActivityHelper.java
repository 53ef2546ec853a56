/*
 * Handles the consult screen of ConsultActivity: choosing a tag, toggling the share flag and
 * sending the consultation. setTags records the chosen tag view in activity.tvSelectedType, which
 * hasSelectedTag tests before postConsult goes on. postConsult uploads an attached photo first and
 * starts ConsultTask with the returned key, or with a null key when there is no photo. ConsultTask
 * posts the share flag, tag text and content together with activity.doc_uid.
 */
package com.work.beauty.parts;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.work.beauty.ConsultActivity;
import com.work.beauty.R;
import com.work.beauty.adapter.ConsultTagAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.ConsultTagInfo;
import com.work.beauty.bean.ItemsInfo;
import com.work.beauty.other.DialogHelper;
import com.work.beauty.other.InputMethodHelper;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.AutoLineViewGroup;

import java.util.List;

public class ConsultActivityHelper {
	private ConsultActivity activity;

	public ConsultActivityHelper(ConsultActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Appends an extra "select other" tag to the end of the caller's listTags before building the
	 * adapter, so the list passed in is changed. The adapter also receives this helper and
	 * activity.tag_name.
	 */
	public void initAutoLineViewGroupAfterDataLoaded(List<ItemsInfo> listItems, List<ConsultTagInfo> listTags) {
		ConsultTagInfo tag = new ConsultTagInfo();
		tag.setName("选择其他项目");
		listTags.add(tag);
		AutoLineViewGroup alvg = (AutoLineViewGroup) activity.findViewById(R.id.alvg);
		alvg.setAdapter(new ConsultTagAdapter(activity, this, listTags, activity.tag_name));
	}

	/**
	 * Proceeds only when intentToLoginActivity returns false and a tag is selected. The wait view
	 * replaces the post button until either the upload fails or ConsultTask finishes, and both of
	 * those swap them back.
	 */
	public void postConsult() {
		if (!MyIntentHelper.intentToLoginActivity(activity)) {
			if (!hasSelectedTag()) {
				ToastUtil.showCustomeToast(activity, "请选择标签");
			} else {
				InputMethodHelper.hideMethod(activity);
				MyUIHelper.showView(activity, R.id.llWait);
				MyUIHelper.hideView(activity, R.id.tvPost);
				if (activity.photo.getFilePhoto() != null && activity.photo.getFilePhoto().getPath() != null) {
					UIHelper.pushQianNiuImage(activity.photo.getFilePhoto().getPath(), new UIHelper.CallBackQiuNiu() {

						@Override
						public void onSuccess(String key) {
							new ConsultTask(key).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}

						@Override
						public void onFail() {
							MyUIHelper.showView(activity, R.id.tvPost);
							MyUIHelper.hideView(activity, R.id.llWait);
							ToastUtil.showCustomeToast("请检查网络状态,图片上传失败...");
						}
					});
				} else {
					new ConsultTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
		}
	}

	/**
	 * The drawable is chosen from the old value before the flag flips: true becomes false with the
	 * gray circle, and false becomes true with the other circle.
	 */
	public void changeShareState() {
		if (activity.bShare) {
			MyUIHelper.initView(activity, R.id.llShareBack, R.drawable.activity_consult_gray_circle);
		} else {
			MyUIHelper.initView(activity, R.id.llShareBack, R.drawable.activity_consult_circle);
		}
		activity.bShare = !activity.bShare;
	}

	private class ConsultTask extends AsyncTask<Void, Void, MyNetHelper.PostConsultResult> {
		private String key;

		public ConsultTask(String key) {
			super();
			this.key = key;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected MyNetHelper.PostConsultResult doInBackground(Void... params) {
			// Sends the tag's displayed text, not an id, together with the upload key, which is
			// null when no photo was attached.
			boolean bShare = activity.bShare;
			String tag = activity.tvSelectedType.getText().toString();
			String content = MyUIHelper.getTextViewString(activity, R.id.edContent);
			return MyNetHelper.handlePostConsult(bShare, tag, content, activity.doc_uid, key);
		}

		@Override
		protected void onPostExecute(MyNetHelper.PostConsultResult result) {
			MyUIHelper.showView(activity, R.id.tvPost);
			MyUIHelper.hideView(activity, R.id.llWait);
			if (result != null) {
				if ("000".equals(result.state)) {
					showOKDialog(result.notice);
				} else {
					ToastUtil.showCustomeToast(activity, result.notice);
				}
			} else {
				ToastUtil.showCustomeToast(activity, "咨询发送失败");
			}
		}

		/**
		 * Records an analytics event and shows the server notice; tapping the button closes the
		 * activity.
		 */
		private void showOKDialog(String notice) {
			TCAgent.onEvent(activity, "A 咨询发送成功");
			DialogHelper.show(activity, "提示", notice, "知道了", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					activity.finish();
				}
			});
		}
	}

	/**
	 * True once setTags has stored a view.
	 */
	public boolean hasSelectedTag() {
		return activity.tvSelectedType != null;
	}

	/**
	 * Restores the previous selection's gray text and white background before highlighting the new
	 * view with white text on pink, so the old and new tags don't both stay highlighted.
	 */
	public void setTags(TextView tvNewSelected) {
		TextView tvSelectedType = activity.tvSelectedType;
		if (tvSelectedType != null) {
			MyUIHelper.initTextView(tvSelectedType, "#ff676767", R.drawable.activity_consult_white_btn);
		}
		MyUIHelper.initTextView(tvNewSelected, "#ffffffff", R.drawable.activity_consult_pink_btn);
		activity.tvSelectedType = tvNewSelected;
	}
}
