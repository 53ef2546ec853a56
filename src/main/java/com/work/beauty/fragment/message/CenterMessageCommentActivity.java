/*
 * Shows the user's comment messages in a pull-to-refresh list that can switch between four feeds,
 * which the popup menu titles as comments on my posts, my comments on posts, comments on my
 * diaries and my comments on diaries. A popup choice sets exectType, and getDataFromService uses
 * it to start one of four AsyncTasks that fetch and parse a page off the main thread. Each task
 * hands the parsed list to the handler for its feed. The handlers share the isFirstStartPTR,
 * hasMoreData and page fields: a first load replaces the list and builds a new adapter, while a
 * pull-up appends rows and advances page. Item taps open a detail screen chosen by exectType.
 */
package com.work.beauty.fragment.message;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.work.beauty.MiDailyDetailActivity;
import com.work.beauty.MiDetailActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.CenterMessageCommentAdapter;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterMessageCommentWoBeautyInfo;
import com.work.beauty.bean.CenterMessageCommentWoInfo;
import com.work.beauty.bean.CenterMessageWoCommentBeautyInfo;
import com.work.beauty.bean.CenterMessageWoCommentInfo;
import com.work.beauty.bean.MiDailyListPicInfo;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.widget.chat.CenterPopup;
import com.work.beauty.widget.chat.CenterPopupItem;
import com.work.beauty.widget.handlerview.HandleFourStatus;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评论信息
 */
public class CenterMessageCommentActivity extends BaseSimpleActivtiy implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {

	/**
	 * Wrapper view that owns the pull gestures; listView is its inner list, and UIHelper receives
	 * both whenever the adapter is set or refreshed.
	 */
	private PullToRefreshListView PTRListView;
	private ListView listView;

	/**
	 * True when the next result should replace the current list, as on the first load, a pull-down
	 * or a feed switch; a pull-up sets it false so the result is appended.
	 */
	private boolean isFirstStartPTR = true;
	/**
	 * Cleared when a first page has fewer than ten rows or an appended page is empty; reset to
	 * true whenever loading restarts from page one.
	 */
	private boolean hasMoreData = true;
	/**
	 * Next page a pull-up will request. Every full reload requests page 1 and then sets this to 2,
	 * and each appended page adds one, so after pages 1 and 2 have loaded it holds 3.
	 */
	private int page = 1;

	private CenterMessageCommentAdapter adapter;

	public HandleFourStatus mEmptyLayout;
	private ServiceAPIInter apiInter;
	private TextView tvTitle;

	private LinearLayout activity_center_message_comment_head_btn_ll;
	private ImageView activity_center_message_comment_head_imageup;
	private ImageView activity_center_message_comment_head_imagedown;

	private CenterPopup centerPopup;
	/**
	 * Selects the feed: 1 and 2 use the post tasks and MiDetailActivity, 3 and 4 use the diary
	 * tasks and MiDailyDetailActivity; the popup sets it to the menu position plus one.
	 */
	private int exectType = 1;// 获取数据列表的方式
	/**
	 * While true, each task shows the loading overlay before its request and clears both the
	 * overlay and this flag in onPostExecute; a feed switch sets it true again.
	 */
	private Boolean isFirstGet = true;

	@Override
	protected void infalteView() {
		// apiInter is created here, before any task can run, because every doInBackground calls
		// it.
		setContentView(R.layout.activity_center_message_comment_main);
		apiInter = new ServiceAPIInter(context);
	}

	@Override
	protected void findViewById() {
		init_findView();
		init_pullToRefreshSetting();
	}

	private void init_findView() {
		activity_center_message_comment_head_btn_ll = (LinearLayout) findViewById(R.id.activity_center_message_comment_head_btn_ll);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		activity_center_message_comment_head_imagedown = (ImageView) findViewById(R.id.activity_center_message_comment_head_imagedown);
		activity_center_message_comment_head_imageup = (ImageView) findViewById(R.id.activity_center_message_comment_head_imageup);
		activity_center_message_comment_head_imagedown.setVisibility(View.VISIBLE);
		activity_center_message_comment_head_imageup.setVisibility(View.INVISIBLE);

		tvTitle.setText("评论我的帖子");
	}

	private void init_pullToRefreshSetting() {
		PTRListView = (PullToRefreshListView) findViewById(R.id.activity_center_message_comment_main_listview);
		listView = PTRListView.getRefreshableView();
		mEmptyLayout = new HandleFourStatus(context, listView);
		UIHelper.setListViewAttribute(context, listView);
		UIHelper.setPTRListViewAttribute(PTRListView);
		listView.setSelector(context.getResources().getDrawable(
				R.drawable.trash));

		// The activity itself receives both callbacks: pull-down reloads from page 1 and pull-up
		// requests the next page.
		PTRListView.setOnRefreshListener(this);
	}

	@Override
	protected void processLogic() {
		// The initial load uses the default feed 1. The page field moves to 2 only after the
		// request starts, because getDataFromService takes the page as an argument rather than
		// reading the field.
		getDataFromService(page);
		page = 2;
	}

	@Override
	protected void setListener() {
		activity_center_message_comment_head_btn_ll.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_center_message_comment_head_btn_ll:
			openPopup(v);
			break;
		}
	}

	private void openPopup(View v) {
		// Swap the arrow icons to their up state while the menu is open.
		activity_center_message_comment_head_imagedown.setVisibility(View.INVISIBLE);
		activity_center_message_comment_head_imageup.setVisibility(View.VISIBLE);
		// A fresh popup with the same four items is built on each tap of the title area.
		centerPopup = new CenterPopup(context,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 添加菜单项
		centerPopup.addAction(new CenterPopupItem(context, "评论我的帖子"));
		centerPopup.addAction(new CenterPopupItem(context, "我评论的帖子"));
		centerPopup.addAction(new CenterPopupItem(context, "评论我的美人记"));
		centerPopup.addAction(new CenterPopupItem(context, "我评论的美人记"));
		centerPopup.show(v);
		centerPopup.setItemOnClickListener(new CenterPopup.OnItemOnClickListener() {

					@Override
					public void onItemClick(CenterPopupItem item, int position) {
						// Every branch resets the paging state the same way a pull-down does, so
						// the new feed's result replaces the list and gets a new adapter, and
						// isFirstGet brings back the loading overlay. For example, position 2 sets
						// exectType to 3, requests page 1 of that feed, and then sets page to 2.
						switch (position) {
						case 0:
							tvTitle.setText("评论我的帖子");
							exectType = 1;
							page = 1;
							hasMoreData = true;
							isFirstStartPTR = true;
							isFirstGet = true;
							getDataFromService(page);
							page = 2;
							break;
						case 1:
							exectType = 2;
							page = 1;
							hasMoreData = true;
							isFirstStartPTR = true;
							isFirstGet = true;
							getDataFromService(page);
							page = 2;
							tvTitle.setText("我评论的帖子");
							break;
						case 2:
							exectType = 3;
							page = 1;
							hasMoreData = true;
							isFirstStartPTR = true;
							isFirstGet = true;
							getDataFromService(page);
							page = 2;
							tvTitle.setText("评论我的美人记");
							break;
						case 3:
							exectType = 4;
							page = 1;
							hasMoreData = true;
							isFirstStartPTR = true;
							isFirstGet = true;
							getDataFromService(page);
							page = 2;
							tvTitle.setText("我评论的美人记");
							break;
						}

					}
				});
	}

	// 获取评论、回帖我的: 评论我的美人记
	public void HandlerCommentWoBeautyData(Object obj, int type) {
		// Replace-or-append flow shared by all four handlers. On a replacing load, the returned
		// list becomes the backing list and a new adapter is built. On an append, rows are added
		// to that same list and the existing adapter is notified.
		if (isFirstStartPTR == true) {
			// The cast relies on CommentWoDiaryTask returning this row class. The list object is
			// kept, and later pull-ups grow it in place.
			CMyBList = (ArrayList<CenterMessageCommentWoBeautyInfo>) obj;
			int size = CMyBList.size();
			// An empty first page shows the no-data view with its image. This runs after
			// onPostExecute has already called showView, so the no-data state is the one left on
			// screen.
			if (size == 0) {
				mEmptyLayout.showNodata();
				mEmptyLayout.setEmptyView(R.drawable.no_pinlun);
			}
			if (size > 0) {
				mEmptyLayout.showView();
			}
			// A first page with fewer than ten rows is treated as the last one. For example, 7
			// rows leaves hasMoreData false when it is passed to UIHelper, while exactly ten rows
			// keeps it true.
			if (size < 10) {
				hasMoreData = false;
			}
			// Passes the feed number, 3 here, to the shared adapter along with a list of this
			// feed's row class.
			adapter = new CenterMessageCommentAdapter(this, CMyBList, type);
			UIHelper.initAdapter(hasMoreData, context, adapter, listView,
					PTRListView);
		} else {
			ArrayList<CenterMessageCommentWoBeautyInfo> newDataList = (ArrayList<CenterMessageCommentWoBeautyInfo>) obj;
			CMyBList.addAll(newDataList);
			// page advances only on this append path, so a pull-up that requested page 2 leaves
			// page at 3.
			page++;
			// An empty appended page ends paging; rows already shown are kept.
			if (newDataList.size() == 0 || newDataList == null
					|| "".equals(newDataList)) {
				hasMoreData = false;
			}
			// The adapter built on the first load is the one refreshed here; it already holds
			// CMyBList, the list grown above.
			UIHelper.notifyDataChange(hasMoreData, adapter, PTRListView);
		}
	}

	// 我回帖、评论的：我评论的美人记
	public void HandlerWoCommentBeautyData(Object obj, int type) {

		// Same flow as HandlerCommentWoBeautyData, for feed 4, with WoCommentDirayTask results
		// stored in MyCBList.
		if (isFirstStartPTR == true) {
			MyCBList = (ArrayList<CenterMessageWoCommentBeautyInfo>) obj;
			int size = MyCBList.size();
			if (size == 0) {
				mEmptyLayout.showNodata();
				mEmptyLayout.setEmptyView(R.drawable.no_pinlun);
			}
			if (size > 0) {
				mEmptyLayout.showView();
			}
			if (size < 10) {
				hasMoreData = false;
			}
			adapter = new CenterMessageCommentAdapter(this, MyCBList, type);
			UIHelper.initAdapter(hasMoreData, context, adapter, listView,
					PTRListView);
		} else {
			ArrayList<CenterMessageWoCommentBeautyInfo> newDataList = (ArrayList<CenterMessageWoCommentBeautyInfo>) obj;
			MyCBList.addAll(newDataList);
			page++;
			if (newDataList.size() == 0 || newDataList == null
					|| "".equals(newDataList)) {
				hasMoreData = false;
			}
			UIHelper.notifyDataChange(hasMoreData, adapter, PTRListView);
		}
	}

	/**
	 * Backing lists, one per feed. Only the list matching exectType is filled by its handler, and
	 * onItemClick reads that same list to map a tapped position to its row. Each stays null until
	 * its feed's first page arrives.
	 */
	ArrayList<CenterMessageCommentWoInfo> cWoList;
	ArrayList<CenterMessageWoCommentInfo> woCList;
	ArrayList<CenterMessageCommentWoBeautyInfo> CMyBList;
	ArrayList<CenterMessageWoCommentBeautyInfo> MyCBList;

	// 我回帖、评论的：我评论的帖子
	public void handlerWoCommentUIPTRData(Object obj, int type) {

		// Same replace-or-append flow as the diary handlers, for feed 2; woCList backs both the
		// adapter and onItemClick.
		if (isFirstStartPTR == true) {
			woCList = (ArrayList<CenterMessageWoCommentInfo>) obj;
			int size = woCList.size();
			if (size == 0) {
				mEmptyLayout.showNodata();
				mEmptyLayout.setEmptyView(R.drawable.no_pinlun);
			}
			if (size > 0) {
				mEmptyLayout.showView();
			}
			if (size < 10) {
				hasMoreData = false;
			}
			adapter = new CenterMessageCommentAdapter(this, woCList, type);
			UIHelper.initAdapter(hasMoreData, context, adapter, listView, PTRListView);
		} else {
			ArrayList<CenterMessageWoCommentInfo> newDataList = (ArrayList<CenterMessageWoCommentInfo>) obj;
			woCList.addAll(newDataList);
			page++;
			if (newDataList.size() == 0 || newDataList == null|| "".equals(newDataList)) {
				hasMoreData = false;
			}
			UIHelper.notifyDataChange(hasMoreData, adapter, PTRListView);
		}
	}

	// 获取评论、回帖我的: 评论我的帖子
	public void handlerCommentWoUIPTRData(Object obj, int type) {

		// Handler for feed 1, the default feed that processLogic loads; cWoList backs both the
		// adapter and onItemClick.
		if (isFirstStartPTR == true) {
			cWoList = (ArrayList<CenterMessageCommentWoInfo>) obj;
			int size = cWoList.size();
			if (size == 0) {
				mEmptyLayout.showNodata();
				mEmptyLayout.setEmptyView(R.drawable.no_pinlun);
			}
			if (size > 0) {
				mEmptyLayout.showView();
			}
			if (size < 10) {
				hasMoreData = false;
			}
			adapter = new CenterMessageCommentAdapter(this, cWoList, type);
			UIHelper.initAdapter(hasMoreData, context, adapter, listView,
					PTRListView);
		} else {
			ArrayList<CenterMessageCommentWoInfo> newDataList = (ArrayList<CenterMessageCommentWoInfo>) obj;
			cWoList.addAll(newDataList);
			page++;
			if (newDataList.size() == 0 || newDataList == null
					|| "".equals(newDataList)) {
				hasMoreData = false;
			}
			UIHelper.notifyDataChange(hasMoreData, adapter, PTRListView);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down reloads the current feed from page 1, and the result replaces the list.
		page = 1;
		isFirstStartPTR = true;
		hasMoreData = true;
		getDataFromService(page);
		page = 2;
		// Set after the request starts. AsyncTask.execute runs onPreExecute synchronously, so the
		// request just started still sees the earlier value.
		isFirstGet = false;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Marks the coming result as an append; the page field already holds the number of the
		// next page.
		isFirstStartPTR = false;
		// The counter moves forward only when the page arrives, so a failed page is asked for
		// again on the next pull-up.
		getDataFromService(page);
	}

	// -------------------- 网络请求 --------------------
	private void getDataFromService(int page) {
		// The argument shadows the page field, so callers pass the page to request and update the
		// field themselves.
		HashMap<String, String> params = new HashMap<String, String>();
		// Every request carries the session id from CenterFragment.info and the page as a decimal
		// string, for example "2".
		params.put("sessionid", CenterFragment.info.getSessionid());
		params.put("page", page + "");

		// Only the values 1 to 4 start a task. The four task classes differ only in the API call,
		// the parser and the handler they use.
		if (exectType == 1) {
			new CommentWoTopicTask().execute(params);

		} else if (exectType == 2) {
			new WoCommentTopicTask().execute(params);

		} else if (exectType == 3) {
			new CommentWoDiaryTask().execute(params);

		} else if (exectType == 4) {
			new WoCommentDirayTask().execute(params);

		}
	}

	/**
	 * 获取评论我的帖子列表
	 */
	public class CommentWoTopicTask extends
			AsyncTask<HashMap<String, String>, Void, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// execute calls onPreExecute on the calling UI thread before the background work
			// begins.
			if (isFirstGet == true) {
				mEmptyLayout.showLoading();
			}
		}

		@Override
		protected Object doInBackground(HashMap<String, String>... params) {
			HashMap<String, String> map = params[0];
			// Runs off the UI thread: fetches the raw JSON for the given params and then parses
			// it. The type of the parser's result tells onPostExecute how the request went.
			String jsonString = apiInter.APIMessageCommentWoTopicList(map);
			Object obj = apiInter.ParserMessageCommentWoTopicList(jsonString);
			return obj;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			// The overlay returns to the content view before the handler runs, so an empty first
			// page can still switch it to the no-data view.
			if (isFirstGet == true) {
				mEmptyLayout.showView();
				isFirstGet = false;
			}
			// A list means success. A String is a message shown as a toast, and null gets a
			// generic error toast. In both of those cases only the refresh indicator is stopped,
			// so page and the backing list stay as they were.
			if (obj instanceof ArrayList<?>) {
				handlerCommentWoUIPTRData(obj, 1);
			} else if (obj instanceof String) {
				String message = (String) obj;
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				UIHelper.setPTRRefreshComplete(PTRListView);
			} else if (obj == null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
				UIHelper.setPTRRefreshComplete(PTRListView);
			}
		}
	}

	/**
	 * 获取我评论过的帖子
	 */
	public class WoCommentTopicTask extends
			AsyncTask<HashMap<String, String>, Void, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isFirstGet == true) {
				mEmptyLayout.showLoading();
			}
		}

		@Override
		protected Object doInBackground(HashMap<String, String>... params) {
			HashMap<String, String> map = params[0];
			String jsonString = apiInter.APIMessageWoCommentTopicList(map);
			Object obj = apiInter.ParserMessageWoCommentTopicList(jsonString);
			return obj;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			if (isFirstGet == true) {
				mEmptyLayout.showView();
				isFirstGet = false;
			}
			if (obj instanceof ArrayList<?>) {
				// Results of this feed go to handlerWoCommentUIPTRData with type 2, matching
				// exectType 2 in onItemClick.
				handlerWoCommentUIPTRData(obj, 2);
			} else if (obj instanceof String) {
				String message = (String) obj;
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				UIHelper.setPTRRefreshComplete(PTRListView);
			} else if (obj == null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
				UIHelper.setPTRRefreshComplete(PTRListView);
			}
		}
	}

	/**
	 * 获取评论我的美人记列表
	 */
	public class CommentWoDiaryTask extends
			AsyncTask<HashMap<String, String>, Void, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isFirstGet == true) {
				mEmptyLayout.showLoading();
			}
		}

		@Override
		protected Object doInBackground(HashMap<String, String>... params) {
			HashMap<String, String> map = params[0];
			// Same pattern as CommentWoTopicTask, using the diary-comment endpoint and parser.
			String jsonString = apiInter.APIMessageCommentWoDiaryList(map);
			Object obj = apiInter.ParserMessageCommentWoDiaryList(jsonString);
			return obj;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			if (isFirstGet == true) {
				mEmptyLayout.showView();
				isFirstGet = false;
			}
			if (obj instanceof ArrayList<?>) {
				HandlerCommentWoBeautyData(obj, 3);
			} else if (obj instanceof String) {
				String message = (String) obj;
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				UIHelper.setPTRRefreshComplete(PTRListView);
			} else if (obj == null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
				UIHelper.setPTRRefreshComplete(PTRListView);
			}
		}
	}

	/**
	 * 获取我评论过的美人记列表
	 */
	public class WoCommentDirayTask extends
			AsyncTask<HashMap<String, String>, Void, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isFirstGet == true) {
				mEmptyLayout.showLoading();
			}
		}

		@Override
		protected Object doInBackground(HashMap<String, String>... params) {
			HashMap<String, String> map = params[0];
			String jsonString = apiInter.APIMessageWoCommentDairyList(map);
			Object obj = apiInter.ParserMessageWoCommentDairyList(jsonString);
			return obj;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			if (isFirstGet == true) {
				mEmptyLayout.showView();
				isFirstGet = false;
			}
			if (obj instanceof ArrayList<?>) {
				// Feed 4 results go to HandlerWoCommentBeautyData with type 4, matching exectType
				// 4 in onItemClick.
				HandlerWoCommentBeautyData(obj, 4);
			} else if (obj instanceof String) {
				String message = (String) obj;
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				UIHelper.setPTRRefreshComplete(PTRListView);
			} else if (obj == null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
				UIHelper.setPTRRefreshComplete(PTRListView);
			}
		}
	}

	// item监听
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// exectType picks which backing list the tapped position indexes, so it must still match
		// the feed whose rows are on screen.
		if (exectType == 1) {
			HashMap<String, String> map = new HashMap<String, String>();
			// Post feeds pass the row's content id to MiDetailActivity under the key weibo_id.
			map.put("weibo_id", cWoList.get(position).getContentid());
			IntentHelper.ActivityGoToRightOtherWithIntentKey(context,
					MiDetailActivity.class, map);
		} else if (exectType == 2) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("weibo_id", woCList.get(position).getContentid());
			IntentHelper.ActivityGoToRightOtherWithIntentKey(context,
					MiDetailActivity.class, map);

		} else if (exectType == 3) {
			HashMap<String, String> map = new HashMap<String, String>();
			// Diary rows carry a nested detail. When it is null the detail screen still opens, but
			// the map has no nid entry.
			MiDailyListPicInfo detail = CMyBList.get(position).getDetail();
			if (detail != null) {
				map.put("nid", detail.getNid());
			}
			IntentHelper.ActivityGoToRightOtherWithIntentKey(context,
					MiDailyDetailActivity.class, map);
		} else if (exectType == 4) {
			HashMap<String, String> map = new HashMap<String, String>();
			MiDailyListPicInfo detail = MyCBList.get(position).getDetail();
			if (detail != null) {
				map.put("nid", detail.getNid());
			}
			IntentHelper.ActivityGoToRightOtherWithIntentKey(context,
					MiDailyDetailActivity.class, map);
		}
	}
}
