/*
 * Shows one purchase record in detail: the launching Intent supplies an id, a delivery kind and a
 * status, and processLogic picks one of two background tasks by the delivery kind.
 * CenterOrderDetailTask fetches an ordinary order and CenterCardDetailTask fetches a coupon card.
 * Each task shows a progress view, gets back a bean, an error String or null, and hands a bean to
 * handlerOrderUI or handlerBeautyCardUI. Both handlers fill the same views and hide the rows their
 * kind does not use. They also record the product id that onClick later passes to the product
 * detail screen.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.OrderCardDetailInfo;
import com.work.beauty.bean.OrderDetailInfo;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.StringUtil;

import java.math.BigDecimal;
import java.util.HashMap;

/***
 * 订单详细
 * 
 * 
 */
public class CenterOrderDetailActivity extends BaseSimpleActivtiy implements View.OnClickListener {

	/**
	 * Key of the record to load. It is sent as "id" for an order and as "sn" for a coupon card.
	 */
	private String id;

	private ImageView order_detail_image;
	private TextView order_detail_ordertotal;
	private TextView order_detail_orderdaijinjuan;
	private TextView order_detail_orderotherpaynum;
	private TextView order_detail_title;
	private TextView order_detail_quantity;
	private TextView order_detail_totalprice;
	private TextView order_detail_time;
	private TextView order_detail_orderid;
	private TextView order_detail_ordercardnum;
	private TextView order_detail_cardidnum;
	private TextView activity_center_order_detail_tv;

	private TextView activity_center_order_detail_timepayname;
	/** 时间 */
	private TextView order_detail_paytime;
	private TextView order_detail_phone;
	/**
	 * Read from the Intent. The value "coupon" selects the card task, and any other value,
	 * including null, selects the order task.
	 */
	private String delivery;
	private LinearLayout visible_beauty_card;
	private TextView order_detail_cardidstatu;
	private RelativeLayout goto_product_detail;
	private RelativeLayout goto_order_comment;// 去评论

	private ServiceAPIInter apiInter;
	/**
	 * Read from the Intent and used only by handlerOrderUI, where "unpay" switches the time row to
	 * the creation time.
	 */
	private String status;
	/**
	 * Product id set by whichever handler runs. It stays null until a load succeeds, and onClick
	 * sends it as it is.
	 */
	private String hui_detail_id;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_center_order_detail);
		apiInter = new ServiceAPIInter(context);
		// The three extras read here are what processLogic and both handlers use, so this has to
		// run before them.
		Intent mIntent = getIntent();
		id = mIntent.getStringExtra("id");
		delivery = mIntent.getStringExtra("delivery");
		status = mIntent.getStringExtra("status");
	}

	@Override
	protected void findViewById() {
		order_detail_image = (ImageView) findViewById(R.id.order_detail_image);
		order_detail_title = (TextView) findViewById(R.id.order_detail_title);
		order_detail_quantity = (TextView) findViewById(R.id.order_detail_quantity);
		order_detail_totalprice = (TextView) findViewById(R.id.order_detail_totalprice);

		order_detail_time = (TextView) findViewById(R.id.order_detail_time);
		order_detail_cardidnum = (TextView) findViewById(R.id.order_detail_cardidnum);
		activity_center_order_detail_tv = (TextView) findViewById(R.id.activity_center_order_detail_tv);

		goto_product_detail = (RelativeLayout) findViewById(R.id.goto_product_detail);
		goto_order_comment = (RelativeLayout) findViewById(R.id.goto_order_comment);
		visible_beauty_card = (LinearLayout) findViewById(R.id.visible_beauty_card);

		order_detail_orderid = (TextView) findViewById(R.id.order_detail_orderid);
		order_detail_paytime = (TextView) findViewById(R.id.order_detail_paytime);
		order_detail_phone = (TextView) findViewById(R.id.order_detail_phone);
		order_detail_ordercardnum = (TextView) findViewById(R.id.order_detail_ordercardnum);
		order_detail_ordertotal = (TextView) findViewById(R.id.order_detail_ordertotal);

		order_detail_orderdaijinjuan = (TextView) findViewById(R.id.order_detail_orderdaijinjuan);
		order_detail_orderotherpaynum = (TextView) findViewById(R.id.order_detail_orderotherpaynum);

		activity_center_order_detail_timepayname = (TextView) findViewById(R.id.activity_center_order_detail_timepayname);
		order_detail_cardidstatu = (TextView) findViewById(R.id.order_detail_cardidstatu);

	}

	@Override
	protected void processLogic() {
		// Comparing from the literal keeps a missing delivery extra from throwing; a null value
		// falls through to the order task.
		if (!"coupon".equals(delivery)) {
			// THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of waiting
			// on the default serial executor.
			new CenterOrderDetailTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new CenterCardDetailTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	protected void setListener() {
		// Only the product row gets a click listener; both handlers hide the comment row.
		goto_product_detail.setOnClickListener(this);
	}
	public class CenterOrderDetailTask extends AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress view shown here is hidden again in onPostExecute, whatever the result.
			MyUIHelper.showViewByAnimation(CenterOrderDetailActivity.this, R.id.llProgress);

		}

		@Override
		protected Object doInBackground(Void... params) {
			HashMap<String, String> map = new HashMap<String, String>();
			// "sessionid", "id"
			map.put("sessionid", CenterFragment.info.getSessionid());
			map.put("id", id);
			String str_result = apiInter.APIArrayList(map, "tehui/getUserOrderDetailInfo", ServiceAPIInter.HTTP_TYPE.GET);
			Object obj = apiInter.ParserOneData(str_result, OrderDetailInfo.class);
			return obj;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			MyUIHelper.hideViewByAnimation(CenterOrderDetailActivity.this, R.id.llProgress);

			// Three outcomes are handled. A bean fills the screen, a String is shown as the error
			// text, and null shows a generic request-error toast. Any other type is silently
			// ignored.
			if (obj instanceof OrderDetailInfo) {
				OrderDetailInfo orderInfo = (OrderDetailInfo) obj;
				handlerOrderUI(orderInfo);
			} else if (obj instanceof String) {
				String errorStr = (String) obj;
				Toast.makeText(context, errorStr, Toast.LENGTH_LONG).show();
			} else if (obj == null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
			}

		}
	}

	public class CenterCardDetailTask extends AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			MyUIHelper.showViewByAnimation(CenterOrderDetailActivity.this, R.id.llProgress);

		}

		@Override
		protected Object doInBackground(Void... params) {

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("sessionid", CenterFragment.info.getSessionid());
			// The card endpoint takes the same key under "sn" and also needs the user's uid.
			map.put("sn", id);
			map.put("uid", CenterFragment.info.getUid());
			String str_result = apiInter.APIArrayList(map, "tehui/getUserCouponDetailInfo", ServiceAPIInter.HTTP_TYPE.GET);
			// Uses the card parser; onPostExecute branches on its result the same way, with
			// OrderCardDetailInfo as the success type.
			Object obj = apiInter.ParserOrderCardDetail(str_result);

			return obj;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			MyUIHelper.hideViewByAnimation(CenterOrderDetailActivity.this, R.id.llProgress);

			if (obj instanceof OrderCardDetailInfo) {
				OrderCardDetailInfo orderCardDetailInfo = (OrderCardDetailInfo) obj;
				handlerBeautyCardUI(orderCardDetailInfo);
			} else if (obj instanceof String) {
				String errorStr = (String) obj;
				Toast.makeText(context, errorStr, Toast.LENGTH_LONG).show();
			} else if (obj == null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
			}
		}
	}

	public void handlerBeautyCardUI(OrderCardDetailInfo cardDetailInfo) {
		// Remembered for onClick, which opens the product screen for this card's product.
		hui_detail_id = cardDetailInfo.getTid();
		UIHelper.getImageFromServiceByImageLoader(cardDetailInfo.getImage(), order_detail_image);
		order_detail_title.setText(cardDetailInfo.getTitle());
		order_detail_quantity.setText("数量：" + cardDetailInfo.getQuantity());
		try {

			// A null quantity or price leaves both total fields as they were. A non-numeric value
			// throws NumberFormatException, which is caught below.
			if (cardDetailInfo.getQuantity() != null && cardDetailInfo.getTeam_price() != null) {
				Float quantity = Float.parseFloat(cardDetailInfo.getQuantity());
				Float team_price = Float.parseFloat(cardDetailInfo.getTeam_price());
				// Decimal multiplication, so 3 × 19.9 shows as 59.7.
				BigDecimal total_price = new BigDecimal(quantity.toString()).multiply(new BigDecimal(team_price.toString()));
				// floatValue drops the scale, so a quantity of "2" and a price of "10" give
				// "20.0", not "20.00".
				String total_price_str = "" + total_price.floatValue();
				order_detail_totalprice.setText("总价：" + total_price_str);
				order_detail_ordertotal.setText(total_price_str);
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
			// Only the labelled total is cleared on a bad number; the order-total row keeps its
			// earlier text.
			order_detail_totalprice.setText("");
		}

		visible_beauty_card.setVisibility(View.VISIBLE);// 优惠卡id可见
		// Cards use neither the voucher row nor the other-payment row, so both are hidden.
		View order_detail_daijinjuan_view = findViewById(R.id.visible_order_daijinjuan);
		order_detail_daijinjuan_view.setVisibility(View.GONE);
		View orderderotherpay_view = findViewById(R.id.visible_order_otherpay);
		orderderotherpay_view.setVisibility(View.GONE);

		goto_order_comment.setVisibility(View.GONE);

		String card_status = cardDetailInfo.getState();
		// State codes map to text: "1" consumed, "2" expired, "3" unused. Any other value, or
		// null, leaves the status text unchanged.
		if ("1".equals(card_status)) {
			order_detail_cardidstatu.setText("已消费");
		} else if ("2".equals(card_status)) {
			order_detail_cardidstatu.setText("已过期");
		} else if ("3".equals(card_status)) {
			order_detail_cardidstatu.setText("未使用");
		}
		// The card-number row shows the card's id, while the order-number row below shows its sn.
		order_detail_cardidnum.setText(cardDetailInfo.getId());
		activity_center_order_detail_tv.setText(cardDetailInfo.getSummary());

		order_detail_orderid.setText(cardDetailInfo.getSn());// 订单号
		order_detail_paytime.setText(cardDetailInfo.getPay_time()); // 付款时间

		if (CenterFragment.info != null) {
			// The phone row is hidden when the card's mobile equals the logged-in user's phone;
			// otherwise the mobile is shown through StringUtil.hidePhone.
			if (CenterFragment.info.getPhone().equals(cardDetailInfo.getMobile())) {
				View order_detail_phone_view = findViewById(R.id.visible_order_phone);
				order_detail_phone_view.setVisibility(View.GONE);
			} else {
				order_detail_phone.setText(StringUtil.hidePhone(cardDetailInfo.getMobile()));
			}

		}
		order_detail_ordercardnum.setText(cardDetailInfo.getQuantity());
	}

	/**
	 * Fills the screen for an ordinary order. The card, phone, voucher and other-payment rows are
	 * all hidden, and the order number shown is the order's id rather than an sn.
	 */
	public void handlerOrderUI(OrderDetailInfo orderInfo) {

		hui_detail_id = orderInfo.getTid();

		goto_order_comment.setVisibility(View.GONE);

		visible_beauty_card.setVisibility(View.GONE);// 优惠卡id不可见

		View order_detail_phone_view = findViewById(R.id.visible_order_phone);
		order_detail_phone_view.setVisibility(View.GONE);
		View order_detail_daijinjuan_view = findViewById(R.id.visible_order_daijinjuan);
		order_detail_daijinjuan_view.setVisibility(View.GONE);
		View orderderotherpay_view = findViewById(R.id.visible_order_otherpay);
		orderderotherpay_view.setVisibility(View.GONE);

		UIHelper.getImageFromServiceByImageLoader(orderInfo.getImage(), order_detail_image);
		order_detail_title.setText(orderInfo.getTitle());
		order_detail_quantity.setText("数量：" + orderInfo.getQuantity());

		try {
			// As in the coupon path, a null quantity or price skips the total.
			if (orderInfo.getQuantity() != null && orderInfo.getTeam_price() != null) {
				Float quantity = Float.parseFloat(orderInfo.getQuantity());
				Float team_price = Float.parseFloat(orderInfo.getTeam_price());
				BigDecimal total_price = new BigDecimal(quantity.toString()).multiply(new BigDecimal(team_price.toString()));
				String total_price_str = "" + total_price.floatValue();
				order_detail_totalprice.setText("总价：" + total_price_str);
				order_detail_ordertotal.setText(total_price_str);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			order_detail_totalprice.setText("");
		}

		activity_center_order_detail_tv.setText(orderInfo.getSummary());

		order_detail_orderid.setText(orderInfo.getId());

		// The status from the Intent picks the time row. "unpay" relabels it and shows the
		// creation time; anything else, including null, shows the payment time.
		if ("unpay".equals(status)) {
			activity_center_order_detail_timepayname.setText("创建时间");
			order_detail_paytime.setText(orderInfo.getCreate_time()); // 创建时间
		} else {
			activity_center_order_detail_timepayname.setText("付款时间");
			order_detail_paytime.setText(orderInfo.getPay_time()); // 付款时间
		}

		order_detail_ordercardnum.setText(orderInfo.getQuantity());
		// The voucher row was hidden above, so this text is set but not visible.
		order_detail_orderdaijinjuan.setText(orderInfo.getCard());
	}

	@Override
	protected void someYourOwnMethod() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.goto_product_detail:
			HashMap<String, String> map = new HashMap<String, String>();
			// If no data has loaded yet, the value sent under "hui" is null.
			map.put("hui", hui_detail_id);
			IntentHelper.ActivityGoToRightOtherWithIntentKey(context, HuiProdcutDetailActivity.class, map);
			break;
		default:
			break;
		}

	}
}
