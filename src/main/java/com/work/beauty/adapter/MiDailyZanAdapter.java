/*
 * Lists the users who liked an entry, each with a name, an avatar and a follow button. The button
 * is hidden on the row whose uid matches CenterFragment.info. Tapping the button runs a background
 * task that posts a follow change, showing a progress indicator in place of the label meanwhile. A
 * successful reply toggles the entry's follow flag, and notifyDataSetChanged then redraws the row
 * from that flag.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDailyDetailZanInfo;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;
import com.work.beauty.widget.progress.LoadingProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MiDailyZanAdapter extends BaseAdapter {
	private Activity activity;
	private List<MiDailyDetailZanInfo> list;
	private View view;
	private ViewHolder vh;
	private class ViewHolder {
		public TextView tvName;
		public ImageView ivThumb;
		public View vFocus;
		public TextView tvFocus;
		public LoadingProgress vFocusDealing;
	}
	public MiDailyZanAdapter(Activity activity,List<MiDailyDetailZanInfo> list){
		this.activity = activity;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView!=null)view=convertView;
		else{
			view = activity.getLayoutInflater().inflate(R.layout.activity_mi_daily_zan_list, null);
			vh = new ViewHolder();
			vh.tvName = (TextView)view.findViewById(R.id.tvName);
			vh.ivThumb = (ImageView)view.findViewById(R.id.ivThumb);
			vh.vFocus = view.findViewById(R.id.flFocus);
			vh.tvFocus = (TextView)view.findViewById(R.id.tvFocus);
			vh.vFocusDealing = (LoadingProgress)view.findViewById(R.id.focusDealing);vh.vFocusDealing.setColor(Color.WHITE);
			view.setTag(vh);
		}
		vh = (ViewHolder) view.getTag();
		
		MyUIHelper.initTextView(vh.tvName, list.get(position).getUsername());
		MyUIHelper.initImageView(activity, vh.ivThumb, list.get(position).getThumb());
		// A null CenterFragment.info skips the uid match, so every row then shows the button.
		if(CenterFragment.info!=null&&CenterFragment.info.getUid().equals(list.get(position).getUid()))MyUIHelper.hideViewGONE(vh.vFocus);
		else MyUIHelper.showView(vh.vFocus);
		// A follow value of "1" selects the followed label and its background colour; any other
		// value, including null, shows the plain follow label.
		if("1".equals(list.get(position).getFollow())){
			MyUIHelper.initViewBackgroundColor(vh.vFocus, Color.parseColor("#ffc7c7c7"));
			MyUIHelper.initTextView(vh.tvFocus, "已关注");
		}else{
			MyUIHelper.initViewBackgroundColor(vh.vFocus, Color.parseColor("#ff85d3ea"));
			MyUIHelper.initTextView(vh.tvFocus, "关注");
		}
		// The field vh is overwritten by later binds, so the click handler keeps this row's holder
		// in a final local.
		final ViewHolder fHolder = vh;
		vh.vFocus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A visible progress indicator means a request for this row is still running, so
				// repeated taps are dropped; a true result from intentToLoginActivity also ends
				// the tap here.
				if(fHolder.vFocusDealing.getVisibility()==View.VISIBLE)return;
				if(MyIntentHelper.intentToLoginActivity(activity))return;
				// THREAD_POOL_EXECUTOR lets requests from several rows run in parallel instead of
				// queueing on AsyncTask's serial executor.
				new FocusPersonTask(fHolder, position).executeOnExecutor(FocusPersonTask.THREAD_POOL_EXECUTOR);
			}
		});
		return view;
	}
	/**
	 * Keeps the holder and list index captured at tap time and reads the list entry again in each
	 * phase, so the entry's follow flag decides both the endpoint and the later toggle.
	 */
	private class FocusPersonTask extends AsyncTask<Void, Void, Void>{
		private ViewHolder vh;
		private int position;
		private String state;
		public FocusPersonTask(ViewHolder holder,int position){
			this.position = position;
			this.vh = holder;
		}
		@Override
		protected void onPreExecute() {
			MyUIHelper.hideViewGONE(vh.tvFocus);
			MyUIHelper.showView(vh.vFocusDealing);
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			NetConnect connect = new NetConnect();
			Map<String, String> map = new HashMap<String, String>();
			map.put("followuser", list.get(position).getUid());
			map.put("type", "8");
			map.put("sessionid", CenterFragment.info.getSessionid());
			String result = null;
			// The current flag picks the endpoint: "1" posts to sns/plus, and any other value
			// posts to sns/add.
			if("1".equals(list.get(position).getFollow())){
				result = connect.new_post("sns/plus", map);
			}
			else{
				result = connect.new_post("sns/add", map);
			}
			// A null result, unparsable JSON or a reply without a state key leaves state null,
			// which onPostExecute treats as not successful.
			if (result != null) {
				try {
					JSONObject json = new JSONObject(result);
					Logg.NET(json);
					state = json.getString("state");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// Only a state of "000" flips the flag between "1" and "0". The label and indicator
			// are restored in every case, and notifyDataSetChanged rebinds the rows so the colour
			// and text match the flag.
			if("000".equals(state)){
				if("1".equals(list.get(position).getFollow())){
					list.get(position).setFollow("0");
				}
				else{
					list.get(position).setFollow("1");
				}
			}
			MyUIHelper.showView(vh.tvFocus);
			MyUIHelper.hideViewGONE(vh.vFocusDealing);
			MiDailyZanAdapter.this.notifyDataSetChanged();
		}
	}
}
