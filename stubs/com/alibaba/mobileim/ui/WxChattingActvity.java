/*
 * Stand-in for the Alibaba OpenIM SDK's chat screen: lists the messages of the conversation with
 * the contact in the extra user_id, titled with that id, and marks them read.
 */
package com.alibaba.mobileim.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.ArrayList;
import java.util.List;

public class WxChattingActvity extends Activity {
	public static final String EXTRA_USER_ID = "user_id";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String userId = getIntent().getStringExtra(EXTRA_USER_ID);
		setTitle(userId);
		YWConversation c = YWAPI.getIMKitInstance().getConversationService().getConversation(new EServiceContact(userId, 0));
		List<String> lines = new ArrayList<String>();
		synchronized (YWAPI.getIMKitInstance()) {
			for (YWMessage m : c.getMessages())
				lines.add(m.getMessageBody().getContent());
			c.setUnreadCount(0);
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
		setContentView(list);
	}
}
