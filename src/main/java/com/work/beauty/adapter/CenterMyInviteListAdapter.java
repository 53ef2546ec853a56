/*
 * Lists the user's doctor appointments with doctor details, a buyer star rating and a status shown
 * in its own colour, and lets the user cancel one. getView binds each row through a ViewHolder and
 * attaches a cancel listener for that row's bean. Confirming the dialog calls
 * handlerCancelToService, which sends the cancel request with the session id and appointment id.
 * Its getData turns a "000" reply into a CancelInvite and any other reply into the notice text,
 * and processData removes the bean and refreshes the list only when the CancelInvite's data is
 * "true".
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.BaseHandler;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterMyInviteInfo;
import com.work.beauty.net.NetConnect;
import com.work.beauty.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** 邀约适配器*/
public class CenterMyInviteListAdapter extends BaseAdapter {
	private ArrayList<CenterMyInviteInfo> list;
	private Context context;
	/**
	 * Caches the row's views in the view tag so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		public ImageView invite_doctor_headimage;
		/* 买家五星 */
		public ImageView iv_img1;
		public ImageView iv_img2;
		public ImageView iv_img3;
		public ImageView iv_img4;
		public ImageView iv_img5;
		public TextView invite_doctor_name;
		public TextView invite_doctor_title;
		public TextView invite_time;
		public TextView invite_phone;
		public TextView invite_name;
		public TextView invite_remark;
		public TextView invite_status;
		public TextView invite_age;
		public Button invite_doctor_cancel;
	}

	public CenterMyInviteListAdapter(Context context, ArrayList<CenterMyInviteInfo> list) {
		this.context = context;
		this.list = list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// Reuse requires a RelativeLayout root; otherwise the row is inflated and its holder is
		// built and stored in the tag.
		if (convertView != null && convertView instanceof RelativeLayout) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			view = View.inflate(context, R.layout.activity_center_invite_list_adapter, null);
			holder = new ViewHolder();
			holder.invite_doctor_headimage = (ImageView) view.findViewById(R.id.invite_doctor_headimage);
			// 买家评价星星
			holder.iv_img1 = (ImageView) view.findViewById(R.id.iv_img1);
			holder.iv_img2 = (ImageView) view.findViewById(R.id.iv_img2);
			holder.iv_img3 = (ImageView) view.findViewById(R.id.iv_img3);
			holder.iv_img4 = (ImageView) view.findViewById(R.id.iv_img4);
			holder.iv_img5 = (ImageView) view.findViewById(R.id.iv_img5);
			holder.invite_doctor_name = (TextView) view.findViewById(R.id.invite_doctor_name);
			holder.invite_doctor_title = (TextView) view.findViewById(R.id.invite_doctor_title);
			holder.invite_time = (TextView) view.findViewById(R.id.invite_time);
			holder.invite_phone = (TextView) view.findViewById(R.id.invite_phone);
			holder.invite_name = (TextView) view.findViewById(R.id.invite_name);
			holder.invite_age = (TextView) view.findViewById(R.id.invite_age);
			holder.invite_remark = (TextView) view.findViewById(R.id.invite_remark);
			holder.invite_status = (TextView) view.findViewById(R.id.invite_status);
			holder.invite_doctor_cancel = (Button) view.findViewById(R.id.invite_doctor_cancel);

			view.setTag(holder);
		}
		final CenterMyInviteInfo bean = list.get(position);
		holder.invite_doctor_name.setText(bean.getDoctorName());
		holder.invite_doctor_title.setText(bean.getPosition());
		holder.invite_time.setText(bean.getYuyueDate());
		holder.invite_phone.setText(bean.getPhone());
		holder.invite_name.setText(bean.getAlias());
		holder.invite_remark.setText(bean.getRemark());
		holder.invite_age.setText(bean.getAge());
		// 预约状态
		String state = bean.getState();
		if ("审核中".equals(state)) {
			holder.invite_status.setTextColor(Color.parseColor("#43A657"));
			holder.invite_status.setText(bean.getState());
			holder.invite_doctor_cancel.setVisibility(View.VISIBLE);
		} else if ("已通过".equals(state)) {
			holder.invite_status.setTextColor(Color.parseColor("#EC2424"));
			holder.invite_status.setText(bean.getState());
			holder.invite_doctor_cancel.setVisibility(View.INVISIBLE);
		} else if ("未通过".equals(state)) {
			holder.invite_status.setTextColor(Color.parseColor("#464646"));
			holder.invite_status.setText(bean.getState());
			holder.invite_doctor_cancel.setVisibility(View.VISIBLE);
		} else if ("取消审核".equals(state)) {
			holder.invite_status.setTextColor(Color.parseColor("#E75C87"));
			holder.invite_status.setText("取消审核");
			holder.invite_doctor_cancel.setVisibility(View.VISIBLE);
		}
		// 买家评价等级
		UIHelper.setStarByGrade(false, bean.getGrade(), holder.iv_img1, holder.iv_img2, holder.iv_img3, holder.iv_img4, holder.iv_img5);
		if (!"".equals(bean.getThumb())) {
			UIHelper.getImageFromServiceByImageLoader(bean.getThumb(), holder.invite_doctor_headimage);
		} else {
			holder.invite_doctor_headimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
		}
		// 取消邀约
		handlerCancel(holder.invite_doctor_cancel, bean);
		return view;
	}

	private void handlerCancel(Button invite_doctor_cancel, final CenterMyInviteInfo bean) {
		invite_doctor_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The id check passes for the cancel button, the only view this listener is set
				// on.
				if (v.getId() == R.id.invite_doctor_cancel) {
					UIHelper.getCustomEffectDialogTwoButton(context, "取消预约", "确定取消与" + bean.getDoctorName() + "医师的预约", false, new UIHelper.InterfaceAlertOK() {
						@Override
						public void doStringAfterOK() {
							// 取消邀约操作
							handlerCancelToService(bean);
						}
					});
				}
			}
		});

	}

	/**
	 * These adapter-level fields are shared by every cancel request, so a reply missing data or
	 * notice leaves the value from an earlier reply in place.
	 */
	private String state = null;
	private String data_if = null;
	private String notice = null;
	private void handlerCancelToService(final CenterMyInviteInfo ivite_bean) {
		new BaseHandler(context, new BaseHandler.DataCallback<Object>() {
			private CancelInvite cancelInvite;
			@Override
			public Object getData() {
				NetConnect connect = new NetConnect();
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("sessionid", CenterFragment.info.getSessionid());
				hashMap.put("id", ivite_bean.getId());
				String data = connect.new_get("customer/yuyue_cancel", hashMap);
				try {
					JSONObject json = new JSONObject(data);
					state = json.getString("state");
					// On "000", data_if takes the reply's data string when present; processData
					// treats only "true" as success.
					if ("000".equals(state)) {
						if(json.has("data")){
							data_if = json.getString("data");
						}
						cancelInvite = new CancelInvite();
						cancelInvite.setData_if(data_if);
						cancelInvite.setState(state);
					}else{
						if(json.has("notice")){
							notice = json.getString("notice");
						}
						// A failure returns the notice string, or null if no notice was ever
						// received; processData ignores anything that isn't a CancelInvite, so no
						// toast shows on this path.
						return notice;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Malformed JSON or a missing state returns null, which processData also
					// ignores.
					return null;
				}
				return cancelInvite;
			}

			@Override
			public void processData(Object obj) {
				if (obj instanceof CancelInvite) {
					CancelInvite cancelInvite = (CancelInvite) obj;
					if ("true".equals(cancelInvite.getData_if())) {
						// Removes by object rather than by index, so rows that shifted while the
						// request ran don't change which entry goes.
						list.remove(ivite_bean);
						notifyDataSetChanged();
						ToastUtil.showSystemL(context, "取消预约成功");
					} else {
						ToastUtil.showSystemL(context, "取消预约失败");
					}
				}
			}
		});
	}

	/** 取消邀约结果 */
	class CancelInvite {
		private String state;
		private String data_if;

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getData_if() {
			return data_if;
		}

		public void setData_if(String data_if) {
			this.data_if = data_if;
		}
	}
}
