/*
 * Shows one consultation thread, chosen by the "qid" and "fromuid" intent extras, as a
 * pull-to-refresh chat list. Messages load from "doctorV2/getAns" on a pooled AsyncTask, and the
 * result goes to handlerUI. The first load also stores the doctor's uid and name, which later
 * sends and the rating screen use. Sending text or a picked picture adds a local message to the
 * shared list at once, then uploads it to "doctor/talk". The post button asks "user/isReview"
 * whether the user has already rated this question, then either shows a notice or opens the
 * appraise screen.
 */
package com.work.beauty;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.CenterMyZiXunChatAdapter;
import com.work.beauty.base.BaseAsyncTaskWithFourStatus;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.BaseSimpleHandler;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterMyZiXunChatBean;
import com.work.beauty.bean.ZiXunChatMessageInfoData;
import com.work.beauty.bean.ZiXunChatMessageInfoTalk;
import com.work.beauty.fragment.chat.imagelib.ImageBean;
import com.work.beauty.fragment.chat.imagelib.PicSelectActivity;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.InputMethodHelper;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.TimeHelper;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.folderlayout.WeakHandler;
import com.work.beauty.widget.handlerview.HandleFourStatus;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CenterMyZiXunChatActivity extends BaseSimpleActivtiy implements
		PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {

	/**
	 * This activity itself, set in infalteView; findViewById and pullToRefreshSetting pass it to
	 * helpers, so infalteView must run before them.
	 */
	private Activity context;
	private TextView title;
	private PullToRefreshListView myPulltorefresh_listview;
	private ListView myListView;

	/**
	 * Picks the handlerUI branch: true means the response replaces the list, false means it is
	 * appended as a further page.
	 */
	protected boolean isFirstStartPTR = true;
	protected boolean hasMoreData = true;
	/**
	 * Next page number; handlerAsyncParams puts no page into the request.
	 */
	protected int page = 1;
	/**
	 * Passed to the loader only when the task is built, so the first task gets true and later ones
	 * get false.
	 */
	protected Boolean isFirstGet = true;
	protected ServiceAPIInter apiInter;
	private String qid;
	private String fromuid;


	/**
	 * Backing list of the adapter; the first-load branch of handlerUI replaces it, so messages
	 * added before that load finishes go into the list that is discarded.
	 */
	private ArrayList<ZiXunChatMessageInfoTalk> list = new ArrayList<>();

	public HandleFourStatus mEmptyLayout;
	private CenterMyZiXunChatAdapter adapter;

	private ImageButton zixun_chat_goto_sysimage;
	private EditText zixun_chat_edittext;
	private TextView zixun_chat_send_text;
	private LinearLayout tvPost;

	/**
	 * Empty until the first load sets them; sends use doc_uid as "touid", and the rating screen
	 * gets both values.
	 */
	private String doc_uid="";
	private String doc_name="";

	/**
	 * Path of the image being handled in onActivityResult; handlerImage reads it from here.
	 */
	private String post_path=null;
	private WeakHandler weakHandler;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_center_message_zixun_chat);

		context = this;
		apiInter = new ServiceAPIInter(context);
		weakHandler = new WeakHandler();
		initIntent();

	}

	private void initIntent() {
		Intent intent = getIntent();
		qid = intent.getStringExtra("qid");
		fromuid = intent.getStringExtra("fromuid");
	}

	@Override
	protected void findViewById() {
		title = (TextView) findViewById(R.id.tvTitle);
		title.setText("我的咨询");

		zixun_chat_goto_sysimage = (ImageButton) findViewById(R.id.zixun_chat_goto_sysimage);
		zixun_chat_edittext = (EditText) findViewById(R.id.zixun_chat_edittext);
		zixun_chat_send_text = (TextView) findViewById(R.id.zixun_chat_send_text);

		tvPost = (LinearLayout) findViewById(R.id.tvPost);
		pullToRefreshSetting();
	}

	private void pullToRefreshSetting() {
		myPulltorefresh_listview = (PullToRefreshListView) findViewById(R.id.chat_listview);
		myListView = myPulltorefresh_listview.getRefreshableView();
		// Wraps the list view so the loader and handlerUI can switch between its loading, no-data
		// and content states.
		mEmptyLayout = new HandleFourStatus(context, myListView);
		UIHelper.setListViewAttribute(context, myListView);
		UIHelper.setPTRListViewAttribute(myPulltorefresh_listview);
		myPulltorefresh_listview.setOnRefreshListener(this);

	}

	@Override
	protected void setListener() {
		zixun_chat_goto_sysimage.setOnClickListener(this);
		zixun_chat_send_text.setOnClickListener(this);
		tvPost.setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {
	}

	@Override
	protected void processLogic() {
		// The task runs asynchronously, so the two lines below run before any response arrives.
		getDataFromService(page);
		isFirstGet = false;
		page = 2;
	}

	private void getDataFromService(final int page) {
		// dataLoad does the network call and returns the parsed object, and updateView hands that
		// object to handlerUI.
		BaseAsyncTaskWithFourStatus<Object> loader = new BaseAsyncTaskWithFourStatus<Object>(
				context, mEmptyLayout, isFirstGet,
				new BaseAsyncTaskWithFourStatus.DataLoader<Object>() {
					@Override
					public Object dataLoad() {
						Object object = handlerAsyncParams(page);
						return object;
					}

					@Override
					public void updateView(Object object) {
						handlerUI(object);
					}
				});
		loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Sends sessionid, qid and fromuid as a GET; the page argument is not used in the request.
	 */
	protected Object handlerAsyncParams(int page) {
		HashMap<String, String> paramsMap=new HashMap<String, String>();
		paramsMap.put("sessionid", CenterFragment.info.getSessionid());
		paramsMap.put("qid", qid);
		paramsMap.put("fromuid", fromuid);
		String responserString = apiInter.APIArrayList(paramsMap, "doctorV2/getAns", ServiceAPIInter.HTTP_TYPE.GET);

		Object object = apiInter.ParserZiXunChat(responserString);
		return object;
	}

	@SuppressWarnings("unchecked")
	protected void handlerUI(Object object) {
		// The first-load result must be a list whose element 0 is the doctor data and element 1
		// the talk list; any other shape throws on the casts or on get.
		if (isFirstStartPTR) {
			ArrayList<Object> data_source=(ArrayList<Object>) object;
			ZiXunChatMessageInfoData data0=(ZiXunChatMessageInfoData) data_source.get(0);
			doc_uid=data0.getUid();
			doc_name=data0.getUname();

			list=(ArrayList<ZiXunChatMessageInfoTalk>) data_source.get(1);
			// Only the first message gets the doctor's name and thumbnail.
			if (!list.isEmpty()) {
				list.get(0).setAll_doc_Uname(data0.getUname());
				list.get(0).setAll_doc_Thumb(data0.getThumb());
			}

			int size = list.size();
			if (size == 0) {
				mEmptyLayout.showNodata();
				mEmptyLayout.setEmptyView(R.drawable.no_zixun);
			}
			if (size > 0) {
				mEmptyLayout.showView();
			}
			// Any first load under 10000 messages, for example 25, sets hasMoreData to false, and
			// initAdapter receives that value.
			if (size < 10000) {
				hasMoreData = false;
			}
			adapter = new CenterMyZiXunChatAdapter(this, list);
			UIHelper.initAdapter(hasMoreData, context, adapter, myListView,
					myPulltorefresh_listview);
		} else {
			ArrayList<ZiXunChatMessageInfoTalk> newDataList=(ArrayList<ZiXunChatMessageInfoTalk>) object;
			list.addAll(newDataList);
			if (newDataList.size() == 0 || newDataList == null
					|| "".equals(newDataList)) {
				hasMoreData = false;
			}
			UIHelper.notifyDataChange(hasMoreData, adapter,
					myPulltorefresh_listview);
		}
		// Scrolls to the newest message 100 ms later, after either branch.
		weakHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				UIHelper.scrollToBottom(myListView, adapter,weakHandler);
			}
		}, 100);

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resets paging and sends the next response through the replace branch; page becomes 2
		// once the task is started.
		page = 1;
		isFirstStartPTR = true;
		hasMoreData = true;
		getDataFromService(page);
		page = 2;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The task has already received the current page value, so the increment only affects the
		// next pull-up.
		isFirstStartPTR = false;
		getDataFromService(page);
		page++;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zixun_chat_goto_sysimage:
			Intent intent=new Intent(CenterMyZiXunChatActivity.this, PicSelectActivity.class);
			// Request code 291 is the one onActivityResult handles.
			startActivityForResult(intent, 291);
			break;
		case R.id.zixun_chat_send_text:
			// inputCheck stores the trimmed text in input_text_string, which addNewDataToList and
			// sendDataToService read, so it must run first.
			if(inputCheck()){
				handlerInputText();
			}

			break;
		case R.id.tvPost://评论
			handlerTvPost();
			break;

		}
	}


	private void handlerTvPost() {

		BaseSimpleHandler ca=new BaseSimpleHandler(this,new BaseSimpleHandler.DataCallback<Object>() {

			// Set in getData and read in processData. If the response is not valid JSON, review
			// stays null, so processData opens the appraise screen.
			private String review;

			@Override
			public Object getData() {
				NetConnect nc=new NetConnect();
				HashMap<String,String> params=new HashMap<>();
				params.put("uid", CenterFragment.info.getUid());
				params.put("qid", qid);
				String responseInfo = nc.new_get("user/isReview", params);
				try {
					JSONObject jobj=new JSONObject(responseInfo);
					review = jobj.getString("review");
				} catch (JSONException e) {
					e.printStackTrace();
					return null;
				}
				return review;
			}

			@Override
			public void processData(Object object) {
				// A review value of "1" means the question was already rated.
				if("1".equals(review)){
					UIHelper.getCustomEffectDialogOneButton(
							CenterMyZiXunChatActivity.this, "提示",
							"已评价过该专家", false, null);
				}else{

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("qid", qid);
					map.put("name", doc_name);
					map.put("login", "haslogin");
					map.put("uid", doc_uid);
					IntentHelper.ActivityGoToRightOtherWithIntentKey(
							context, CenterMyZiXunAppraiseActivity.class, map);
				}

			}
		});

	}

	private void handlerInputText() {
		// Clears the box 200 ms later; the text has already been captured in input_text_string, so
		// clearing it does not change what is sent.
		weakHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodHelper.hideMethod(CenterMyZiXunChatActivity.this);
				zixun_chat_edittext.setText("");
			}
		}, 200);
		// The message appears locally before the upload, whether or not the upload then succeeds.
		addNewDataToList();
		sendDataToService(input_text_string, null);

	}

	private void addNewDataToList() {
		// Local copy of the sent text: the current user as sender, no picture, and the current
		// time.
		ZiXunChatMessageInfoTalk newinut = new ZiXunChatMessageInfoTalk();
		newinut.setFuid(CenterFragment.info.getUid());
		newinut.setContent(input_text_string);
		newinut.setHaspic(0);
		newinut.setcTime(TimeHelper.getNowData());
		list.add(newinut);
		weakHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The adapter exists only once the first load has succeeded.
				if (adapter != null) {
					UIHelper.scrollToBottom(myListView, adapter,weakHandler);
				}
			}
		}, 400);
	}


	/**
	 * Sends one message: the text, or the picture at path.
	 */
	private void sendDataToService(final String text, final String path) {
		// Passes false so the send does not run the first-load path of the loader.
		BaseAsyncTaskWithFourStatus<Object> baseTask=new BaseAsyncTaskWithFourStatus<Object>(this,mEmptyLayout, false, new BaseAsyncTaskWithFourStatus.DataLoader<Object>() {
			// Default failure text, replaced by the server's "notice" when the response has one.
			private String notice="发送消息失败,请再次尝试";

			@Override
			public Object dataLoad() {
				HashMap<String, Object>hmp=new HashMap<String, Object>();
				hmp.put("sessionid", CenterFragment.info.getSessionid());
				hmp.put("qid", qid);
				// "comment" is added only for non-empty text; picture sends pass null, so they
				// carry only "attachPic".
				if(!"".equals(text)&&text!=null){
					hmp.put("comment",text);
				}
				hmp.put("touid", doc_uid);
				hmp.put("fuid", fromuid);
				if(!"".equals(path)&&path!=null){
					File f=new File(path);
					hmp.put("attachPic", f);
				}
				NetConnect nc=new NetConnect();
				String reString = nc.new_upload("doctor/talk", hmp);
				CenterMyZiXunChatBean entity=new CenterMyZiXunChatBean();
				try {
					JSONObject jobj=new JSONObject(reString);
					String postState = jobj.getString("postState");
					// postState "000" returns the parsed bean; any other value returns the notice
					// string, and a JSON error returns null.
					if("000".equals(postState)){
						entity = JSON.parseObject(jobj.getString("data"), CenterMyZiXunChatBean.class);
						return entity;
					}else{
						if(jobj.has("notice")){
							notice = jobj.getString("notice");
						}
						return notice;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			public void updateView(Object object) {
				if(object instanceof CenterMyZiXunChatBean){
				}
			}
		});
		baseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	private String input_text_string;
	/**
	 * Returns false and shows a toast when the trimmed text is empty; for example, "   " trims to
	 * "".
	 */
	private boolean inputCheck(){
		input_text_string = zixun_chat_edittext.getText().toString().trim();
		if(TextUtils.isEmpty(input_text_string)){
			ToastUtil.showCustomeToast(context, "回复内容不能为空");
			return false;
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 291:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					List<ImageBean> images = (List<ImageBean>)data.getSerializableExtra("images");
					// Each selected image is added to the list and uploaded separately, as a
					// message of its own.
					for (ImageBean b:images) {
						// Each image's path is stored in post_path before handlerImage, which
						// reads that field, and the same path is then uploaded.
						post_path=b.path;
						handlerImage();
						sendDataToService(null, post_path);
					}
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void handlerImage() {
		ZiXunChatMessageInfoTalk newinut = new ZiXunChatMessageInfoTalk();
		newinut.setFuid(CenterFragment.info.getUid());
		newinut.setContent("");
		newinut.setHaspic(1);
		newinut.setPic("file://"+post_path);
		newinut.setcTime(TimeHelper.getNowData());
		list.add(newinut);
		weakHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (adapter != null) {
					UIHelper.scrollToBottom(myListView, adapter,weakHandler);
				}
			}
		}, 400);

	}
}
