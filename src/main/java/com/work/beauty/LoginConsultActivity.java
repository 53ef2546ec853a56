/*
 * Lets the user compose a question for experts. The question has text, an optional type picked in
 * ProjectAddActivity (request 8888), an optional single image from PicSelectActivity (request
 * 291), and a share toggle. Click and result handlers store their choices in bShare,
 * tvSelectedType and post_path. ConsultTask reads these fields when posting to "customerV2/ask"
 * through NetConnect.new_upload. Posting first requires login, then non-empty content. Both finish
 * and back apply the sliding leave animation. The right title text opts out of future prompts
 * through DataHelper and closes the screen on success.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.BaseSimpleForLoginActivtiy;
import com.work.beauty.base.BaseSimpleHandler;
import com.work.beauty.base.DataHelper;
import com.work.beauty.base.UIHelper;
import com.work.beauty.fragment.chat.imagelib.ChatImageConfig;
import com.work.beauty.fragment.chat.imagelib.ImageBean;
import com.work.beauty.fragment.chat.imagelib.PicSelectActivity;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.InputMethodHelper;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginConsultActivity extends BaseSimpleForLoginActivtiy implements View.OnClickListener{

	private EditText	consult_content;
	private TextView activity_login_consult_tx_tresult;
	private LinearLayout consult_gototype;
	private ImageView consult_gotopic;
	private TextView ivRightText;
	private TextView tvLeave;
	private TextView tvPost;
	private LinearLayout llBack;
	public Boolean isNeedCloseInput = true;
		
	@Override
	protected void infalteView()
	{	
		setContentView(R.layout.activity_login_consult);
		//禁止输入框自动弹出键盘
		InputMethodHelper.hideEditTextInInflatView(this);
	}

	@Override
	protected void findViewById()
	{	TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
				ivRightText = (TextView) findViewById(R.id.ivRightText);
				tvLeave = (TextView) findViewById(R.id.tvLeave);
				tvPost = (TextView) findViewById(R.id.tvPost);
				activity_login_consult_tx_tresult = (TextView) findViewById(R.id.activity_login_consult_tx_tresult);
		tvTitle.setText("咨询超级专家");
		ivRightText.setText("不再提醒");
		consult_content = (EditText)findViewById(R.id.activity_login_consult_ed_content);
		consult_gototype= (LinearLayout)findViewById(R.id.activity_login_consult_ll_gototype);
		llBack = (LinearLayout) findViewById(R.id.llBack);
		consult_gotopic= (ImageView)findViewById(R.id.activity_login_consult_im_gotopic);
	}


	@Override
	protected void processLogic()
	{
		// The hint is replaced only when info exists and its zixun text is non-empty; otherwise
		// the layout's own hint stays.
		if(CenterFragment.info!=null&&!"".equals(CenterFragment.info.getZixun())){
			consult_content.setHint(CenterFragment.info.getZixun());
		}
	}
	

	@Override
	protected void setListener()
	{	consult_gototype.setOnClickListener(this);
		tvLeave.setOnClickListener(this);
		tvPost.setOnClickListener(this);
		consult_gotopic.setOnClickListener(this);
		llBack.setOnClickListener(this);
		ivRightText.setOnClickListener(this);
		// llShare is wired by id without a field because only its click is needed; the circle it
		// restyles is looked up in onClick.
		findViewById(R.id.llShare).setOnClickListener(this);
	}
	

	@Override
	protected void someYourOwnMethod()
	{

		
	}
	
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
		case R.id.llShare:
			LinearLayout ll=(LinearLayout) findViewById(R.id.llShareBack);
			// The background shows the state before the flip. bShare starts true, so the first tap
			// sets the gray circle and makes bShare false, which later sends "share" as "0".
			if(bShare)
				ll.setBackgroundResource(R.drawable.activity_consult_gray_circle);
			else
				ll.setBackgroundResource(R.drawable.activity_consult_circle);
			bShare=!bShare;
			break;
			
		case R.id.llBack:
			finish();
			break;
			
		case R.id.tvPost:
			handlerQuestionToService();
			break;
		case R.id.activity_login_consult_ll_gototype:
			Intent  intent=new Intent(this, ProjectAddActivity.class);
			// 8888 is matched in onActivityResult to read the chosen type back.
			startActivityForResult(intent, 8888);
			overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
			break;
		case R.id.activity_login_consult_im_gotopic:
			Intent intent2 = new Intent(context, PicSelectActivity.class);
			// Limits the picker to one image. Request 291 is checked together with RESULT_OK on
			// return.
			intent2.putExtra(ChatImageConfig.select_count_num, 1);
			startActivityForResult(intent2, 291);
			break;
		case R.id.tvLeave:
			finish();
			break;	
			
		case R.id.ivRightText:
			DataHelper.getNeverNoticeService(this, new DataHelper.OnNeverNoticeListener()
			{	
				@Override
				public void setNeverNotice()
				{	finish();
				}});
			break;		
		}
	}

	private void handlerQuestionToService()
	{	if(CenterFragment.info==null)
			IntentHelper.ActivityGoToRightOther(this, LoginActivity.class);
		else if(TextUtils.isEmpty(consult_content.getText().toString().trim()))
			ToastUtil.showCustomeToast(context, "亲,先输入您想咨询的内容哦~");
		else
			new ConsultTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	
	
	private boolean bShare=true;
	private class ConsultTask extends AsyncTask<Void,Void,Boolean>
	{	private String state;
		private String notice="咨询发送失败";


		@Override
		protected void onPreExecute()
		{	findViewById(R.id.llWait).setVisibility(View.VISIBLE);
			findViewById(R.id.tvPost).setVisibility(View.GONE);
		}
		
		@Override
		protected Boolean doInBackground(Void... params)
		{	NetConnect connect = new NetConnect();
			Map<String, Object> map = new HashMap<String, Object>();
			if(bShare)
				map.put("share", "1");
			else
				map.put("share", "0");
			map.put("isquestion", "1");
			// Without a selected type, a fixed default position is sent; otherwise the label text
			// set in onActivityResult is sent, which mirrors tvSelectedType.
			if("".equals(tvSelectedType)||tvSelectedType==null)
				map.put("position", "全部");
			else
				map.put("position",activity_login_consult_tx_tresult.getText().toString().trim());
			map.put("sex", "");
			map.put("address", "");
			EditText ed = (EditText)findViewById(R.id.activity_login_consult_ed_content);
			map.put("title", ed.getText().toString());
			map.put("toUid", "");
			map.put("deivce_sn", "");
			map.put("description", ed.getText().toString());
			map.put("sessionid", CenterFragment.info.getSessionid());
			File file ;
			// has_pic and attachPic go together: "0" with an empty string when no image was
			// picked, or "1" with a File built from post_path.
			if("".equals(post_path)||post_path == null )
			{	map.put("has_pic", "0");
				map.put("attachPic", "");
			}else{
				file = new File(post_path);
				map.put("has_pic", "1");
				map.put("attachPic", file);
			}
			String result = connect.new_upload("customerV2/ask", map);
			if(result == null)
				return false;
			try
			{	JSONObject json = new JSONObject(result);
				Logg.NET(json);
				state = json.getString("state");
				// getString throws when either key is missing, which returns false; if "state" was
				// read but "notice" is missing, the default notice remains.
				notice = json.getString("notice");
				return true;
			} catch (JSONException e)
			{	e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result)
		{	findViewById(R.id.llWait).setVisibility(View.GONE);
			findViewById(R.id.tvPost).setVisibility(View.VISIBLE);
			if(result)
			{	if("000".equals(state))
				{	ToastUtil.showCustomeToast(LoginConsultActivity.this, "咨询发送成功");
					finish();
				}else
					ToastUtil.showCustomeToast(LoginConsultActivity.this, notice);
			}else
				ToastUtil.showCustomeToast(LoginConsultActivity.this, notice);
		
		}}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{	if (requestCode == 8888 && data != null)
		{	String result = data.getStringExtra("result");
			tvSelectedType = result;
			activity_login_consult_tx_tresult.setText(result);
		}
		if (requestCode ==291 && resultCode==RESULT_OK && data != null)
		{	Serializable seris = data.getSerializableExtra("images");
			
			List<ImageBean> imageList = (List<ImageBean>) seris;
			// Each returned image overwrites post_path, so the last one wins; with a select count
			// of 1 this is normally the only image. If the preview throws, the camera placeholder
			// is shown but post_path keeps the path.
			for (ImageBean b : imageList)
			{	
				post_path=b.path;
				try
				{	
					UIHelper.getImageForChatFile(b.path, consult_gotopic,true);
	
				}
				catch (Exception e)
				{	e.printStackTrace();
					UIHelper.setBackDrawableAPI(context, consult_gotopic, R.drawable.camera3);
				}
			}
		}
 
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		IntentHelper.setSldingLeaveAnim(this);
	}
	
	@Override
	public void finish()
	{	super.finish();
		IntentHelper.setSldingLeaveAnim(this);
	}
	

	/**
	 * Mirrors the phone-binding version but sends type "1", and on success only closes the screen
	 * instead of opening the info screen.
	 */
	private void handlerNeverNotice()
	{	new BaseSimpleHandler(context,new BaseSimpleHandler.DataCallback<Object>(){
			private String	state;
			private String notice;
	
			@Override
			public Object getData()
			{	HashMap<String, String> map = new HashMap<String, String>();
				map.put("type", "1");
				map.put("sessionid", CenterFragment.info.getSessionid());
				String data = new NetConnect().new_get("user/banned", map);
				try
				{	JSONObject json = new JSONObject(data);
					state = json.getString("state");
					if( !"000".equals(state)&&json.has("notice") ){
						notice = json.getString("notice");
					}
				} catch (JSONException e)
				{	e.printStackTrace();
					return null;
				}
				
				return state;
			}
	
			@Override
			public void processData(Object obj)
			{	if(obj instanceof String)
				{	String state_string = (String) obj;
					if("000".equals(state_string)){
						UIHelper.getCustomEffectDialogOneButton(LoginConsultActivity.this, "提示", "以后不再提醒成功", true, new UIHelper.InterfaceAlertOK()
						{	
							@Override
							public void doStringAfterOK()
							{	finish();
							}});
					}else{
						ToastUtil.showCustomeToast(context, notice);
					}
				}
			}});
	}
	
	
	// 定义发送的图片
	private String post_path;
	/**
	 * Stays null until a type is chosen through request 8888, and ConsultTask then sends the
	 * default position.
	 */
	private String tvSelectedType;
}
