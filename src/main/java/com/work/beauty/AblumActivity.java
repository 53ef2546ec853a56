/*
 * Shows a list of album image strings in two views at once: a swipeable pager with indicator
 * points and a thumbnail grid. Both are built from the list passed in the intent. Tapping a grid
 * cell asks the helper to hide the small view and jump to that position. The size toggle and the
 * back key also go through the helper.
 */
package com.work.beauty;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.work.beauty.adapter.AblumAdapter;
import com.work.beauty.adapter.AblumGridAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.parts.AblumActivityHelper;

import java.util.List;

public class AblumActivity extends BaseActivity {
	private List<String> ablums;
	private AblumActivityHelper helper=new AblumActivityHelper(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ablum);
		// The unchecked cast assumes the sender put a serializable List of strings under the
		// "ablums" key.
		ablums=(List<String>) getIntent().getSerializableExtra("ablums");
		
		init();
	}
	
	private void init()
	{
		// Both adapters get the same list. The grid click passes its position straight to
		// seekToPosition, so grid cells and pager pages are assumed to share indexes.
		MyUIHelper.initViewPagerAndPoints(this, R.id.vp,R.id.vpp, new AblumAdapter(this, ablums));
		MyUIHelper.initGridView(this, R.id.gv, new AblumGridAdapter(this, ablums), new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				helper.hideSmall();
				helper.seekToPosition(position);
			}
		});
		
		MyUIHelper.initBackButton(this);
		MyUIHelper.initView(this, R.id.llChange, new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				helper.handleChangeSize();
			}
		});
	}

	@Override
	public void onBackPressed() {
		View view=findViewById(R.id.gv);
		// While the grid is showing, Back only hides it, and the activity stays open. A second
		// Back, with the grid hidden, finishes the activity normally.
		if(view.getVisibility()==View.VISIBLE)
		{
			helper.hideSmall();
		}
		else {
			super.onBackPressed();
		}
	}
	
}
