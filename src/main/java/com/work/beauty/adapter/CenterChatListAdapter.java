/*
 * Binds CenterChatKeHuInfo entries to QuickAdapter rows, labelling each row with a fixed service
 * title followed by the entry's uid.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.lib.tool.view.adapter.QuickAdapter;
import com.work.beauty.base.lib.tool.view.adapter.ViewHolder;
import com.work.beauty.bean.CenterChatKeHuInfo;

import java.util.List;

/**
 * 客服列表: one row per customer-service account; a tap (in ChatListActivity) starts the chat.
 */
public class CenterChatListAdapter extends QuickAdapter<CenterChatKeHuInfo> {

	public CenterChatListAdapter(Context context, List<CenterChatKeHuInfo> list) {
		super(context, R.layout.activity_center_chat_list_adapter, list);
	}

	@Override
	public void convert(ViewHolder helper, CenterChatKeHuInfo item, int position) {
		TextView tvName = helper.getView(R.id.tvName);
		// The label is the fixed prefix plus the uid, so uid 12 shows as "美丽神器客服 12".
		tvName.setText("美丽神器客服 " + item.getUid());
	}
}
