/*
 * Lets the user give the item identified by qid a score from one to five stars with written text,
 * and posts it to "user/review". The intent extras qid, name, login and uid are read in
 * infalteView, before the views are found, because the title uses name. If the login extra is
 * present, processLogic first signs in again in the background using values saved in shared
 * preferences. Tapping a star sets score and redraws all five star images. Posting checks the
 * text, then sends uid, score, qid and comment through BaseSimpleHandler, whose processData shows
 * either a success dialog that closes the screen or a second dialog.
 */
package com.work.beauty;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.BaseSimpleHandler;
import com.work.beauty.base.UIHelper;
import com.work.beauty.net.NetConnect;
import com.work.beauty.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 *         描述: 我的咨询评价
 * 
 */
public class CenterMyZiXunAppraiseActivity extends BaseSimpleActivtiy
		implements View.OnClickListener {
	
	private String qid, name, content,login,uid;
	private ImageView iv1, iv2, iv3, iv4, iv5;
	/**
	 * Defaults to 5, so posting without tapping a star sends a score of 5.
	 */
	private int score = 5;
	private TextView tvPost;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_center_zixun_appraise);

		Intent intent = getIntent();
		qid = intent.getStringExtra("qid");
		name = intent.getStringExtra("name");
		login=intent.getStringExtra("login");
		uid =intent.getStringExtra("uid");
	}

	@Override
	protected void findViewById() {
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		// A missing name extra appears as "null" in the title, because of string concatenation.
		tvTitle.setText("评价\"" + name + "\"");

		iv1 = (ImageView) findViewById(R.id.iv1);
		iv2 = (ImageView) findViewById(R.id.iv2);
		iv3 = (ImageView) findViewById(R.id.iv3);
		iv4 = (ImageView) findViewById(R.id.iv4);
		iv5 = (ImageView) findViewById(R.id.iv5);
		tvPost = (TextView) findViewById(R.id.tvPost);
	}

	@Override
	protected void processLogic() {
		// Only whether the login extra is null matters; its value is never read.
		if(login!=null){
			LoginThread();
		}
	}

	@Override
	protected void setListener() {
		iv1.setOnClickListener(this);
		iv2.setOnClickListener(this);
		iv3.setOnClickListener(this);
		iv4.setOnClickListener(this);
		iv5.setOnClickListener(this);
		tvPost.setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {

	}

	public void onClick(View v) {

		switch (v.getId()) {
		// Each star case sets score to its own position and redraws all five images. Positions
		// after the chosen one get star4; the filled ones use star5 for scores 1 and 2 and star6
		// for scores 3 to 5.
		case R.id.iv1:
			iv1.setImageResource(R.drawable.star5);
			iv2.setImageResource(R.drawable.star4);
			iv3.setImageResource(R.drawable.star4);
			iv4.setImageResource(R.drawable.star4);
			iv5.setImageResource(R.drawable.star4);
			score = 1;
			break;
		case R.id.iv2:
			iv1.setImageResource(R.drawable.star5);
			iv2.setImageResource(R.drawable.star5);
			iv3.setImageResource(R.drawable.star4);
			iv4.setImageResource(R.drawable.star4);
			iv5.setImageResource(R.drawable.star4);
			score = 2;
			break;
		case R.id.iv3:
			iv1.setImageResource(R.drawable.star6);
			iv2.setImageResource(R.drawable.star6);
			iv3.setImageResource(R.drawable.star6);
			iv4.setImageResource(R.drawable.star4);
			iv5.setImageResource(R.drawable.star4);
			score = 3;
			break;
		case R.id.tvPost:
			if (inputCheck()) {
				handlerTextPost();
			}
			break;
		case R.id.iv4:
			iv1.setImageResource(R.drawable.star6);
			iv2.setImageResource(R.drawable.star6);
			iv3.setImageResource(R.drawable.star6);
			iv4.setImageResource(R.drawable.star6);
			iv5.setImageResource(R.drawable.star4);
			score = 4;
			break;
		case R.id.iv5:
			iv1.setImageResource(R.drawable.star6);
			iv2.setImageResource(R.drawable.star6);
			iv3.setImageResource(R.drawable.star6);
			iv4.setImageResource(R.drawable.star6);
			iv5.setImageResource(R.drawable.star6);
			score = 5;
			break;

		}
	}

	private boolean inputCheck() {
		boolean flag = false;
		
		// The content field is looked up again on every check rather than kept as a member.
		EditText ed_string = (EditText) findViewById(R.id.edContent);
		content = ed_string.getText().toString().trim();

		if (TextUtils.isEmpty(content)) {
			ToastUtil.showCustomeToast(context, "请输入您的评价内容");
		} else {
			flag = true;
		}

		return flag;
	}

	private void handlerTextPost() {
		new BaseSimpleHandler(context,
				new BaseSimpleHandler.DataCallback<Object>() {
					// A new callback is created for each post, so postState starts out null every
					// time.
					private String postState;

					// BaseSimpleHandler runs this blocking request, and processData later receives
					// the result.
					public Object getData() {
						NetConnect connect = new NetConnect();
						Map<String, String> map = new HashMap<String, String>();
						map.put("uid", uid);
						// The score is sent as a decimal string; for example, 3 becomes "3".
						map.put("score", score + "");
						map.put("qid", qid);
						map.put("comment", content);
						String jsonString = connect.new_post(
								"user/review", map);
						try {
							JSONObject jo = new JSONObject(jsonString);
							postState = jo.getString("postState");
						} catch (Exception e) {
							e.printStackTrace();
							// Returns null before postState is assigned, so processData shows the
							// second dialog.
							return null;
						}
						return postState;
					}

					public void processData(Object result) {
						// Reads the postState field set in getData rather than the result
						// argument; any state other than "000" leads to the second dialog.
						if ("000".equals(postState)) {
							UIHelper.getCustomEffectDialogOneButton(
									CenterMyZiXunAppraiseActivity.this, "提示",
									"评论成功", true, new UIHelper.InterfaceAlertOK() {

										@Override
										public void doStringAfterOK() {
											finish();
										}
									});

						} else {
							UIHelper.getCustomEffectDialogOneButton(
									CenterMyZiXunAppraiseActivity.this, "提示",
									"已评价过该专家", false, null);
						}
					}
				});
	}
	

	
	/**
	 * Signs in again in the background from saved values and ignores the response: getData always
	 * returns "OK", and processData does nothing.
	 */
	private void LoginThread(){
		new BaseSimpleHandler(context, new BaseSimpleHandler.DataCallback<Object>() {
    		@Override
    		public Object getData() {
    			NetConnect connect=new NetConnect();
                String sp_username=UIHelper.getSP(context, "sp_username");
    			String sp_password=UIHelper.getSP(context,"password");
    			String id=UIHelper.getSP(context, "id");
    			String type=UIHelper.getSP(context, "type");
    			 // Username and password login is chosen when both saved values are non-null. Only
    			 // otherwise is the type-based login tried, with the saved id sent as apitoken,
    			 // and it needs type to be non-null.
    			 if(sp_username!=null &&sp_password!=null){
    				 Map<String, String> map = new HashMap<String, String>();
    		 		map.put("username", sp_username);
    				map.put("password", sp_password);
    				map.put("remember","1");
    				// The client id is read from the "data" preferences file and added only when
    				// one has been saved.
    				SharedPreferences login=context.getSharedPreferences("data", Context.MODE_PRIVATE);
    				String cid=login.getString("cid", null);
    				if(cid !=null){
    					map.put("clientid",cid);
    				 }
    				connect.new_post("user/signin", map);

    		   	       }else if(type!=null){
    				 Map<String, String> map = new HashMap<String, String>();
    		 		map.put("type", type);
    				map.put("apitoken", id);
    				connect.new_post("user/authlogin/", map);
                }
				return "OK";
    		}

    		public void processData(Object result) {
    			
    		}
	    });
    }
}
