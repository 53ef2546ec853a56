/*
 * Special topic page whose header holds banner content and a countdown, with a paged list of
 * member posts below. Two background tasks run side by side: BannerTask fetches the topic info,
 * and on success it stores info, fills the header web view and image, and starts the timer.
 * TopicTask fills listTopic through RefreshAsync, tracking the next page in the shared page field.
 * The share and new-post buttons act only once info has loaded. The new-post screen is opened for
 * a result, and returning data resets paging and reloads the list.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.tendcloud.tenddata.TCAgent;
import com.work.beauty.adapter.BannerTopicSpecialAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.tool.ProjectUtil;
import com.work.beauty.bean.BannerTopicContentInfo;
import com.work.beauty.bean.BannerTopicSpecialInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.other.share.MyShare;
import com.work.beauty.widget.RefreshListView;
import com.work.beauty.widget.TimeCountTextView;
import com.work.beauty.widget.inter.OnListUpRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 美粉专题
 *
 */
public class BannerTopicSpecialActivity extends BaseActivity {
	/**
	 * Request code used to open the new-topic screen and matched again in onActivityResult.
	 */
	private static final int NEW_TOPIC_CODE=1;
	/**
	 * Stays null until BannerTask gets a result with a title, so share and new-post clicks do
	 * nothing before then.
	 */
	private BannerTopicContentInfo info;
	private List<BannerTopicSpecialInfo> listTopic=new ArrayList<BannerTopicSpecialInfo>();
	private View headView;
	private MyShare share;
	/**
	 * Next page to request. Trace: first load asks for page 1 and leaves 2; down-refresh asks for
	 * 2 and leaves 3; up-refresh asks for 1, resets to 1, then leaves 2.
	 */
	private int page=1;
	private boolean canOperation=true;
	
	public String title=null,id=null;
	private String url=null,pic=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_topic_special);
		title=getIntent().getStringExtra("title");
		id=getIntent().getStringExtra("id");
		url=getIntent().getStringExtra("url");
		pic=getIntent().getStringExtra("pic");
		canOperation=getIntent().getBooleanExtra("canOperation", true);
		
		TCAgent.onEvent(activity, "A Banner");
		
		init();
		netInit();
	}
	
	private void init()
	{
		MyUIHelper.initImageChangingViewByListView(activity, R.id.ivBg, R.id.lv,R.drawable.bg_m_1,R.drawable.bg_m_2);
		MyUIHelper.initImageChangingViewByListView(activity, R.id.ivBack, R.id.lv,R.drawable.icon_m_149,R.drawable.icon_m_149_1);
		MyUIHelper.initImageChangingViewByListView(activity, R.id.ivShare, R.id.lv,R.drawable.icon_m_150,R.drawable.icon_m_150_1);
		MyUIHelper.initTextChangingViewByListView(activity, R.id.tvTitle, R.id.lv,-1,activity.getResources().getColor(R.color.text_pink));
		
		share=new MyShare(activity);
		share.init();
		headView=getLayoutInflater().inflate(R.layout.activity_banner_topic_special_head, null);
		MyUIHelper.initTextView(activity, R.id.tvTitle,title);
		MyUIHelper.initTextView(headView, R.id.tvName, title);
		// The header timer starts at all zeros; BannerTask re-initialises it with real values and
		// starts it.
		MyUIHelper.initTimeCountTextView(headView, R.id.timer, "0", "0", "0", "0");
		MyUIHelper.initBackButton(this);
		MyUIHelper.initView(activity, R.id.llShare, new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(info!=null)
				{
					share.share(info.getShare_title(), info.getShare_pic(),
							info.getShare_title(),
							"http://m.app.example/wx/#!/group/special/"+id,
							false);
				}
			}
		});
		MyUIHelper.initView(activity, R.id.topic,new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The title and id come from intent extras and may be null; info also needs the
				// banner load to have finished.
				if(title!=null&&id!=null&&info!=null)
				{
					QuickUtils.project.judgeBindPhone(BannerTopicSpecialActivity.this.activity, "账号信息不全,需要绑定手机才能完成发帖,小美娘会通过这个手机号码联系到您", new ProjectUtil.OnJudgePhoneListener() {
						@Override
						public void afterStartActivity() {
							// The new-topic screen is opened only from the bind-phone listener
							// callback, and it carries the event score from info.
							MyIntentHelper.intentToNewTopicActivityByEventIdForResult(activity, title, id,info.getEvent_score(),NEW_TOPIC_CODE);
						}
					});
				}
			}
		});
		MyUIHelper.initRefreshListView(activity, R.id.lv,headView,new BannerTopicSpecialAdapter(activity, listTopic),new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// the list has two header rows before the data
				int temp=position-2;
				// Subtracting two skips the header rows, and the range check drops header and
				// footer clicks.
				if(temp>=0&&temp<listTopic.size())
				{
					MyIntentHelper.intentToMiDetailActivity(activity,listTopic.get(temp).getWeibo_id());
				}
			}
		},new OnListUpRefreshListener(){
			@Override
			public void upRefresh() {
				// State 2 is a reload: it always fetches page 1, whatever the page field holds.
				new TopicTask(listTopic,(RefreshListView)findViewById(R.id.lv),2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		},new ListDownRefreshListener(){
			@Override
			public void downRefresh() {
				// State 1 fetches the page currently held in the page field.
				new TopicTask(listTopic,(RefreshListView)findViewById(R.id.lv),1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}).addFooterView(activity.getLayoutInflater().inflate(R.layout.activity_mi_topic_new_in_space, null));
		if(!canOperation)
		{
			MyUIHelper.hideViewGONE(activity, R.id.topic);
		}
	}
	
	private void netInit()
	{
		// THREAD_POOL_EXECUTOR lets the banner and list tasks run in parallel instead of queueing
		// on the serial AsyncTask executor.
		new BannerTask(id).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new TopicTask(listTopic,(RefreshListView)findViewById(R.id.lv),0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked. Any non-null returned Intent from the new-topic screen
		// triggers a reload.
		if(requestCode==NEW_TOPIC_CODE&&data!=null)
		{
			// State 0 fetches the current page value, so it must be reset first; otherwise the
			// reload would ask for a later page.
			page=1;
			new TopicTask(listTopic,(RefreshListView)findViewById(R.id.lv),0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TimeCountTextView timer=(TimeCountTextView)headView.findViewById(R.id.timer);
		// Stops the countdown that BannerTask started, so it does not outlive the activity.
		timer.stop();
	}
	
	/**
	 * Loads the topic list; state 0 is the first load, 1 the next page, 2 a reload from page 1.
	 */
	private class TopicTask extends RefreshAsync<BannerTopicSpecialInfo>
	{
		public TopicTask(List<BannerTopicSpecialInfo> list,
				RefreshListView lv, int state) {
			super(list, lv, state);
		}
		
		@Override
		protected void doBeforeGetDataOnFirst() {
			MyUIHelper.showView(activity, R.id.llProgress);
		}
		
		@Override
		protected List<BannerTopicSpecialInfo> getData(int state,
				String... params) {
			if(state==2)
			{
				return MyNetHelper.handleBannerTopicSpecialList(activity, id, 1);
			}
			return MyNetHelper.handleBannerTopicSpecialList(activity,id,
					page);
		}
		
		@Override
		protected void doPageAfterGetData(
				List<BannerTopicSpecialInfo> result, int state) {
			if(state==2)
			{
				// Reset before the increment so that, after a reload of page 1, the next
				// down-refresh asks for page 2.
				page=1;
			}
			// Runs after every fetch, so page always points at the page after the one just loaded.
			page++;
		}
		
		@Override
		protected void doFirstAfterGetData(
				List<BannerTopicSpecialInfo> result) {
			// Hides with animation the progress layout that doBeforeGetDataOnFirst showed.
			MyUIHelper.hideViewByAnimation(activity, R.id.llProgress);
		}
	}
	
	private class BannerTask extends AsyncTask<Void,Void,BannerTopicContentInfo>
	{
		/**
		 * Shadows the activity's id, and is set from it in netInit.
		 */
		private String id;
		
		public BannerTask(String id)
		{
			this.id=id;
		}
		
		@Override
		protected BannerTopicContentInfo doInBackground(Void... params) {
			// Runs off the UI thread, while onPostExecute applies the result on the UI thread.
			return MyNetHelper.handleBannerTopicContentInfo(activity, id);
		}
		@Override
		protected void onPostExecute(BannerTopicContentInfo result) {
			// A null result or a missing event title leaves info null and the header with its
			// placeholder values.
			if(result!=null&&result.getEvent_title()!=null)
			{
				info=result;
				// Passes both the intent url and the fetched event content to the header web view,
				// along with the progress layout id.
				MyUIHelper.initWebView(activity, (WebView)headView.findViewById(R.id.web),R.id.llProgress, url, result.getEvent_content(), null);
				MyUIHelper.initImageView(activity, headView, R.id.ivBanner, result.getEvent_pic());
				// start() is called on the timer that initTimeCountTextView returns, now holding
				// the fetched day, hour, minute and second.
				MyUIHelper.initTimeCountTextView(headView, R.id.timer, result.getDay(), result.getHour(), result.getMinute(), result.getSecond())
				.start();
			}
		}
	}
	
}
