/*
 * Shows a list of FocusAddListPInfo groups through FocusAddActivityHelper, which loads them in
 * netInit. A child tap is forwarded to focusOrUnFocus with its group and child positions, and both
 * llOK and the back button close the screen.
 */
package com.work.beauty;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.FocusAddListPInfo;
import com.work.beauty.parts.FocusAddActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class FocusAddActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {

	/**
	 * Public, so code outside this class can read and fill it.
	 */
	public List<FocusAddListPInfo> list = new ArrayList<FocusAddListPInfo>();
	
	private FocusAddActivityHelper helper = new FocusAddActivityHelper(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_focus_add);
		init();
		netInit();
	}

	private void init() {
		MyUIHelper.initBackButton(this);
		MyUIHelper.initView(activity, R.id.llOK, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void netInit() {
		helper.handleInitialList();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		helper.focusOrUnFocus(groupPosition, childPosition);
		// Returning false tells ExpandableListView the child click was not consumed.
		return false;
	}
}
