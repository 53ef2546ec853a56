/*
 * Shows a rating as a horizontal row of five images separated by four text views, lighting the
 * first rate images with one picture and the rest with another. Every constructor calls init,
 * which creates the children once. initRateData must run before setRate, because it stores the two
 * image resources that setRate uses and sets the gap width.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.widget.text.FontsTextView;

public class RateBar extends LinearLayout {

	private ImageView[] ivs = new ImageView[5];
	private TextView[] tvs = new FontsTextView[4];
	private int res_on,res_off;
	private int rate;
	public RateBar(Context context) {
		super(context);
		init();
	}
	public RateBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public RateBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		setOrientation(LinearLayout.HORIZONTAL);
		// Each pass adds one image and, except on the last pass, one text view, so children
		// alternate image, text, and so on, ending in an image: nine children in all.
		for(int i = 0 ; i < 5 ; i++){
			ivs[i] = new ImageView(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			ivs[i].setLayoutParams(lp);
			addView(ivs[i]);
			if (i != 4){
				tvs[i] = new FontsTextView(getContext());
				LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				tvs[i].setLayoutParams(lp1);			
				addView(tvs[i]);
			}
		}
	}

	/**
	 * 初始化长度
	 * @param width 宽
	 * @param res_on 开图片
	 * @param res_off 关图片
	 */
	public void initRateData(int width,int res_on,int res_off){
		this.rate = 0;
		this.res_on = res_on;
		this.res_off = res_off;
		// The width is given in dp and converted to pixels; it is set only on the four text views
		// between the images, changing their layout params in place.
		width = DipPxUtils.dip2px(getContext(), width);
		for(int i = 0 ; i < 5 ; i++){
			if (i != 4){
				tvs[i].getLayoutParams().width = width;
			}
			ivs[i].setImageResource(res_off);
		}
	}
	/**
	 * rate counts the lit images: for rate 3, indices 0 to 2 get res_on and 3 to 4 get res_off; a
	 * rate of 0 or less lights none, and 5 or more lights all five.
	 */
	public void setRate(int rate){
		this.rate = rate;
		for(int i = 0 ; i < 5 ; i++){
			if (i < rate){
				ivs[i].setImageResource(res_on);
			}else{
				ivs[i].setImageResource(res_off);
			}
		}
	}
}
