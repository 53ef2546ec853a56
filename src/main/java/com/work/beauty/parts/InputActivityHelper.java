/*
 * Backs the text input screen. It toggles an emoji panel whose faces load through FaceHelper, and
 * the pager is built only after a successful load. It then hands the typed text and an optional
 * photo path back to the caller as the activity result and finishes.
 */
package com.work.beauty.parts;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.work.beauty.InputActivity;
import com.work.beauty.R;
import com.work.beauty.adapter.FaceAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.tools.ToastUtil;

import java.io.File;

public class InputActivityHelper {

	private InputActivity activity;

	public InputActivityHelper(InputActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 显示表情
	 */
	public void showFace() {
		View view = activity.findViewById(R.id.llFace);
		// When the panel is not visible, a new FaceHelper reloads the faces on every opening. When
		// it is visible, the tap only hides it.
		if (view.getVisibility() != View.VISIBLE) {
			FaceHelper faceHelper = new FaceHelper(activity);
			faceHelper.loadFaces(faceListener);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * 表情加载回调
	 */
	private FaceHelper.OnFaceFinishListener faceListener = new FaceHelper.OnFaceFinishListener() {

		@Override
		public void onSuccess() {
			// The pager and its page points are built before the panel is made visible, so the
			// panel never shows without content.
			MyUIHelper.initViewPagerAndPointsByTwo(activity, R.id.vpFace,
					R.id.vpp, new FaceAdapter(activity));
			MyUIHelper.showView(activity, R.id.llFace);
		}

		@Override
		public void onFail() {
			ToastUtil.showCustomeToast(activity, "表情包加载失败");
		}

	};

	/**
	 * 组织数据，返回数据
	 */
	public void setResultAndFinish() {
		Intent intent = new Intent();
		EditText ed = (EditText) activity.findViewById(R.id.edContent);
		String faceString = ed.getText().toString();
		intent.putExtra("text", faceString);

		Log.d("faceString", faceString);

		File filePhoto = activity.photo.getFilePhoto();
		// "image" is added only when the photo file exists, so the receiver must treat it as
		// optional while "text" is always present, possibly empty.
		if (MyUtilHelper.isFileExists(filePhoto)) {
			intent.putExtra("image", activity.photo.getFilePhoto().getPath());
		}

		// The caller receives result code 0 together with the extras, and finish follows at once.
		activity.setResult(0, intent);

		activity.finish();
	}

}
