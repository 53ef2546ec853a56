/*
 * Lets the user build a list of ItemsInfo choices through a ProjectAddModule that shares
 * listSelected, then opens a detail screen with that list and the operation_time extra. A result
 * from the detail screen is passed straight back to this activity's caller, which closes this
 * screen. Touching the edit field opens a search screen instead of typing, and its returned
 * selection is added to the module's list.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.work.beauty.activity.module.ProjectAddModule;
import com.work.beauty.activity.module.SearchModule;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.ItemsInfo;
import com.work.beauty.tools.ToastUtil;

import java.util.ArrayList;

public class NDailyProjectAddActivity extends BaseActivity{

	/**
	 * Request codes that tell onActivityResult which screen answered.
	 */
	private static final int INFO = 1;
	private static final int DIY = 2;
	
	private ProjectAddModule project;
	/**
	 * The same list object is given to the module, which fills it; the OK button reads it here.
	 */
	private ArrayList<ItemsInfo> listSelected = new ArrayList<ItemsInfo>();
	private String operation_time;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ndaily_project_add);
		
		operation_time = getIntent().getStringExtra("operation_time");
		
		init();
		netInit();
	}
	
	private void init() {
		project = new ProjectAddModule(this);
		project.init(listSelected,3);
		
		MyUIHelper.initBackButton(activity);
		init_id_edEdit();
		init_id_tvProjectOK();
	}
	
	private void netInit() {
		project.netInit();
	}
	
	private void init_id_tvProjectOK() {
		findViewById(R.id.tvProjectOK).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty selection is refused; otherwise the detail screen opens with request
				// code INFO.
				if(!MyUtilHelper.isListHasData(listSelected))
					ToastUtil.showCustomeToast(activity, "请先选择项目");
				else
					MyIntentHelper.intentToNDailyInfoActivityForResult(activity, listSelected, operation_time, INFO);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The detail screen's data is returned unchanged with code 0; a null result, as from
		// pressing back, keeps this screen open.
		if(requestCode==INFO&&data!=null){
			setResult(0,data);
			NDailyProjectAddActivity.this.finish();
		}
		if(requestCode==DIY&&data!=null){
			//项目选择完马上显示出来
			String selected=data.getStringExtra("arg0");
			project.refreshListSelected(selected);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void init_id_edEdit() {
		EditText ed = (EditText) findViewById(R.id.edEdit);
		ed.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The search screen opens only on ACTION_DOWN, so one touch opens it once, and
				// returning true consumes every event so the field never takes text input.
				if(event.getAction() == MotionEvent.ACTION_DOWN)
					MyIntentHelper.intentToNDailySearchActivityByItemForResult(activity, DIY);
				return true;
			}
		});
	}
	
	private SearchModule.OnCompleteListener myItemSelectedListener = new SearchModule.OnCompleteListener() {
		
		@Override
		public void onComplete(String result, String price,String ins) {
			project.refreshListSelected(result);
		}
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
}
