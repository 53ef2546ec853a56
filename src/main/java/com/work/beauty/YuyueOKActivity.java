/*
 * Shows the screen confirming that a booking was sent, records an analytics event and sets up the
 * back button.
 */
package com.work.beauty;

import android.os.Bundle;

import com.tendcloud.tenddata.TCAgent;

public class YuyueOKActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yuyue_ok);
		TCAgent.onEvent(activity, "A 预约发送成功");
		init();
	}

	private void init() {
		init_id_llBack();
	}
	
	

}
