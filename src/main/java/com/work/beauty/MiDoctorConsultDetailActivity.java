/*
 * Shows one consultation thread, identified by qid, as a list that refreshes in both directions.
 * onCreate copies the thread and participant extras, init builds the adapter over listTalk and
 * sends up-refresh to helper.refreshData and down-refresh to helper.nextData, and netInit calls
 * helper.initialData. The helper receives this activity, and qid, doc_uid, page, listTalk and
 * listFirst are public, so the helper can read and change that state.
 */
package com.work.beauty;

import android.os.Bundle;

import com.work.beauty.adapter.CenterTalkDetailAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.CenterTalkDetailInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.parts.MiDoctorConsultDetailActivityHelper;
import com.work.beauty.widget.inter.OnListUpRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MiDoctorConsultDetailActivity extends BaseActivity {
	public String qid;
	public String doc_uid;
	private String doc_name;
	private String doc_thumb;
	private String user_name;
	private String user_thumb;

	public int page = 1;
	public List<CenterTalkDetailInfo> listTalk = new ArrayList<CenterTalkDetailInfo>();
	public List<CenterTalkDetailInfo> listFirst = new ArrayList<CenterTalkDetailInfo>();

	/**
	 * Built during construction, before onCreate reads the extras, so qid and the other fields are
	 * still null when the helper's constructor runs.
	 */
	private MiDoctorConsultDetailActivityHelper helper = new MiDoctorConsultDetailActivityHelper(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_consult_detail);

		qid = getIntent().getStringExtra("qid");
		doc_uid = getIntent().getStringExtra("doc_uid");
		doc_name = getIntent().getStringExtra("doc_name");
		doc_thumb = getIntent().getStringExtra("doc_thumb");
		user_name = getIntent().getStringExtra("user_name");
		user_thumb = getIntent().getStringExtra("user_thumb");

		init();
		netInit();
	}

	private void init() {
		MyUIHelper.initRefreshListView(activity, R.id.lv, null, new CenterTalkDetailAdapter(this, listTalk, doc_uid, doc_name, doc_thumb, user_name, user_thumb), null, new OnListUpRefreshListener() {

			@Override
			public void upRefresh() {
				helper.refreshData();
			}
		}, new ListDownRefreshListener() {

			@Override
			public void downRefresh() {
				helper.nextData();
			}
		});
		MyUIHelper.initBackButton(this);
	}

	private void netInit() {
		helper.initialData();
	}
}
