/*
 * Collects a deal order's options, shows the amount due, creates or loads the order on the server
 * and pays it through Alipay. The extras read in infalteView fill the fields, and processLogic
 * picks the form mode or the unpaid-order mode by whether pay_id is set. Pressing 支付 fills payInfo
 * through createOrder or loadOrder, and pay runs from there; once payInfo is set, later presses go
 * straight to pay. Each server or payment call runs through BaseSimpleHandler: getData does the
 * work and processData hides the progress cover and updates the screen.
 */
package com.work.beauty;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.BaseSimpleHandler;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.bean.PayPostDataInfo;
import com.work.beauty.bean.event.OrderPayOKEvent;
import com.work.beauty.bean.event.OrderPayOKRefreshCouponEvent;
import com.work.beauty.bean.event.OrderPayOKRefreshGoodsEvent;
import com.work.beauty.tools.StringUtil;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.tools.ZhifubaoString;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 确认订单并支付. Opened by HuiSubmitOrderActivity with the order form (remark, single, num,
 * jifen, name, all, delivery, id, address_id, jifendi, tel, express_id, express_name,
 * express_relate_data): the order is created with tehui/order/ when 支付 is pressed, with the
 * chosen 美豆, coupon or voucher. Opened from an unpaid order with "pay_id": the order is loaded
 * with tehui/payInfo/. Payment goes through Alipay; only resultStatus 9000 counts as paid, which
 * posts the order events and returns RESULT_OK.
 */
public class HuiConfirmOrderActivity extends BaseSimpleActivtiy implements View.OnClickListener {

	/**
	 * Request codes for the coupon and voucher pickers, which onActivityResult tells apart.
	 */
	private static final int CODE_COUPON = 1;
	private static final int CODE_DISCOUNT = 2;

	private ServiceAPIInter apiInter;

	private String pay_id;
	private String remark, name, single, num, all, delivery, id, address_id, tel;
	private String express_id, express_name, express_relate_data;
	/** 用户的美豆和本单最多可抵用的美豆 */
	private int jifenCanUse;
	/**
	 * Flipped by tvJifenUse. When false, the order sends jifen "0" and showAll deducts nothing.
	 */
	private boolean bUseJifen = false;
	/** 优惠券或代金券, sent as card_id */
	private String card_id = "";
	/**
	 * Amount in yuan taken off by the chosen coupon or voucher. It is 0 when none is chosen or
	 * when its price does not parse.
	 */
	private double cardCredit = 0;

	/** the created or loaded order; null until then */
	private PayPostDataInfo payInfo;

	private TextView tvName, tvSingle, tvNum, tvDelivery, tvTel, tvJifen, tvJifenUse, tvCoupon, tvDiscount, tvAll;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_hui_confirm_order);
		apiInter = new ServiceAPIInter(context);
		Intent intent = getIntent();
		pay_id = intent.getStringExtra("pay_id");
		remark = intent.getStringExtra("remark");
		name = intent.getStringExtra("name");
		single = intent.getStringExtra("single");
		num = intent.getStringExtra("num");
		all = intent.getStringExtra("all");
		delivery = intent.getStringExtra("delivery");
		id = intent.getStringExtra("id");
		address_id = intent.getStringExtra("address_id");
		tel = intent.getStringExtra("tel");
		express_id = intent.getStringExtra("express_id");
		express_name = intent.getStringExtra("express_name");
		express_relate_data = intent.getStringExtra("express_relate_data");
		// For example, jifen "800" and jifendi "500" give 500. A missing or non-numeric extra
		// counts as 0, which hides the 美豆 row.
		jifenCanUse = Math.min(toInt(intent.getStringExtra("jifen")), toInt(intent.getStringExtra("jifendi")));
	}

	/**
	 * Returns 0 for null or for text that is not an integer, instead of throwing.
	 */
	private int toInt(String s) {
		try {
			return Integer.valueOf(s);
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.tvTitle)).setText("确认订单");
		tvName = (TextView) findViewById(R.id.tvName);
		tvSingle = (TextView) findViewById(R.id.tvSingle);
		tvNum = (TextView) findViewById(R.id.tvNum);
		tvDelivery = (TextView) findViewById(R.id.tvDelivery);
		tvTel = (TextView) findViewById(R.id.tvTel);
		tvJifen = (TextView) findViewById(R.id.tvJifen);
		tvJifenUse = (TextView) findViewById(R.id.tvJifenUse);
		tvCoupon = (TextView) findViewById(R.id.tvCoupon);
		tvDiscount = (TextView) findViewById(R.id.tvDiscount);
		tvAll = (TextView) findViewById(R.id.tvAll);
		// Covers the screen during requests and consumes every touch, so no button can be pressed
		// again meanwhile.
		findViewById(R.id.llProgress).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	@Override
	protected void processLogic() {
		if (pay_id != null) {
			// 未付款订单: only what tehui/payInfo/ tells is shown
			findViewById(R.id.llForm).setVisibility(View.GONE);
			loadOrder();
		} else {
			tvName.setText(name);
			tvSingle.setText("￥" + single);
			tvNum.setText(num);
			if ("express".equals(delivery)) {
				// An empty express_id means no shipping charge. Otherwise the carrier name and its
				// fee are shown.
				tvDelivery.setText("".equals(express_id) ? "免运费" : express_name + " " + express_relate_data + "元");
			} else {
				tvDelivery.setText("到院消费");
			}
			tvTel.setText(StringUtil.hidePhone(tel));
			if (jifenCanUse > 0) {
				tvJifen.setText("可用" + jifenCanUse + "美豆抵扣" + StringUtil.genJiFen("" + jifenCanUse) + "元");
			} else {
				findViewById(R.id.llJifen).setVisibility(View.GONE);
			}
			showAll();
		}
	}

	/** 应付: the form's total less the 美豆 and the coupon or voucher */
	private void showAll() {
		// For example, all "100" with 500 美豆 used and a 20 yuan coupon gives 100 - 5 - 20 =
		// ￥75.00, since 100 美豆 count as one yuan. A negative result shows ￥0.00, and an unparsable
		// total starts from 0.
		double total = 0;
		try {
			total = Double.valueOf(all);
		} catch (Exception e) {
		}
		if (bUseJifen) {
			total -= jifenCanUse / 100.0;
		}
		total -= cardCredit;
		tvAll.setText("￥" + String.format("%.2f", Math.max(0, total)));
	}

	private void showOrder() {
		tvName.setText(payInfo.getTitle());
		tvNum.setText(payInfo.getQuantity());
		tvAll.setText("￥" + payInfo.getOrigin());
	}

	@Override
	protected void setListener() {
		findViewById(R.id.tvPay).setOnClickListener(this);
		tvJifenUse.setOnClickListener(this);
		findViewById(R.id.llCoupon).setOnClickListener(this);
		findViewById(R.id.llDiscount).setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// payInfo is kept after a failed or cancelled payment, so pressing again pays the same
		// order rather than creating another. If loading the unpaid order failed, the press
		// retries the load.
		case R.id.tvPay:
			if (payInfo != null) {
				pay();
			} else if (pay_id != null) {
				loadOrder();
			} else {
				createOrder();
			}
			break;
		case R.id.tvJifenUse:
			bUseJifen = !bUseJifen;
			tvJifenUse.setText(bUseJifen ? "已使用" : "使用");
			showAll();
			break;
		case R.id.llCoupon:
			Intent coupon = new Intent(context, HuiCouponActivity.class);
			coupon.putExtra(HuiCouponActivity.IntentKey, id);
			startActivityForResult(coupon, CODE_COUPON);
			break;
		case R.id.llDiscount:
			startActivityForResult(new Intent(context, HuiDiscountActivity.class), CODE_DISCOUNT);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker closed without returning data changes nothing.
		if (data == null) {
			return;
		}
		// A coupon and a voucher are both sent as card_id, so the later choice replaces the other.
		if (requestCode == CODE_COUPON && resultCode == RESULT_OK) {
			card_id = data.getStringExtra("coupon_id");
			cardCredit = toDouble(data.getStringExtra("coupon_price"));
			tvCoupon.setText("-￥" + data.getStringExtra("coupon_price"));
			tvDiscount.setText("未使用");
			showAll();
		} else if (requestCode == CODE_DISCOUNT && resultCode == 0 && data.getStringExtra("card_id") != null) {
			card_id = data.getStringExtra("card_id");
			cardCredit = toDouble(data.getStringExtra("discount"));
			tvDiscount.setText("-￥" + data.getStringExtra("discount"));
			tvCoupon.setText("未使用");
			showAll();
		}
	}

	/**
	 * Works like toInt but for amounts: null or bad text gives 0.
	 */
	private double toDouble(String s) {
		try {
			return Double.valueOf(s);
		} catch (Exception e) {
			return 0;
		}
	}

	private void showProgress(boolean show) {
		findViewById(R.id.llProgress).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** tehui/payInfo/ for an unpaid order */
	private void loadOrder() {
		showProgress(true);
		new BaseSimpleHandler(context, new BaseSimpleHandler.DataCallback<Object>() {
			@Override
			public Object getData() {
				// Requests the pay info for pay_id and parses it. A PayPostDataInfo result fills
				// payInfo; anything else goes to showError, which toasts it when it is a String.
				return apiInter.ParserZhiFuBaoPostToService(apiInter.APIOrderListActivityToPay(pay_id));
			}

			@Override
			public void processData(Object obj) {
				showProgress(false);
				if (obj instanceof PayPostDataInfo) {
					payInfo = (PayPostDataInfo) obj;
					showOrder();
				} else {
					showError(obj);
				}
			}
		});
	}

	/** tehui/order/ with the form, then pay it */
	private void createOrder() {
		showProgress(true);
		new BaseSimpleHandler(context, new BaseSimpleHandler.DataCallback<Object>() {
			@Override
			public Object getData() {
				// the form of APIPay, with the remark the order form was given
				HashMap<String, String> map = new HashMap<String, String>();
				// A null express_id or remark is sent as an empty string. 美豆 are sent only when
				// toggled on, and the session comes from the user in CenterFragment.info.
				map.put("quantity", num);
				map.put("id", id);
				map.put("express_id", express_id == null ? "" : express_id);
				map.put("condbuy", "");
				map.put("address-list", address_id);
				map.put("remark", remark == null ? "" : remark);
				map.put("jifen", bUseJifen ? "" + jifenCanUse : "0");
				map.put("card_id", card_id);
				map.put("express_xx", "工作日、双休日与假日均可");
				map.put("mobile", tel);
				map.put("sessionid", CenterFragment.info.getSessionid());
				String json = apiInter.APIZhiFuBaoPostToService(map);
				return apiInter.ParserZhiFuBaoPostToService(json);
			}

			@Override
			public void processData(Object obj) {
				showProgress(false);
				if (obj instanceof PayPostDataInfo) {
					payInfo = (PayPostDataInfo) obj;
					// 订单已生成, the options can no longer change it
					findViewById(R.id.llForm).setVisibility(View.GONE);
					showOrder();
					// Payment follows straight on from a created order, so one press of 支付 both
					// creates and pays.
					pay();
				} else {
					showError(obj);
				}
			}
		});
	}

	private void showError(Object obj) {
		if (obj instanceof String) {
			ToastUtil.showCustomeToast(context, (String) obj);
		} else {
			ToastUtil.showCustomeToast(context, "数据请求错误，请重试...");
		}
	}

	/** 支付宝支付: the signed order string is paid on a worker thread */
	private void pay() {
		showProgress(true);
		new BaseSimpleHandler(context, new BaseSimpleHandler.DataCallback<Object>() {
			@Override
			public Object getData() {
				// Builds the order string from the order's sn, title and original amount.
				// PayTask.pay then waits for the Alipay result, which is why this runs in getData.
				String orderInfo = new ZhifubaoString(apiInter).getString(payInfo.getSn(), payInfo.getTitle(),
						payInfo.getOrigin());
				String result = new PayTask(HuiConfirmOrderActivity.this).pay(orderInfo);
				// Only the resultStatus entry of the Alipay result is handed to processData.
				return new ZhifubaoString().getResultMap(result).get("resultStatus");
			}

			@Override
			public void processData(Object obj) {
				showProgress(false);
				if ("9000".equals(obj)) {
					ToastUtil.showCustomeToast(context, "支付成功");
					EventBus.getDefault().post(new OrderPayOKEvent());
					// Express orders refresh the goods lists, and orders with any other non-null
					// delivery refresh the coupon lists. With a null delivery only OrderPayOKEvent
					// is posted.
					if ("express".equals(delivery)) {
						EventBus.getDefault().post(new OrderPayOKRefreshGoodsEvent());
					} else if (delivery != null) {
						EventBus.getDefault().post(new OrderPayOKRefreshCouponEvent());
					}
					// RESULT_OK tells the opener that the order is paid.
					setResult(RESULT_OK);
					finish();
				} else if ("6001".equals(obj)) {
					ToastUtil.showCustomeToast(context, "支付已取消");
				} else {
					ToastUtil.showCustomeToast(context, "支付失败");
				}
			}
		});
	}
}
