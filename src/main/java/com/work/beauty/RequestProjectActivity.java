/*
 * Shows an expandable list under an inflated header. init binds an adapter to the shared list and
 * sets up the header's focus section, and netInit then loads entries on a background task. When
 * the load finishes, the entries are appended on the UI thread and the list is refreshed with the
 * new size.
 */
package com.work.beauty;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.work.beauty.adapter.RequestProjectAdapter;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.FocusAddListPInfo;
import com.work.beauty.other.FocusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目请求界面
 */
public class RequestProjectActivity extends BaseActivity{
    /**
     * Shared with the adapter and changed only in onPostExecute on the UI thread.
     */
    private List<FocusAddListPInfo> list=new ArrayList<FocusAddListPInfo>();
    private View headView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_project);
        init();
        netInit();
    }

    private void init(){
        MyUIHelper.initBackButton(activity);
        headView=getLayoutInflater().inflate(R.layout.activity_request_project_head, null);
        MyUIHelper.initExpandableListViewExpanded(activity,R.id.exp, headView, new RequestProjectAdapter(activity, list), null);
        FocusHelper focusHelper=new FocusHelper(activity);
        focusHelper.initFocusInRequestProjectActivity(headView);
    }
    
    private void netInit(){
    	taskFocusLoad.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    /**
     * A single task instance, started once from onCreate; an AsyncTask cannot be executed a second
     * time.
     */
    private AsyncTask<Void, Void, List<FocusAddListPInfo>> taskFocusLoad=new AsyncTask<Void, Void, List<FocusAddListPInfo>>() {
		@Override
		protected List<FocusAddListPInfo> doInBackground(Void... params) {
			return MyNetHelper.handleFocusAddList(activity);
		}
		@Override
		protected void onPostExecute(List<FocusAddListPInfo> result) {
			// A null result leaves the list unchanged, but the refresh still runs with the current
			// size.
			if(result!=null){
				list.addAll(result);
			}
			MyUIHelper.refreshExpandableListView(activity,R.id.exp, list.size());
		}
	};
}
