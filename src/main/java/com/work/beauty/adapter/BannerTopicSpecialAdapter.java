/*
 * Binds topic posts for a banner topic list. Each getView call reuses or inflates a row, then
 * fills author details, the like and follow controls, the view and comment counts, and the post
 * body with hot, chosen and top badges and face images. It also fills tags, up to three images,
 * and a spacer shown only on the first row. The like and follow modules call back into the row's
 * info object, so its isZan, zanNum and follow fields track the user's taps and a re-bound row
 * shows them. Every optional part is shown or hidden on each bind so a recycled row keeps nothing
 * from its former item.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.module.FocusNewModule;
import com.work.beauty.activity.module.UserInfoModule;
import com.work.beauty.activity.module.ZanNewModule;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.BannerTopicSpecialInfo;
import com.work.beauty.other.ContentHelper;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.widget.LevelImageView;
import com.work.beauty.widget.OneLineViewGroup;

import java.util.List;

public class BannerTopicSpecialAdapter extends BaseAdapter {

	private List<BannerTopicSpecialInfo> list;
	private Activity activity;
	private View view;
	private ViewHolder vh;
	private String content;
	/**
	 * One FaceHelper is created per adapter and reused for every row's text.
	 */
	private FaceHelper fh;
	
	public BannerTopicSpecialAdapter(Activity activity,List<BannerTopicSpecialInfo> list)
	{
		this.activity=activity;
		this.list=list;
		fh=new FaceHelper(activity);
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
		
		if(convertView!=null)
			view=convertView;
		else
		{
			view=activity.getLayoutInflater().inflate(R.layout.activity_banner_topic_special_list, null);
			vh=new ViewHolder();
			
			vh.ivThumb=(ImageView)view.findViewById(R.id.ivThumb);
			vh.tvName=(TextView)view.findViewById(R.id.tvName);
			vh.tvContent=(TextView)view.findViewById(R.id.tvContent);
			vh.tvDate=(TextView)view.findViewById(R.id.tvDate);
			vh.tvHeartNum=(TextView)view.findViewById(R.id.tvHeartNum);
			vh.tvFocus=(TextView)view.findViewById(R.id.tvFocus);
			vh.tvViewNum=(TextView)view.findViewById(R.id.tvViewNum);
			vh.tvCommentNum=(TextView)view.findViewById(R.id.tvCommentNum);
			vh.vHome=view.findViewById(R.id.llHome);
			vh.llIvs=view.findViewById(R.id.llIvs);
			vh.iv1=(ImageView)view.findViewById(R.id.iv1);
			vh.iv2=(ImageView)view.findViewById(R.id.iv2);
			vh.iv3=(ImageView)view.findViewById(R.id.iv3);
			vh.olvg=(OneLineViewGroup)view.findViewById(R.id.olvg);
			vh.vZan=view.findViewById(R.id.zan);
			vh.ivLevel=(LevelImageView)view.findViewById(R.id.ivLevel);
			vh.tvCity=(TextView)view.findViewById(R.id.tvCity);
			vh.tvAge=(TextView)view.findViewById(R.id.tvAge);
			vh.ivSex=(ImageView)view.findViewById(R.id.ivSex);
			vh.spaceTop=view.findViewById(R.id.spaceTop);
			
			view.setTag(vh);
		}
		
		vh=(ViewHolder)view.getTag();
		// info is final so the listeners below can update this exact item after the row is bound.
		final BannerTopicSpecialInfo info=list.get(position);
		
		MyUIHelper.initImageView(activity, vh.ivThumb, info.getThumb());
		MyUIHelper.initTextView(vh.tvName, info.getShowname());
		MyUIHelper.initTextView(vh.tvDate, (info.getNewtime()));
		vh.ivLevel.setLevel(info.getLevel());
		
		UserInfoModule.init(vh.tvCity, vh.tvAge, vh.ivSex, info.getCity(), info.getAge(),info.getSex());
		
		// Passing the weibo id with TOPIC sends likes through the topic endpoints. The listener
		// writes "1" or "0" and the new count back into info.
		ZanNewModule.init(activity, vh.vZan, ZanNewModule.TOPIC, info.getWeibo_id(),info.getIsZan(), info.getZanNum(), new ZanNewModule.OnZanChangedListener() {
			
			@Override
			public void onZanChanged(boolean bZan, String zanNum) {
				if(bZan)
					info.setIsZan("1");
				else
					info.setIsZan("0");
				info.setZanNum(zanNum);
			}
		});
		
		MyUIHelper.initTextView(vh.tvViewNum, info.getPageview());
		MyUIHelper.initTextViewNeverMoreThanThousand(vh.tvCommentNum, info.getCommentnums());
		MyUIHelper.initTextViewNeverMoreThanThousand(vh.tvHeartNum, (info.getZanNum()));
		// The follow callback stores "1" or "0" in info so a later bind shows the current follow
		// state.
		FocusNewModule.init(activity, vh.tvFocus, info.getUid(), info.getFollow(), new FocusNewModule.OnFocusChangedListener() {
			
			@Override
			public void onFocusChanged(boolean bFollow) {
				
				if(bFollow)
					info.setFollow("1");
				else
					info.setFollow("0");
			}
		});
		
		// Tapping the author area opens that author's home via HomeAvailable, using the uid.
		vh.vHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HomeAvailable.go(activity, info.getUid());
			}
		});
		
		content=info.getContent();
		// The content is parsed as HTML first. Each flag equal to "1" then has its badge inserted,
		// in the order hot, chosen, top, and FaceHelper sets the final text with face images.
		SpannableStringBuilder ss=new SpannableStringBuilder(Html.fromHtml(content));
		if("1".equals(info.getHot()))
			ss=ContentHelper.insertHot(activity, ss);
		if("1".equals(info.getChosen()))
			ss=ContentHelper.insertChosen(activity, ss);
		if("1".equals(info.getTop()))
			ss=ContentHelper.insertTop(activity, ss);
		
		fh.text2Face(vh.tvContent, ss);
		
		// With no tags the tag row is hidden, so a recycled row does not show tags from an earlier
		// item.
		if(MyUtilHelper.isListHasData(info.getTagss()))
		{
			// A new TagNewAdapter is built on every bind from this item's tags.
			vh.olvg.setAdapter(new TagNewAdapter(activity,info.getTagss(),false));
			MyUIHelper.showView(vh.olvg);
		}
		else
			MyUIHelper.hideViewGONE(vh.olvg);
		
		if(MyUtilHelper.isListHasData(info.getImages()))
		{
			// The image slots are filled from the last one backward. With two images, iv3 is
			// hidden while iv2 and iv1 show images 1 and 0. Unused slots are hidden with hideView,
			// while the whole image row uses hideViewGONE when the item has no images.
			if(info.getImages().size()>2)
			{
				MyUIHelper.initImageView(activity, vh.iv3, info.getImages().get(2).getSavepath());
				MyUIHelper.showView(vh.iv3);
			}
			else
				MyUIHelper.hideView(vh.iv3);
			
			if(info.getImages().size()>1)
			{
				MyUIHelper.initImageView(activity, vh.iv2, info.getImages().get(1).getSavepath());
				MyUIHelper.showView(vh.iv2);
			}
			else
				MyUIHelper.hideView(vh.iv2);
			
			if(info.getImages().size()>0)
			{
				MyUIHelper.initImageView(activity, vh.iv1, info.getImages().get(0).getSavepath());
				MyUIHelper.showView(vh.iv1);
			}
			else
				MyUIHelper.hideView(vh.iv1);
			
			MyUIHelper.showView(vh.llIvs);
		}
		else
			MyUIHelper.hideViewGONE(vh.llIvs);
		
		// Only position 0 shows the top spacer. Other rows hide it with GONE so a recycled first
		// row does not keep it.
		if(position==0)
			MyUIHelper.showView(vh.spaceTop);
		else
			MyUIHelper.hideViewGONE(vh.spaceTop);
		
		return view;
	}

	private class ViewHolder
	{
		public ImageView ivThumb;
		public TextView tvName,tvContent,tvDate,tvHeartNum,tvFocus,tvCommentNum,tvViewNum,tvCity,tvAge;
		public View vHome,llIvs,vZan;
		public ImageView iv1,iv2,iv3,ivSex;
		public OneLineViewGroup olvg;
		public LevelImageView ivLevel;
		public View spaceTop;
	}
}
