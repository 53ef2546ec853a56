/*
 * Lists consultation topics for one doc_uid in a refreshable list and opens the consultation
 * detail screen when a row is tapped. onCreate reads doc_uid, doc_name and doc_thumb from the
 * intent, init wires the list, adapter and listeners, and netInit starts the first ConsultTask.
 * Each task fetches the current page for doc_uid into the shared list, and page advances after
 * data arrives. Mode 0 is the first load, with the progress view; mode 1 is a load started by the
 * list's down-refresh.
 */
package com.work.beauty;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.work.beauty.adapter.MiDocNewTopicAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDocConsultListInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MiDocDetailNewTopicActivity extends BaseActivity {
	private String doc_uid;
	private String doc_name;
	private String doc_thumb;
	/**
	 * Shared by the adapter, every ConsultTask and the click handler, which indexes it by row
	 * position.
	 */
	private List<MiDocConsultListInfo> list = new ArrayList<MiDocConsultListInfo>();
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_doc_new_detail_topic);

		doc_uid = getIntent().getStringExtra("doc_uid");
		doc_name = getIntent().getStringExtra("doc_name");
		doc_thumb = getIntent().getStringExtra("doc_thumb");

		init();
		netInit();
	}

	private void init() {
		init_id_llProgress();
		MyUIHelper.initBackButton(activity);

		MyUIHelper.initRefreshListViewIncludeTop(activity, R.id.lv, null, new MiDocNewTopicAdapter(activity, list), new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				 // Sends the tapped row's id, user_id, alias and thumb together with the doctor
				 // fields taken from this screen's intent.
				 MyIntentHelper.intentToMiDoctorConsultDetailActivity(activity, list.get(position).getId(), doc_uid, doc_name, doc_thumb, list.get(position).getUser_id(), list.get(position).getAlias(), list.get(position).getThumb());
			}
		}, null, new ListDownRefreshListener() {
			
			@Override
			public void downRefresh() {
				new ConsultTask(list, (RefreshListView) findViewById(R.id.lv), 1).executeOnExecutor(ConsultTask.THREAD_POOL_EXECUTOR);
			}
		});
	}

	private void netInit() {
		new ConsultTask(list, (RefreshListView) findViewById(R.id.lv), 0).executeOnExecutor(ConsultTask.THREAD_POOL_EXECUTOR);
	}

	private class ConsultTask extends RefreshAsync<MiDocConsultListInfo> {

		public ConsultTask(List<MiDocConsultListInfo> list, RefreshListView lv, int mode) {
			super(list, lv, mode);
		}

		@Override
		protected void onPreExecute() {
			// show the progress only on the first load
			if (mode == 0) {
				MyUIHelper.showView(activity, R.id.llProgress);
			}
			super.onPreExecute();
		}

		@Override
		protected List<MiDocConsultListInfo> getData(int mode, String... param) {
			MyNetHelper.MiDocDetailConsultResult result = MyNetHelper.handleMiDocDetailConsultList(activity, doc_uid, page);

			// A null result from the helper is passed on as null rather than as an empty list.
			return result == null ? null : result.listConsult;
		}

		@Override
		protected void doPageAfterGetData(List<MiDocConsultListInfo> list, int mode) {
			// Example: page 1 loads, page becomes 2, and the next down-refresh requests page 2 for
			// the same doc_uid.
			page++;
		}

		@Override
		protected void doFirstAfterGetData(List<MiDocConsultListInfo> list) {
			MyUIHelper.hideViewByAnimation(activity, R.id.llProgress);
		}
	}
}
