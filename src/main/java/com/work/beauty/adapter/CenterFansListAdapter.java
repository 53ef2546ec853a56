/*
 * Shows a list of fans with avatar, name, signature, expert and level badges, and a follow toggle
 * made of three views. getView binds a row and wires the toggle: a tap shows the progress view and
 * starts DelAttentionTask when the fan's state is 1 and AddAttentionTask otherwise, or opens the
 * login screen when CenterFragment.info is null. Each task posts to the service through the shared
 * ServiceAPIInter on a background thread. On success it switches the row's views and writes the
 * new state back into the bean, 1 after adding and 0 after removing. Later rebinds then draw the
 * same toggle.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.work.beauty.LoginActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterFansListInfo;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.RoundImageView;
import com.work.beauty.widget.SizeAdjustingTextView;
import com.work.beauty.widget.progress.MyProgress;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Lists fans with a follow toggle; each row's toggle reads and sets that fan's own state.
 */
public class CenterFansListAdapter extends BaseAdapter {

	private Activity context;
	private ArrayList<CenterFansListInfo> list;
	/**
	 * One service client built from the activity and shared by every row's tasks.
	 */
	private ServiceAPIInter apiInter;
	public CenterFansListAdapter(Activity context,ArrayList<CenterFansListInfo> list) {
		this.context = context;
		this.list = list;
		apiInter = new ServiceAPIInter(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A recycled row carries its holder as a tag, so only new rows inflate the layout and look
		// up their views.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.activity_center_fans_list, null);
			holder = new ViewHolder();
			holder.fans_image = (RoundImageView) convertView.findViewById(R.id.fans_image);
			holder.fans_lable_daren = (ImageView) convertView.findViewById(R.id.fans_lable_daren);
			holder.fans_lable_dengji = (ImageView) convertView.findViewById(R.id.fans_lable_dengji);
			holder.fans_name = (SizeAdjustingTextView) convertView.findViewById(R.id.fans_name);
			holder.fans_message = (TextView) convertView.findViewById(R.id.fans_message);
			
			holder.tvPost = (LinearLayout) convertView.findViewById(R.id.tvPost);
			holder.util_focus_atten_noatten = (LinearLayout) convertView.findViewById(R.id.util_focus_atten_noatten);
			holder.util_focus_atten_attening = (MyProgress) convertView.findViewById(R.id.util_focus_atten_attening);
			holder.util_focus_atten_attenok = (LinearLayout) convertView.findViewById(R.id.util_focus_atten_attenok);
			
			convertView.setTag(holder);
		}

		final CenterFansListInfo bean = list.get(position);
		holder.fans_name.setText(bean.getUname());
		holder.fans_message.setText(bean.getMessage());
		// An empty thumb shows the placeholder drawable; any other value, including null, goes to
		// the image loader.
		if(!"".equals(bean.getThumb())){
			UIHelper.getImageFromServiceByImageLoader(bean.getThumb(), holder.fans_image);
		}else{
			holder.fans_image.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
		}
		// The expert badge appears only when getDaren is exactly 1.
		if(1==bean.getDaren()){
			holder.fans_lable_daren.setVisibility(View.VISIBLE);
		}else{
			holder.fans_lable_daren.setVisibility(View.GONE);
		}
		// Levels 1 to 6 each pick their own badge background; any other level sets none, so the
		// view keeps what it already had.
		if(1==bean.getLevel()){
			UIHelper.setBackDrawableAPI(context, holder.fans_lable_dengji, R.drawable.lable_level_one);
		}else if(2==bean.getLevel()){
			UIHelper.setBackDrawableAPI(context, holder.fans_lable_dengji, R.drawable.lable_level_two);
		}else if(3==bean.getLevel()){
			UIHelper.setBackDrawableAPI(context, holder.fans_lable_dengji, R.drawable.lable_level_three);
		}else if(4==bean.getLevel()){
			UIHelper.setBackDrawableAPI(context, holder.fans_lable_dengji, R.drawable.lable_level_four);
		}else if(5==bean.getLevel()){
			UIHelper.setBackDrawableAPI(context, holder.fans_lable_dengji, R.drawable.lable_level_five);
		}else if(6==bean.getLevel()){
			UIHelper.setBackDrawableAPI(context, holder.fans_lable_dengji, R.drawable.lable_level_six);
		}
		
		int state = bean.getState();
		// States other than 0 and 1 leave the three follow views as they are.
		if(state==0){
			holder.util_focus_atten_noatten.setVisibility(View.VISIBLE);
			holder.util_focus_atten_attening.setVisibility(View.INVISIBLE);
			holder.util_focus_atten_attenok.setVisibility(View.INVISIBLE);
		}else if(state==1){
			holder.util_focus_atten_noatten.setVisibility(View.INVISIBLE);
			holder.util_focus_atten_attening.setVisibility(View.INVISIBLE);
			holder.util_focus_atten_attenok.setVisibility(View.VISIBLE);
		}
		
		// Final copy so the click listener can reach this row's views; the listener also captures
		// this row's bean.
		final ViewHolder holder1 = holder;
		holder.tvPost.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// A null CenterFragment.info sends the user to login, because both tasks read the
				// session id from it.
				if (CenterFragment.info != null) {
					// Only the progress view shows while the request runs; the task's result
					// decides the final view.
					holder1.util_focus_atten_noatten.setVisibility(View.INVISIBLE);
					holder1.util_focus_atten_attening.setVisibility(View.VISIBLE);
					holder1.util_focus_atten_attenok.setVisibility(View.INVISIBLE);
					// The tapped row's own state chooses the request.
					if (bean.getState() == 1) {
						handlerPostDelAttention(bean,holder1);
					} else {
						handlerPostAddAttention(bean,holder1);
					}

				} else {
					IntentHelper.ActivityGoToRightOther(context, LoginActivity.class);
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		RoundImageView fans_image;//头像
		ImageView fans_lable_daren;
		ImageView fans_lable_dengji;
		SizeAdjustingTextView fans_name;//名字
		TextView fans_message;//个性签名
		
		LinearLayout tvPost;
		LinearLayout util_focus_atten_noatten;
		LinearLayout util_focus_atten_attenok;
		MyProgress util_focus_atten_attening;
	}
	
	// 添加关注
	private void handlerPostAddAttention(CenterFansListInfo bean,ViewHolder holder) {
		// Runs on AsyncTask's default executor, while removal uses the thread pool executor.
		new AddAttentionTask(bean,holder).execute();
	}

	/**
	 * Posts an add request to sns/add for one fan. When the reply's updateState is "000", it shows
	 * the done view and sets the bean's state to 1.
	 */
	public class AddAttentionTask extends AsyncTask<Void, Void, Object> {
		private String uid;
		private String state;
		private String updateState;
		private ViewHolder holder;
		private CenterFansListInfo bean;
		public AddAttentionTask(CenterFansListInfo bean,ViewHolder holder) {
			this.uid = bean.getUid();
			this.holder=holder;
			this.bean = bean;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... params) {

			// The request carries the fan's uid as followuser, type 8 and the current session id.
			// CenterFragment.info must still be non-null when this runs.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("followuser", uid);
			map.put("type", "8");
			map.put("sessionid", CenterFragment.info.getSessionid());
			String data = apiInter.APIArrayList(map, "sns/add",ServiceAPIInter.HTTP_TYPE.POST);
			// Any exception while parsing returns null. A reply without updateState also ends as
			// null, so both cases reach the failure toast.
			try {
				JSONObject json = new JSONObject(data);
				if (json.has("state")) {
					state = json.getString("state");
				}
				if (json.has("updateState")) {
					updateState = json.getString("updateState");
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return updateState;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			// Only "000" completes the add; a null result shows the 关注失败 toast.
			if (obj instanceof String) {
				String updateState_new = (String) obj;
				if ("000".equals(updateState_new)) {
					holder.util_focus_atten_noatten.setVisibility(View.INVISIBLE);
					holder.util_focus_atten_attening.setVisibility(View.INVISIBLE);
					holder.util_focus_atten_attenok.setVisibility(View.VISIBLE);
					// Storing the state in the bean makes the next getView for this fan show the
					// done view and send a removal on the next tap.
					bean.setState(1);
				}
			} else if (obj == null) {
				ToastUtil.showCustomeToast(context, "关注失败");
			}
		}
	}

	// 删除关注
	private void handlerPostDelAttention(CenterFansListInfo bean,ViewHolder holder) {
		new DelAttentionTask(bean,holder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Posts a removal request to sns/plus for one fan. ServiceAPIInter.ParserDelAttention turns
	 * the reply into the result that onPostExecute branches on.
	 */
	public class DelAttentionTask extends AsyncTask<Void, Void, Object> {
		private String uid;
		private ViewHolder holder;
		private CenterFansListInfo bean;
		public DelAttentionTask(CenterFansListInfo bean,ViewHolder holder) {
			this.uid = bean.getUid();
			this.holder=holder;
			this.bean = bean;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... params) {

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("followuser", uid);
			map.put("type", "8");
			map.put("sessionid", CenterFragment.info.getSessionid());

			String jsonString = apiInter.APIArrayList(map, "sns/plus",ServiceAPIInter.HTTP_TYPE.POST);
			// onPostExecute handles three outcomes from this parser: the String "000", any other
			// String, or null.
			Object obj = apiInter.ParserDelAttention(jsonString);
			return obj;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			if (obj instanceof String && "000".equals(obj)) {
				String updateState = (String) obj;
				// Only "000" restores the follow button; any other String is shown as a message.
				if ("000".equals(updateState)) {
					holder.util_focus_atten_noatten.setVisibility(View.VISIBLE);
					holder.util_focus_atten_attening.setVisibility(View.INVISIBLE);
					holder.util_focus_atten_attenok.setVisibility(View.INVISIBLE);
					// Resetting the bean to 0 makes the next tap on this row send an add request.
					bean.setState(0);
				}
			} else if (obj instanceof String) {
				String message = (String) obj;
				holder.util_focus_atten_attening.setVisibility(View.INVISIBLE);
				holder.util_focus_atten_attenok.setVisibility(View.VISIBLE);
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			} else if (obj == null) {
				// A null result shows a generic request-error toast.
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
			}
		}
	}
	
}
