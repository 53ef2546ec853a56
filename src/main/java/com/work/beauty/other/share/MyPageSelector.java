/*
 * Drives a slide-up numeric keypad for typing a page number and confirming it. Each digit view is
 * looked up in mapPage to append its digit, the minus view deletes the last digit, and the text of
 * R.id.tvPage is the only state kept between presses. Call init to wire the views and setMaxPage
 * to set the upper bound; confirming hands the typed number to the OnPageSelectedListener.
 */
package com.work.beauty.other.share;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.work.beauty.R;

import java.util.HashMap;
import java.util.Map;

public class MyPageSelector implements OnClickListener{
	/**
	 * Maps each digit view id to its digit, so the one onClick handles all ten keys.
	 */
	private Map<Integer, Integer> mapPage = new HashMap<Integer, Integer>();
	private Activity activity;
	private int maxPage = 0;
	public MyPageSelector(Activity activity) {
		this.activity = activity;
		initMap();
	}
	private void initMap() {
		mapPage.put(R.id.tvPage0, 0);
		mapPage.put(R.id.tvPage1, 1);
		mapPage.put(R.id.tvPage2, 2);
		mapPage.put(R.id.tvPage3, 3);
		mapPage.put(R.id.tvPage4, 4);
		mapPage.put(R.id.tvPage5, 5);
		mapPage.put(R.id.tvPage6, 6);
		mapPage.put(R.id.tvPage7, 7);
		mapPage.put(R.id.tvPage8, 8);
		mapPage.put(R.id.tvPage9, 9);
	}
	public interface OnPageSelectedListener{
		void onPageSelected(int page);
	}
	public void init(final OnPageSelectedListener listener){
		// 拦截触摸事件，不让点击穿透到下层视图
		activity.findViewById(R.id.llPage).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		activity.findViewById(R.id.tvPage0).setOnClickListener(this);
		activity.findViewById(R.id.tvPage1).setOnClickListener(this);
		activity.findViewById(R.id.tvPage2).setOnClickListener(this);
		activity.findViewById(R.id.tvPage3).setOnClickListener(this);
		activity.findViewById(R.id.tvPage4).setOnClickListener(this);
		activity.findViewById(R.id.tvPage5).setOnClickListener(this);
		activity.findViewById(R.id.tvPage6).setOnClickListener(this);
		activity.findViewById(R.id.tvPage7).setOnClickListener(this);
		activity.findViewById(R.id.tvPage8).setOnClickListener(this);
		activity.findViewById(R.id.tvPage9).setOnClickListener(this);
		activity.findViewById(R.id.llPageMinus).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				minusPage();
			}
		});
		activity.findViewById(R.id.llPageBack).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hidePage();
			}
		});
		activity.findViewById(R.id.llPageOK).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				View view = activity.findViewById(R.id.llShareAll);
				view.startAnimation(getHideAnim(view));
				TextView tv = (TextView) activity.findViewById(R.id.tvPage);
				String text = tv.getText().toString();
				// Empty or non-numeric text leaves -1, so the listener gets -1 when nothing was
				// typed.
				int value = -1;
				try {
					value = Integer.valueOf(text);
				} catch (Exception e) {
				}
				if(listener != null)
					listener.onPageSelected(value);
			}
		});
	}
	/**
	 * Sets the bound addPage clamps to and shows the total; until this is called the bound is 0,
	 * so any typed page clamps to 0.
	 */
	public void setMaxPage(int maxPage) {
		this.maxPage = maxPage;
		TextView tv = (TextView) activity.findViewById(R.id.tvAllPage);
		tv.setText("共"+maxPage+"页");
	}
	public void showPage(){
		View view = activity.findViewById(R.id.llPage);
		view.startAnimation(getShowAnim(view));
	}
	public void hidePage(){
		View view = activity.findViewById(R.id.llPage);
		view.startAnimation(getHideAnim(view));
	}
	private Animation getShowAnim(View view){
		// Made visible first so the view is drawn while sliding up from one full height below to
		// its place over 300 ms.
		view.setVisibility(View.VISIBLE);
		TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
		ta.setDuration(300);
		return ta;
	}
	private Animation getHideAnim(final View view){
		TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
		ta.setDuration(300);
		ta.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding waits for the slide to end, otherwise the view would vanish before moving
				// down.
				view.setVisibility(View.GONE);
			}
		});
		return ta;
	}
	@Override
	public void onClick(View v) {
		addPage(v.getId());
	}
	private void minusPage() {
		TextView tv = (TextView) activity.findViewById(R.id.tvPage);
		String text = tv.getText().toString();
		// Removes the last typed digit; empty text is left unchanged.
		if(text.length() != 0)
		text = text.substring(0, text.length()-1);
		tv.setText(text);
	}
	private void addPage(int id) {
		// Only ids put in mapPage reach here, through onClick on the ten registered digit views.
		int num = mapPage.get(id);
		TextView tv = (TextView) activity.findViewById(R.id.tvPage);
		String text = tv.getText().toString();
		// Pressing 0 on an empty field is ignored, keeping a leading zero out.
		if(num==0 && "".equals(text.trim()))
			return ;
		// Empty text fails to parse and counts as 0, so the first digit becomes the whole number.
		int tmpInt = 0;
		try {
			tmpInt = Integer.valueOf(text);
		} catch (Exception e) {
		}
		tmpInt *= 10;
		tmpInt += num;
		// Clamped on every press, e.g. maxPage 25 with "3" then 7 gives 37, shown as 25.
		if(tmpInt > maxPage)
			tmpInt = maxPage;
		tv.setText(""+tmpInt);
	}
}
