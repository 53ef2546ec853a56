/*
 * City picker that asks the helper to list all cities at startup. Each edit to the search box
 * shows the progress bar, hides the expandable list and starts a search. Clicking a city child row
 * hands its group and child position to the helper, which sets the result and finishes. The
 * activity itself is the click target for other views, which the helper handles by position.
 */
package com.work.beauty;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ExpandableListView;

import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.AddressInfo;
import com.work.beauty.parts.AddressActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements View.OnClickListener,ExpandableListView.OnChildClickListener {
	private AddressActivityHelper helper=new AddressActivityHelper(this);
	public List<AddressInfo> list=new ArrayList<AddressInfo>();
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_address);
		
		init();
		otherInit();
	}
	
	private void otherInit()
	{
		helper.showAllCities();
	}
	
	private void init()
	{
		MyUIHelper.initEditText(this, R.id.ed, new MyUIHelper.TextWatcherStub(){
			@Override
			public void afterTextChanged(Editable s) {
				// afterTextChanged fires after every edit, so each keystroke starts a new search
				// with the full current text.
				MyUIHelper.showView(activity, R.id.pbLoad);
				MyUIHelper.invisibleView(activity, R.id.exp);
				helper.startSearch(s.toString());
			}
		});
		
		MyUIHelper.initBackButton(this);
	}

	@Override
	public void onClick(View v) {
		// Any clicked view other than the back layout is treated as an index entry and passed to
		// the helper.
		if(v.getId()==R.id.llBack)
		{
			AddressActivity.this.finish();
		}
		else {
			helper.seekToPositionByClick(v);
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		helper.setResultAndFinish(groupPosition, childPosition);
		// Returning true tells ExpandableListView that the child click was consumed.
		return true;
	}
	
}
