/*
 * Runs the first-run intro screen. FirstHelper with the "first" key decides whether to show the
 * intro at all; when it is not the first run, the screen opens MainHolderActivity at once with no
 * transition.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.work.beauty.other.FirstHelper;
import com.work.beauty.widget.begin.PullDoorView;

/**
 * 新版启动动画
 */
public class NewShowActivity extends BaseActivity{
	/**
	 * The layout is set before the first-run check, so init can find its views when it runs.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_show);
		//是否第一次运行
		boolean bFirst = new FirstHelper(this).doMyBusiness(null, "first");
		if(!bFirst){
			//不是第一次就直接跳转
			Intent intent = new Intent(NewShowActivity.this,MainHolderActivity.class);
			startActivity(intent);
			finish();
			overridePendingTransition(0, 0);
		}else{
			//第一次要初始化
			init();
		}
	}

	/**
	 * Each small image opens its matching PullDoorView, and ivGo leaves for the main screen with a
	 * slide animation.
	 */
	private void init() {
		findViewById(R.id.ivGo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewShowActivity.this,MainHolderActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
			}
		});
		findViewById(R.id.siv1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PullDoorView pdv = (PullDoorView) findViewById(R.id.pdv1);
				pdv.moveToEnd();
			}
		});
		findViewById(R.id.siv2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PullDoorView pdv = (PullDoorView) findViewById(R.id.pdv2);
				pdv.moveToEnd();
			}
		});
	}

}
