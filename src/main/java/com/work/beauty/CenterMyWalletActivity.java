/*
 * Builds a wallet screen ("钱包") that fills three figures with three separate network calls: points
 * from user/getSettingInfo, the cash-back amount from fanli/get_fanli_list, and the coupon count
 * from coupon/getUserCouponList. Each call reads the session from the static CenterFragment.info
 * and writes only its own TextView, so they can finish in any order. Two rows open the coupon list
 * and the cash-back list. The base class lifecycle hooks need infalteView to create apiInter and
 * beautyHttp before processLogic starts the requests, and processLogic to find the two rows before
 * setListener uses them.
 */
package com.work.beauty;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.lib.net.async.task.SimpleTasks;
import com.work.beauty.base.lib.net.http.BeautyHttp;
import com.work.beauty.base.lib.net.http.definition.ResponerFailCode;
import com.work.beauty.base.lib.net.http.inter.RequestCallBack;
import com.work.beauty.base.lib.net.http.param.RequestVo;
import com.work.beauty.base.lib.net.http.task.BeautyAsyncTask;
import com.work.beauty.bean.CenterCouponListInfo;
import com.work.beauty.bean.CenterFragmentBean;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CenterMyWalletActivity extends BaseSimpleActivtiy implements
		View.OnClickListener
{
	/**
	 * These rows are looked up in processLogic rather than findViewById, so setListener depends on
	 * processLogic having run first.
	 */
	private RelativeLayout goto_add_new_cost, goto_coupon_list;
	private ServiceAPIInter apiInter;
	private TextView mywallet_money_xianfeinum, mywallet_money_jifennum,
			mywallet_coupon_num;

	private Context context;

	private BeautyHttp beautyHttp;

	@Override
	protected void infalteView()
	{
		setContentView(R.layout.activity_center_mywallet);
		// The same context is used for the API helper, the tasks and the toasts below.
		context = CenterMyWalletActivity.this;
		apiInter = new ServiceAPIInter(context);
		beautyHttp = new BeautyHttp();
	}

	@Override
	protected void findViewById()
	{
		((TextView) findViewById(R.id.tvTitle)).setText("钱包");
		mywallet_money_jifennum = (TextView) findViewById(R.id.mywallet_money_jifennum);
		mywallet_money_xianfeinum = (TextView) findViewById(R.id.mywallet_money_xianfeinum);
		mywallet_coupon_num = (TextView) findViewById(R.id.mywallet_coupon_num);
	}

	@Override
	protected void processLogic()
	{
		goto_add_new_cost = (RelativeLayout) findViewById(R.id.goto_add_new_cost_list);
		goto_coupon_list = (RelativeLayout) findViewById(R.id.goto_coupon_list);

		// The three loaders run independently, and none of them waits for another.
		getJiFenMoneyData();
		getFanxianMoneyData();
		getCouponNumData();

	}

	/**
	 * 获取代金券的数量
	 */
	private void getCouponNumData()
	{
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("sessionid", CenterFragment.info.getSessionid());
		paramsMap.put("u_id", CenterFragment.info.getUid());
		// This goes through beautyHttp.sendGET with a callback, unlike the points loader, which
		// uses SimpleTasks.
		beautyHttp.sendGET("coupon/getUserCouponList", paramsMap,
				new RequestCallBack()
				{

					@Override
					public Object onParserJson(String jsonString)
					{

						// The coupon array is read from the "cc_list" key of the response.
						Object object = apiInter.ParserArrayList(jsonString,
								"cc_list", CenterCouponListInfo.class);
						return object;
					}

					@Override
					public void onSuccess(Object object)
					{
						// Only a List result updates the view; any other result leaves the
						// previous text unchanged.
						if (object instanceof List)
						{
							@SuppressWarnings("unchecked")
							ArrayList<CenterCouponListInfo> list = (ArrayList<CenterCouponListInfo>) object;
							// The figure shown is the number of coupons returned: for example, 3
							// entries displays "3".
							int size = list.size();
							String sizeStr = String.valueOf(size);
							mywallet_coupon_num.setText(sizeStr);
						}

					}

					@Override
					public void onFail(ResponerFailCode code)
					{
						// Only failures of the ErrorString kind show a toast; other failure codes
						// are dropped silently.
						if (code.getCode() == ResponerFailCode.ErrorString)
						{
							ToastUtil.showCustomeToast(context,
									code.getMessage());
						}

					}
				});
	}

	/**
	 * 获取积分奖励
	 */
	private void getJiFenMoneyData()
	{

		new SimpleTasks(context, new SimpleTasks.MyAsyncTask<Object>()
		{

			@Override
			public Object dataLoad()
			{
				Map<String, String> map = new HashMap<String, String>();
				map.put("sessionid", CenterFragment.info.getSessionid());
				// dataLoad returns the parsed bean, and updateView receives it.
				String result = apiInter.APIArrayList(map, "user/getSettingInfo", ServiceAPIInter.HTTP_TYPE.GET);
				Object object = apiInter.ParserOnlyData(result,
						CenterFragmentBean.class);

				return object;
			}

			@Override
			public void updateView(Object object)
			{
				// Any result other than a CenterFragmentBean leaves the points text as it was.
				if (object instanceof CenterFragmentBean)
				{
					CenterFragmentBean fragmentBean = (CenterFragmentBean) object;
					mywallet_money_jifennum.setText(fragmentBean.getJifen());
				}

			}
		});

	}

	/**
	 * 异步加载返现奖励
	 */

	private void getFanxianMoneyData()
	{
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("sessionid", CenterFragment.info.getSessionid());
		// Only page 1 is requested, because the money figure is read from the top level of the
		// response.
		map.put("page", "1");
		map.put("uid", CenterFragment.info.getUid());
		RequestVo requestVo = RequestVo.getRequestVo(context,
				BeautyHttp.HTTP_METHOD.POST, "fanli/get_fanli_list", map);
		beautyHttp.send(requestVo, new RequestCallBack()
		{

			@Override
			public Object onParserJson(String jsonString)
			{
				Object object = null;
				try
				{
					JSONObject jo = new JSONObject(jsonString);
					String state = jo.getString("state");
					// Only the state "000" takes the money branch; any other state wraps the
					// "notice" text as an error object.
					if ("000".equals(state))
					{
						object = jo.getString("money");
					} else
					{
						String error_string = jo.getString("notice");
						object = BeautyAsyncTask
								.setMessageErrorbean(error_string);
					}
				} catch (Exception e)
				{
					// If the JSON fails to parse or a key is missing, object stays null, which
					// onSuccess then ignores.
					e.printStackTrace();
				}
				return object;
			}

			@Override
			public void onSuccess(Object object)
			{
				// The money value is shown exactly as the server's string, with no formatting.
				if (object instanceof String)
				{
					String mywallet_money_xianfeinum_str = (String) object;
					mywallet_money_xianfeinum
							.setText(mywallet_money_xianfeinum_str);
				}
			}

			@Override
			public void onFail(ResponerFailCode code)
			{
				if (code.getCode() == ResponerFailCode.ErrorString)
				{
					ToastUtil.showCustomeToast(context, code.getMessage());
				}
			}
		});
	}

	@Override
	protected void setListener()
	{
		goto_add_new_cost.setOnClickListener(this);
		goto_coupon_list.setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod()
	{

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// Both rows open their list screen without passing any extras.
		case R.id.goto_coupon_list:
			IntentHelper.ActivityGoToRightOther(CenterMyWalletActivity.this,
					CenterCouponActivity.class);
			break;
		case R.id.goto_add_new_cost_list:
			IntentHelper.ActivityGoToRightOther(CenterMyWalletActivity.this,
					CenterMyWalletFanXianList.class);
			break;

		default:
			break;
		}
	}

}
