/*
 * Lists the signed-in user's coupons and lets the user redeem a coupon number typed into a list
 * header. onDoInBackground sends the session id and user id from the static CenterFragment.info to
 * coupon/getUserCouponList and parses the "cc_list" array into CenterCouponListInfo rows, which
 * OnNewAdapter wraps. onAfterPTR inflates the header and binds its EditText and button.
 * onSetListener uses that button, so it depends on the header having been built first. A
 * successful redemption appends the returned coupon to the shared list and shows a confirmation
 * dialog.
 */
package com.work.beauty;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.CenterCouponListAdapter;
import com.work.beauty.base.DataHelper;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.net.http.BeautyHttp;
import com.work.beauty.base.lib.net.http.definition.ResponerFailCode;
import com.work.beauty.base.lib.net.http.inter.RequestCallBack;
import com.work.beauty.base.lib.repeat.RepeatListViewActivity;
import com.work.beauty.bean.CenterCouponListInfo;
import com.work.beauty.tools.StringUtil;
import com.work.beauty.tools.ToastUtil;

import java.util.HashMap;

/**
 * 我的优惠券
 */
public class CenterCouponActivity extends RepeatListViewActivity<CenterCouponListInfo, CenterCouponListAdapter> implements
		View.OnClickListener {

	/**
	 * Header inflated in init_listView_head; coupon_post and coupon_edittext are looked up inside
	 * it, not in the activity's own layout.
	 */
	private View headView;

	private TextView coupon_post;
	private EditText coupon_edittext;

	// --------------------------------- ↓外层基本设置↓
	// -----------------------------------

	// 设置标题
	@Override
	protected void onSetTitle() {
		((LinearLayout) getView(R.id.util_base_listview_backgroud_ll))
				.setBackgroundColor(Color.parseColor("#ffFFFFFF"));
		((TextView) getView(R.id.tvTitle)).setText("代金券");
		((TextView) getView(R.id.ivRightText)).setVisibility(View.GONE);
		setIsWithLine(false); // 设置是否显示分割线
		setIsShowNoData(false); // 设置是否显示没有数据的图片
		setIsOnlyPage(true); // 设置是否，只有一页
	}

	// 设置请求之前的动作
	@Override
	protected void onBeforePTR() {

	}

	// 设置请求之后的动作
	@Override
	protected void onAfterPTR() {
		// Builds the redemption header. coupon_post stays null until this runs.
		init_listView_head();
	}

	private void init_listView_head() {
		headView = LayoutInflater.from(mContext).inflate(
				R.layout.activity_center_coupon, null);

		// The header sits above the coupon rows inside the same ListView.
		mListView.addHeaderView(headView);

		handlerHeadView();
	}

	private void handlerHeadView() {
		coupon_edittext = (EditText) headView
				.findViewById(R.id.coupon_edittext);
		coupon_post = (TextView) headView.findViewById(R.id.coupon_post);
	}

	// ---------------------------------- ↓内层继承父类↓
	// ----------------------------------

	// 请求网络数据，处理原始数据
	@Override
	protected java.lang.Object onDoInBackground(int page) {
		// Both values are read from CenterFragment.info, which must already hold the logged-in
		// user's data.
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("sessionid", CenterFragment.info.getSessionid());
		paramsMap.put("u_id", CenterFragment.info.getUid());

		// 刷新数据
		String data = DataHelper.postURL(
				"coupon/getUserCouponList", paramsMap, DataHelper.GET);

		// 解析JSON
		return (java.lang.Object) mApiInter.ParserArrayList(data, "cc_list",
				CenterCouponListInfo.class);
	}

	@Override
	protected void OnHasHeadUI() {
		super.OnHasHeadUI();

	}

	// 初始化Adapter
	@Override
	protected void OnNewAdapter() {
		// The adapter is given the base class's list, so handlerPost can append to list and
		// refresh the rows with notifyDataSetChanged.
		adapter = new CenterCouponListAdapter(mContext, list);
	}

	// 监听listView上的按钮
	@Override
	protected void onSetListener() {
		// coupon_post is assigned only in handlerHeadView.
		coupon_post.setOnClickListener(this);
	}

	// 写自己的方法
	@Override
	protected void onOwnMethod() {
	}

	// 设置ListView的item点击事件
	@Override
	protected void onSetListViewItemClick(int position) {
	}

	// ---------------------------------- ↓内层监听↓ ----------------------------------

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.coupon_post:
			// handlerPost runs only when the check passes; the text given is the message for an
			// empty coupon field.
			if (StringUtil.validateTextEmpty(mContext, coupon_edittext,
					"代金券号不能为空")) {
				handlerPost();
			}
			break;

		default:
			break;
		}
	}

	private void handlerPost() {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// s_id carries the typed coupon number with surrounding spaces trimmed.
		paramsMap.put("s_id", coupon_edittext.getText().toString().trim());
		paramsMap.put("sessionid", CenterFragment.info.getSessionid());
		paramsMap.put("u_id", CenterFragment.info.getUid());

		beautyHttp.send(mContext, BeautyHttp.HTTP_METHOD.GET, "coupon/getCouponBySn",
				paramsMap, new RequestCallBack() {

					@Override
					public java.lang.Object onParserJson(String json) {
						// The response's "cc_detail" object is parsed into a single
						// CenterCouponListInfo.
						return mApiInter.ParserBeanList(json, "cc_detail",
								CenterCouponListInfo.class);
					}

					@Override
					public void onSuccess(java.lang.Object data) {
						// A result of any other type, including null, is ignored without feedback.
						if (data instanceof CenterCouponListInfo) {
							CenterCouponListInfo bean = (CenterCouponListInfo) data;

							// The redeemed coupon is appended to the end of the list in place
							// rather than reloading the whole list.
							list.add(bean);
							adapter.notifyDataSetChanged();

							UIHelper.getCustomEffectDialogOneButton(
									CenterCouponActivity.this, "提示",
									"优惠券兑换成功...", true, null);
						}
					}

					@Override
					public void onFail(ResponerFailCode code) {
						// Only ErrorString failures show their server message; other failure codes
						// give no feedback.
						if (code.getCode() == ResponerFailCode.ErrorString) {
							ToastUtil.showCustomeToast(mContext,
									code.getMessage());
						}
					}

					@Override
					public void onNetFail() {
						// Keeps the callback's default network-failure handling, then shows the
						// network-failure string as a toast.
						super.onNetFail();
						ToastUtil.showCustomeToast(mContext,
								StringUtil.genRStringXml(mContext,
										R.string.net_work_fail));
					}
				});
	}

}
