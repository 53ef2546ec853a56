/*
 * Builds and drives the comment list of a topic detail screen in place of a Fragment. onCreateView
 * must run first: it stores the activity, inflates the layout, wires a RecyclerView with the topic
 * head view as its header, and starts the first load. Every load runs through TaskComments, whose
 * mode number (0 to 4) picks which page to request and in which order. The tasks, the adapter and
 * the local comment methods all share the list field, and each response updates fixPageSize.
 */
package com.work.beauty.fragment.topic.detail;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.work.beauty.MiDetailActivity;
import com.work.beauty.R;
import com.work.beauty.adapter.MiDetailListAdapter;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDetailListInfo;
import com.work.beauty.bean.MiDetailReplyListInfo;
import com.work.beauty.newer.RecyclerHeaderFooterAdapter;
import com.work.beauty.newer.RecyclerUtil;
import com.work.beauty.newer.loadmore.LoadMoreContainer;
import com.work.beauty.newer.loadmore.LoadMoreHandler;
import com.work.beauty.newer.loadmore.LoadMoreRecyclerContainer;
import com.work.beauty.other.RefreshRecyclerAsync;
import com.work.beauty.widget.progress.LoadingProgress;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个并不是一个Fragment，而是用来代替Fragment里面的部分
 */
public class MiDetailAllViewMaker {
	private MiDetailActivity activity;
	private View contentView;
	private String weibo_id;
	/**
	 * Shared by the adapter and every TaskComments; it is changed in place, never replaced.
	 */
	public List<MiDetailListInfo> list = new ArrayList<MiDetailListInfo>();
	private RecyclerView recyclerView;
	private View headView;
	private LoadMoreRecyclerContainer lm;
	private PtrFrameLayout ptr;
	private View llMore;
	private TextView tvMore;
	private LoadingProgress pbMore;
	/**
	 * Stays -1 until a response carries a parsable page size. Each task receives it by value when
	 * built, so a task uses the size from the last finished response.
	 */
	private int fixPageSize = -1;

	/**
	 * Skipped while the activity has no topic yet; it can be called again to fill the header once
	 * the topic arrives.
	 */
	public void handleHeadViewData() {
		if (activity.getTopic() != null)
			MiDetailHeadViewHandler.handleHeadView(activity, headView, activity.getTopic(),
					activity.getTehuiList(),
					activity.getListSlash());
	}

	/**
	 * Must be the first call, since every other method uses the activity and views set here.
	 */
	public View onCreateView(final MiDetailActivity act) {
		this.activity = act;
		this.weibo_id = activity.getWeibo_id();
		contentView = act.getLayoutInflater().inflate(R.layout.activity_mi_detail_vp, null);
		init();
		netInit();
		return contentView;
	}

	private void init() {

		headView = MyUIHelper.inflate(activity, R.layout.activity_mi_detail_list_head);
		// The header is filled before it is added to the adapter.
		handleHeadViewData();
		recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
		RecyclerHeaderFooterAdapter adapter = RecyclerUtil.setRecyclerView(activity, recyclerView,
				new MiDetailListAdapter(activity, list));
		// The header takes adapter position 0, so list index i is shown at position i + 1.
		adapter.addHeader(headView);

		recyclerView.setAdapter(adapter);

		lm = (LoadMoreRecyclerContainer) contentView.findViewById(R.id.lm_container);
		ptr = (PtrFrameLayout) contentView.findViewById(R.id.ptr);
		llMore = headView.findViewById(R.id.llMore);
		tvMore = ((TextView) headView.findViewById(R.id.tvMore));
		pbMore = (LoadingProgress) headView.findViewById(R.id.pbMore);

		MyUIHelper.linkRecyclerView(activity, lm, ptr, new LoadMoreHandler() {

			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				new TaskComments(activity, list, recyclerView, lm, ptr, llMore, tvMore,
						pbMore, 1, fixPageSize).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

			}
		}, new PtrDefaultHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				// Clears the activity's final-page flag, then refetches the first page (mode 2).
				activity.hasLoadedFinalPage = false;
				new TaskComments(activity, list, recyclerView, lm, ptr, llMore, tvMore,
						pbMore, 2, fixPageSize).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			}
		});
		contentView.findViewById(R.id.ivBackTop).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				recyclerView.scrollToPosition(0);
			}
		});
		// The "more" row in the header loads the older page before the first shown comment (mode
		// 4).
		headView.findViewById(R.id.llMore).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadLastPage();
			}
		});
	}

	private void netInit() {
		// 如果当前是 仅显示最后一页，则直接获取最后一页
		if (activity.finalLoaded) {
			loadFinalPage();
		} else {
			new TaskComments(activity, list, recyclerView, lm, ptr, llMore, tvMore, pbMore,
					0,
					fixPageSize).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		}
	}

	/**
	 * Shows a comment locally without waiting for a server response.
	 */
	public void addFakeComment(String content, String imgPath) {
		MiDetailListInfo bean = new MiDetailListInfo(content, imgPath, null, null);
		list.add(bean);
		// Example: after the add there are 5 comments, and the header puts the new one at position
		// 5. Count minus 2 gives 5 when the count is 7, that is, header, five items and one more
		// row.
		recyclerView.getAdapter().notifyItemInserted(recyclerView.getAdapter().getItemCount() - 2);
		recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount() - 2);
	}

	public void addFakeCommentReply(int index, String realToId, String realToName, String content,
			String imgPath) {
		// index is a list index; an index outside the list throws IndexOutOfBoundsException.
		MiDetailListInfo bean = list.get(index);
		bean.setIs_reply("1");
		MiDetailReplyListInfo replyBean = new MiDetailReplyListInfo(realToId, realToName, content,
				imgPath);
		List<MiDetailReplyListInfo> replay = bean.getReplay();
		// The reply list is created on first use and stored on the bean, so later replies append
		// to it.
		if (replay == null) {
			replay = new ArrayList<MiDetailReplyListInfo>();
			bean.setReplay(replay);
		}
		replay.add(replyBean);

		// Adds 1 to skip the header row.
		recyclerView.getAdapter().notifyItemChanged(index + 1);
	}

	public void loadFinalPage() {
		new TaskComments(activity, list, recyclerView, lm, ptr, llMore, tvMore, pbMore,
				3,
				fixPageSize).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}

	public void loadLastPage() {
		new TaskComments(activity, list, recyclerView, lm, ptr, llMore, tvMore, pbMore, 4,
				fixPageSize).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}

	/**
	 * Each instance makes one request. getData picks the query from its mode, and the hooks show a
	 * spinner before the first load and swap it back to the list afterwards.
	 */
	private class TaskComments extends RefreshRecyclerAsync<MiDetailListInfo> {
		// 模式0 第一次获取数据
		// 模式1 获取更多数据
		// 模式2：刷新数据则获取第一页数据
		// 模式3：获取最后一页数据，即最新评论
		// 模式4：获取完最后一页后，获取之前的一页数据
		public TaskComments(Context context, List<MiDetailListInfo> list,
				RecyclerView recyclerView, LoadMoreRecyclerContainer lm, PtrFrameLayout ptr,
				View lastLoadWholeView, TextView tvLastLoad,
				LoadingProgress pb, int mode, int fixSizePerPage) {
			super(context, list, recyclerView, lm, ptr, lastLoadWholeView, tvLastLoad, pb, mode,
					fixSizePerPage);
		}

		@Override
		protected void doBeforeGetDataOnFirst() {
			MyUIHelper.hideView(contentView, R.id.recycler);
			MyUIHelper.showView(contentView, R.id.pbLoad);
		}

		@Override
		protected List<MiDetailListInfo> getData(int mode, String... params) {
			MyNetHelper.TopicCommentListResult r = null;
			// Modes 0 and 2 ask for ascending order with no cursor, that is, the first page.
			if (mode == 2 || mode == 0) {// 第一次加载或刷新，获取第一页
				r = MyNetHelper.handleTopicDetailCommentsList(activity,
						weibo_id, "ASC"
						, null);
			} else if (mode == 1) {// 加载更多
				// With no comments there is no cursor to page from, so nothing is fetched.
				if (list.size() == 0) {
					return null;
				}
				// Uses the last shown comment's id as the cursor for the next ascending page.
				r = MyNetHelper.handleTopicDetailCommentsList(activity,
						weibo_id, "ASC"
						, list.get(list.size() - 1).getId());
			} else if (mode == 3) {// 获取最后一页，即最新的
				// Fetches newest-first from the activity's lastid, then clears it, so later mode 3
				// calls start with no cursor.
				r = MyNetHelper.handleTopicDetailCommentsList(activity,
						weibo_id, "DESC"
						, activity.lastid);
				activity.lastid = null;

			} else if (mode == 4) {// 加载获取到最后一页后，要点击进行上翻页时的情况
				// Descending from the first shown comment's id returns the comments before it.
				r = MyNetHelper.handleTopicDetailCommentsList(activity,
						weibo_id, "DESC"
						, list.get(0).getId());
			}
			// Any other mode, or a failed request, leaves r null, so the task gets null.
			List<MiDetailListInfo> mList = null;
			if (r != null) {
				try {
					// A page size that fails to parse leaves the previous value unchanged.
					fixPageSize = Integer.valueOf(r.getPageSize());

				} catch (Exception e) {
				}
				mList = r.getData();
			}
			return mList;
		}

		@Override
		protected void doPageAfterGetData(List<MiDetailListInfo> result, int mode) {
		}

		@Override
		protected void doFirstAfterGetData(List<MiDetailListInfo> result) {
			// Runs after the first load only, replacing the loading spinner with the list.
			MyUIHelper.hideViewByAnimation(contentView, R.id.pbLoad);
			MyUIHelper.showViewByAnimation(contentView, R.id.recycler);
		}
	}
}
