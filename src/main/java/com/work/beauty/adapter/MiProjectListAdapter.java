/*
 * Shows a flat list of FirstInfo names two per row. Tapping a name fetches that project's details
 * in the background and writes them into detail views that belong to the hosting activity, not to
 * the row. getCount rounds the row count up, and getView fills the left and right cells from list
 * indices 2p and 2p+1, giving each cell a Click that holds its index. A click starts a DetailTask
 * on the thread pool and records it in currentTask. onPreExecute hides the detail pane, shows the
 * spinner, animates the hint and scrolls to the top, and onPostExecute changes the UI only if its
 * task is still currentTask.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.anim.DialogAnim;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.FirstInfo;
import com.work.beauty.bean.MiProjectDetailInfo;

import java.util.List;

public class MiProjectListAdapter extends BaseAdapter {

	/**
	 * Number of names per row; getCount divides by it, while getView hard-codes the matching
	 * factor 2.
	 */
	private static final int NUM = 2;
	private ViewHolder vh;
	private LayoutInflater blankFiller;

	private List<FirstInfo> list;
	private Activity activity;
	/**
	 * The most recently started detail task; each finishing task compares itself to this to find
	 * out whether its result is stale.
	 */
	private AsyncTask<Void, Void, Void> currentTask;

	public MiProjectListAdapter(Activity activity, List<FirstInfo> list) {
		this.list = list;
		this.activity = activity;
		blankFiller = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		// Ceiling division: 5 items give 5 / 2 + 1 = 3 rows, and 4 items give exactly 2.
		return list.size() % NUM == 0 ? list.size() / NUM : list.size() / NUM + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private View view;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = blankFiller.inflate(R.layout.activity_mi_project_list_use,
					null);
			vh = new ViewHolder();

			vh.vll1 = view.findViewById(R.id.ll1);
			vh.tv1 = (TextView) vh.vll1.findViewById(R.id.tv);

			vh.vll2 = view.findViewById(R.id.ll2);
			vh.tv2 = (TextView) vh.vll2.findViewById(R.id.tv);

			view.setTag(vh);
		}
		vh = (ViewHolder) view.getTag();
		
		// The left cell holds index 2p, which exists when 2p + 1 <= size; with 5 items, row 2
		// passes (5 <= 5) and shows index 4.
		if (position * 2 +1 <= list.size()) {
			MyUIHelper.initTextView(vh.tv1, list.get(position*2).getName());
			vh.vll1.setOnClickListener(new Click(position*2));
			MyUIHelper.showView(vh.vll1);
		}
		
		// The right cell needs index 2p + 1 to exist; with 5 items, row 2 checks 6 <= 5 and fails,
		// so the cell is blanked and its listener is cleared so a recycled row keeps no old index.
		if (position * 2 +1 + 1 <= list.size()) {
			MyUIHelper.initTextView(vh.tv2, list.get(position*2+1).getName());
			vh.vll2.setOnClickListener(new Click(position*2+1));
			MyUIHelper.showView(vh.vll2);
		}else{
			MyUIHelper.initTextView(vh.tv2, "");
			vh.vll2.setOnClickListener(null);
			MyUIHelper.showView(vh.vll2);
		}

		return view;
	}
	/**
	 * Stores a list index, not a name, and reads the name only when clicked; the fetched detail
	 * stays cached in this Click instance.
	 */
	private class Click implements View.OnClickListener {

		private int position;
		/**
		 * Shared by every DetailTask that this Click starts, so a second tap on the same cell
		 * reuses the detail already fetched and skips the network call.
		 */
		private MiProjectDetailInfo detail;
		
		public Click(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Runs on the thread pool, so several detail fetches can be in flight at once, and
			// only the latest one rewrites the detail views.
			currentTask = new DetailTask(list.get(position).getName()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

		private class DetailTask extends AsyncTask<Void, Void, Void> {

			private String name;
			
			public DetailTask(String name) {
				this.name = name;
			}
			
			@Override
			protected void onPreExecute() {
				/** 隐藏右方详情区 */
				MyUIHelper.invisibleView(activity, R.id.svDetail);
				/** 显示右方加载框 */
				MyUIHelper.showView(activity, R.id.pbLoadDetail);
				/**
				 * 子项详情提示框以及动画
				 */
				final View view = activity.findViewById(R.id.llHint);
				// Plays DialogAnim's show animation on the hint view each time a detail load
				// begins.
				DialogAnim dialogAnim = new DialogAnim();
				Animation animation = dialogAnim.getShowAnim(view);
				view.startAnimation(animation);
				/**
				 * 回滚到顶部
				 */
				((ScrollView) activity.findViewById(R.id.svDetail)).scrollTo(0, 0);
			}

			@Override
			protected Void doInBackground(Void... params) {
				/**获取细节*/
				if (detail == null) {
					// The network fetch runs only while this Click has no cached detail.
					detail = MyNetHelper.handleMiProjectDetailInfo(activity, name);
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Stale results are dropped. For example, tap A and then B: if A's fetch ends
				// after B was started, A returns here without touching any views.
				if (this != currentTask) {
					return;
				}
				/** 显示子项详细 */
				initWidget();

				/** 隐藏右方加载框 以及 显示右方详情区 */
				if (detail != null) {
					// The detail pane is shown only when a detail exists, while the spinner is
					// hidden in both cases.
					MyUIHelper.showViewByAnimation(activity, R.id.svDetail);
				}
				MyUIHelper.hideViewByAnimation(activity, R.id.pbLoadDetail);
			}
			
			/**用获取的子项详细内容更新到界面上*/
			private void initWidget() {
				// A null detail leaves the previous text in place, and the pane then stays
				// hidden.
				if (detail != null) {
					// Each detail field is written to its fixed TextView in the activity's detail
					// pane.
					MyUIHelper.initTextView(activity, R.id.tvDetailDes, detail.getDes());
					MyUIHelper.initTextView(activity, R.id.tvDetailTreatment, detail.getTreatment());
					MyUIHelper.initTextView(activity, R.id.tvDetailLast, detail.getTlasts());
					MyUIHelper.initTextView(activity, R.id.tvDetailRecover, detail.getRecovery_time());
					MyUIHelper.initTextView(activity, R.id.tvDetailNotice,detail.getNotice());
					MyUIHelper.initTextView(activity, R.id.tvDetailAdvantage, detail.getAdvantage());
					MyUIHelper.initTextView(activity, R.id.tvDetailShortComing, detail.getShortcomings());
					MyUIHelper.initTextView(activity, R.id.tvDetailRisk, detail.getRisk());
					MyUIHelper.initTextView(activity, R.id.tvDetailProcess, detail.getRecovery_process());
					MyUIHelper.initTextView(activity, R.id.tvDetailCrowd, detail.getCrowd());
				}
			}
		}
	}

	private class ViewHolder {

		public View vll1;
		public TextView tv1;
		
		public View vll2;
		public TextView tv2;

	}

}
