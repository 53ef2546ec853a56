/*
 * Binds MiInsNewListInfo records to rows of activity_mi_ins_new_list: thumbnail, name, address,
 * case count, verify mark, five-star grade, an optional tehui sub-list and an info strip with a
 * title and a verified-expert count. Child views are looked up once per inflated row and kept in a
 * ViewHolder stored as the row's tag, and recycled rows reuse that holder. The view, holder and
 * flag fields are overwritten on every getView call, so they describe only the row currently being
 * bound.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiInsNewListInfo;
import com.work.beauty.widget.LinearListView;

import java.util.List;

public class MiInsNewListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater li;
	private List<MiInsNewListInfo> list;

	private View view;
	private ViewHolder vh;
	/**
	 * Both flags are recomputed on every bind before the info strip check, so no value carries
	 * over from a previous row.
	 */
	private boolean bChenghao, bVerify;

	public MiInsNewListAdapter(Activity activity,
			List<MiInsNewListInfo> list) {
		this.activity = activity;
		li = activity.getLayoutInflater();
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
		// run only once per inflated row.
		if (convertView != null) {
			view = convertView;
		} else {
			view = li.inflate(R.layout.activity_mi_ins_new_list, null);

			vh = new ViewHolder();

			vh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.vSuggested = (View) view.findViewById(R.id.ivSuggested);
			vh.vVerify = (View) view.findViewById(R.id.ivVerify);
			vh.iv5 = (ImageView) view.findViewById(R.id.iv5);
			vh.iv4 = (ImageView) view.findViewById(R.id.iv4);
			vh.iv3 = (ImageView) view.findViewById(R.id.iv3);
			vh.iv2 = (ImageView) view.findViewById(R.id.iv2);
			vh.iv1 = (ImageView) view.findViewById(R.id.iv1);
			vh.tvAddress = (TextView) view.findViewById(R.id.tvAddressList);
			vh.tvCaseNum = (TextView) view.findViewById(R.id.tvCaseNum);

			vh.llv = (LinearListView) view.findViewById(R.id.llv);
			vh.llTehui = (View) view.findViewById(R.id.llTehui);
			vh.tvTehuiCount = (TextView) view.findViewById(R.id.tvTehuiCount);
			
			vh.tvChenghao=(TextView)view.findViewById(R.id.tvChenghao);
			vh.vShowAll=(View)view.findViewById(R.id.llShowAll);
			vh.vVerifyCount=(View)view.findViewById(R.id.llVerifyCount);
			vh.tvVerifyCount=(TextView)view.findViewById(R.id.tvVerifyCount);
			vh.vInfo=(View)view.findViewById(R.id.llInfo);

			view.setTag(vh);
		}

		vh = (ViewHolder) view.getTag();

		MyUIHelper.initImageView(activity, vh.ivThumb, list.get(position)
				.getThumb());
		MyUIHelper.initTextView(vh.tvName, list.get(position).getName());
		MyUIHelper.initTextView(vh.tvAddress, list.get(position).getAddress());

		MyUIHelper.initTextView(vh.tvCaseNum, list.get(position).getCasenum()
				+ "个案例");
		if ("1".equals(list.get(position).getVerify())) {
			MyUIHelper.showView(vh.vVerify);
		} else {
			MyUIHelper.hideView(vh.vVerify);
		}

		// Each star lights at a multiple of ten: grade 35 gives star_new_1 on iv1, iv2 and iv3 and
		// star_new_2 on iv4 and iv5, and 50 or more lights all five. A grade string that is not an
		// integer makes Integer.valueOf throw.
		int grade = Integer.valueOf(list.get(position).getGrade());
		if (grade >= 50) {
			MyUIHelper.initImageView(vh.iv5, R.drawable.star_new_1);
		} else {
			MyUIHelper.initImageView(vh.iv5, R.drawable.star_new_2);
		}
		if (grade >= 40) {
			MyUIHelper.initImageView(vh.iv4, R.drawable.star_new_1);
		} else {
			MyUIHelper.initImageView(vh.iv4, R.drawable.star_new_2);
		}
		if (grade >= 30) {
			MyUIHelper.initImageView(vh.iv3, R.drawable.star_new_1);
		} else {
			MyUIHelper.initImageView(vh.iv3, R.drawable.star_new_2);
		}
		if (grade >= 20) {
			MyUIHelper.initImageView(vh.iv2, R.drawable.star_new_1);
		} else {
			MyUIHelper.initImageView(vh.iv2, R.drawable.star_new_2);
		}
		if (grade >= 10) {
			MyUIHelper.initImageView(vh.iv1, R.drawable.star_new_1);
		} else {
			MyUIHelper.initImageView(vh.iv1, R.drawable.star_new_2);
		}

		// The tehui block is filled only when that list has data, and a new MiDocNewTehuiAdapter
		// is set on every bind so a recycled row never shows a previous row's entries.
		if (MyUtilHelper.isListHasData(list.get(position).getTehui())) {
			vh.llv.setAdapter(new MiDocNewTehuiAdapter(activity, list
					.get(position).getTehui()), 2, false);
			MyUIHelper.initTextView(vh.tvTehuiCount, list.get(position).getTehuiCount());
			// The listener captures this final copy because the vh field is replaced on the next
			// getView call, and reading the field at click time could expand another row's list.
			// Setting the listener on every bind replaces one left from the row's earlier use.
			final ViewHolder fvh=vh;
			vh.vShowAll.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					fvh.llv.showAll();
				}
			});
			MyUIHelper.showView(vh.llTehui);
		} else {
			MyUIHelper.hideViewGONE(vh.llTehui);
		}
		
		if(MyUtilHelper.isStringHasData(list.get(position).getChenghao())){
			MyUIHelper.initTextView(vh.tvChenghao, list.get(position).getChenghao());
			MyUIHelper.showView(vh.tvChenghao);
			bChenghao=true;
		}else{
			MyUIHelper.hideViewGONE(vh.tvChenghao);
			bChenghao=false;
		}
		// A null or "0" verify count hides the count; otherwise the label reads "3位认证专家" for a
		// count of "3". The info strip after this stays visible if either the title or the count
		// is shown, and is hidden only when both are absent.
		if(list.get(position).getVerifyCount()==null||"0".equals(list.get(position).getVerifyCount())){
			MyUIHelper.hideViewGONE(vh.vVerifyCount);
			bVerify=false;
		}else{
			MyUIHelper.initTextView(vh.tvVerifyCount, list.get(position).getVerifyCount()+"位认证专家");
			MyUIHelper.showView(vh.vVerifyCount);
			bVerify=true;
		}
		//判断整体
		if(!bVerify&&!bChenghao){
			MyUIHelper.hideViewGONE(vh.vInfo);
		}else{
			MyUIHelper.showView(vh.vInfo);
		}

		return view;
	}

	private class ViewHolder {
		public ImageView ivThumb, iv5, iv4, iv3, iv2, iv1;
		public View vVerify, vSuggested;
		public TextView tvName, tvAddress, tvCaseNum, tvTehuiCount,tvChenghao,tvVerifyCount;
		public LinearListView llv;
		public View llTehui, vShowAll, vVerifyCount,vInfo;
	}
}
