/*
 * Binds a list of HuiShangouInfo items to rows of a list widget, reusing recycled rows through a
 * ViewHolder kept in each row's tag. getView fills in the discount, the title, the buyer count and
 * the city, picks a corner badge from the item's flag, and loads the banner image through
 * UIHelper, or a placeholder when the banner string is empty. Every row's unfoldableview_back uses
 * this adapter as its click listener. onClick then passes only the clicked view to
 * ShanGouIsNowingWithPage.openDetail, with no position or item.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.HuiShangouInfo;
import com.work.beauty.fragment.newhui.sonview.ShanGouIsNowingWithPage;

import java.util.ArrayList;

/** 闪购列表适配器
 * 
 */
public class HuiShangouAdapter extends BaseAdapter implements OnClickListener{
	/**
	 * Shared by all getView calls: it holds the holder of the row being bound right now and is
	 * reassigned on every call.
	 */
	ViewHolder holder;
	private ShanGouIsNowingWithPage shanGouIsNowing;
	private Context context;
	private ArrayList<HuiShangouInfo> list;




	public HuiShangouAdapter(ShanGouIsNowingWithPage shanGouIsNowing,Context context,
			ArrayList<HuiShangouInfo> list) {
		super();
		this.context = context;
		this.list = list;
		this.shanGouIsNowing = shanGouIsNowing;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;		
		//缓存中取出对应的View;
		if (convertView != null && convertView instanceof RelativeLayout) {
			// A recycled view is reused only when it is a RelativeLayout, and its tag is read as
			// the ViewHolder set when it was inflated; any other view leads to a fresh inflate.
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}else {
			//缓存中没有取到，将布局文件转化成View
			view = View.inflate(context, R.layout.fragment_newhui_shangou_adapter_nodiv, null);
			//缓存中没有数据的时候，才初始化ViewHoler,并且将孩子id都存在ViewHolder中。
			holder = new ViewHolder();
			// The children are looked up once per inflated row and kept in the holder, so
			// rebinding a recycled row skips findViewById.
			holder.shangou_info_re = (RelativeLayout) view.findViewById(R.id.shangou_info_re);
			holder.unfoldableview_back = (LinearLayout) view.findViewById(R.id.unfoldableview_back);
			holder.shangou_image = (ImageView) view.findViewById(R.id.shangou_image);
			holder.shangou_flag = (ImageView) view.findViewById(R.id.shangou_flag);
			holder.shangou_discount = (TextView) view.findViewById(R.id.shangou_discount);
			holder.shangou_title = (TextView) view.findViewById(R.id.shangou_title);
			holder.shangou_numorcontent = (TextView) view.findViewById(R.id.shangou_numorcontent);
			holder.shangou_city = (TextView) view.findViewById(R.id.shangou_city);
			holder.shangou_info_time_text = (TextView) view.findViewById(R.id.shangou_info_time_text);
			//给布局控件添加监听事件
			holder.unfoldableview_back.setOnClickListener(this);
			//设置标签，存到view中
			view.setTag(holder);
			
		}
		
		// The bean and the flag are both read from the same position, so the row's text and badge
		// always describe one item.
		final HuiShangouInfo bean = list.get(position);
		int flag = list.get(position).getFlag();
		//动态设置返回状态
		holder.shangou_discount.setText(bean.getDiscount());
		holder.shangou_title.setText(bean.getTitle());
		// For example, getVbuy returning 12 gives "已有12人抢购".
		holder.shangou_numorcontent.setText("已有"+bean.getVbuy()+"人抢购");
		holder.shangou_city.setText(bean.getCity());
		
		//根据闪购状态设置角标
		holder.shangou_flag.setVisibility(View.VISIBLE);
		// Flag 1 shows sg_endcoming, 2 shows sg_forthcoming and 3 shows sg_newcoming; any other
		// value, such as 0 or 4, hides the badge with INVISIBLE, so it still takes up its space.
		if (flag == 1) {
			UIHelper.setBackDrawableAPI(context, holder.shangou_flag, R.drawable.sg_endcoming);
		} else if (flag == 2) {
			UIHelper.setBackDrawableAPI(context, holder.shangou_flag, R.drawable.sg_forthcoming);
		}else if (flag == 3) {
			UIHelper.setBackDrawableAPI(context, holder.shangou_flag, R.drawable.sg_newcoming);
		}else {
			holder.shangou_flag.setVisibility(View.INVISIBLE);
		}
		
		//加载网络图片
		if (!"".equals(bean.getLbanner())) {
			// Only the empty string takes the placeholder branch; a null banner is not equal to
			// "", so it is passed to the loader as well.
			UIHelper.getImageFromServiceByImageLoader(bean.getLbanner(), holder.shangou_image);
		} else {
			// Setting the placeholder explicitly replaces any picture left over from the item the
			// recycled row showed before.
			holder.shangou_image.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
		}
		
		return view;
	}
	/**
	 * Holds the child views of one row so they are found only once per inflate.
	 */
	static class ViewHolder {
		//闪购为条目显示信息
		RelativeLayout shangou_info_re;
		ImageView shangou_image;
		ImageView shangou_flag;
		TextView shangou_discount;
		TextView shangou_title;
		TextView shangou_numorcontent;
		TextView shangou_info_time_text;		
		TextView shangou_city;

		//闪购为条目的layout component
		LinearLayout unfoldableview_back;
	}

	@Override
	public void onClick(View v) {
			// One listener serves every row, so openDetail gets only the clicked view and must
			// work out the item from that view alone.
			shanGouIsNowing.openDetail(v);			
	}

}
