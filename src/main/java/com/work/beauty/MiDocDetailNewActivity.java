/*
 * Doctor profile screen: uid and name come from the intent, init binds adapters over the public
 * lists and sets the click handlers, and netInit hands loading to MiDocDetailNewActivityHelper,
 * which is built with this activity. The lists and detail are public, so code given this activity,
 * such as the helper, can read and fill them.
 */
package com.work.beauty;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.work.beauty.adapter.MiDailyListForOtherAdapter;
import com.work.beauty.adapter.MiDocNewTopicAdapter;
import com.work.beauty.adapter.V2NewHuiAllAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDailyListForOtherInfo;
import com.work.beauty.bean.MiDocConsultListInfo;
import com.work.beauty.bean.MiDocDetailInfo;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.other.share.MyShare;
import com.work.beauty.parts.MiDocDetailNewActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class MiDocDetailNewActivity extends BaseActivity {
	/**
	 * The adapters get these same list instances, so contents must be changed in place; assigning
	 * a new list would leave the adapters showing the old one.
	 */
	public ArrayList<NewHuiListInfo> listTehui = new ArrayList<NewHuiListInfo>();
	public List<MiDailyListForOtherInfo> listDaily = new ArrayList<MiDailyListForOtherInfo>();
	public List<MiDocConsultListInfo> listTopic = new ArrayList<MiDocConsultListInfo>();

	/**
	 * Stays null until loaded; every handler that needs it checks for null, so taps before loading
	 * do nothing.
	 */
	public MiDocDetailInfo detail;
	public String uid;
	public String name;
	private MyShare share;
	private MiDocDetailNewActivityHelper helper ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_doc_new_detail);
		uid = getIntent().getStringExtra("uid");
		name = getIntent().getStringExtra("name");
		init();
		netInit();
	}

	private void init() {
		helper = new MiDocDetailNewActivityHelper(this);
		share = new MyShare(activity);
		share.init();
		init_id_llProgress();
		MyUIHelper.initBackButton(activity);
		MyUIHelper.initListView(activity, R.id.lvTehui, new V2NewHuiAllAdapter(
				activity, listTehui),
				new android.widget.AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						MyIntentHelper.intentToHuiProdcutDetailActivity(
								activity, listTehui.get(position).getId());
					}
				});
		// No item click listener is given for the daily grid.
		MyUIHelper.initGridView(activity, R.id.gvDaily,
				new MiDailyListForOtherAdapter(activity, listDaily), null);
		MyUIHelper.initListView(
				activity,
				R.id.lvTopic,
				new MiDocNewTopicAdapter(activity, listTopic),
				new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// The consult page gets the doctor's name and thumb from detail and the
						// asker's id, alias and thumb from the tapped list item.
						if (detail != null) {
							MyIntentHelper.intentToMiDoctorConsultDetailActivity(
									activity, listTopic.get(position).getId(),
									uid, detail.getUsername(),
									detail.getThumb(),
									listTopic.get(position).getUser_id(),
									listTopic.get(position).getAlias(),
									listTopic.get(position).getThumb());

						}
					}

				});
		MyUIHelper.initView(activity, R.id.llYuyue, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (detail != null) {
					MyIntentHelper.intentToYuyueActivity(activity, detail.getGrade(), uid,
							detail.getUsername(), detail.getThumb());
				}

			}
		});
		MyUIHelper.initView(activity, R.id.tvConsult, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (detail != null) {
					MyIntentHelper.intentToConsultActivity(activity, uid, detail.getUsername());
				}
			}
		});
		MyUIHelper.initView(activity, R.id.llDailyAll, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (detail != null) {
					MyIntentHelper.intentToMiDocDetailNewCaseActivity(activity, detail.getUsername());
				}
			}
		});
		MyUIHelper.initView(activity, R.id.llConsultAll, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (detail != null) {
					MyIntentHelper.intentToMiDocDetailNewTopicActivity(activity, uid, detail.getUsername(), detail.getThumb());
				}
			}
		});
		MyUIHelper.initView(activity, R.id.tvIntroduceAll, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (detail != null) {
					MyIntentHelper.intentToMiDocDetailNewIntroActivity(activity, detail.getIntroduce());
				}
			}
		});
		MyUIHelper.initView(activity, R.id.llShare, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (detail !=null) {
					// The share link is built from this doctor's uid; the introduce text is used
					// as the description.
					share.share(detail.getUsername(), detail.getThumb(), detail.getIntroduce(),"http://m.sharehost.example/wx/#!/prof/view/"+uid,false);
				}
			}
		});
	}

	private void netInit() {
		// Loading is left entirely to the helper; detail and the lists fill from there.
		helper.initialDetail();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The helper is released after super.onDestroy, once per activity.
		helper.onDestroy();
	}
}
