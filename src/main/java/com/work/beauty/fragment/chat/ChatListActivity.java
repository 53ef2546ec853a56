/*
 * Loads the signed-in user's customer-service contacts from the server on a background task and
 * shows them in a list. Tapping a row builds chat usernames for the user and the chosen contact,
 * then logs the user into the chat service through a static API handle that getAPIInstance
 * exposes. When the login callback reports success, it opens the chat screen and finishes this
 * one. It then requests offline messages and calls modifyUserInfo with the user's nickname and
 * thumbnail. Listeners added to the shared handle are removed in onDestroy.
 */
package com.work.beauty.fragment.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeLoginListener;
import com.gotye.api.GotyeUserListener;
import com.gotye.api.bean.GotyeRoom;
import com.gotye.api.bean.GotyeTargetType;
import com.gotye.api.bean.GotyeUser;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.CenterChatListAdapter;
import com.work.beauty.base.BaseAsyncTask;
import com.work.beauty.base.BaseAsyncTask.DataLoader;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.ServiceAPIInter.HTTP_TYPE;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterChatKeHuInfo;
import com.work.beauty.other.DES;
import com.work.beauty.widget.progress.ProgressWheel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 会话列表Activity
 * 
 */
public class ChatListActivity extends BaseSimpleActivtiy implements OnItemClickListener, GotyeLoginListener, GotyeUserListener {
	private ListView chat_list_listview;
	private ServiceAPIInter apiInter;
	private Map<String, String> paramsMap = new HashMap<String, String>();
	/**
	 * Passed to BaseAsyncTask. It is true only for the first load that processLogic starts.
	 */
	private Boolean isFirstGet = true;
	private ProgressWheel pb;
	private CenterChatListAdapter adapter;
	private ArrayList<CenterChatKeHuInfo> list;
	private DES des;
	private String send_username;

	/**
	 * Set in onItemClick together with send_username, and read later by startChatActivity when the
	 * asynchronous login callback arrives.
	 */
	private String tager_username;
	private TextView tvTitle;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_center_message_chat_list_main);
		apiInter = new ServiceAPIInter(context);
		des = new DES();
	}

	@Override
	protected void findViewById() {
		chat_list_listview = (ListView) findViewById(R.id.chat_list_listview);
		pb = (ProgressWheel) findViewById(R.id.pbLoad);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("咨询");
	}

	@Override
	protected void processLogic() {
		getDataFromService();
		// The flag's value is read when the task is constructed, so clearing it right after the
		// call does not affect the load already started.
		isFirstGet = false;
	}

	private void getDataFromService() {
		new BaseAsyncTask<Object>(this.context, pb, isFirstGet, new DataLoader<Object>() {
			@Override
			public Object dataLoad() {
				// The session id comes from the static CenterFragment.info, which must be
				// populated before this screen loads. Because paramsMap is a field, repeated loads
				// overwrite the same key.
				paramsMap.put("sessionid", CenterFragment.info.getSessionid());
				String jsonString = apiInter.APIArrayList(paramsMap, "diary/getCustomerService", HTTP_TYPE.GET);
				Object obj = apiInter.ParserArrayList(jsonString, CenterChatKeHuInfo.class);
				return obj;
			}

			@Override
			public void updateView(Object obj) {
				handlerUI(obj);
			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	protected void handlerUI(Object obj) {
		// The list is kept in a field so onItemClick can map a tapped row position back to its
		// contact.
		list = (ArrayList<CenterChatKeHuInfo>) obj;
		adapter = new CenterChatListAdapter(context, list);
		UIHelper.setListViewGoogleCardEffectAdapter(adapter, chat_list_listview);
	}

	@Override
	protected void setListener() {
		chat_list_listview.setOnItemClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String user_uid = CenterFragment.info.getUid();
		String kehu_uid = list.get(position).getUid();
		// Both uids must be non-null and non-empty. The user's uid is checked first, so if both
		// are missing only the user message is shown. For example, uid "42" yields the fixed app
		// prefix followed by "42".
		if (user_uid != null && !"".equals(user_uid)) {
			if (kehu_uid != null && !"".equals(kehu_uid)) {
				send_username = "美丽神器APP/" + user_uid;
				tager_username = "美丽神器APP/" + kehu_uid;
				init_login();
			} else {
				Toast.makeText(context, "客服当前不在登录状态", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(context, "用户您当前不在登录状态", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 登录聊天系统
	 */
	private void init_login() {
		// The handle is static and shared across instances, so any earlier session is logged out
		// before a new one is created.
		if (api != null) {
			GotyeService.logout(this);
		}
		api = GotyeService.login(this, send_username, null);
		api.addLoginListener(this);
		// Login completes asynchronously and reports through onLogin, which relies on the
		// usernames set just before init_login was called.
		api.login(null);
	}

	/**
	 * Static, so the handle outlives this activity after it finishes, and other screens can reach
	 * it through getAPIInstance.
	 */
	private static GotyeAPI api;

	public static GotyeAPI getAPIInstance() {
		return api;
	}

	@Override
	public void onLogin(String appKey, String username, int errorCode) {
		// Any nonzero code shows a failure toast and leaves this screen open, so the user can tap
		// another row.
		if (errorCode == 0) {
			startChatActivity();
			// startChatActivity calls finish, but the rest of this callback still runs. The user
			// listener added below stays registered until onDestroy removes it.
			api.getOfflineMsg(GotyeTargetType.GOTYE_USER, null, 10);

			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

			GotyeUser user = new GotyeUser(send_username);
			user.setNickName(CenterFragment.info.getUsername());
			user.setUserIcon(CenterFragment.info.getThumb());
			api.addUserListener(this);
			api.modifyUserInfo(user, bitmap);
		} else {
			Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onLogout(String appKey, String username, int errorCode) {

	}

	private void startChatActivity() {
		Intent intent = new Intent(ChatListActivity.this, ChatMainActivity.class);
		GotyeUser target_user = new GotyeUser(tager_username);
		intent.putExtra("send_user", send_username);
		intent.putExtra("target_user", target_user);
		startActivity(intent);
		finish();
	}

	@Override
	public void onGagged(String appKey, String username, GotyeUser user, boolean gagged, GotyeRoom room, long duration) {

	}

	@Override
	public void onGetUser(String appKey, String username, GotyeUser user, int errorCode) {
	}

	@Override
	public void onModifyUser(String appKey, String username, GotyeUser user, int errorCode) {
	}

	@Override
	public void onReport(String appKey, String username, GotyeUser baduser, int errorCode) {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void checkLastLogin() {
		if (api != null) {
			startChatActivity();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the listeners keeps the static handle from calling back into a destroyed
		// activity.
		if (api != null) {
			api.removeLoginListener(this);
			api.removeUserListener(this);
		}
	}

}
