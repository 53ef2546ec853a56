/*
 * Lists users with an avatar, a name, a follow button and up to three note thumbnails, recycling
 * rows through a ViewHolder kept in each view's tag. A tap on the follow button starts a
 * FocusPersonTask, but only when no request is in progress and
 * MyIntentHelper.intentToLoginActivity returns false. The task posts a follow or unfollow request
 * in the background. On success it flips the DarenInfo follow flag, then calls
 * notifyDataSetChanged so getView redraws the button. The entry whose id equals
 * CenterFragment.info's uid has its follow control removed.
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
import com.work.beauty.bean.DarenInfo;
import com.work.beauty.bean.DarenNoteInfo;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.widget.progress.LoadingProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DarenAdapter extends BaseAdapter {
	private Activity activity;
	private List<DarenInfo> list;

	private View view;
	/**
	 * Reassigned from the row's tag on every getView, so its value only matters within one call.
	 */
	private ViewHolder vh;

	public DarenAdapter(Activity activity, List<DarenInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return this.list.size();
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
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(
					R.layout.activity_daren_list, null);
			vh = new ViewHolder();
			vh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.vHome = view.findViewById(R.id.llHome);
			vh.tvFocus = (TextView) view.findViewById(R.id.tvFocus);
			vh.vFocusDealing = (LoadingProgress) view.findViewById(R.id.focusDealing);
			vh.vFocusDealing.setColor(Color.WHITE);
			vh.vFocus = view.findViewById(R.id.flFocus);
			vh.iv1 = (ImageView) view.findViewById(R.id.iv1);
			vh.iv2 = (ImageView) view.findViewById(R.id.iv2);
			vh.iv3 = (ImageView) view.findViewById(R.id.iv3);
			view.setTag(vh);
		}
		// Reading the holder back from the tag covers both freshly inflated and recycled rows.
		vh = (ViewHolder) view.getTag();
		MyUIHelper.initImageView(activity, vh.ivThumb, list.get(position)
				.getThumb());
		MyUIHelper.initTextView(vh.tvName, list.get(position).getAlias());
		vh.vHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeAvailable.go(activity, list.get(position).getId());
			}
		});
		// Matching ids hide the follow control with GONE; a null CenterFragment.info or a null
		// entry id leaves it shown.
		if (CenterFragment.info != null && list.get(position).getId()!=null
				&& CenterFragment.info.getUid().equals(
						list.get(position).getId()))
			MyUIHelper.hideViewGONE(vh.vFocus);
		else
			MyUIHelper.showView(vh.vFocus);
		// Final copy so the listener and the task stay bound to this row's holder after the vh
		// field moves on to the next row.
		final ViewHolder fvh = vh;
		vh.vFocus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A visible spinner means a request for this row is in flight, so further taps are
				// ignored and duplicate tasks are not started.
				if (fvh.vFocusDealing.getVisibility() != View.VISIBLE) {
					if (!MyIntentHelper.intentToLoginActivity(activity)) {
						// Running on the thread pool executor lets requests from several rows
						// proceed in parallel rather than queuing on the serial executor.
						new FocusPersonTask(fvh,list.get(position)).executeOnExecutor(
								FocusPersonTask.THREAD_POOL_EXECUTOR);
					}
				}
			}
		});
		// A follow flag of "1" shows the followed label and the unfocus background; any other
		// value, including null, shows the follow label and the focus background.
		if ("1".equals(list.get(position).getFollow())) {
			MyUIHelper.initTextView(vh.tvFocus, "已关注");
			MyUIHelper.initView(vh.vFocus,
					R.drawable.activity_main_unfocus_btn);
		} else {
			MyUIHelper.initTextView(vh.tvFocus, "+ 关注");
			MyUIHelper.initView(vh.vFocus, R.drawable.activity_main_focus_btn);
		}
		final DarenInfo info = list.get(position);
		// Each thumbnail slot is shown only if the note list is long enough. With two notes iv1
		// and iv2 show and iv3 hides; with a null or empty list all three hide. The click
		// listeners read from info captured for this position.
		if (info.getNote() != null && info.getNote().size() > 2) {
			MyUIHelper.showView(vh.iv3);
			MyUIHelper.initImageView(activity, vh.iv3, info.getNote().get(2)
					.getImg());
			vh.iv3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyIntentHelper.intentToMiDailyActivityChooser(activity, info
							.getNote().get(2).getUid(),info
							.getNote().get(2).getNcid(),info
							.getNote().get(2).getNid());
				}
			});
		}else
			MyUIHelper.hideView(vh.iv3);
		if (info.getNote() != null && info.getNote().size() > 1) {
			MyUIHelper.showView(vh.iv2);
			MyUIHelper.initImageView(activity, vh.iv2, info.getNote().get(1)
					.getImg());
			vh.iv2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyIntentHelper.intentToMiDailyActivityChooser(activity, info
							.getNote().get(1).getUid(),info
							.getNote().get(1).getNcid(),info
							.getNote().get(1).getNid());
				}
			});
		}else
			MyUIHelper.hideView(vh.iv2);
		if (info.getNote() != null && info.getNote().size() > 0) {
			MyUIHelper.showView(vh.iv1);
			MyUIHelper.initImageView(activity, vh.iv1, info.getNote().get(0)
					.getImg());
			vh.iv1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyIntentHelper.intentToMiDailyActivityChooser(activity, info
							.getNote().get(0).getUid(),info
							.getNote().get(0).getNcid(),info
							.getNote().get(0).getNid());
				}
			});
		}else
			MyUIHelper.hideView(vh.iv1);
		return view;
	}

	private class ViewHolder {
		public ImageView ivThumb;
		public TextView tvName;
		public View vHome;
		public View vFocus;
		public TextView tvFocus;
		public LoadingProgress vFocusDealing;
		public ImageView iv1;
		public ImageView iv2;
		public ImageView iv3;
	}

	/**
	 * Performs one follow toggle for one DarenInfo and its row holder. onPreExecute swaps the
	 * label for the spinner. doInBackground posts the request and reads the response state.
	 * onPostExecute restores the label, flips the flag on success and refreshes the list.
	 */
	private class FocusPersonTask extends AsyncTask<Void, Void, Void> {
 		private String state;
		private DarenInfo info;
		private ViewHolder vh;

		public FocusPersonTask(ViewHolder vh, DarenInfo info) {
			this.info = info;
			this.vh = vh;
 		}

		@Override
		protected void onPreExecute() {
			MyUIHelper.hideViewGONE(vh.tvFocus);
			MyUIHelper.showView(vh.vFocusDealing);
		}

		@Override
		protected Void doInBackground(Void... params) {
			NetConnect connect = new NetConnect();
			Map<String, String> map = new HashMap<String, String>();
			map.put("followuser", info.getId());
			map.put("type", "8");
			// Reads the session id from CenterFragment.info, which must be non-null by the time
			// the task runs.
			map.put("sessionid", CenterFragment.info.getSessionid());
			String result = null;
			// The current flag picks the endpoint: "1" posts to sns/plus, any other value to
			// sns/add.
			if ("1".equals(info.getFollow())) {
				result = connect.new_post("sns/plus", map);
			}
			else {
				result = connect.new_post("sns/add", map);
 			}
			// A null response or unparseable JSON leaves state null, so onPostExecute restores the
			// button without changing the flag.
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
			// Any other state, including null, leaves the flag untouched.
			if ("000".equals(state)) {
				// 请求成功，切换关注状态
				if ("1".equals(info.getFollow())) {
					info.setFollow("0");
				} else {
					info.setFollow("1");
				}
			}
			MyUIHelper.showView(vh.tvFocus);
			MyUIHelper.hideViewGONE(vh.vFocusDealing);
			// The refresh makes every visible row redraw from its DarenInfo, so the label and
			// background follow the new flag even if this holder has since been recycled for
			// another position.
			notifyDataSetChanged();
		}
	}
}
