/*
 * Shows a user's personal center page: a header with avatar, follow and fan counts, and three
 * preview sections for diaries, posts and followed topics. The launching intent decides whether
 * the page belongs to the signed-in user or to someone else, and that choice fixes paramsUid, the
 * user id every request sends. processLogic starts one AsyncTask per section, plus one that reads
 * the follow state when another user's page is opened by a signed-in viewer. Each task fetches and
 * parses in the background, then hands its result to a handler that fills the matching views and
 * stores the list the click listeners index into. The follow button runs an add or a delete task,
 * which flips isAttention and the button label only on a "000" reply.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.CenterMyBeautyDiaryAdapter;
import com.work.beauty.adapter.CenterMyHomeGuanZhuAdapter;
import com.work.beauty.adapter.CenterNewMyBeautyMeiTieAdapter;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterMyBeautyDiaryListInfo;
import com.work.beauty.bean.CenterMyBeautyDiaryUserInfo;
import com.work.beauty.bean.CenterMyHomeGuanZhuInfo;
import com.work.beauty.bean.CenterMyHomeMeiTieInfo;
import com.work.beauty.fragment.center.CenterBaseFansActivity;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.RoundImageView;
import com.work.beauty.widget.ScrollGridView;
import com.work.beauty.widget.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CenterMyHomePageActivity extends BaseSimpleActivtiy implements View.OnClickListener {

	/**
	 * One adapter per preview section; each is rebuilt from scratch whenever its list task
	 * delivers a result.
	 */
	private CenterMyBeautyDiaryAdapter meirenAdapter;
	private CenterNewMyBeautyMeiTieAdapter meitieAdapter;
	private CenterMyHomeGuanZhuAdapter guanzhuAdapter;

	/**
	 * Filled only when the user-info task succeeds; the fans and follow-list clicks do nothing
	 * while it is still null, because they need its username.
	 */
	private CenterMyBeautyDiaryUserInfo user_info;

	/**
	 * Lists stored by the tasks' onPostExecute; the item click listeners map a grid or list
	 * position to an entry here, so they must match what the adapters were given.
	 */
	private ArrayList<CenterMyBeautyDiaryListInfo> meiren_list;
	private ArrayList<CenterMyHomeMeiTieInfo> meitie_list;
	private ArrayList<CenterMyHomeGuanZhuInfo> guanzhu_list;

	private ProgressBar meiren_pbLoad;
	private ServiceAPIInter apiInter;

	/**
	 * Tells whether the page shows the signed-in user's own center or another user's; it is read
	 * from the "STEPIN_TYPE" intent extra.
	 */
	public enum STEPIN_TYPE {
		MYSelf, NotMYSelf
	}

	/**
	 * The MYSelf default is overwritten in infalteView by the intent extra; if that extra is
	 * absent the field becomes null and no type branch below matches.
	 */
	private Enum type = STEPIN_TYPE.MYSelf;
	/**
	 * Boxed flag derived from type and passed to every adapter and detail screen, so they can tell
	 * the owner's view from a visitor's.
	 */
	private Boolean isMySelf;
	/**
	 * Id taken from the "ncid" intent extra; it becomes the request user id only on another user's
	 * page.
	 */
	private String uid;


	/**
	 * Request parameters for the user-info call; kept as a field and filled with "uid" inside the
	 * task.
	 */
	protected Map<String, String> paramsMap = new HashMap<String, String>();


	private TextView tvTitle;
	private RoundImageView headView;
	private TextView home_head_guanzhu_num;
	private TextView home_head_fans_num;
	private TextView home_head_attention_text;
	private LinearLayout home_head_fans_goto_fanslist;
	private TextView home_meiren_mulu_num;
	private ScrollGridView meiren_gv;
	private TextView home_meitie_mulu_num;
	private ScrollListView meitie_lv;
	private TextView home_guanzhu_mulu_num;
	private ScrollGridView guanzhu_gv;
	private Button goto_addattention;
	private LinearLayout llattention;
	private RelativeLayout goto_meirenlist, goto_meitie_list;
	private LinearLayout activity_mybeauty_diary_guanzhu_ll;

	/**
	 * Current follow state of the viewed user; set by the state, add and delete tasks and read by
	 * the follow button to choose between unfollowing and following.
	 */
	private Boolean isAttention=false;


	@Override
	protected void infalteView() {
		// The service helper is created here because every background task below calls it.
		setContentView(R.layout.center_myhome_page);
		apiInter = new ServiceAPIInter(context);

		Intent intent = getIntent();
		type = (Enum) intent.getSerializableExtra("STEPIN_TYPE");
		uid = intent.getStringExtra("ncid");

		// Any other value, including null, leaves isMySelf unset.
		if (type == STEPIN_TYPE.MYSelf) {
			isMySelf = true;
		} else if (type == STEPIN_TYPE.NotMYSelf) {
			isMySelf = false;
		}
		
		// paramsUid must be set before processLogic starts the tasks, since each of them reads it
		// in doInBackground.
		setUID();

	}

	@Override
	protected void findViewById() {
		init_findView();
	}

	private void init_findView() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		headView = (RoundImageView) findViewById(R.id.ivThumb);
		home_head_guanzhu_num = (TextView) findViewById(R.id.home_head_guanzhu_num);
		home_head_fans_num = (TextView) findViewById(R.id.home_head_fans_num);
		home_head_fans_goto_fanslist = (LinearLayout) findViewById(R.id.home_head_fans_goto_fanslist);
		activity_mybeauty_diary_guanzhu_ll=(LinearLayout) findViewById(R.id.activity_mybeauty_diary_guanzhu_ll);

		FrameLayout home_head_need_attention = (FrameLayout) findViewById(R.id.home_head_need_attention);
		goto_addattention = (Button) findViewById(R.id.goto_addattention);
		llattention = (LinearLayout) findViewById(R.id.llattention);
		home_head_attention_text = (TextView) findViewById(R.id.home_head_attention_text);

		// The follow area is hidden on the own page and shown on someone else's; INVISIBLE keeps
		// its space in the layout.
		if (type == STEPIN_TYPE.MYSelf) {
			home_head_need_attention.setVisibility(View.INVISIBLE);
		} else if (type == STEPIN_TYPE.NotMYSelf) {
			home_head_need_attention.setVisibility(View.VISIBLE);
		}
		home_meiren_mulu_num = (TextView) findViewById(R.id.home_meiren_mulu_num);
		meiren_gv = (ScrollGridView) findViewById(R.id.meiren_gv);
		meiren_pbLoad = (ProgressBar) findViewById(R.id.meiren_pbLoad);
		home_meitie_mulu_num = (TextView) findViewById(R.id.home_meitie_mulu_num);
		meitie_lv = (ScrollListView) findViewById(R.id.meitie_lv);
		home_guanzhu_mulu_num = (TextView) findViewById(R.id.home_guanzhu_mulu_num);
		guanzhu_gv = (ScrollGridView) findViewById(R.id.guanzhu_gv);
		goto_meirenlist = (RelativeLayout) findViewById(R.id.goto_meirenlist);
		goto_meitie_list = (RelativeLayout) findViewById(R.id.goto_meitie_list);
	}

	@Override
	protected void processLogic() {
		// Requests start together: the user info, the follow state, and the diary list run on the
		// thread pool in parallel, while posts and topics use the default executor.
		getUserInfoFromService();
		
		// The follow-state request needs the session id of CenterFragment.info, so it only runs
		// for another user's page when a viewer is signed in.
		if (type == STEPIN_TYPE.NotMYSelf) {
			if (CenterFragment.info != null) {
				getWhetherAttentionFromService();
			}
		}

		getMeiRenFromService();
		getMeiTieFromService();
		getGuanzhuFromService();
	}

	private void getWhetherAttentionFromService() {
		new CenterWhetherAttentionTask().executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
	}

	private void getGuanzhuFromService() {
		new CenterMyBeautyGuanZhuListTask().execute(new Void[] {});
	}

	private void getMeiTieFromService() {
		new CenterMyBeautyMeiTieListTask().execute(new Void[] {});
	}

	private void getMeiRenFromService() {
		new CenterMyBeautyDiaryListTask().executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
	}

	private void getUserInfoFromService() {
		new CenterMyBeautyDiaryInfoTask().executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
	}

	/**
	 * Fills the header from the user-info reply; the title uses the fetched username only on
	 * another user's page.
	 */
	public void handlerUserInfoUIChange(CenterMyBeautyDiaryUserInfo info) {

		if (type == STEPIN_TYPE.MYSelf) {
			tvTitle.setText("我的个人中心");
		} else if (type == STEPIN_TYPE.NotMYSelf) {
			tvTitle.setText(info.getUsername() + "的个人中心");
		}
		home_head_guanzhu_num.setText(info.getFollowerCount());
		home_head_fans_num.setText(info.getFunCount());
		UIHelper.getImageFromServiceByImageLoader(info.getThumb(), headView);

		// The follow button listener is attached only once user info arrives, so taps before that
		// do nothing.
		goto_addattention.setOnClickListener(this);

	}

	public void handlerGuanZhuList(ArrayList<CenterMyHomeGuanZhuInfo> list) {
		// The topic count is the list size itself, unlike the other two sections, which show a
		// server total.
		home_guanzhu_mulu_num.setText("(" + list.size() + ")");
		guanzhuAdapter = new CenterMyHomeGuanZhuAdapter(context, list, isMySelf);
		UIHelper.setGridViewGoogleCardEffectAdapter(guanzhuAdapter, guanzhu_gv);
	}

	public void handlerMeiTieList(ArrayList<CenterMyHomeMeiTieInfo> list) {
		// The header number comes from the first entry's total count, not the list size, because
		// the request asks for only a few items; for example a user with 12 posts gets 3 entries
		// back and the label reads "(12)". An empty list shows "(0)".
		if (list.size() > 0) {
			home_meitie_mulu_num.setText("(" + list.get(0).getTotalCount()
					+ ")");
		} else if (list.size() == 0) {
			home_meitie_mulu_num.setText("(0)");
		}
		meitieAdapter = new CenterNewMyBeautyMeiTieAdapter(
				CenterMyHomePageActivity.this, list, isMySelf);
		UIHelper.setListViewGoogleCardEffectAdapter(meitieAdapter, meitie_lv);
	}

	public void handlerMeiRenList(ArrayList<CenterMyBeautyDiaryListInfo> list) {
		// Same total rule as the posts section: a reply with entries whose total is 7 shows "(7)"
		// even though only 3 or 4 diaries are shown.
		if (list.size() > 0) {
			home_meiren_mulu_num.setText("(" + list.get(0).getTotalCount() + ")");
		} else if (list.size() == 0) {
			home_meiren_mulu_num.setText("(0)");
		}
		meirenAdapter = new CenterMyBeautyDiaryAdapter(context, list, isMySelf);

		// Both page types bind the diary grid the same way; only the click handling and the
		// request limit differ.
		if (type == STEPIN_TYPE.MYSelf) {
			UIHelper.setGridViewGoogleCardEffectAdapter(meirenAdapter, meiren_gv);
		} else if (type == STEPIN_TYPE.NotMYSelf) {
			UIHelper.setGridViewGoogleCardEffectAdapter(meirenAdapter, meiren_gv);
		}
	}

	@Override
	protected void setListener() {

		// These two headers open the full diary and post lists; their handling lives in onClick.
		goto_meirenlist.setOnClickListener(this);
		goto_meitie_list.setOnClickListener(this);

		meiren_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Example: on the own page, a tap at position 2 opens meiren_list entry 1;
				// position 0 opens the new-diary screen only for a signed-in user.
				if (type == STEPIN_TYPE.MYSelf) {
					// on the own page the first cell opens a new diary, the rest are shifted by one
					if (position == 0) {
						if (CenterFragment.info != null) {
							IntentHelper.ActivityGoToRightOther(context,
									NDailyActivity.class);
						}
					} else {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("ncid", meiren_list.get(position - 1).getNcid());
						IntentHelper.ActivityGoToRightOtherWithIntentKey(
								context, MiDailyForCenterActivity.class, map);
					}
				} else {
					// On another user's page the positions map one to one onto meiren_list, and
					// the viewed user's id travels along with the diary id.
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("ncid", meiren_list.get(position).getNcid());
					map.put("uid", uid);
					IntentHelper.ActivityGoToRightOtherWithIntentKey(context, MiDailyActivity.class, map);
				}

			}
		});

		meitie_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				HashMap<String, String> map = new HashMap<String, String>();
				// Post positions map directly onto meitie_list; the selected post is opened by its
				// weibo_id.
				map.put("weibo_id", meitie_list.get(position).getWeibo_id());
				IntentHelper.ActivityGoToRightOtherWithIntentKey(context,
						MiDetailActivity.class, map);
			}
		});

		guanzhu_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// the cell after the last topic opens the add-focus page
				if (position == guanzhu_list.size()) {
					// Example: with 3 topics, positions 0 to 2 open a topic by name and position 3
					// opens the add page.
					IntentHelper.ActivityGoToRightOther(context,
							FocusAddActivity.class);
				} else {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("name", guanzhu_list.get(position).getName());
					IntentHelper.ActivityGoToRightOtherWithIntentKey(context,
							MiTopicActivity.class, map);
				}
			}
		});
		
		// The fan and follow-list rows are handled in onClick and both need user_info.
		home_head_fans_goto_fanslist.setOnClickListener(this);
		
		activity_mybeauty_diary_guanzhu_ll.setOnClickListener(this);

	}

	@Override
	protected void someYourOwnMethod() {

	}

	@Override
	public void onClick(View v) {

		// Each case builds its own intent or parameter map; shared by the two fan-list cases.
		Intent intent;

		switch (v.getId()) {

		case R.id.home_head_fans_goto_fanslist:
			if (user_info == null) {
				break;
			}
			// Fans and follows open the same screen; the "type" extra chooses the list, "0" for
			// fans here and "1" for follows below.
			intent = new Intent(context,CenterBaseFansActivity.class);
			intent.putExtra("uid", paramsUid);
			intent.putExtra("username", user_info.getUsername());
			intent.putExtra("ismyself", isMySelf);
			intent.putExtra("type", "0");
			context.startActivity(intent);
			// Every navigation on this page slides in from the right, matching the IntentHelper
			// calls.
			context.overridePendingTransition(R.anim.in_to_right,
					R.anim.out_to_left);
			break;

		case R.id.activity_mybeauty_diary_guanzhu_ll:
			if (user_info == null) {
				break;
			}
			intent =new Intent(context, CenterBaseFansActivity.class);
			intent.putExtra("uid", paramsUid);
			intent.putExtra("username", user_info.getUsername());
			intent.putExtra("ismyself", isMySelf);
			intent.putExtra("type", "1");
			context.startActivity(intent);
			context.overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
			break;

		case R.id.goto_addattention:
			// A viewer who is not signed in is sent to login instead of posting, because both
			// follow tasks need a session id.
			if (CenterFragment.info == null || "".equals(CenterFragment.info)) {
				IntentHelper.ActivityGoToRightOther(context, LoginActivity.class);
			} else {
				// The button is hidden and a progress row shows a busy label until the task's
				// onPostExecute restores the button; isAttention decides whether this tap
				// unfollows or follows.
				if (isAttention) {
					goto_addattention.setVisibility(View.INVISIBLE);
					llattention.setVisibility(View.VISIBLE);
					home_head_attention_text.setText("取消中");
					handlerPostDelAttention();
				} else {
					goto_addattention.setVisibility(View.INVISIBLE);
					llattention.setVisibility(View.VISIBLE);
					home_head_attention_text.setText("关注中");
					handlerPostAddAttention();
				}
			}
			break;

		case R.id.goto_meirenlist:
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", paramsUid);
			// The list screens receive the owner flag as the string "YES" or "NO" rather than as a
			// boolean.
			if (isMySelf) {
				map.put("isMySelf", "YES");
			} else {
				map.put("isMySelf", "NO");
			}
			IntentHelper.ActivityGoToRightOtherWithIntentKey(context,CenterMyHomeMeiRenListActivity.class, map);
			break;

		case R.id.goto_meitie_list:
			HashMap<String, String> map2 = new HashMap<String, String>();
			map2.put("uid", paramsUid);
			if (isMySelf) {
				map2.put("isMySelf", "YES");
			} else {
				map2.put("isMySelf", "NO");
			}
			IntentHelper.ActivityGoToRightOtherWithIntentKey(context,CenterMyHomeMeiTieListActivity.class, map2);
			break;

		default:
			break;
		}
	}

	private void handlerPostAddAttention() {
		getAddAttentionFromService();
	}

	private void handlerPostDelAttention() {
		getDelAttentionFromService();
	}


	private void getAddAttentionFromService() {
		new CenterAddAttentionTask().execute(new Void[] {});
	}

	private void getDelAttentionFromService() {
		new CenterDelAttentionTask().execute(new Void[] {});
	}

	/**
	 * On the own page the id comes from the signed-in user, so CenterFragment.info must already be
	 * set; on another user's page it is the intent's id.
	 */
	public void setUID(){
	if (type == STEPIN_TYPE.MYSelf) {
		paramsUid = CenterFragment.info.getUid();
	} else if (type == STEPIN_TYPE.NotMYSelf) {
		paramsUid = uid;
	}
	}
	
	/**
	 * User id sent by every request on this page; set once by setUID.
	 */
	private String paramsUid;

	/**
	 * Unfollows the viewed user by posting to "sns/plus" with type "8" and the viewer's session
	 * id; the parser's reply decides the outcome.
	 */
	public class CenterDelAttentionTask extends
			AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... params) {

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("followuser", paramsUid);
			map.put("type", "8");
			map.put("sessionid", CenterFragment.info.getSessionid());
			String jsonString = apiInter.APIArrayList(
					map, "sns/plus",
					ServiceAPIInter.HTTP_TYPE.POST);
			Object obj = apiInter
					.ParserDelAttention(jsonString);
			return obj;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			// The button comes back before the result is checked, so a failed request leaves the
			// earlier label and isAttention unchanged.
			goto_addattention.setVisibility(View.VISIBLE);
			llattention.setVisibility(View.INVISIBLE);
			// Only "000" counts as success; it clears isAttention and relabels the button for
			// following again.
			if (obj instanceof String && "000".equals(obj)) {
				String updateState = (String) obj;
				if ("000".equals(updateState)) {
					goto_addattention.setVisibility(View.VISIBLE);
					llattention.setVisibility(View.INVISIBLE);
					isAttention=false;
					goto_addattention.setText("添加关注");					
				}
			} else if (obj instanceof String) {
				String message = (String) obj;
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			} else if (obj == null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
			}
		}

	}
	
	/**
	 * Follows the viewed user by posting to "sns/add" with the same parameters as the unfollow
	 * task, parsing the JSON reply here instead of in the service helper.
	 */
	public class CenterAddAttentionTask extends
			AsyncTask<Void, Void, Object> {

		private String state;
		private String updateState;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... params) {

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("followuser", paramsUid);
			map.put("type", "8");
			map.put("sessionid", CenterFragment.info.getSessionid());
			String data = apiInter.APIArrayList(map,
					"sns/add", ServiceAPIInter.HTTP_TYPE.POST);
			try {
				// The result is the "updateState" value; it stays null when the key is missing or
				// the JSON cannot be parsed, and the caller reports null as a failure.
				JSONObject json = new JSONObject(data);
				if (json.has("state")) {
					state = json.getString("state");
				}
				if (json.has("updateState")) {
					updateState = json.getString("updateState");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
			return updateState;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			goto_addattention.setVisibility(View.VISIBLE);
			llattention.setVisibility(View.INVISIBLE);
			// On "000" isAttention becomes true and the button offers unfollowing; other strings
			// change nothing but restore the button.
			if (obj instanceof String) {
				String updateState_new = (String) obj;
				if ("000".equals(updateState_new)) {
					goto_addattention.setVisibility(View.VISIBLE);
					llattention.setVisibility(View.INVISIBLE);
					isAttention=true;
					goto_addattention.setText("取消关注");
				}
			} else if (obj == null) {
				ToastUtil.showCustomeToast(context, "关注失败");
			}
		}

	}

	/**
	 * Loads the header data for paramsMap's uid from "diary/getMyNoteCategoryUserInfo"; the parser
	 * returns the user bean, a message string, or null.
	 */
	public class CenterMyBeautyDiaryInfoTask extends
			AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... params) {

			// The uid is picked by page type again, the same way setUID picks paramsUid.
			if (type == STEPIN_TYPE.MYSelf) {
				paramsMap.put("uid", CenterFragment.info.getUid());
			} else if (type == STEPIN_TYPE.NotMYSelf) {
				paramsMap.put("uid", uid);
			} else {
				if (uid == CenterFragment.info.getUid()) {
					paramsMap.put("uid", CenterFragment.info.getUid());
				} else {
					paramsMap.put("uid", uid);
				}
			}

			String jsonString = apiInter.APIArrayList(paramsMap,
					"diary/getMyNoteCategoryUserInfo",
					ServiceAPIInter.HTTP_TYPE.POST);

			Object obj = apiInter.ParserBeanList(jsonString,
					CenterMyBeautyDiaryUserInfo.class);
			return obj;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			if (obj instanceof CenterMyBeautyDiaryUserInfo) {
				// Stored before the header is filled so the fan and follow-list clicks can use the
				// username afterwards.
				user_info = (CenterMyBeautyDiaryUserInfo) obj;
				handlerUserInfoUIChange(user_info);
			} else if (obj instanceof String) {
				String message = (String) obj;
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			} else if (obj == null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Loads the first page of diaries, shown as a progress bar over the diary grid until the reply
	 * arrives.
	 */
	public class CenterMyBeautyDiaryListTask extends
			AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			meiren_pbLoad.setVisibility(View.VISIBLE);
		}

		@Override
		protected Object doInBackground(Void... params) {

			HashMap<String, String> map = new HashMap<String, String>();
			String limit = "3";
			map.put("uid", paramsUid);
			// The own page asks for 3 diaries and another user's page for 4; on the own page the
			// click handler reserves grid position 0 for the new-diary entry.
			if (type == STEPIN_TYPE.MYSelf) {
				limit = "3";
			} else if (type == STEPIN_TYPE.NotMYSelf) {
				limit = "4";
			}
			map.put("limit", limit);
			map.put("page", "1");
			String jsonString = apiInter.APIArrayList(map,
					"diary/getMyNoteCategory",
					ServiceAPIInter.HTTP_TYPE.POST);

			Object obj = apiInter.ParserCenterMyBeautyDiaryList(jsonString);
			return obj;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			// The bar is hidden and the grid shown whatever the outcome, so a failed request
			// leaves an empty grid rather than a spinner.
			meiren_pbLoad.setVisibility(View.INVISIBLE);
			meiren_gv.setVisibility(View.VISIBLE);
			if (obj instanceof ArrayList) {
				meiren_list = (ArrayList<CenterMyBeautyDiaryListInfo>) obj;
				handlerMeiRenList(meiren_list);
			} else if (obj instanceof String) {
				String message = (String) obj;
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			} else if (obj == null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Loads a preview of 3 posts for paramsUid through the service helper's user-and-limit
	 * request.
	 */
	public class CenterMyBeautyMeiTieListTask extends
			AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... params) {

			String limit = "3";

			String jsonString = apiInter
					.APICenterMyBeautyMeiTieListWithUIDLimit(paramsUid, limit);
			Object obj = apiInter.ParserCenterMyBeautyMeiTieList(jsonString);
			return obj;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			// This task also hides the diary progress bar and shows the diary grid once it
			// finishes.
			meiren_pbLoad.setVisibility(View.INVISIBLE);
			meiren_gv.setVisibility(View.VISIBLE);

			if (obj instanceof ArrayList) {
				meitie_list = (ArrayList<CenterMyHomeMeiTieInfo>) obj;
				handlerMeiTieList(meitie_list);
			} else if (obj instanceof String) {
				String message = (String) obj;
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			} else if (obj == null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Loads the followed topics for paramsUid; the whole list is shown, with no limit sent.
	 */
	public class CenterMyBeautyGuanZhuListTask extends
			AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... params) {

			String jsonString = apiInter
					.APICenterMyBeautyGuanZhuListWithUID(paramsUid);
			Object obj = apiInter.ParserCenterMyBeautyGuanZhuList(jsonString);
			return obj;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			if (obj instanceof ArrayList) {
				// Stored before binding because the topic click listener compares positions with
				// this list's size.
				guanzhu_list = (ArrayList<CenterMyHomeGuanZhuInfo>) obj;
				handlerGuanZhuList(guanzhu_list);
			} else if (obj instanceof String) {
				String message = (String) obj;
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			} else if (obj == null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Reads whether the signed-in viewer follows the viewed user, posting to "sns/getstate" with
	 * type "8" and the viewer's session id.
	 */
	public class CenterWhetherAttentionTask extends
			AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... params) {

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("followuser", paramsUid);
			map.put("type", "8");
			map.put("sessionid", CenterFragment.info.getSessionid());
			String result = apiInter
					.APIArrayList(
							map, "sns/getstate", ServiceAPIInter.HTTP_TYPE.POST);
			Object obj = apiInter.ParserWhetherAttention(result);
			return obj;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			if (obj instanceof String) {
				String follow = (String) obj;
				// "0" means not followed; any other string is taken as followed. Either way the
				// button is shown and the progress row hidden.
				if ("0".equals(follow)) {
					goto_addattention.setVisibility(View.VISIBLE);
					goto_addattention.setText("添加关注");
					isAttention=false;
					llattention.setVisibility(View.INVISIBLE);
				} else {
					goto_addattention.setVisibility(View.VISIBLE);
					goto_addattention.setText("取消关注");
					isAttention=true;
					llattention.setVisibility(View.INVISIBLE);
				}
			} else if (obj == null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
			}
		}

	}

}
