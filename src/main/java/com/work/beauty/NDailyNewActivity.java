/*
 * Runs the screen for creating or editing a diary entry made of a title, a date, a privacy flag
 * and up to three photos (front, left and right). A non-null intentData extra switches it to edit
 * mode: fields are prefilled, the date is locked, and the three stored photo URLs are downloaded
 * into cache files so they can be sent again. Each PhotoOpenModule owns one photo slot, and
 * handlingImagePosition records the slot last opened so that back presses, activity results and
 * photo callbacks reach only that module. On submit, post() gives the chosen file paths to an
 * ImageCounter, whose CounterListener turns the returned keys into a PostTask that calls the
 * create or update request and finally returns title, ncid and date to the caller.
 */
package com.work.beauty;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.work.beauty.activity.module.PhotoOpenModule;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiDailyDetailForCenterInfo;
import com.work.beauty.other.CacheHelper;
import com.work.beauty.other.DialogHelper;
import com.work.beauty.other.InputMethodHelper;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.tools.ImageCounter;
import com.work.beauty.tools.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.StringTokenizer;

public class NDailyNewActivity extends BaseActivity implements PhotoOpenModule.OnPhotoOpenListener{

	/**
	 * Size in dip, turned into pixels in init() and written into the font size attribute of the
	 * title hint.
	 */
	private static final int TXT_SIZE = 16;
	/**
	 * Starts as public; PostTask sends the negation, so the request receives true for a public
	 * entry.
	 */
	private boolean bPrivate = false;
	
	/**
	 * month is kept 1-based for display, so it is reduced by one before it is handed to
	 * DatePickerDialog.
	 */
	private int year,month,day;
	private float txtSize;
	private PhotoOpenModule photoLeft,photoCenter,photoRight;
	/**
	 * 0 1 2  对应左中右
	 */
	private int handlingImagePosition = -1;
	/**
	 * Non-null means edit mode; init() and PostTask branch on it.
	 */
	private MiDailyDetailForCenterInfo intentData;
	/**
	 * Only the update request in PostTask reads this.
	 */
	private String ncid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ndaily_new);
		
		intentData = (MiDailyDetailForCenterInfo) getIntent().getSerializableExtra("intentData");
		ncid = getIntent().getStringExtra("ncid");
		init();
	}
	
	/**
	 * Splits a "year-month-day" string on '-' into three ints. If the string has no data the
	 * fields keep their initial 0, and a non-numeric token or fewer than three tokens makes this
	 * throw.
	 */
	private void initDateByIntentData() {
		String date = intentData.getOperation_time();
		if(MyUtilHelper.isStringHasData(date)){
			StringTokenizer token=new StringTokenizer(date,"-");
			year = Integer.valueOf(token.nextToken());
			month = Integer.valueOf(token.nextToken());
			day = Integer.valueOf(token.nextToken());
		}
	}

	private void init() {
		MyUIHelper.initBackButton(activity);
		if(intentData != null){
			MyUIHelper.initTextView(activity, R.id.tvTitle, "修改美人记");
			initDateByIntentData();
		}else{
			year = Calendar.getInstance().get(Calendar.YEAR);
			month = Calendar.getInstance().get(Calendar.MONTH)+1;
			day = Calendar.getInstance().get(Calendar.DATE);
		}
		MyUIHelper.initTextView(activity, R.id.tvDate, year+"-"+month+"-"+day);
		
		// Pixel value is used inside the HTML hint below, not as a TextView text size.
		txtSize = DipPxUtils.dip2px(activity, TXT_SIZE);
		
		photoLeft = new PhotoOpenModule();
		photoCenter = new PhotoOpenModule();
		photoRight = new PhotoOpenModule();
		
		init_id_llProgress();
		
		MyUIHelper.initEditTextHint((TextView)findViewById(R.id.edName),Html.fromHtml("<b><font color=\"#7a7a7a\" size=\""+txtSize+"px\">标题</font><font color=\"#aeaeae\" size=\""+txtSize+"px\">--给美人记取个名字吧</font></b>"));
		
		if(intentData != null)
			MyUIHelper.initTextView(activity, R.id.edName, intentData.getTitle());
		
		// In edit mode the date view loses its icon and gets no click listener, so the date cannot
		// be changed.
		if(intentData != null)
			((TextView)findViewById(R.id.tvDate)).setCompoundDrawables(null, null, null, null);
		else{
			MyUIHelper.initView(activity, R.id.tvDate, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
						
						@Override
						public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
							
							// A picked date later than now is refused with a toast and year, month
							// and day stay unchanged.
							Calendar calNow = Calendar.getInstance();
							Calendar cal = Calendar.getInstance();
							cal.set(selectedYear, selectedMonth, selectedDay);
							if(calNow.before(cal)){
								ToastUtil.showCustomeToast(activity, "时间不能超过今天");
								return;
							}
							
							year = selectedYear;
							// DatePicker months are 0-based, so picking the third month gives
							// selectedMonth 2 and stores 3.
							month = selectedMonth+1;
							day = selectedDay;
							
							MyUIHelper.initTextView(activity, R.id.tvDate, selectedYear+"-"+(selectedMonth+1)+"-"+selectedDay);
						}
					}, year,month-1,day).show();
				}
			});
		}
		
		MyUIHelper.initView(activity, R.id.tvPrivate, new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The icon is set from the old flag value, then the flag is flipped, so icon and
				// flag stay in step.
				TextView tv = (TextView)view;
				// The icon is chosen from the old value before the flip: icon_m_105 marks public
				// and icon_m_106 private, matching the edit-mode setup below.
				if(bPrivate)
					tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_m_105), null);
				else
					tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_m_106), null);
				
				bPrivate = !bPrivate;
			}
		});
		if(intentData != null){
			// Is equal to "1" marks a public entry; any other value, null included, opens the
			// screen as private.
			if("1".equals(intentData.getIs())){
				bPrivate = false;
				((TextView)findViewById(R.id.tvPrivate)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_m_105), null);
			}else{
				bPrivate = true;
				((TextView)findViewById(R.id.tvPrivate)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_m_106), null);
			}
		}
		
		
		MyUIHelper.initView(activity, R.id.fl1, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The slot index must be set before the module opens, because the callbacks and
				// onActivityResult use it to find the right module.
				handlingImagePosition = 0;
				InputMethodHelper.hideMethod(activity);
				photoLeft.init(activity, NDailyNewActivity.this);
				photoLeft.showPhoto(true);
			}
		});
		// Existing photos map as imgurl to iv1, leftimgurl to iv2 and rightimgurl to iv3, the same
		// order as the modules.
		if(intentData != null && intentData.getImgurl() != null)
			MyUIHelper.initImageViewByURL(activity, R.id.iv1, intentData.getImgurl());
		
		MyUIHelper.initView(activity, R.id.fl2, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handlingImagePosition = 1;
				InputMethodHelper.hideMethod(activity);
				photoCenter.init(activity, NDailyNewActivity.this);
				photoCenter.showPhoto(true);
			}
		});
		if(intentData != null && intentData.getLeftimgurl() != null)
			MyUIHelper.initImageViewByURL(activity, R.id.iv2, intentData.getLeftimgurl());
		
		MyUIHelper.initView(activity, R.id.fl3, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handlingImagePosition = 2;
				InputMethodHelper.hideMethod(activity);
				photoRight.init(activity, NDailyNewActivity.this);
				photoRight.showPhoto(true);
			}
		});
		if(intentData != null && intentData.getRightimgurl() != null)
			MyUIHelper.initImageViewByURL(activity, R.id.iv3, intentData.getRightimgurl());
		
		MyUIHelper.initView(activity, R.id.llNext, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				post();
			}
		});
		
		if(intentData != null){
			// download the existing photos into local cache files so they can be re-uploaded
			new PhotoDownload(intentData.getImgurl(),photoLeft).execute();
			// All three tasks share loaded_num, so the progress view closes only after every one
			// has finished.
			new PhotoDownload(intentData.getLeftimgurl(),photoCenter).execute();
			new PhotoDownload(intentData.getRightimgurl(),photoRight).execute();
		}
	}
	
	/**
	 * Counts down from 3, once per finished PhotoDownload whether it succeeded or not; it is not
	 * reset, so it only works for the single batch started in init().
	 */
	private int loaded_num = 3;
	private class PhotoDownload extends AsyncTask<Void, Void, Void>{
		
		private String urlPath;
		private PhotoOpenModule photo;
		
		public PhotoDownload(String urlPath,PhotoOpenModule photo){
			this.urlPath = urlPath;
			this.photo = photo;
		}

		@Override
		protected void onPreExecute() {
			// execute() runs this on the calling thread before any task finishes, so all three see
			// 3 and the progress view is shown.
			if(loaded_num == 3)
				MyUIHelper.showView(activity, R.id.llProgress);
		}

		@Override
		protected Void doInBackground(Void... params) {
			InputStream is = null;
			OutputStream os = null;
			try {
				// A null or malformed URL throws here and ends in the catch below, leaving the
				// slot without a file.
				URL url = new URL(urlPath);  
				URLConnection conn = url.openConnection();  
				conn.connect();  
				is = conn.getInputStream();  
				Bitmap bmp = BitmapFactory.decodeStream(is);
				// A response that does not decode to a bitmap is forced into the catch so no cache
				// file is assigned.
				if(bmp == null) throw new Exception();
				File file = CacheHelper.getNextCacheFile();
				os = new FileOutputStream(file);
				// Re-encoded as PNG; the module gets the file only after compress finishes, so
				// post() never sees a half-written file from this path.
				bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
				photo.setFilePhoto(file);
				bmp.recycle();
			} catch (Exception e) {
				// Any failure is silent; the finally block still closes whichever streams were
				// opened.
				return null;
			}finally{
				if(is != null)
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				if(os != null)
					try {
						os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs after failures too, since doInBackground returns normally from the catch.
			loaded_num--;
			if(loaded_num == 0)
				MyUIHelper.hideView(activity, R.id.llProgress);
		}
	}
	
	private class CounterListener implements ImageCounter.OnImageCounterEndListener{

		private String title;
		private String operation_time;
		private String frontPic;
		private String leftPic;
		private String rightPic;
		
		public CounterListener(String title, String operation_time,
				String frontPic, String leftPic, String rightPic) {
			this.title = title;
			this.operation_time = operation_time;
			this.frontPic = frontPic;
			this.leftPic = leftPic;
			this.rightPic = rightPic;
		}

		@SuppressLint("NewApi")
		@Override
		public void onSuccess(SparseArray<String> keys) {
			// post() adds images in the order front, left, right and frontPic is never null here,
			// so the keys are read by that position: with front and right only, right takes
			// keys.get(1).
			if(leftPic==null&&rightPic==null){//只有前
				// executeOnExecutor needs API 11, which is why the method carries the NewApi
				// suppression.
				new PostTask(title, operation_time, keys.get(0), null, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}else if(rightPic==null){//前和左
				new PostTask(title, operation_time, keys.get(0), keys.get(1), null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}else if(leftPic==null){//前和右
				new PostTask(title, operation_time, keys.get(0), null, keys.get(1)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}else{//前左右
				new PostTask(title, operation_time, keys.get(0), keys.get(1), keys.get(2)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}

		@Override
		public void onFail() {
			MyUIHelper.hideViewByAnimation(activity, R.id.llProgress);
			// The progress view is hidden and no PostTask starts, so the user can press submit
			// again.
			ToastUtil.showCustomeToast("请检查网络状态,图片上传失败...");
		}
	}
	
	private void post() {
		// An empty title focuses the name field with the keyboard and sends nothing.
		String title = ((TextView)findViewById(R.id.edName)).getText().toString();
		if(title.length() == 0){
			ToastUtil.showCustomeToast(activity, "需要填入目录名称");
			InputMethodHelper.showMethod(activity, (EditText)findViewById(R.id.edName));
		}else{
			// The date is sent as shown, unpadded, for example "2000-1-5" style rather than
			// two-digit fields.
			String operation_time = ((TextView)findViewById(R.id.tvDate)).getText().toString();
			// The front photo is required; left and right are optional and stay null when their
			// file is missing.
			if(photoLeft.getFilePhoto() != null && photoLeft.getFilePhoto().exists()){
				String frontPic = null,leftPic = null,rightPic = null;
				if(photoLeft.getFilePhoto() != null && photoLeft.getFilePhoto().exists())
					frontPic = photoLeft.getFilePhoto().getPath();
				if(photoCenter.getFilePhoto() != null && photoCenter.getFilePhoto().exists())
					leftPic = photoCenter.getFilePhoto().getPath();
				if(photoRight.getFilePhoto() != null && photoRight.getFilePhoto().exists())
					rightPic = photoRight.getFilePhoto().getPath();
				MyUIHelper.showViewByAnimation(activity, R.id.llProgress);
				// The listener must get the same null pattern as the added paths so it can map
				// keys back to slots.
				ImageCounter counter = new ImageCounter(new CounterListener(title, operation_time, frontPic, leftPic, rightPic));
				if(frontPic != null)
					counter.addUploadImagePath(frontPic);
				if(leftPic != null)
					counter.addUploadImagePath(leftPic);
				if(rightPic != null)
					counter.addUploadImagePath(rightPic);
			}else
				ToastUtil.showCustomeToast(activity, "需要选择你的正面照");
		}
	}

	private class PostTask extends AsyncTask<Void, Void, MyNetHelper.DailyNewPostResult>{

		private String title;
		private String operation_time;
		private String frontPic;
		private String leftPic;
		private String rightPic;
		
		public PostTask(String title, String operation_time,
				String frontPic, String leftPic, String rightPic) {
			this.title = title;
			this.operation_time = operation_time;
			this.frontPic = frontPic;
			this.leftPic = leftPic;
			this.rightPic = rightPic;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected MyNetHelper.DailyNewPostResult doInBackground(Void... params) {
			// Edit mode updates the entry named by ncid. Both calls get the title twice and the
			// right photo key before the left one.
			if(intentData != null)
				return MyNetHelper.handleDailyUpdatePost(ncid, title, title, operation_time, frontPic, rightPic, leftPic, !bPrivate);
			return MyNetHelper.handleDailyNewPost(title, title, operation_time, frontPic, rightPic, leftPic, !bPrivate);
		}

		@Override
		protected void onPostExecute(MyNetHelper.DailyNewPostResult result) {
			MyUIHelper.hideViewByAnimation(activity, R.id.llProgress);
			// Only state "000" counts as success; otherwise the server's notice is shown, or a
			// generic message when there is no result.
			if(result != null && "000".equals(result.state))
				showOKDialog(result);
			else{
				if(result != null)
					ToastUtil.showCustomeToast(activity, result.notice);
				else
					ToastUtil.showCustomeToast(activity, "美人记上传失败");
			}
		}
		
		private void showOKDialog(final MyNetHelper.DailyNewPostResult result){
			// Sends a TalkingData event, then finishes only when the dialog button is pressed.
			TCAgent.onEvent(activity, "A 美人记上传成功");
			DialogHelper.show(activity, "提示", "上传成功", "知道了", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					setResultAndFinish(result.title, result.ncid);
				}
			});
		}
		
	}

	/**
	 * Result code 0 equals RESULT_CANCELED, so success is carried only by the extras. The date
	 * comes from the date view as shown.
	 */
	private void setResultAndFinish(String title,String ncid){
		Intent i = new Intent();
		i.putExtra("title", title);
		i.putExtra("ncid", ncid);
		i.putExtra("operation_time", ((TextView)findViewById(R.id.tvDate)).getText().toString());
		setResult(0, i);
		finish();
	}
	
	@Override
	public void doAfterClickTvDel() {
		// Only the image view is cleared; -1 or any other value does nothing.
		switch (handlingImagePosition) {
		case 0:
			ImageView iv = (ImageView) findViewById(R.id.iv1);
			iv.setImageDrawable(null);
			break;
		case 1:
			ImageView iv1 = (ImageView) findViewById(R.id.iv2);
			iv1.setImageDrawable(null);
			break;
		case 2:
			ImageView iv2 = (ImageView) findViewById(R.id.iv3);
			iv2.setImageDrawable(null);
			break;
		}
	}

	@Override
	public void onResultPhoto() {
		switch (handlingImagePosition) {
		case 0:
			// Assumes the module has already set its file when it reports a result.
			MyUIHelper.initImageViewByLocalFitImage(activity, R.id.iv1, photoLeft.getFilePhoto().getPath());
			break;
		case 1:
			MyUIHelper.initImageViewByLocalFitImage(activity, R.id.iv2, photoCenter.getFilePhoto().getPath());
			break;
		case 2:
			MyUIHelper.initImageViewByLocalFitImage(activity, R.id.iv3, photoRight.getFilePhoto().getPath());
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Only the module of the last opened slot gets the back press; if it returns true, the
		// activity stays open.
		if(handlingImagePosition == 0 && photoLeft != null && photoLeft.onBackPressed())
			return;
		if(handlingImagePosition == 1 && photoCenter != null && photoCenter.onBackPressed())
			return;
		if(handlingImagePosition == 2 && photoRight != null && photoRight.onBackPressed())
			return;
		super.onBackPressed();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Results go only to the slot in use, so a picture cannot land in the wrong slot.
		if(photoLeft!=null&&handlingImagePosition==0)
			photoLeft.onActivityResult(requestCode, resultCode, data);
		
		if(photoCenter!=null&&handlingImagePosition==1)
			photoCenter.onActivityResult(requestCode, resultCode, data);
		
		if(photoRight!=null&&handlingImagePosition==2)
			photoRight.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
