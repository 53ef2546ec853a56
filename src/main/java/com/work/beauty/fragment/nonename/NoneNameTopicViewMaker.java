/*
 * Builds a topic list view for a given name, backed by listTopic. onCreateView inflates the
 * layout. init then wires the refresh list with an adapter, item clicks that open a detail screen
 * by weibo_id, and a pull-down listener. netInit then starts the first load. Both loads run
 * TaskTopic on the thread pool, with start type 0 for the first load and 1 for pull-down, and
 * getData pages by the weibo_id of the last item held.
 */
package com.work.beauty.fragment.nonename;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.work.beauty.R;
import com.work.beauty.adapter.NoneNameTopicAdapter;
import com.work.beauty.anim.ShowAnim;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.NoneNameTopicInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class NoneNameTopicViewMaker {
	private Activity activity;
	private View contentView;
	private String name;
	
	private List<NoneNameTopicInfo> listTopic=new ArrayList<NoneNameTopicInfo>();
	
	public NoneNameTopicViewMaker(Activity activity,String name) {
		super();
		this.activity=activity;
		this.name=name;
	}

	public View onCreateView(){
		contentView = activity.getLayoutInflater().inflate(R.layout.activity_none_name_topic_v, null);
		this.init();
		this.netInit();
		return contentView;
	}
	
	private void init(){
		MyUIHelper.initRefreshListViewIncludeTop(activity, contentView,R.id.lv,
				null, new NoneNameTopicAdapter(activity, listTopic), new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Uses the click position as an index into listTopic, the same list the
						// adapter shows.
						MyIntentHelper.intentToMiDetailActivity(activity, listTopic.get(position).getWeibo_id());
					}
				}, null, new ListDownRefreshListener(){

					@Override
					public void downRefresh() {
						new TaskTopic(activity, listTopic, (RefreshListView) contentView.findViewById(R.id.lv), 1).executeOnExecutor(TaskTopic.THREAD_POOL_EXECUTOR);
					}
					
				});
	}
	
	private void netInit(){
		new TaskTopic(activity, listTopic, (RefreshListView) contentView.findViewById(R.id.lv), 0).executeOnExecutor(TaskTopic.THREAD_POOL_EXECUTOR);
	}
	
	private class TaskTopic extends RefreshAsync<NoneNameTopicInfo>{

		public TaskTopic(Context context, List<NoneNameTopicInfo> listAll,
				RefreshListView lv, int startType) {
			super(context, listAll, lv, startType);
		}

		@Override
		protected List<NoneNameTopicInfo> getData(int lastIndex,
				String... strings) {
			// With no items yet, an empty id is sent; otherwise the last item's weibo_id is sent,
			// e.g. with 20 items held, the id of item 19.
			if(listTopic.size()==0)
				return MyNetHelper.handleNoneNameTopicViewMakerList(activity, name, "");
			else
				return MyNetHelper.handleNoneNameTopicViewMakerList(activity, name, listTopic.get(listTopic.size()-1).getWeibo_id());
		}

		@Override
		protected void doFirstAfterGetData(List<NoneNameTopicInfo> data) {
			// Null or empty data shows the llNoData view instead of the list; the pbLv loading
			// view is hidden in both cases.
			if (data != null && data.size() != 0)
				MyUIHelper.showViewByAnimation(contentView, R.id.lv);
			 else {
				View _llNoData = contentView.findViewById(R.id.llNoData);
				_llNoData.startAnimation(new ShowAnim().getAnim(_llNoData));
			}
	
			MyUIHelper.hideViewByAnimation(contentView, R.id.pbLv);
		}

		@Override
		protected void doPageAfterGetData(List<NoneNameTopicInfo> dataFirst,
				int lastIndex) {
			
		}
		
	}
}
