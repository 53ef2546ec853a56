/*
 * Sets up the private-chat list screen through the base activity's hooks: infalteView sets the
 * layout, findViewById looks up one row, and setListener makes this activity that row's click
 * handler.
 */
package com.work.beauty.fragment.chat;

import android.view.View;
import android.widget.RelativeLayout;

import com.work.beauty.R;
import com.work.beauty.base.BaseSimpleActivtiy;

/**
 * @describe:私聊的列表页面
 * 
 */

public class ChatMessageMainActivity extends BaseSimpleActivtiy implements View.OnClickListener {
    
    private RelativeLayout activity_chatmessage_main_conn_with_qinjia;
    
    @Override
	protected void infalteView() {
		setContentView(R.layout.activity_chatmessage_main);
	}

	@Override
	protected void findViewById() {
	    // setListener dereferences this field, so this lookup has to have run before it.
	    activity_chatmessage_main_conn_with_qinjia = (RelativeLayout) findViewById(R.id.activity_chatmessage_main_conn_with_qinjia);
	}

	@Override
	protected void someYourOwnMethod() {

	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void setListener() {
	    activity_chatmessage_main_conn_with_qinjia.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	    switch(v.getId()) {
	    default:
	        break;
	    }
	}
}
