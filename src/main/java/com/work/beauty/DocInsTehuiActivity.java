/*
 * Shows the NewHuiListInfo entries passed in the "DATA" intent extra and opens the product detail
 * screen for a tapped row, using that entry's id.
 */
package com.work.beauty;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.work.beauty.adapter.V2NewHuiAllAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.NewHuiListInfo;

import java.util.ArrayList;

public class DocInsTehuiActivity extends BaseActivity {

	private ArrayList<NewHuiListInfo> list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doc_ins_tehui);
		// The extra must be an ArrayList of NewHuiListInfo. The same list backs the adapter and
		// the click lookup, so a row's position is its index in list.
		list = (ArrayList<NewHuiListInfo>) getIntent().getSerializableExtra("DATA");
		init();
	}

	private void init() {
		MyUIHelper.initBackButton(this);
		ListView lv = (ListView) findViewById(R.id.lv);
		lv.setAdapter(new V2NewHuiAllAdapter(this, list));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is used directly as the index into list.
				MyIntentHelper.intentToHuiProdcutDetailActivity(activity, list.get(position).getId());
			}
		});
	}

}
