/*
 * Drives the detail screen of one diary entry for MiDailyDetailActivity. It loads the entry and
 * its comment list on separate background tasks and reveals the list only after both finish. Each
 * comment entry point records a reply target in mTarget and opens the input screen with request
 * code 1. postDailyCommentAfterReturn then reads that result and freezes a copy of the target. It
 * either updates the list at once or shows a progress view, optionally uploads an image, and posts
 * through CommentTask. Comment pages are fetched by CommentListTask in one of five modes, and
 * leaving the screen can hand a summary of the entry back to the caller.
 */
package com.work.beauty.parts;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.work.beauty.MiDailyDetailActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.activity.module.DailyZanModule;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.MiDailyDetailCommentInfo;
import com.work.beauty.bean.MiDailyDetailReplyInfo;
import com.work.beauty.bean.MiDailyForDetailInfo;
import com.work.beauty.bean.MiDailyListPicInfo;
import com.work.beauty.bean.MiDailyListPicItemsInfo;
import com.work.beauty.newer.loadmore.LoadMoreRecyclerContainer;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.other.RefreshRecyclerAsync;
import com.work.beauty.other.TagGo;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.LevelImageView;
import com.work.beauty.widget.MultiPointHorizontalImageViewClickable;
import com.work.beauty.widget.progress.LoadingProgress;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MiDailyDetailActivityHelper {

	private MiDailyDetailActivity activity;

	/**
	 * Comment id that the final-page fetch (mode 3) starts from in DESC order; getData clears it
	 * after one use, so a later mode 3 fetch passes null.
	 */
	public String lastid;

	/**
	 * Page size reported by the last comment-list response, passed to every new CommentListTask;
	 * it stays -1 until a response carries a parseable size.
	 */
	private int fixSizePerPage = -1;

	/* 标记是否加载过最后一页了 */
	public boolean hasLoadedFinalPage = false;

	/**
	 * When set, initialCommentsList fetches the final page (mode 3) instead of the first page.
	 */
	public boolean finalLoaded = false;

	/**
	 * Reply target shared by the comment entry points and the send step, which hands a copy to the
	 * post. A pid of "0" means a top-level comment on the entry itself.
	 */
	private TargetInfo mTarget = new TargetInfo();

	/**
	 * Set by whichever of the two loads finishes first; the second call to showContent sees it and
	 * reveals the list.
	 */
	private boolean bShowContent = false;

	public MiDailyDetailActivityHelper(MiDailyDetailActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Targets the entry itself: pid "0" marks a top-level comment, and on that path position is
	 * not used as a list index.
	 */
	public void commentToOwner() {
		mTarget.pid = "0";
		mTarget.toname = activity.detail.getUsername();
		mTarget.touid = activity.detail.getUid();
		mTarget.position = 0;
		MyIntentHelper.intentToInputActivityForResult(activity, 1);
	}

	/**
	 * Replies to the comment at list index position; its cid becomes the parent id, and position
	 * is later used by addFakeCommentReply to find the row to update.
	 */
	public void commentToFloor(int position) {
		mTarget.pid = activity.listComment.get(position).getCid();
		mTarget.toname = activity.listComment.get(position).getFromusername();
		mTarget.touid = activity.listComment.get(position).getFromuid();
		mTarget.position = position;
		MyIntentHelper.intentToInputActivityForResult(activity, 1);
	}

	/**
	 * The caller passes the parent comment's cid and list index, so the locally added reply lands
	 * under that parent row.
	 */
	public void commentToFloorInFloor(String pcid, String toUsername,
			String toUid, int parentPosition) {
		mTarget.pid = pcid;
		mTarget.toname = toUsername;
		mTarget.touid = toUid;
		mTarget.position = parentPosition;
		MyIntentHelper.intentToInputActivityForResult(activity, 1);
	}

	/**
	 * Restarts from the first page (mode 2) and clears hasLoadedFinalPage, so the next top-level
	 * comment again waits for the server before the list changes.
	 */
	public void refreshCommentsList() {
		hasLoadedFinalPage = false;
		new CommentListTask(activity, activity.listComment,
				activity.recyclerView, activity.lm, activity.ptr,
				activity.llMore, activity.tvMore, activity.pbMore,
				2, fixSizePerPage)
				.executeOnExecutor(CommentListTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Mode 1 pages forward from the cid of the last loaded comment; getData returns null when
	 * nothing is loaded yet.
	 */
	public void nextCommentsList() {
		new CommentListTask(activity, activity.listComment,
				activity.recyclerView, activity.lm, activity.ptr,
				activity.llMore, activity.tvMore, activity.pbMore,
				1, fixSizePerPage)
				.executeOnExecutor(CommentListTask.THREAD_POOL_EXECUTOR);
	}

	public void initialCommentsList() {
		if (!finalLoaded) {
			new CommentListTask(activity, activity.listComment,
					activity.recyclerView, activity.lm, activity.ptr,
					activity.llMore, activity.tvMore, activity.pbMore,
					0, fixSizePerPage)
					.executeOnExecutor(CommentListTask.THREAD_POOL_EXECUTOR);
		} else {
			loadFinalPage();
		}
	}

	/**
	 * Mode 3 fetches in DESC order from lastid; it runs after a top-level comment is posted so the
	 * new comment appears.
	 */
	private void loadFinalPage() {
		new CommentListTask(activity, activity.listComment,
				activity.recyclerView, activity.lm, activity.ptr,
				activity.llMore, activity.tvMore, activity.pbMore,
				3, fixSizePerPage)
				.executeOnExecutor(CommentListTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Mode 4 fetches in DESC order before the cid of the first loaded comment, so listComment must
	 * not be empty.
	 */
	public void loadLastPage() {
		new CommentListTask(activity, activity.listComment,
				activity.recyclerView, activity.lm, activity.ptr,
				activity.llMore, activity.tvMore, activity.pbMore,
				4, fixSizePerPage)
				.executeOnExecutor(CommentListTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * taskInfo is a single AsyncTask instance, and an AsyncTask can be executed only once, so this
	 * may be called only once per helper.
	 */
	public void initialDetail() {
		taskInfo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 发送评论
	 * 
	 * @param data
	 */
	public void postDailyCommentAfterReturn(final Intent data,
			final int requestCode) {
		// Only results from the input screen (request code 1) are handled; image is null when no
		// picture was picked.
		if (requestCode == 1 && data != null) {
			final String text = data.getStringExtra("text");
			final String image = data.getStringExtra("image");

			String pcid = data.getStringExtra("pcid");
			// A pcid extra overrides the target chosen before the input screen opened; position
			// defaults to 0 when absent.
			if (pcid != null) {
				mTarget.pid = pcid;
				mTarget.touid = data.getStringExtra("toUid");
				mTarget.toname = data.getStringExtra("toUsername");
				mTarget.position = data.getIntExtra("position", 0);
			}
			// The upload callback and CommentTask use this copy, so opening another input screen
			// before they run cannot change where this comment goes.
			final TargetInfo target = copyTarget();

			// If the last page is already shown, a top-level comment is appended locally at once.
			// Otherwise a progress view covers the screen until CommentTask finishes and reloads
			// the final page. Replies are always added locally right away under their parent row.
			if ("0".equals(mTarget.getPid())) {
				if (hasLoadedFinalPage) {
					ToastUtil.showCustomeToast(activity, "回复发送成功");
					addFakeComment(text, image);
				} else {
					MyUIHelper.showView(activity, R.id.llProgress);
				}
			} else {
				ToastUtil.showCustomeToast(activity, "回复发送成功");
				addFakeCommentReply(mTarget.position, mTarget.touid,
						mTarget.toname, text, image);
			}

			// An image is uploaded first and the comment is posted with the returned key. If the
			// upload fails, no comment is posted, the failure is reported, and only the progress
			// case is undone.
			if (image != null) {
				UIHelper.pushQianNiuImage(image, new UIHelper.CallBackQiuNiu() {
					@Override
					public void onSuccess(String key) {
						new CommentTask(text, key, target)
								.executeOnExecutor(CommentTask.THREAD_POOL_EXECUTOR);
					}

					@Override
					public void onFail() {
						if ("0".equals(target.getPid())
								&& !hasLoadedFinalPage) {
							MyUIHelper.hideViewGONE(activity, R.id.llProgress);
						}
						ToastUtil.showCustomeToast("请检查网络状态,图片上传失败...");
					}
				});
			} else {
				new CommentTask(text, null, target)
						.executeOnExecutor(CommentTask.THREAD_POOL_EXECUTOR);
			}
		}
	}

	/**
	 * Appends a local placeholder to the end of listComment. It then notifies and scrolls to
	 * adapter position item count minus 2, taken after the add, so adapter positions here are not
	 * plain list indexes.
	 */
	public void addFakeComment(String comment, String image) {
		MiDailyDetailCommentInfo info = new MiDailyDetailCommentInfo(
				activity.detail.getUsername(), activity.detail.getUid(),
				comment, image);
		activity.listComment.add(info);
		activity.recyclerView.getAdapter().notifyItemInserted(
				activity.recyclerView.getAdapter().getItemCount() - 2);
		activity.recyclerView
				.smoothScrollToPosition(activity.recyclerView.getAdapter()
						.getItemCount() - 2);
	}

	/**
	 * Marks the parent as having replies and creates its reply list if it is null. It then appends
	 * the reply and redraws adapter row position + 1, one past the list index.
	 */
	public void addFakeCommentReply(int position, String touid, String toname,
			String comment, String image) {
		MiDailyDetailCommentInfo parent = activity.listComment.get(position);
		parent.setIsreply("1");
		MiDailyDetailReplyInfo info = new MiDailyDetailReplyInfo(touid, toname,
				comment, image);
		List<MiDailyDetailReplyInfo> replys = parent.getReply();
		if (replys == null) {
			replys = new ArrayList<MiDailyDetailReplyInfo>();
			parent.setReply(replys);
		}
		replys.add(info);
		activity.recyclerView.getAdapter().notifyItemChanged(position + 1);
	}

	/**
	 * 点击跳转到动态页面
	 */
	public void returnToDaily() {
		// A diary page is opened only when this screen was not reached from one. The owner's own
		// entry opens the centre version, detected by matching the stored user info's uid with the
		// entry's uid. The activity finishes in every case.
		if (!activity.bFromDaily) {
			if (CenterFragment.info != null
					&& CenterFragment.info.getUid().equals(
							activity.detail.getUid())) {
				MyIntentHelper.intentToMiDailyForCenterActivity(activity,
						activity.detail.getUid(), activity.detail.getNcid());
			} else {
				MyIntentHelper.intentToMiDailyActivity(activity,
						activity.detail.getUid(), activity.detail.getNcid());
			}
		}
		activity.finish();
	}
	public void finishAndReturnUpdateData(){
		// Without loaded detail, no result is set. Otherwise result code 0 carries the summary and
		// echoes position_1 and position_2 from the launching intent, each -1 when absent, so the
		// caller can find the row to update.
		if(activity.detail!=null){
			Intent intent=new Intent();
			intent.putExtra("return", getReturnData(activity.detail));
			intent.putExtra("position_1", activity.getIntent().getIntExtra("position_1", -1));
			intent.putExtra("position_2", activity.getIntent().getIntExtra("position_2", -1));
			activity.setResult(0,intent);
		}
		activity.finish();
	}

	/**
	 * 将详情数据转换为列表图片数据，作为结果返回
	 */
	private MiDailyListPicInfo getReturnData(MiDailyForDetailInfo detail) {
		// Copies the listed fields one by one into a new list item; any field not set here keeps
		// the new object's default.
		MiDailyListPicInfo info=new MiDailyListPicInfo();
		info.setContent(detail.getContent());
		info.setDoctor(detail.getDoctor());
		info.setHospital(detail.getHospital());
		info.setImgurl(detail.getImgurl());
		info.setIsZan(detail.getIsZan());
		info.setItem_name(detail.getItem_name());
		info.setItem_price(detail.getItem_price());
		info.setNcid(detail.getNcid());
		info.setNid(detail.getNid());
		info.setOther(detail.getOther());
		info.setPointX(detail.getPointX());
		info.setPointY(detail.getPointY());
		info.setsImgUrl(detail.getsImgUrl());
		info.setTotal_comments(detail.getTotal_comments());
		info.setUid(detail.getUid());
		info.setZanNum(detail.getZanNum());
		return info;
	}

	/**
	 * A field-by-field copy, so later changes to mTarget do not reach a post already started.
	 */
	private TargetInfo copyTarget() {
		TargetInfo t = new TargetInfo();
		t.pid = mTarget.pid;
		t.toname = mTarget.toname;
		t.touid = mTarget.touid;
		t.position = mTarget.position;
		return t;
	}

	/* 详情和评论列表都加载完成后才显示内容 */
	private void showContent() {
		// Both the detail task and the first comment-list load call this. Whichever finishes first
		// only sets the flag, and the second hides the spinner and shows the list. If the detail
		// load yields null, the list stays hidden.
		if (!bShowContent) {
			bShowContent = true;
		} else {
			MyUIHelper.hideViewByAnimation(activity, R.id.pb);
			MyUIHelper.showViewByAnimation(activity, R.id.recycler);
		}
	}

	/**
	 * True only when num parses as a nonzero int: "3" gives true, while "0", "x" or null give
	 * false.
	 */
	private boolean validData(String num) {
		boolean valid = false;
		try {
			int n = Integer.valueOf(num);
			if (n != 0) {
				valid = true;
			}
		} catch (Exception e) {
		}
		return valid;
	}

	/**
	 * Who a comment answers: the parent comment id (pid, "0" for the entry itself), the
	 * addressee's name and uid, and the parent's list index for local updates.
	 */
	public static class TargetInfo {
		public String pid;
		public String toname;
		public String touid;
		public int position;

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public String getTouid() {
			return touid;
		}

		public void setTouid(String touid) {
			this.touid = touid;
		}

		public String getToname() {
			return toname;
		}

		public void setToname(String toname) {
			this.toname = toname;
		}

		public String getPid() {
			return pid;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}
	}

	/**
	 * Posts one comment in the background with its text, optional image key and the target frozen
	 * at send time.
	 */
	private class CommentTask extends
			AsyncTask<String, Void, MyNetHelper.MiDailyDetailCommentResult> {

		private String text;
		private String key;
		private TargetInfo target;

		public CommentTask(String text, String key, TargetInfo target) {
			super();
			this.text = text;
			this.key = key;
			this.target = target;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected MyNetHelper.MiDailyDetailCommentResult doInBackground(String... params) {
			// Posts the target captured when the comment was sent, so a target changed in the
			// meantime does not affect it.
			return MyNetHelper.handleMiDailyDetailCommentPost(
					activity.detail.getNid(), text, key, target.getPid(),
					target.getToname(), target.getTouid(), target.getPid());
		}

		@Override
		protected void onPostExecute(MyNetHelper.MiDailyDetailCommentResult result) {
			// Replies and already-final comments were shown before the post, so for them only a
			// failure is reported.
			if ("0".equals(target.getPid()) && !hasLoadedFinalPage) {
				MyUIHelper.hideView(activity, R.id.llProgress);
				MyUIHelper.initTextView(activity, R.id.edContent, "");
				if (result != null && "000".equals(result.state)) {
					ToastUtil.showCustomeToast(activity, "回复发送成功");
					hasLoadedFinalPage = true;
					resetComment(result);
				} else {
					ToastUtil.showCustomeToast(activity, "回复发送失败");
				}
			} else if (result == null || !"000".equals(result.state)) {
				ToastUtil.showCustomeToast(activity, "回复发送失败");
			}
		}

		private void resetComment(MyNetHelper.MiDailyDetailCommentResult result) {
			activity.detail.setTotal_comments(result.rtotal_comments);
			loadFinalPage();
		}

	}

	/**
	 * Comment-list loader built on RefreshRecyclerAsync; the mode given to the constructor picks
	 * the query in getData.
	 */
	private class CommentListTask extends
			RefreshRecyclerAsync<MiDailyDetailCommentInfo> {

		public CommentListTask(Context context,
				List<MiDailyDetailCommentInfo> list,
				RecyclerView recyclerView, LoadMoreRecyclerContainer lm,
				PtrFrameLayout ptr, View lastLoadWholeView,
				TextView tvLastLoad, LoadingProgress pb, int mode,
				int fixSizePerPage) {
			super(context, list, recyclerView, lm, ptr, lastLoadWholeView,
					tvLastLoad, pb, mode, fixSizePerPage);
		}

		@Override
		protected void doBeforeGetDataOnFirst() {
			MyUIHelper.showView(activity, R.id.pb);
			MyUIHelper.hideView(activity, R.id.recycler);
		}

		@Override
		protected List<MiDailyDetailCommentInfo> getData(int mode,
				String... params) {
			// Modes 0 and 2 fetch from the start in ASC order, and 1 continues after the last
			// loaded cid. Mode 3 fetches DESC from lastid, and 4 fetches DESC before the first
			// loaded cid. Any other mode leaves r null, so null is returned.
			MyNetHelper.DailyCommentListResult r = null;
			if (mode == 0) {
				r = MyNetHelper.handleMiDailyDetailCommentList(activity,
						"ASC", null, activity.nid);
			} else if (mode == 2) {
				r = MyNetHelper.handleMiDailyDetailCommentList(activity,
						"ASC", null, activity.nid);
			} else if (mode == 1) {
				if (activity.listComment.size() == 0) {
					return null;
				}
				r = MyNetHelper.handleMiDailyDetailCommentList(activity,
						"ASC", activity.listComment.get(activity.listComment
								.size() - 1).getCid(), activity.nid);
			} else if (mode == 3) {
				r = MyNetHelper.handleMiDailyDetailCommentList(activity, "DESC",
						lastid, activity.nid);
				lastid = null;
			} else if (mode == 4) {
				r = MyNetHelper.handleMiDailyDetailCommentList(activity, "DESC",
						activity.listComment.get(0).getCid(), activity.nid);
			}
			if (r != null) {
				try {
					// The response's page size replaces fixSizePerPage for later tasks; a
					// non-numeric value is ignored and the old size kept.
					fixSizePerPage = Integer.valueOf(r.getPageSize());
				} catch (Exception e) {
				}
			}
			if (r != null) {
				return r.getData();
			}
			return null;
		}

		@Override
		protected void doPageAfterGetData(
				List<MiDailyDetailCommentInfo> result, int mode) {
		}

		@Override
		protected void doFirstAfterGetData(
				List<MiDailyDetailCommentInfo> result) {
			// The first load is done, which is this task's half of the showContent handshake with
			// the detail task.
			showContent();
		}

	}

	/**
	 * Loads the entry into activity.detail off the main thread. On success it fills the header,
	 * sets up the like module and calls showContent.
	 */
	private AsyncTask<Void, Void, Void> taskInfo = new AsyncTask<Void, Void, Void>() {

		@Override
		protected Void doInBackground(Void... params) {
			activity.detail = MyNetHelper.handleMiDailyDetailInfo(activity,
					activity.nid);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (activity.detail != null) {
				handleMainData();
				handleZanData();
				showContent();
			}
		}

		private void handleZanData() {
			activity.dailyZan = new DailyZanModule(activity,
					R.drawable.bg_new_3, R.drawable.icon_m_41);
			activity.dailyZan.init(activity.findViewById(R.id.llZan),
					activity.detail, dailyListener);
			// The like state is queried only when stored user info is present.
			if (CenterFragment.info != null) {
				activity.dailyZan.doIsZan();
			}
		}

		private DailyZanModule.OnDailyZanListener dailyListener = new DailyZanModule.OnDailyZanListener() {

			@Override
			public void dealDataSuccess(DailyZanModule.DailyZan info) {
			}
		};

		private void handleMainData() {
			MyUIHelper.initTextView(activity.headView, R.id.tvName,
					activity.detail.getUsername());
			MyUIHelper.initTextView(activity.headView, R.id.tvDate,
					activity.detail.getCreated_at());
			MyUIHelper.initImageView(activity, activity.headView,
					R.id.ivThumb, activity.detail.getThumb());
			MyUIHelper.initView(activity.headView, R.id.llMyHome,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							HomeAvailable.go(activity,
									activity.detail.getUid());
						}
					});
			((LevelImageView) activity.headView.findViewById(R.id.ivLevel))
					.setLevel(activity.detail.getLevel());

			MultiPointHorizontalImageViewClickable piv = (MultiPointHorizontalImageViewClickable) activity.headView
					.findViewById(R.id.piv);
			MyUIHelper.initImageView(activity, piv.getImageView(),
					activity.detail.getImgurl());
			piv.setOnTagClickListener(new MultiPointHorizontalImageViewClickable.OnTagClickListener() {
				@Override
				public void onItemClick(int index, String item_name) {
					// index is used into getDiary_items, the same list whose items are added as
					// tags below in that order.
					TagGo.go(activity, activity.detail.getDiary_items()
							.get(index).getItem_name(), activity.detail
							.getDiary_items().get(index).getOther(),
							activity.detail.getDiary_items().get(index)
									.getEvent_id(), true);
				}

				@Override
				public void onInsClick(String ins_name) {
					MyIntentHelper.intentToMiInsDetailActivity(activity,
							ins_name);
				}

				@Override
				public void onDoctorClick(String doctor_name) {
					MyIntentHelper.intentToMiDocDetailActivity(activity,
							doctor_name);
				}
			});
			// Old tags are cleared first, so filling the header again does not duplicate them.
			piv.removeAllTags();
			piv.setBottomArgs(activity.detail.getDoctor(),
					activity.detail.getHospital());
			List<MiDailyListPicItemsInfo> list = activity.detail
					.getDiary_items();
			// Point coordinates are stored as percentages: a pointX of "35" becomes 0.35.
			for (MiDailyListPicItemsInfo point : list) {
				piv.addTopArgs(
						Float.valueOf(point.getPointX()) / (float) 100.0f,
						Float.valueOf(point.getPointY()) / (float) 100.0f,
						point.getItem_name(), point.getItem_price());
			}

			// The content text view is shown only when the entry has content.
			if (MyUtilHelper.isStringHasData(activity.detail.getContent())) {
				MyUIHelper.initTextView(activity.headView, R.id.tv,
						activity.detail.getContent());
				MyUIHelper.showView(activity.headView, R.id.tv);
			}
			MyUIHelper.initEditText(activity, R.id.edContent,
					new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// Touching the box opens the input screen for a top-level comment.
							// Returning true for every event consumes the touch, so the box itself
							// never takes typing.
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								commentToOwner();
							}
							return true;
						}
					});
			// The activity itself handles clicks on llDaily.
			MyUIHelper.initView(activity, R.id.llDaily, activity);
		}
	};

}
