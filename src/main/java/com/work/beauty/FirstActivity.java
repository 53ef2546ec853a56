/*
 * Hands all its logic to FirstActivityHelper. netInit asks the helper to load the initial list.
 * Taps on tv, tvOne and list items are forwarded to completeAndGotoMain, selectAllFocus and
 * chooseOneFocus respectively; item taps pass both the position and the tapped view.
 */
package com.work.beauty;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.FirstInfo;
import com.work.beauty.parts.FirstActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class FirstActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private FirstActivityHelper helper = new FirstActivityHelper(this);
	
	/**
	 * Public, so code outside this class can read and fill it.
	 */
	public List<FirstInfo> list = new ArrayList<FirstInfo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);
		init();
		netInit();
	}

	private void init() {
		MyUIHelper.initView(activity, R.id.tv, this);
		MyUIHelper.initView(activity, R.id.tvOne, this);
	}
	
	private void netInit() {
		helper.handleInitialList();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.tv){
			helper.completeAndGotoMain();
		}else if(v.getId() == R.id.tvOne){
			helper.selectAllFocus();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		helper.chooseOneFocus(position, view);
	}
	
}
