/*
 * Collects text and an optional photo. Clicks on send, face and photo go to InputActivityHelper
 * and PhotoOpenModule. Activity results, back presses and destruction reach the photo module
 * first, and it calls back into this activity to show the picked image or restore the placeholder.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.work.beauty.activity.module.PhotoOpenModule;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.other.InputMethodHelper;
import com.work.beauty.parts.InputActivityHelper;

public class InputActivity extends BaseActivity implements View.OnClickListener, PhotoOpenModule.OnPhotoOpenListener {

	public static final String TEXT = "text";
	public static final String IMAGE = "image";
	
	/**
	 * Built at field initialisation with this activity, before onCreate runs.
	 */
	private InputActivityHelper helper = new InputActivityHelper(this);

	/**
	 * 选图片的，得到图片之后，务必要调用photo.onDestroy();
	 */
	public PhotoOpenModule photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input);
		init();
	}
	
	private void init(){		
		photo = new PhotoOpenModule();
		photo.init(this, this);
		EditText ed = (EditText) findViewById(R.id.edContent);
		// The content field takes focus and the soft keyboard opens as soon as the page appears.
		ed.requestFocus();
		InputMethodHelper.showMethod(this, ed);
		
		MyUIHelper.initView(activity, R.id.llSend, this);
		MyUIHelper.initView(activity, R.id.face, this);
		MyUIHelper.initView(activity, R.id.llPhoto, this);
		
		MyUIHelper.initBackButton(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.llSend){
			helper.setResultAndFinish();
		}else if(v.getId() == R.id.face){
			helper.showFace();
		}else if(v.getId() == R.id.llPhoto){
			photo.showPhoto(true);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 选了图片之后的回调交给photo处理
		photo.onActivityResult(requestCode, resultCode, data);
		// The photo module sees each result before the base class does.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// When photo returns true it has consumed the back press and the activity stays open.
		if(!photo.onBackPressed()){
			super.onBackPressed();
		}
	}
	
	@Override
	public void onDestroy() {
		// Releases the photo module before the base class tears down the activity.
		photo.onDestroy();
		super.onDestroy();
	}

	@Override
	public void doAfterClickTvDel() {
		// Called by the photo module after a delete; puts back the placeholder image.
		MyUIHelper.initImageView(activity, R.id.ivPhoto, R.drawable.icon_m_63);
	}

	@Override
	public void onResultPhoto() {
		// 显示图片
		if(MyUtilHelper.isFileExists(photo.getFilePhoto())){
			MyUIHelper.initImageView(activity, R.id.ivPhoto, photo.getFilePhoto());
		}
	}

}
