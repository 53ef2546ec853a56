/*
 * Lets the user pick project names from a search overlay and returns them to the calling screen as
 * an activity result. onCreate first loads any preselected comma-separated names into
 * listSelected, then reads the item limit and the single and price flags, and only then runs init,
 * so ProjectAddModule receives the final limit along with the shared listSelected. Touching the
 * edit field opens SearchModule, and each completed search passes a name to ProjectAddModule until
 * the limit is reached. OK either returns the joined names, or, when a price is wanted, slides in
 * a price form for the first selected item.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.work.beauty.activity.module.ProjectAddModule;
import com.work.beauty.activity.module.SearchModule;
import com.work.beauty.bean.ItemsInfo;
import com.work.beauty.other.InputMethodHelper;
import com.work.beauty.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 用于项目添加
 */
public class ProjectAddActivity extends BaseActivity{
	private ProjectAddModule project;
	private SearchModule search;
	private boolean isSingle = false;//表示单选
	private boolean isNeedPrice = false;//true表示需要添加价格

	/**
	 * Read from the "max_item_num" extra (default 3), and forced to 1 in single mode.
	 */
	public int MAX_ITEM_NUM = 3;//最多添加的项目数
	/**
	 * Shared with ProjectAddModule through init; both the limit check and the result building read
	 * it.
	 */
	private List<ItemsInfo> listSelected = new ArrayList<ItemsInfo>();
	private SearchModule.OnCompleteListener myItemSelectedListener = new SearchModule.OnCompleteListener() {
		public void onComplete(String result,String itemPrice,String itemIntrId) {
			// Checks the current selection size before handing the name over, so a full list only
			// shows a toast.
			if(listSelected.size() >= MAX_ITEM_NUM ){
			  ToastUtil.showCustomeToast(ProjectAddActivity.this, "最多"+MAX_ITEM_NUM+"个项目");
			}else{
				project.refreshListSelected(result);
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_add);
		
		// Only the first element is used, and it is read as a comma-separated list of names.
		String[] params = getIntent().getStringArrayExtra("params");
		if(params != null && params.length > 0){
			toListSelected(params[0]);
		}
		
		MAX_ITEM_NUM = getIntent().getIntExtra("max_item_num", 3);
		isSingle = getIntent().getBooleanExtra("bSingle", false);
		// Single mode overrides any "max_item_num" extra.
		if(isSingle == true){
			MAX_ITEM_NUM = 1;
		}
		isNeedPrice = getIntent().getBooleanExtra("bNeedPrice", false);
		
		init();
		netInit();
	}
	
	/**
	 * Each comma-separated token becomes an ItemsInfo with only its name set, e.g. "A,B" gives two
	 * entries; empty tokens are skipped by StringTokenizer.
	 */
	private void toListSelected(String params){
		if(params == null){
			return;
		}
		StringTokenizer token = new StringTokenizer(params, ",");
		while(token.hasMoreTokens()){
			ItemsInfo info = new ItemsInfo();
			info.setName(token.nextToken());
			listSelected.add(info);
		}
	}
	
	private void init(){
		
		search = new SearchModule();
		search.init(this);
		
		project = new ProjectAddModule(this);
		project.init(listSelected,MAX_ITEM_NUM);
		
		init_id_edEdit();
		init_id_tvProjectOK();
		init_id_tvCancel();
		
	    init_id_llPrice();
	    init_id_llPriceCancel();
	    init_id_llPriceOK();
	}
	
	private void netInit(){
		project.netInit();
	}
	

	private void init_id_llPriceCancel(){
		findViewById(R.id.llPriceCancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hidePriceForm();
			}
		});
	}

	private void init_id_llPriceOK(){
		findViewById(R.id.llPriceOK).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				// The price form is shown only when listSelected is non-empty, so the first entry
				// exists here. The price extra is added only if the trimmed text is not blank.
				i.putExtra("result", listSelected.get(0).getName());
				TextView edPrice = (TextView) findViewById(R.id.edPrice);
				if(edPrice.getText().toString().trim().length() > 0){
					i.putExtra("price", edPrice.getText().toString().trim());
				}
				// Result code 0 equals Activity.RESULT_CANCELED, so callers have to read the
				// extras rather than test for RESULT_OK.
				ProjectAddActivity.this.setResult(0, i);
				ProjectAddActivity.this.finish();
			}
		});
	}

	private void init_id_llPrice(){
		findViewById(R.id.llPrice).setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
					// Consumes every touch on the price overlay so it does not reach the views
					// underneath.
					return true;
			}
		});
	}


	private void init_id_tvCancel(){
		findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ProjectAddActivity.this.finish();
			}
		});
	}

	private void init_id_tvProjectOK(){
		findViewById(R.id.tvProjectOK).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With no selection, or no price needed, the names are joined and returned at
				// once. For example, "A","B" builds "A,B," and the trailing comma is cut to "A,B";
				// an empty list returns "".
				if(listSelected.size() == 0 || isNeedPrice == false){
					Intent i = new Intent();
					StringBuilder builder = new StringBuilder();
					for(ItemsInfo info : listSelected){
						builder.append(info.getName()+",");
					}
					String result = builder.toString();
					if(result.endsWith(",")){
						result = result.substring(0,result.length()-1);
					}
					i.putExtra("result", result);
					ProjectAddActivity.this.setResult(0, i);
					ProjectAddActivity.this.finish();
				} else {
					showPriceForm();
				}
			}
		});
	}
	
	private void showPriceForm() {
		final View view = findViewById(R.id.llPrice);
		view.setVisibility(View.VISIBLE);
		TextView tvMyTag = (TextView) findViewById(R.id.tvMyTag);
		// Only the first selected item is priced, even if more were chosen.
		tvMyTag.setText(listSelected.get(0).getName());
		TextView edPrice = (TextView) findViewById(R.id.edPrice);
		edPrice.setText("");
		edPrice.requestFocus();
		InputMethodHelper.showMethod(ProjectAddActivity.this, (EditText)edPrice);
		
		//透明
		AnimationSet animSet = new AnimationSet(false);
		Animation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(500);
		animSet.addAnimation(alphaAnimation);
		
		//位移
		Animation translateAnimation = new TranslateAnimation
				(Animation.RELATIVE_TO_SELF, 0f, 
						Animation.RELATIVE_TO_SELF, 0f, 
						Animation.RELATIVE_TO_SELF, -1f, 
						Animation.RELATIVE_TO_SELF, 0f);
		translateAnimation.setDuration(500);
		animSet.addAnimation(translateAnimation);
		
		view.startAnimation(animSet);
	}

	private void hidePriceForm() {
		final View view = findViewById(R.id.llPrice);
		
		//透明
		AnimationSet animSet = new AnimationSet(false);
		Animation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(500);
		animSet.addAnimation(alphaAnimation);
		
		//位移
		Animation translateAnimation = new TranslateAnimation
				(Animation.RELATIVE_TO_SELF, 0f, 
						Animation.RELATIVE_TO_SELF, 0f, 
						Animation.RELATIVE_TO_SELF, 0f, 
						Animation.RELATIVE_TO_SELF, -1f);
		translateAnimation.setDuration(500);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {}
			public void onAnimationRepeat(Animation animation) {}
			// Setting GONE at the end keeps the form hidden; the animation alone does not change
			// its visibility.
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}
		});
		animSet.addAnimation(translateAnimation);
		view.startAnimation(animSet);
	}
	
	private void init_id_edEdit(){
		EditText edit = (EditText) findViewById(R.id.edEdit);
		edit.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Opens the search only on ACTION_DOWN, so one tap gives one call, and returning
				// true keeps the touch from reaching the EditText itself.
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					search.show(4,myItemSelectedListener,false);
				}
				return true;
			}
		});
	}
	
	/**
	 * 点返回要先把搜索界面消掉
	 */
	@Override
	public void onBackPressed() {
		// search.onBackPressed returns false when it did not consume the press, and only then is
		// the screen closed.
		if(search.onBackPressed() == false){
			super.onBackPressed();
		}
	}
	
}
