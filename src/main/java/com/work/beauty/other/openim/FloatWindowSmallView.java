/*
 * Small floating view that inflates its layout, publishes the root's layout width and height in
 * static fields, shows a count text taken from MyWindowManager, and plays a show animation when it
 * is built. Tapping the root opens the OpenIM chat through OpenIMHelp, then blanks and hides the
 * count text.
 */
package com.work.beauty.other.openim;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.BaseAnimHelp;

/**
 * 
 * 小悬浮窗的view
 * 
 */
public class FloatWindowSmallView extends LinearLayout implements View.OnClickListener{

	/**
	 * 记录小悬浮窗的宽度
	 */
	public static int viewWidth;

	/**
	 * 记录小悬浮窗的高度
	 */
	public static int viewHeight;

	private WindowManager windowManager;

	/**
	 * 小悬浮窗的参数
	 */
	private WindowManager.LayoutParams mParams;

	private TextView percentView;
	
	private Activity context;

	public FloatWindowSmallView(Activity context) {
		super(context);
		
		this.context = context;
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		LayoutInflater.from(context).inflate(R.layout.float_window_small, this);
		rootView = findViewById(R.id.small_window_layout);
		// These values come from the inflated layout params, not from a measured size; because the
		// fields are static, the last view constructed sets them.
		viewWidth = rootView.getLayoutParams().width;
		viewHeight = rootView.getLayoutParams().height;
		percentView = (TextView) findViewById(R.id.percent);
		// 点击悬浮窗打开OpenIM聊天
		rootView.setOnClickListener(this);
		percentView.setText(MyWindowManager.getUsedPercentValue(context));
		
		startShowAnim();
	}
	
	private
	View rootView;

	private void startShowAnim() {
		BaseAnimHelp.hideHalfAnimator(context,rootView,findViewById(R.id.xiaomei_message_ll));
	}

	public void  setParams(WindowManager.LayoutParams params) {
		mParams = params;
	}

	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
         case R.id.small_window_layout:
        	 openChat();
             break;
         default:
            break;
         }
	}

	/*
	 * open IM chat
	 */
	 public void openChat(){
		 // The chat is opened first, then the count is cleared and hidden, and changeStartAnim is
		 // given true with the hidden text view.
		 OpenIMHelp.getInstance().init_openIM_chat(context);
		 percentView.setText("");
		 percentView.setVisibility(View.INVISIBLE);
		 MyWindowManager.changeStartAnim(true, percentView);
	 }
}
