/*
 * Shows the item list as an expandable ListView. On creation it starts a background task that
 * fetches ItemsInfo rows, then fills the list, sizes it to the free screen height and swaps the
 * progress view for the list. Tapping a row toggles its expanded state, which each row keeps in
 * its isbExpanded flag, and plays the matching expand or collapse animations on the row's parts.
 */
package com.work.beauty.fragment.mi;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.work.beauty.R;
import com.work.beauty.adapter.MiAdapter;
import com.work.beauty.anim.HideAnim;
import com.work.beauty.anim.RoundAnim;
import com.work.beauty.anim.ShowAnim;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.ItemsInfo;
import com.work.beauty.other.AnimationListenerStub;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.tools.MyTools;
import com.work.beauty.widget.explistview.ViewCollapseAnimation;
import com.work.beauty.widget.explistview.ViewExpandAnimation;

import java.util.ArrayList;
import java.util.List;

public class MiItemViewMaker {
	private Activity				activity;
	private View					contentView;
	/**
	 * Rows from the network; filled once in onPostExecute and read by MiAdapter and by the click
	 * handler.
	 */
	private List<ItemsInfo>			listData	= new ArrayList<ItemsInfo>();
	private List<View>				listView	= new ArrayList<View>();

	/**
	 * 获取数据
	 */
	private AsyncTask<Void, Void, List<ItemsInfo>> taskLoadMi =
			new AsyncTask<Void, Void, List<ItemsInfo>>() {
										@Override
										protected List<ItemsInfo> doInBackground(Void... params) {
											return MyNetHelper.handleMiItemViewMakerList(activity);
										}

										@Override
										protected void onPostExecute(
												List<ItemsInfo> result) {
											// A null result leaves listData empty, but the list is
											// still built and shown, so the progress view goes
											// away either way.
											if (result != null) {
												listData.addAll(result);
											}
											init_id_lv();
											MyUIHelper.showViewByAnimation(
													contentView, R.id.exp);
											MyUIHelper.hideViewByAnimation(
													contentView, R.id.pbLoad);
										}

										private void init_id_lv() {
											ListView lv = MyUIHelper
													.initListView(
															contentView,
															R.id.exp,
															new MiAdapter(
																	activity,
																	listData,
																	listView),
															new AdapterView.OnItemClickListener() {
																@Override
																public void onItemClick(
																		AdapterView<?> arg0,
																		View v,
																		int pos,
																		long arg3) {
																	ListView lv = (ListView) contentView
																			.findViewById(R.id.exp);
																	// The row's isbExpanded flag decides the toggle, not
																	// the view, so show and hide must keep the flag in
																	// step with their animations.
																	if (listData
																			.get(pos)
																			.isbExpanded()) {
																		hide(v,
																				pos);
																	} else {
																		show(lv,
																				v,
																				pos);
																	}
																	// Tapping the last row also selects it, so the list
																	// jumps to its end.
																	if (pos == lv
																			.getAdapter()
																			.getCount() - 1) {
																		lv.setSelection(lv
																				.getAdapter()
																				.getCount() - 1);
																	}
																}

																private void show(
																		final ListView lv,
																		final View v,
																		final int position) {
																	View view = v
																			.findViewById(R.id.sgv);
																	ViewExpandAnimation vea = new ViewExpandAnimation(
																			view);
																	// The scroll that brings the row to the top waits
																	// until the expand animation ends, when the row has
																	// its full height.
																	vea.setAnimationListener(new AnimationListenerStub() {
																		@Override
																		public void onAnimationEnd(
																				Animation animation) {
																			lv.smoothScrollToPositionFromTop(
																					position,
																					0);
																		}
																	});
																	view.startAnimation(vea);
																	view = v.findViewById(R.id.ivUp);
																	view.startAnimation(new ShowAnim(
																			200)
																			.getAnim(view));
																	view = v.findViewById(R.id.ivArrow);
																	view.startAnimation(new RoundAnim()
																			.getFirstAnim(view));
																	listData.get(
																			position)
																			.setbExpanded(
																					true);
																}

																private void hide(
																		View v,
																		int position) {
																	View view = v
																			.findViewById(R.id.sgv);
																	view.startAnimation(new ViewCollapseAnimation(
																			view));
																	view = v.findViewById(R.id.ivUp);
																	view.startAnimation(new HideAnim(
																			200)
																			.getAnim(view));
																	view = v.findViewById(R.id.ivArrow);
																	view.startAnimation(new RoundAnim()
																			.getLastAnim(view));
																	listData.get(
																			position)
																			.setbExpanded(
																					false);
																}
															});
											ViewGroup.LayoutParams lp = lv
													.getLayoutParams();
											// List height is the display height minus 141 dp and
											// the status bar height, minus another 48 dp when
											// MyTools.hasSmartBar() is true; for example, on a
											// 1920 px display where 141 dp is 423 px and the
											// status bar is 75 px, h is 1422 px.
											int h = activity
													.getWindowManager()
													.getDefaultDisplay()
													.getHeight()
													- DipPxUtils
															.dip2px(activity,
																	141)
													- MyUIHelper
															.getStatusHeight(activity);
											if (MyTools.hasSmartBar()) {
												h = h
														- DipPxUtils
																.dip2px(
																		activity,
																		48);
											}

											lp.height = h;
											lv.setLayoutParams(lp);
										}
									};

	/**
	 * 构造函数
	 */
	public MiItemViewMaker(Activity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 创建view
	 */
	public View onCreateView() {
		contentView = activity.getLayoutInflater().inflate(
				R.layout.activity_mi_vp_1, null);
		// taskLoadMi is a single AsyncTask instance, and an AsyncTask can be executed only once,
		// so onCreateView must be called at most once per object.
		taskLoadMi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		return contentView;
	}
}
