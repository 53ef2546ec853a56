/*
 * Runs the purchase page for one discounted item. The processLogic hook starts CommonTask, which
 * requests and parses order data for the id passed in the Intent off the main thread. On success
 * it stores the result in info and fills the views through handlerUIData; until then resetBtn, the
 * quantity watcher and handerPost do nothing. The quantity field drives the total: the watcher and
 * the plus and minus buttons keep it between min_number and per_number and call resetBtn, which
 * recomputes unit price times quantity plus the shown express fee. Posting checks the sell-limit
 * flag and the bound phone and address, then forwards the order values to a confirm screen, and
 * this page closes when that screen returns RESULT_OK.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.anim.HideAnim;
import com.work.beauty.anim.ShowAnim;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.bean.TehuiPostInfo;
import com.work.beauty.bean.TehuiPostOtherAddressInfo;
import com.work.beauty.bean.TehuiPostOtherExpressInfo;
import com.work.beauty.constant.Constant;
import com.work.beauty.tools.StringUtil;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.smoothmove.SwitchAnimationUtil;

import java.util.ArrayList;
import java.util.List;

public class HuiSubmitOrderActivity extends BaseSimpleActivtiy implements View.OnClickListener {
	
	/**
	 * Set only in handerPost, from the first default address, and passed to the address list
	 * screen as the current choice, so it is null before the first post attempt.
	 */
	private String address_id;

	//特惠的问询信息
	private TehuiPostInfo info;	
	
	//用于确保有限购商品时不进入下一步
	private boolean limiteSell = false;  //false 是可以继续往下走
	/**
	 * Toast text shown instead of posting while limiteSell is true; assigned by limiteSell().
	 */
	private String limiteMsg = "";
	
	/***********************UI*******************/
	private LinearLayout llNewNumber;
	private LinearLayout llAddress;
	private LinearLayout llExpress;
	private LinearLayout llNewAddress;
	
	private TextView tvSinglePrice;
	private TextView tvExpressMoney;
	private TextView tvPost;
	private TextView tvTitle;
	private TextView tvProductName;
	private TextView tvExpress;
	private TextView tvFinalPrice;	
	private TextView tvPhone;
	private TextView tvAddress;
	private TextView tvReFund;
	private TextView tvOutDate;
	
	private EditText edNum;
	private ImageView ivPlus;
	private ImageView ivMinus;
	
	private ImageView ivReFund;
	private ImageView ivOutDate;
	
	/*******************数据************/
	private String num;
	private String all;
	private String pid;
	private String remark;
	private TehuiPostOtherExpressInfo express;
	private ServiceAPIInter apiInter;
	
	/**
	 * Unmasked phone stored by changePhone; getTextFromUserInput requires it to be non-empty, and
	 * handerPost sends it when no other phone is typed.
	 */
	private String tel;
	
	@Override
	protected void infalteView() {		
		setContentView( R.layout.activity_hui_submit_order);
		Intent intent = getIntent();
		// The item id, used both for the order request in CommonTask and forwarded as "id" to the
		// confirm screen.
		pid = intent.getStringExtra("id");
		remark = intent.getStringExtra("remark");	
		apiInter = new ServiceAPIInter(context);
	}

	@Override
	protected void findViewById() {
		tvTitle =(TextView)findViewById(R.id.tvTitle);
		tvTitle.setText("立即购买");
		tvProductName = (TextView) findViewById(R.id.tvProductName);	
		tvSinglePrice = (TextView)findViewById(R.id.tvSinglePrice);		
		ivPlus = (ImageView)findViewById(R.id.ivPlus);
		ivMinus = (ImageView)findViewById(R.id.ivMinus);
		edNum =(EditText)findViewById(R.id.edNum);
		llExpress =(LinearLayout)findViewById(R.id.llExpress);
		tvExpressMoney = (TextView)findViewById(R.id.tvExpressMoney);
		tvExpress = (TextView)findViewById(R.id.tvExpress);
		tvFinalPrice = (TextView)findViewById(R.id.tvFinalPrice);
		llNewNumber = (LinearLayout)findViewById(R.id.llNewNumber);
		tvPhone = (TextView)findViewById(R.id.tvPhone);
		llNewAddress = (LinearLayout)findViewById(R.id.llNewAddress);
		llAddress = (LinearLayout)findViewById(R.id.llAddress);
		tvAddress = (TextView)findViewById(R.id.tvAddress);
		ivReFund = (ImageView)findViewById(R.id.ivReFund);
		tvReFund = (TextView)findViewById(R.id.tvReFund);
		ivOutDate =(ImageView)findViewById(R.id.ivOutDate);
		tvOutDate =(TextView)findViewById(R.id.tvOutDate);
		tvPost =(TextView)findViewById(R.id.tvPost);
		//增加闪动效果
		new SwitchAnimationUtil().startAnimation(tvPost, SwitchAnimationUtil.AnimationType.ALPHA);
	}

	@Override
	protected void processLogic() {
		CommonTask task = new CommonTask();
		// Runs on the thread pool executor rather than the default serial executor, so this
		// request is not queued behind other AsyncTasks in the process.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
	}
	
	/**
	 * 转化与显示数据
	 * @param info
	 */
	private void handlerUIData(TehuiPostInfo info){
		// Only "express" delivery reveals the fee and address rows; for any other delivery value
		// these rows stay as the layout defines them.
		if(info!=null && info.getData()!=null && 
				"express".equals(info.getData().getDelivery()) ){
			llExpress.setVisibility(View.VISIBLE);
			llNewAddress.setVisibility(View.VISIBLE);	
			// info.getOther() is dereferenced without a null check here and below, so a parsed
			// result must carry its other section.
			if(info.getOther().getExpress()!=null && info.getOther().getExpress().size()!=0){
				//默认取第一个快递方式
				express = info.getOther().getExpress().get(0);
				tvExpress.setText(info.getOther().getExpress().get(0).getName());
				tvExpressMoney.setText(info.getOther().getExpress().get(0).getRelate_data());							
			}else{
				//如果数组为空 就展示为免运费 文字和字体
				tvExpress.setText("免运费");
				tvExpress.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
				tvExpress.setTextColor(QuickUtils.ui.setMainStyleColor());
				// The fee view stays in the layout but hidden; it keeps its layout text "0", so
				// getAll adds no fee.
				tvExpressMoney.setVisibility(View.INVISIBLE);
				tvExpressMoney.setTextSize(1);
				findViewById(R.id.tvExpressMoneyShow).setVisibility(View.GONE);
			}
		}
		// Runs after the fee text is settled because getAll reads the fee back from
		// tvExpressMoney.
		resetBtn();
		if(info!=null && info.getOther().getPhone()!=null && !info.getOther().getPhone().equals("")){		
			// changePhone also records the raw number in tel, which posting requires.
			tvPhone.setText(changePhone(info.getOther().getPhone()));		
		}
		if(info!=null && info.getOther().getDef()!=null && info.getOther().getDef().size()!=0){		
			// Only the first default address is shown; handerPost also sends only that address's
			// id.
			TehuiPostOtherAddressInfo address = info.getOther().getDef().get(0);				
			tvAddress.setText(address.getName()+" "+address.getCity()+" "+address.getStreet());		
		}	
		if(info!=null && info.getData().getAllowrefund()!=null && 
				"Y".equals(info.getData().getAllowrefund())){
			ivReFund.setImageResource(R.drawable.hui_icon8);
			tvReFund.setText("支持随时退款");
		}
		if(info!=null && info.getData().getOutdatefun()!=null && 
				"Y".equals(info.getData().getOutdatefun())){
			ivOutDate.setImageResource(R.drawable.hui_icon8);
			tvOutDate.setText("支持过期退款");
		}
		if(info!=null && info.getData().getTitle()!=null ){
			tvProductName.setText(info.getData().getTitle());
		}
		if(info!=null && info.getData().getTeam_price()!=null ){
			tvSinglePrice.setText(info.getData().getTeam_price());
		}
		limiteSell(info);
	}
	
	/**
	 * 判断是否是限购商品
	 * @param info
	 */
	private void limiteSell(TehuiPostInfo info){
		// A missing sellimit leaves the flag as it was; "Y" blocks posting and any other value
		// allows it.
		if(info!=null && info.getData().getSellimit()!=null ){
			if ("Y".equals(info.getData().getSellimit())){
				limiteSell = true;			
				if(info.getData().getSellimitmsg()!=null && !"".equals(info.getData().getSellimitmsg()) ){
					limiteMsg = info.getData().getSellimitmsg();								
				}else{
					limiteMsg = "本商品为限购商品，您已超出可购买的最大数量，无法继续购买";					
				}					
			}else{
				limiteSell = false;
			}
		}	
	}

	@Override
	protected void setListener() {		
		llNewNumber.setOnClickListener(this);
		llAddress.setOnClickListener(this);
		edNum.addTextChangedListener(watcher);
		ivPlus.setOnClickListener(this);
		ivMinus.setOnClickListener(this);
		tvPost.setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {
	
	}
	
	/**
	 * Does nothing until info is set. Example: quantity 3, team_price "19.9" and fee "10" give
	 * "69.70". Minus is disabled at or below min_number; plus is disabled at or above per_number
	 * unless per_number is "-1", which removes the upper limit. A parse failure is printed and
	 * leaves the buttons in their previous state.
	 */
	private void resetBtn(){		
		if(info!=null ){
			try {
				int num =getNum();
				String str = String.format("%.2f", getAll());
				tvFinalPrice.setText(str);
				
				if(num<=Integer.valueOf(info.getData().getMin_number())){				
					ivMinus.setEnabled(false);
				}else{
					ivMinus.setEnabled(true);
				}
				
				if(info!=null && info.getData().getPer_number()!=null 
						&& !info.getData().getPer_number().equals("-1")){
					if(num>=Integer.valueOf(info.getData().getPer_number())){				
						ivPlus.setEnabled(false);
					}else{
						ivPlus.setEnabled(true);
					}
				}else{
					ivPlus.setEnabled(true);
				}	
				
			} catch (Exception e) {			
				e.printStackTrace();
			}
		}
	}
	
	private int getNum(){
		// Empty text counts as 0; non-numeric text throws NumberFormatException, and getAll calls
		// this outside its try, so the exception reaches resetBtn's catch.
		return edNum.getText().toString().equals("")? 0  :Integer.valueOf(edNum.getText().toString());
	}
	
	private float getAll(){
		// Returns unit price times quantity plus the fee parsed from tvExpressMoney; if either
		// parse fails, 0 is returned rather than a partial sum.
		float money1 = 0;
		float money2 = 0;
		float all = 0;
		int num = getNum();
		try {
			money1 = num *Float.valueOf(info.getData().getTeam_price());
			money2 = Float.valueOf(tvExpressMoney.getText().toString());	
			all = money1+money2;				
		} catch (Exception e) {
			e.printStackTrace();
		}
		return all;
	}
	
	/**
	 * 赛选器
	 */
	private TextWatcher watcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {}			
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {}		
		public void afterTextChanged(Editable s) {					
			if(info!=null ){			
			   if(edNum.getText().toString().equals("")){
				   edNum.setText(info.getData().getMin_number());
			   }else{			   
				   // Unparseable text, such as a number too long for an int, is replaced by
				   // min_number.
				   int num = 1;
				   try {
					   num =Integer.valueOf(edNum.getText().toString());	
				   } catch (NumberFormatException e) {
						e.printStackTrace();
						edNum.setText(info.getData().getMin_number());
						return;
				   }						   
				   //如果大于最大值	
				   if((num >Integer.valueOf(info.getData().getPer_number())) 
					   	 && !"-1".equals(info.getData().getPer_number())){ 
					   edNum.setText(info.getData().getPer_number());					   
				   }
				   //如果小于最小值	
				   if(num <Integer.valueOf(info.getData().getMin_number())){
					   edNum.setText(info.getData().getMin_number());						 
				   }
				   resetBtn();			   
			    }
		     }			
		}
	};
	
	/**
	 * 记录手机号，并返回中间四位打码后的显示文字
	 * @param phone
	 * @return
	 */
	private String changePhone(String phone){
		String value = "";
		if(phone!=null && !"".equals(phone)){
			tel = phone;
			// Masks the fourth to seventh characters, e.g. "12345678901" becomes "123****8901";
			// input shorter than 7 characters makes substring throw.
			value = phone.substring(0, 3)+"****"+phone.substring(7);		
		}
		return value;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvPost:
			// While limiteSell is true, posting is replaced by a toast carrying limiteMsg.
			if(!limiteSell){
				handerPost();
			}else{
				ToastUtil.showCustomeToast(limiteMsg);
			}				
			break;
			
		case R.id.ivMinus:
			// setText fires the watcher, which pulls the new value back into the allowed range
			// before resetBtn recomputes the total and the button states.
			edNum.setText(""+(Integer.valueOf(edNum.getText().toString()) - 1));
			resetBtn();
			break;
			
		case R.id.ivPlus:
			edNum.setText(""+(Integer.valueOf(edNum.getText().toString()) + 1));
			resetBtn();
			break;
			
		case R.id.llNewNumber:
			Intent intent = new Intent(context,HuiBindPhoneActivity.class);
			// The reply comes back in onActivityResult, which reads its new_tel extra.
			intent.putExtra(Constant.Intent_Hui_BindPhone_Key, tel);
			startActivityForResult(intent,Constant.Code_Hui_BindPhone_requestCode);			
			break;
			
		case R.id.llAddress:
			Intent BindAddressList = new Intent(context,HuiBindAddressList.class);
			// Null here until handerPost has run at least once.
			BindAddressList.putExtra(Constant.Intent_Hui_BindAddressList_Key, address_id);
			startActivityForResult(BindAddressList,Constant.Code_Hui_BindAddressList_requestCode);						
			break;
			
		default:
			break;
		}
	}
	
	private void handerPost(){		
		if(info!=null && getTextFromUserInput()){
			num = edNum.getText().toString();
			// Sends the already formatted total shown on screen rather than recomputing it.
			all = tvFinalPrice.getText().toString();		

			address_id = "";
			if(info!=null && info.getOther()!=null && info.getOther().getDef()!=null 
					&& info.getOther().getDef().size()!=0){
				address_id = info.getOther().getDef().get(0).getId();	
			}
									
		    Intent intent = new Intent(context,HuiConfirmOrderActivity.class);
		    intent.putExtra("remark", remark);
		    intent.putExtra("single", info.getData().getTeam_price());//单价
		    intent.putExtra("num", num);
		    intent.putExtra("jifen", info.getData().getJifen());
		    intent.putExtra("name", info.getData().getTitle());
		    intent.putExtra("all", all);	    
			intent.putExtra("delivery", info.getData().getDelivery());
			intent.putExtra("id", pid);
			intent.putExtra("address_id", address_id);	
			intent.putExtra("jifendi", info.getData().getJifendi());
			EditText edOtherPhone = (EditText)findViewById(R.id.edOtherPhone);
			String otherPhone =edOtherPhone.getText().toString().trim();
			// A typed alternate phone replaces the bound tel for this order only.
			if(!"".equals(otherPhone)){
				intent.putExtra("tel", otherPhone);
			}else{
				intent.putExtra("tel", tel);
			}
			
			// Only the first express option is sent; when there is none, all three express extras
			// are sent as empty strings.
			if(info.getOther().getExpress()!=null 
					&& info.getOther().getExpress().size()!=0){
			intent.putExtra("express_id", info.getOther().getExpress().get(0).getId());				
			intent.putExtra("express_name", info.getOther().getExpress().get(0).getName());		
			intent.putExtra("express_relate_data", info.getOther().getExpress().get(0).getRelate_data());			
			}else{//如果数组为空
				intent.putExtra("express_id", "");				
				intent.putExtra("express_name", "");		
				intent.putExtra("express_relate_data", "");	
			}
			// When the confirm screen returns RESULT_OK, onActivityResult closes this page as
			// well.
			startActivityForResult(intent,Constant.Code_Hui_ClosePage_requestCode);	
		}				
	}
	
	/**
	 * 输入是否有问题的判断
	 */
	private boolean getTextFromUserInput(){
		// Requires a bound phone; for express delivery it also requires a default address. An
		// alternate phone, if typed, is rejected when StringUtil.isNumberNot11 returns true. Each
		// failure shows its own toast and returns false.
		boolean success = false;
		if(tel!=null && !tel.equals("")){
			if( info==null || !"express".equals(info.getData().getDelivery()) ){
				success = true;
			}else if(info.getOther().getDef()!=null && info.getOther().getDef().size()!=0){
				success = true;
			}else{
				ToastUtil.showCustomeToast(context, "送货地址不能为空");
			}
		}else{
			ToastUtil.showCustomeToast(context, "手机号未绑定");
		}
		
		if(success){
			EditText edOtherPhone = (EditText)findViewById(R.id.edOtherPhone);
			String otherPhone =edOtherPhone.getText().toString().trim();
			
			if(!"".equals(otherPhone) 
					&& StringUtil.isNumberNot11(otherPhone)){
				ToastUtil.showCustomeToast(context, "手机号码需是11位数字");
				success = false;
			}else{
				success = true;
			}
		}
		return success;
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/********处理手机绑定********/
		if(requestCode==Constant.Code_Hui_BindPhone_requestCode && resultCode==RESULT_OK){
			if(data!=null){
				tvPhone.setText(changePhone(data.getStringExtra("new_tel")));							
			}
		}
		/****处理新建的地址（只有一个地址功能）****/
		if(requestCode==Constant.Code_Hui_BindAddressList_requestCode && 
				resultCode==RESULT_OK && data!=null && info!=null){	
			// Replaces the default address list with a single entry built from the reply, so
			// getTextFromUserInput and handerPost use the new address.
			List<TehuiPostOtherAddressInfo> list = new ArrayList<TehuiPostOtherAddressInfo>();
			TehuiPostOtherAddressInfo address = new TehuiPostOtherAddressInfo();
			address.setId(data.getStringExtra("address_id"));
			address.setProvince(data.getStringExtra("province"));
			address.setArea(data.getStringExtra("city"));
			address.setCity(data.getStringExtra("area"));
			address.setStreet(data.getStringExtra("street"));
			address.setName(data.getStringExtra("name"));
			list.add(address);		
			info.getOther().setDef(list);
			tvAddress.setText(address.getName()+" "+address.getCity()+" "+address.getStreet());
		}
		/****处理下订单完成后的关闭页面****/
		if(requestCode==Constant.Code_Hui_ClosePage_requestCode && resultCode==RESULT_OK){	
			// Finishing here returns the user past this page once the order is confirmed.
			finish();
		}
	}
		
	
	/***********数据请求部分*******************/	
	public class CommonTask extends AsyncTask<Void, Void, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();		
			findViewById(R.id.llProgress).startAnimation(
					new ShowAnim().getAnim(findViewById(R.id.llProgress)));
		}
		@Override
		protected Object doInBackground(Void... params) {	
			String content = apiInter.APISubmitOrder(pid);
			// 解析
			Object obj =  apiInter.ParserSubmitOrder(content);
			return obj;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);			
			findViewById(R.id.llProgress).startAnimation(
					new HideAnim().getAnim(findViewById(R.id.llProgress)));
			if (result instanceof TehuiPostInfo) {
				info = (TehuiPostInfo)result;
				handlerUIData(info);							
			} else if(result instanceof String) {	
				String message = (String)result;
				ToastUtil.showCustomeToast(context, message);				
				finish();		
			} else {
				ToastUtil.showCustomeToast(context,"数据请求错误，请重试...");		
			}
		}
	}
}
