/*
 * Sign-in topic page that pairs a banner header with a pull-to-refresh list of sign entries. The
 * helper is built with this activity and fills the banner, the list and the sign action, while
 * this class wires views and callbacks. Up-refresh reloads the list, down-refresh fetches the next
 * page, and tapping a row opens that entry's detail by id. When the caller passes
 * canOperation=false, the sign button is removed.
 */
package com.work.beauty;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tendcloud.tenddata.TCAgent;
import com.work.beauty.adapter.BannerTopicSignAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.BannerTopicContentInfo;
import com.work.beauty.bean.BannerTopicSignInfo;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.parts.BannerTopicSignActivityHelper;
import com.work.beauty.widget.TimeCountTextView;
import com.work.beauty.widget.inter.OnListUpRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到专题
 *
 */
public class BannerTopicSignActivity extends BaseActivity {
	public BannerTopicContentInfo info;
	/**
	 * The helper is created at field initialisation, before onCreate, so its constructor runs
	 * before any view exists.
	 */
	private BannerTopicSignActivityHelper helper=new BannerTopicSignActivityHelper(this);
	/**
	 * The adapter is built over this same list instance, and row clicks index into it after the
	 * header offset.
	 */
	public List<BannerTopicSignInfo> list=new ArrayList<BannerTopicSignInfo>();
	public View headView;
	private boolean canOperation=true;
	
	public String title=null,id=null;
	private String url=null,pic=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_topic_sign);
		title=getIntent().getStringExtra("title");
		id=getIntent().getStringExtra("id");
		url=getIntent().getStringExtra("url");
		pic=getIntent().getStringExtra("pic");
		// canOperation defaults to true, so the sign button shows unless the caller explicitly
		// passes false.
		canOperation=getIntent().getBooleanExtra("canOperation", true);
		
		TCAgent.onEvent(activity, "A Banner");
		
		init();
		netInit();
	}
	
	private void init()
	{
		// Each call swaps a header view between two drawables or colours as the list scrolls.
		MyUIHelper.initImageChangingViewByListView(activity, R.id.ivBg, R.id.lv,R.drawable.bg_m_1,R.drawable.bg_m_2);
		MyUIHelper.initImageChangingViewByListView(activity, R.id.ivBack, R.id.lv,R.drawable.icon_m_149,R.drawable.icon_m_149_1);
		MyUIHelper.initImageChangingViewByListView(activity, R.id.ivShare, R.id.lv,R.drawable.icon_m_150,R.drawable.icon_m_150_1);
		// The first colour is -1, the colour int for opaque white, and it changes to the pink text
		// colour.
		MyUIHelper.initTextChangingViewByListView(activity, R.id.tvTitle, R.id.lv,-1,activity.getResources().getColor(R.color.text_pink));
		
		helper.init();
		// The header is inflated before the list is built so it can be added as a list header.
		// onDestroy later finds the countdown timer inside it.
		headView=activity.getLayoutInflater().inflate(R.layout.activity_banner_topic_sign_head, null);
		MyUIHelper.initRefreshListView(this,R.id.lv,headView,new BannerTopicSignAdapter(this,list),new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the list has two header rows before the data
				int temp=position-2;
				// Clicks on the header rows give a negative index and are ignored, as are
				// clicks on the footer row past the list end.
				if(temp>=0&&temp<list.size())
				{
					// The row id selects which user detail page opens.
					IntentHelper.ActivityGoToCenterInfo(activity, list.get(temp).getId());
				}
			}
		},new OnListUpRefreshListener(){
			@Override
			public void upRefresh() {
				helper.reloadSignList();
			}
		},new ListDownRefreshListener(){
			@Override
			public void downRefresh() {
				helper.nextSignList();
			}
		}).addFooterView(activity.getLayoutInflater().inflate(R.layout.activity_banner_topic_sign_foot, null));
		MyUIHelper.initTextView(activity, R.id.tvTitle,title);
		MyUIHelper.initBackButton(this);
		MyUIHelper.initView(activity, R.id.sign,new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				helper.sign();
			}
		});
		if(!canOperation)
		{
			// GONE, unlike invisible, also removes the button's layout space.
			MyUIHelper.hideViewGONE(activity, R.id.sign);
		}
	}
	
	private void netInit()
	{
		helper.showBannerFromUrlOrContent(id, url, pic);
		// The banner request is issued before the first page of the sign list.
		helper.loadSignList();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TimeCountTextView timer=(TimeCountTextView)headView.findViewById(R.id.timer);
		// Stops the header countdown timer so it does not keep ticking after the activity is
		// destroyed.
		timer.stop();
	}
}
