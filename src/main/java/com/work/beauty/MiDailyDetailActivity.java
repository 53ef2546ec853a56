/*
 * Shows one entry's detail above a paged comment list, with pull-to-refresh and load-more.
 * MiDailyDetailActivityHelper is built with this activity, and its public fields (nid, detail, the
 * comment and zan lists, the header views) are the state the activity and helper share. onCreate
 * reads the Intent first, then init() builds the views and listeners, and only then does netInit()
 * start the network loads. Back navigation returns update data once detail is loaded, and login
 * broadcasts refresh the zan state.
 */
package com.work.beauty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.work.beauty.activity.module.DailyZanModule;
import com.work.beauty.adapter.MiDailyDetailCommentAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDailyDetailCommentInfo;
import com.work.beauty.bean.MiDailyDetailZanInfo;
import com.work.beauty.bean.MiDailyForDetailInfo;
import com.work.beauty.broadcast.LoginBroadcastManager;
import com.work.beauty.newer.RecyclerHeaderFooterAdapter;
import com.work.beauty.newer.RecyclerUtil;
import com.work.beauty.newer.loadmore.LoadMoreContainer;
import com.work.beauty.newer.loadmore.LoadMoreHandler;
import com.work.beauty.newer.loadmore.LoadMoreRecyclerContainer;
import com.work.beauty.other.share.MyShare;
import com.work.beauty.parts.MiDailyDetailActivityHelper;
import com.work.beauty.widget.MultiPointHorizontalImageViewClickable;
import com.work.beauty.widget.progress.LoadingProgress;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 美丽日记详情界面--comments
 * 
 */
public class MiDailyDetailActivity extends BaseActivity implements View.OnClickListener {

	public RecyclerView recyclerView;
	public PtrFrameLayout ptr;
	public LoadMoreRecyclerContainer lm;

	/**
	 * The helper is created with this activity as a field initializer, before onCreate runs;
	 * onCreate later sets its lastid, finalLoaded and hasLoadedFinalPage from the Intent.
	 */
	public MiDailyDetailActivityHelper helper = new MiDailyDetailActivityHelper(this);
	public List<MiDailyDetailCommentInfo> listComment = new ArrayList<>();
	public List<MiDailyDetailZanInfo> listZan = new ArrayList<>();
	public MyShare share;
	public static final int INPUT = 1;
	public static final String B_FROM_DAILY = "bFromDaily";

	public String nid;
	public MiDailyForDetailInfo detail;

	public boolean bFromDaily;
	public View headView;

	private LoginBroadcastManager loginManager;

	public DailyZanModule dailyZan;
	public View llMore;
	public TextView tvMore;
	public LoadingProgress pbMore;

	public int to_position = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_daily_detail);

		nid = getIntent().getStringExtra("nid");
		helper.lastid = getIntent().getStringExtra("lastid");
		helper.finalLoaded = getIntent().getBooleanExtra("finalLoaded", false);
		// hasLoadedFinalPage is true only when no lastid was passed and finalLoaded is true; for
		// example, lastid "x" with finalLoaded true still gives false.
		if (helper.lastid == null && helper.finalLoaded)
			helper.hasLoadedFinalPage = true;
		else
			helper.hasLoadedFinalPage = false;

		bFromDaily = getIntent().getBooleanExtra(B_FROM_DAILY, false);

		// init() must run before netInit() so the RecyclerView, header and adapter exist before
		// the helper's first detail and comment loads.
		init();
		netInit();
	}

	private void init() {
		share = new MyShare(this);
		share.init();

		// The header is inflated without a parent and added to the adapter as a header, so it
		// scrolls with the comments; its llMore row triggers loadLastPage.
		headView = getLayoutInflater().inflate(R.layout.activity_mi_daily_detail_head, null);
		headView.findViewById(R.id.llMore).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				helper.loadLastPage();
			}
		});

		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		// RecyclerUtil wraps the comment adapter in a header/footer adapter; listComment and the
		// helper are handed to the comment adapter at this point.
		RecyclerHeaderFooterAdapter adapter = RecyclerUtil.setRecyclerView(activity, recyclerView, new MiDailyDetailCommentAdapter(this,
				helper, listComment));
		adapter.addHeader(headView);
		recyclerView.setAdapter(adapter);

		lm = (LoadMoreRecyclerContainer) findViewById(R.id.lm_container);
		ptr = (PtrFrameLayout) findViewById(R.id.ptr);
		llMore = headView.findViewById(R.id.llMore);
		tvMore = (TextView) headView.findViewById(R.id.tvMore);
		pbMore = (LoadingProgress) headView.findViewById(R.id.pbMore);

		// Scrolling to the end calls nextCommentsList and pulling down calls refreshCommentsList,
		// so the helper owns both paging directions.
		MyUIHelper.linkRecyclerView(this, lm, ptr, new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer frame) {
				helper.nextCommentsList();
			}
		}, new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				helper.refreshCommentsList();
			}
		});

		findViewById(R.id.ivBackTop).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				recyclerView.scrollToPosition(0);
			}
		});

		loginManager = new LoginBroadcastManager(this);
		// After a login broadcast the zan state is queried again, but only once a DailyZanModule
		// has been assigned to dailyZan; before that the broadcast is ignored.
		loginManager.registerBroadcast(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (dailyZan != null)
					dailyZan.doIsZan();
			}
		});

		MyUIHelper.initView(activity, R.id.llBack, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				helper.finishAndReturnUpdateData();
			}
		});
		MyUIHelper.initView(activity, R.id.llDailyReturn, this);
		MyUIHelper.initView(activity, R.id.llShare, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MultiPointHorizontalImageViewClickable piv = (MultiPointHorizontalImageViewClickable) headView.findViewById(R.id.piv);
				// Sharing does nothing until detail has been loaded; the link is built from the
				// entry's nid, and the header's current image is shared.
				if (detail != null)
					share.shareDaily(detail.getContent(), piv.getInstantImage(), detail.getContent(), "http://m.daily.example/wx/"
							+ "#!/show/comment/" + detail.getNid(), true);
			}
		});
	}

	private void netInit() {
		helper.initialDetail();
		helper.initialCommentsList();
	}

	@Override
	public void onBackPressed() {
		// The helper's return-update step runs only when detail exists, and the default back
		// handling runs in either case.
		if (detail != null)
			helper.finishAndReturnUpdateData();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in init() so it does not outlive the activity.
		loginManager.unregisterBroadcast();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, including one with null data, is passed to the helper together with its
		// request code.
		helper.postDailyCommentAfterReturn(data, requestCode);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.llDaily)
			MyIntentHelper.intentToDailyActivity(activity, null, null);
		else if (v.getId() == R.id.llDailyReturn) {
			// Returning to the list is ignored until detail has loaded.
			if (detail != null)
				helper.returnToDaily();
		}
	}

}
