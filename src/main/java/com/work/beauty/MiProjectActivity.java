/*
 * Shows a project list for the name passed in the intent, with a header holding that name and a
 * description, plus a hint panel that can be dismissed. init binds the close icon, title, back
 * button and the list with its inflated header. netInit then runs parentItemsTask once on the
 * thread pool. The task fetches the info by name in the background. On the UI thread it fills des
 * and listProject, refreshes the list, shows the header title only when the list has data, and
 * replaces the loading bar with the list.
 */
package com.work.beauty;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.work.beauty.adapter.MiProjectListAdapter;
import com.work.beauty.anim.DialogAnim;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.FirstInfo;

import java.util.ArrayList;
import java.util.List;

public class MiProjectActivity extends BaseActivity implements View.OnClickListener {
	private View headView;
	private String name;
	private String des;

	private List<FirstInfo> listProject = new ArrayList<FirstInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_project);

		name = getIntent().getStringExtra("name");

		init();
		netInit();
	}

	private void init() {
		MyUIHelper.initView(activity, R.id.ivClose, this);
		MyUIHelper.initTextView(activity, R.id.tvTitle, name);
		MyUIHelper.initBackButton(this);

		headView = getLayoutInflater().inflate(R.layout.activity_mi_project_list_head, null);
		MyUIHelper.initListView(this, R.id.lv, new MiProjectListAdapter(this, listProject), headView, null);
		MyUIHelper.initTextView(headView, R.id.tvName, name);
	}

	private void netInit() {
		// An AsyncTask instance can execute only once, and a second execute throws
		// IllegalStateException, so this must stay a single call from onCreate.
		parentItemsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ivClose) {
			View view = findViewById(R.id.llHint);
			view.startAnimation(new DialogAnim().getHideAnim(view));
		}
	}

	@Override
	public void onBackPressed() {
		// a visible hint is closed first instead of leaving the screen
		View view = findViewById(R.id.llHint);
		// The hint panel's visibility decides whether back closes the panel or leaves the screen.
		if (view.getVisibility() == View.VISIBLE) {
			view.startAnimation(new DialogAnim().getHideAnim(view));
		} else {
			super.onBackPressed();
		}
	}

	private AsyncTask<Void, Void, MyNetHelper.MiProjectInfoResult> parentItemsTask = new AsyncTask<Void, Void, MyNetHelper.MiProjectInfoResult>() {

		@Override
		protected MyNetHelper.MiProjectInfoResult doInBackground(Void... params) {
			return MyNetHelper.handleMiProjectInfo(activity, name);
		}

		@Override
		protected void onPostExecute(MyNetHelper.MiProjectInfoResult result) {
			if (result != null) {
				des = result.des;
				// On a null result, des stays null and the list stays empty, but the steps below
				// still run, so the loading bar is hidden and an empty list is shown.
				listProject.addAll(result.listProject);
			}

			MyUIHelper.refreshListView(activity, R.id.lv);
			MyUIHelper.initTextView(headView, R.id.tv, des);
			if (MyUtilHelper.isListHasData(listProject)) {
				// The header title stays in its layout default state unless at least one project
				// was loaded.
				MyUIHelper.showView(headView, R.id.llTitle);
			}

			MyUIHelper.showViewByAnimation(activity, R.id.lv);
			MyUIHelper.hideViewByAnimation(activity, R.id.pbLoadAll);
		}
	};
}
