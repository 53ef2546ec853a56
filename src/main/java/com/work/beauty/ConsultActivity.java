/*
 * Screen for sending a consultation to a doctor, with an optional photo and item tags. onCreate
 * reads tag_name, doc_uid and doc_name from the intent, then init builds the photo and search
 * modules and wires the clickable views. netInit loads items and tags through ItemCacheHelper and
 * passes them to ConsultActivityHelper, which also handles posting and the share toggle. Back
 * presses, activity results and destruction are forwarded to the modules.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.work.beauty.activity.module.PhotoOpenModule;
import com.work.beauty.activity.module.SearchModule;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.ConsultTagInfo;
import com.work.beauty.bean.ItemsInfo;
import com.work.beauty.other.InputMethodHelper;
import com.work.beauty.other.ItemCacheHelper;
import com.work.beauty.parts.ConsultActivityHelper;

import java.util.List;

/**
 * 单独给医生咨询的界面
 */
public class ConsultActivity extends BaseActivity implements View.OnClickListener, PhotoOpenModule.OnPhotoOpenListener {

	/**
	 * Built during field initialisation, before onCreate runs, so its constructor receives only
	 * the activity reference; views do not exist yet.
	 */
	private ConsultActivityHelper helper = new ConsultActivityHelper(this);
	
	/*上一个页面传来的tag_name参数*/
	public String doc_uid,tag_name;
	public SearchModule itemSearch;
	public PhotoOpenModule photo;
	public TextView tvSelectedType;
	public boolean bShare = true;
	private String doc_name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult);
		
		// Any of these extras may be missing and then read as null; only doc_name is checked, to
		// decide whether the title is set.
		tag_name = getIntent().getStringExtra("tag_name");
		doc_uid = getIntent().getStringExtra("doc_uid");
		doc_name = getIntent().getStringExtra("doc_name");
		TCAgent.onEvent(activity, "A 咨询界面");
		init();
		netInit();
	}

	private void init() {
		photo = new PhotoOpenModule();
		// The activity is passed as the OnPhotoOpenListener, which receives doAfterClickTvDel and
		// onResultPhoto.
		photo.init(this, this);
		itemSearch = new SearchModule();
		itemSearch.init(this);
		if(doc_name != null) {
			MyUIHelper.initTextView(activity, R.id.tvTitle, "咨询" + doc_name);
		}
		MyUIHelper.initView(activity, R.id.llShare, this);
		MyUIHelper.initView(activity, R.id.ivPhoto, this);
		MyUIHelper.initView(activity, R.id.tvPost, this);
		MyUIHelper.initBackButton(activity);
		MyUIHelper.initLoadingProgressWhite(activity, R.id.pbSending);
	}

	private void netInit() {
		ItemCacheHelper.getListItems(new ItemCacheHelper.OnItemGetterListener() {
			@Override
			public void onItemGetter(List<ItemsInfo> listItems,
									 List<ConsultTagInfo> listTags) {
				// Runs once both lists are available: the tag view is built, then revealed while
				// the loading spinner is hidden.
				helper.initAutoLineViewGroupAfterDataLoaded(listItems, listTags);
				MyUIHelper.showViewByAnimation(activity, R.id.alvg);
				MyUIHelper.hideViewByAnimation(activity, R.id.pbLoad);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.ivPhoto) {
			photo.showPhoto(true);
			InputMethodHelper.hideMethod(ConsultActivity.this);//去除键盘
		}else if(v.getId() == R.id.tvPost){
			helper.postConsult();
		}else if(v.getId() == R.id.llShare){
			helper.changeShareState();
		}
	}

	@Override
	public void doAfterClickTvDel() {
		// Puts the camera placeholder back after the chosen photo is deleted.
		MyUIHelper.initImageView(activity, R.id.ivPhoto, R.drawable.camera3);
	}

	@Override
	public void onResultPhoto() {
		MyUIHelper.initImageView(activity, R.id.ivPhoto, photo.getFilePhoto());
	}

	@Override
	public void onBackPressed() {
		// The search module gets the first chance to consume Back, then the photo module; the
		// activity closes only when neither handles it.
		if (!itemSearch.onBackPressed()) {
			if (!photo.onBackPressed()) {
				super.onBackPressed();
			}
		}
	}

	@Override
	protected void onDestroy() {
		photo.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to both modules before the base class sees it.
		photo.onActivityResult(requestCode, resultCode, data);
		itemSearch.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

}
