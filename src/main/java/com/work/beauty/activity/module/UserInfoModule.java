package com.work.beauty.activity.module;

import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;

public class UserInfoModule {
	/**
	 * @param tvCity	用来赋值城市名称用
	 * @param tvAge		用来赋值年龄用
	 * @param ivSex		用来赋值性别用
	 * @param city		城市
	 * @param age		年龄
	 * @param sex		性别
	 */
	public static void init(TextView tvCity, TextView tvAge, ImageView ivSex, String city, String age, String sex) {
		// city
		if(MyUtilHelper.isStringHasData(city))
			MyUIHelper.initTextView(tvCity, city);
		else
			MyUIHelper.initTextView(tvCity, "保密");
		// age
		if(MyUtilHelper.isStringHasData(age))
			MyUIHelper.initTextView(tvAge, age); 
		else
			MyUIHelper.initTextView(tvAge, "保密"); 
		// sex
		if(("2").equals(sex)) 
			MyUIHelper.initImageView(ivSex, R.drawable.nan);
		else
			MyUIHelper.initImageView(ivSex, R.drawable.icon_m_119);
	}
}
