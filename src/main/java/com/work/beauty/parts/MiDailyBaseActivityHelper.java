/*
 * Loads and shows a diary screen on behalf of the activity it is given. Background tasks fetch the
 * header detail and a paged, expandable list of groups holding picture entries, write the results
 * into the activity's fields (detail, list, page, nid), and then update its views. A fade-out then
 * fade-in pair of animations swaps the list between a large and a small adapter. The helper also
 * builds the tag points and extras that open the edit screen for one entry, and copies like and
 * comment counts back in when that screen returns.
 */
package com.work.beauty.parts;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ExpandableListView;

import com.work.beauty.MiDailyBaseActivity;
import com.work.beauty.R;
import com.work.beauty.adapter.MiDailyExpAdapter;
import com.work.beauty.adapter.MiDailyListSmallAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.DailyEditNameInfo;
import com.work.beauty.bean.MiDailyListInfo;
import com.work.beauty.bean.MiDailyListPicInfo;
import com.work.beauty.bean.MiDailyListPicItemsInfo;
import com.work.beauty.other.AnimationListenerStub;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.other.RefreshExpAsync;
import com.work.beauty.widget.MultiPointHorizontalImageView.PointSerializable;
import com.work.beauty.widget.RefreshExpListView;

import java.util.ArrayList;
import java.util.List;

public class MiDailyBaseActivityHelper {
	/**
	 * Every task and listener here reads and writes its state through this activity's fields, so
	 * they all see the same list, page and flags.
	 */
	private MiDailyBaseActivity activity;

	public MiDailyBaseActivityHelper(MiDailyBaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Copies the like flag, like count and comment total from the returned entry into the same
	 * entry in activity.list, then refreshes the list view. Both positions come from extras that
	 * default to -1.
	 */
	public void updateDataAfterDetailReturn(Intent data) {
		MiDailyListPicInfo info = (MiDailyListPicInfo) data
				.getSerializableExtra("return");
		int position_1 = data.getIntExtra("position_1", -1);
		int position_2 = data.getIntExtra("position_2", -1);

		// Both indices are checked against the current group and child counts, so a list that
		// shrank while the other screen was open is left unchanged.
		if (position_1 < activity.list.size()
				&& position_2 < activity.list.get(position_1).getListPic()
						.size()) {
			((MiDailyListPicInfo) activity.list.get(position_1).getListPic().get(position_2))
					.setIsZan(info.getIsZan());
			((MiDailyListPicInfo) activity.list.get(position_1).getListPic().get(position_2))
					.setZanNum(info.getZanNum());
			((MiDailyListPicInfo) activity.list.get(position_1).getListPic().get(position_2))
					.setTotal_comments(info.getTotal_comments());

			MyUIHelper.refreshExpandableListView(activity, R.id.exp,
					activity.list.size());
		}
	}

	/**
	 * Fetches the header detail for activity.ncid and fills the header views. bRefresh only
	 * decides whether the progress bar is shown and hidden.
	 */
	private class DetailTask extends AsyncTask<Void, Void, Void> {
		private boolean bRefresh = false;

		public DetailTask(boolean bRefresh) {
			super();
			this.bRefresh = bRefresh;
		}

		@Override
		protected void onPreExecute() {
			if (bRefresh)
				MyUIHelper.showView(activity, R.id.pb);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread and stores the result in a shared field; a null result means
			// nothing is drawn in onPostExecute.
			activity.detail = MyNetHelper
					.handleMiDailyBaseInfo(activity, activity.ncid);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (bRefresh)
				MyUIHelper.hideViewGONE(activity, R.id.pb);

			// When the fetch yields null, the header keeps whatever it showed before.
			if (activity.detail != null) {
				MyUIHelper.initTextView(activity.headView, R.id.tvName,
						activity.detail.getAlias());
				MyUIHelper.initImageView(activity, activity.headView,
						R.id.ivThumb, activity.detail.getThumb());
				MyUIHelper.initImageView(activity, activity.headView, R.id.iv,
						activity.detail.getImgurl());
				MyUIHelper.initTextView(activity.headView, R.id.tvTitle,
						activity.detail.getTitle());
				MyUIHelper.initTextView(activity.headView, R.id.tvDesc,
						activity.detail.getDesc());
				MyUIHelper.initView(activity.headView, R.id.llMyHome,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								HomeAvailable.go(activity, activity.uid);
							}
						});
			}
		}

	}

	/**
	 * Supplies the data and view hooks for RefreshExpAsync. The public methods below start it with
	 * mode 0 for the first load, 1 for the next page and 2 for a refresh.
	 */
	private class DailyExpTask extends RefreshExpAsync<MiDailyListInfo> {
		public DailyExpTask(Context context, List<MiDailyListInfo> list,
				RefreshExpListView lv, int mode) {
			super(context, list, lv, mode);
		}

		@Override
		protected void doBeforeGetDataOnFirst() {
			MyUIHelper.showView(activity, R.id.pb);
			MyUIHelper.hideView(activity, R.id.exp);
		}

		@Override
		protected List<MiDailyListInfo> getData(int mode, String... params) {
			// The request uses the current activity.page, so the page counter has to move after
			// each fetch for the next call to ask for new data.
			return MyNetHelper.handleMiDailyBaseList(activity, mode,
					activity.page, activity.ncid, activity.uid);
		}

		@Override
		protected void doPageAfterGetData(List<MiDailyListInfo> result, int mode) {
			// A refresh resets page to 1 and then increments it to 2, so the next nextDailyList
			// call requests page 2. Other modes only add one.
			if (mode == 2)
				activity.page = 1;
			activity.page++;
		}

		@Override
		protected void doFirstAfterGetData(List<MiDailyListInfo> result) {
			MyUIHelper.hideViewByAnimation(activity, R.id.pb);
			MyUIHelper.showViewByAnimation(activity, R.id.exp);

			// The nid jump runs first and the newest-entry jump after it, so when both apply the
			// newest entry ends up selected.
			scrollToPositionIfHasNid();
			scrollToNewestIfNeeded();
		}

		private void scrollToNewestIfNeeded() {
			if (activity.bNeedShowTheNewest) {
				ExpandableListView exp = (ExpandableListView) activity
						.findViewById(R.id.exp);

				// This needs at least one group whose picture list is not empty; it selects the
				// last child of the last group.
				int parent_index = activity.list.size() - 1;
				int child_index = activity.list.get(parent_index).getListPic()
						.size() - 1;

				exp.setSelectedChild(parent_index, child_index, true);

				// Cleared so that only this load jumps to the newest entry.
				activity.bNeedShowTheNewest = false;
			}
		}

		/**
		 * Searches the groups in order and selects the first entry whose nid matches. It clears
		 * nid so that later loads do not jump again.
		 */
		private void scrollToPositionIfHasNid() {
			if (activity.nid != null) {
				ExpandableListView exp = (ExpandableListView) activity
						.findViewById(R.id.exp);

				int parent_size = activity.list.size();

				for (int i = 0; i < parent_size; i++) {
					int child_size = activity.list.get(i).getListPic().size();
					for (int j = 0; j < child_size; j++) {
						if (activity.nid.equals(((MiDailyListPicInfo) activity.list.get(i)
								.getListPic().get(j)).getNid())) {
							exp.setSelectedChild(i, j, true);
							activity.nid = null;
							return;
						}
					}
				}
			}
		}
	}

	public void refreshDailyList() {
		new DailyExpTask(activity, activity.list,
				(RefreshExpListView) activity.findViewById(R.id.exp),
				2).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void nextDailyList() {
		new DailyExpTask(activity, activity.list,
				(RefreshExpListView) activity.findViewById(R.id.exp),
				1).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void initialDailyList() {
		new DailyExpTask(activity, activity.list,
				(RefreshExpListView) activity.findViewById(R.id.exp),
				0).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Loads the header without showing the progress bar.
	 */
	public void initialDaily() {
		new DetailTask(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Same as initialDaily, but shows the progress bar while loading.
	 */
	public void refreshDaily() {
		new DetailTask(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * bAnimating stays true until the fade-in ends in alAppear, which is two 200 ms animations
	 * later.
	 */
	public void changeListViewState() {
		activity.bAnimating = true;

		ExpandableListView exp = (ExpandableListView) activity
				.findViewById(R.id.exp);
		AlphaAnimation aa = new AlphaAnimation(1.0F, 0.0F);
		aa.setDuration(200);
		aa.setAnimationListener(alDisappear);
		exp.startAnimation(aa);
	}

	/**
	 * bLarge starts as true, so the first toggle switches to the small layout and each later
	 * toggle flips it.
	 */
	private AnimationListenerStub alDisappear = new AnimationListenerStub() {
		private boolean bLarge = true;

		@Override
		public void onAnimationEnd(Animation animation) {
			ExpandableListView exp = (ExpandableListView) activity
					.findViewById(R.id.exp);
			// The first visible position is read before the adapter swap and restored afterwards,
			// so the user stays at roughly the same place.
			int now_position = exp.getFirstVisiblePosition();

			// toggle between large and small list layout
			if (bLarge) {
				changeListViewToSmall();
			} else {
				changeListViewToLarge();
			}

			exp.setSelection(now_position);

			AlphaAnimation aa = new AlphaAnimation(0.0F, 1.0F);
			aa.setDuration(200);
			aa.setAnimationListener(alAppear);
			exp.startAnimation(aa);

			bLarge = !bLarge;
		}
	};

	private AnimationListenerStub alAppear = new AnimationListenerStub() {
		@Override
		public void onAnimationEnd(Animation animation) {
			activity.bAnimating = false;
		}
	};

	private void changeListViewToSmall() {
		ExpandableListView exp = (ExpandableListView) activity
				.findViewById(R.id.exp);
		// A new adapter starts with its groups collapsed, so every group is expanded again to keep
		// all entries visible.
		exp.setAdapter(new MiDailyListSmallAdapter(activity, this,
				activity.list));
		for (int i = 0; i < activity.list.size(); i++) {
			exp.expandGroup(i);
		}

		// The button label names the layout a tap would switch to next.
		MyUIHelper.initTextView(activity, R.id.tvChange, "大图");
	}

	private void changeListViewToLarge() {
		ExpandableListView exp = (ExpandableListView) activity
				.findViewById(R.id.exp);
		exp.setAdapter(new MiDailyExpAdapter(activity, activity.ncid, this,
				activity.share, activity.list));
		for (int i = 0; i < activity.list.size(); i++) {
			exp.expandGroup(i);
		}

		MyUIHelper.initTextView(activity, R.id.tvChange, "小图");
	}

	/**
	 * Builds the tag points from the selected entry itself and passes them to the full overload.
	 */
	public void goEditDaily(List<MiDailyListInfo> list, int groupPosition,
			int childPosition, String ncid) {
		goEditDaily(list, groupPosition, childPosition, ncid,
				changeToPointSerializable((MiDailyListPicInfo) list.get(groupPosition).getListPic().get(childPosition)));
	}

	/**
	 * Opens the edit screen for the entry at groupPosition/childPosition with request code 1; its
	 * result comes back through updateDataAfterDetailReturn.
	 */
	public void goEditDaily(List<MiDailyListInfo> list, int groupPosition,
			int childPosition, String ncid, ArrayList<PointSerializable> listTags) {
		DailyEditNameInfo myName = new DailyEditNameInfo();
		// The title comes from detail, which stays null until a DetailTask finishes with a result;
		// until then no title is set.
		if (activity.detail != null)
			myName.setTitle(activity.detail.getTitle());
		myName.setNcid(ncid);

		MiDailyListPicInfo info = (MiDailyListPicInfo) list.get(groupPosition).getListPic()
				.get(childPosition);
		MyIntentHelper.intentToNDailyFinalActivityByUpdateForResult(activity,
				groupPosition, childPosition, info.getNid(), listTags, myName,
				info.getContent(), info.getImgurl(),
				1);
	}

	/**
	 * Builds the tag points for an entry. A bottom label (doctor, hospital) comes first, but only
	 * when either of them has data. Then each diary item adds one point whose position is a
	 * fraction of the image size.
	 */
	public ArrayList<PointSerializable> changeToPointSerializable(
			MiDailyListPicInfo info) {

		ArrayList<PointSerializable> list = new ArrayList<PointSerializable>();

		if (MyUtilHelper.isStringHasData(info.getHospital())
				|| MyUtilHelper.isStringHasData(info.getDoctor())) {
			PointSerializable point = new PointSerializable();
			point.arg0 = info.getDoctor();
			point.arg1 = info.getHospital();
			point.isBottom = true;
			list.add(point);
		}

		for (MiDailyListPicItemsInfo item : info.getDiary_items()) {
			PointSerializable point = new PointSerializable();

			point.arg0 = item.getItem_name();
			point.arg1 = item.getItem_price();
			// Positions are stored as percentages, so a pointX of 35 becomes a rate of 0.35.
			point.point_x_rate = Float.valueOf(item.getPointX()) / 100;
			point.point_y_rate = Float.valueOf(item.getPointY()) / 100;
			point.isBottom = false;
			list.add(point);
		}

		return list;
	}
}
