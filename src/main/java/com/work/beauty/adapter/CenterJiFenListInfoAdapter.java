/*
 * Fills one score entry row from a CenterJiFenListMoreInfo, for the nested list inside each group
 * row of CenterJiFenListAdapter.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.lib.tool.view.adapter.QuickAdapter;
import com.work.beauty.base.lib.tool.view.adapter.ViewHolder;
import com.work.beauty.bean.CenterJiFenListMoreInfo;

import java.util.List;

public class CenterJiFenListInfoAdapter extends QuickAdapter<CenterJiFenListMoreInfo>{

	public CenterJiFenListInfoAdapter(Context context, List<CenterJiFenListMoreInfo> data) 
	{
		super(context, R.layout.activity_center_jifen_list_more_adapter, data);
	}

	@Override
	public void convert(ViewHolder helper, CenterJiFenListMoreInfo item, int position) 
	{
		TextView time = helper.getView(R.id.jifen_more_desc);
		TextView jifen = helper.getView(R.id.jifen_more_score);
		// The score is prefixed with a plus sign, so a score of 5 shows as +5.
		jifen.setText("+" + item.getScore());
		time.setText(item.getDesc());
	}
}
