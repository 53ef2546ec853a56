/*
 * Binds NewMessageInfo entries to a message row. Each row shows the other user's avatar, name,
 * time and text next to the current user's own avatar, name and text, plus a label for the message
 * type and an unread marker. The two notice methods set entries to read and refresh the list so
 * the marker disappears.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.tool.view.adapter.QuickAdapter;
import com.work.beauty.base.lib.tool.view.adapter.ViewHolder;
import com.work.beauty.bean.NewMessageInfo;

import java.util.ArrayList;

public class NewMessageAdpter extends QuickAdapter<NewMessageInfo>{

	public NewMessageAdpter(Context context, ArrayList<NewMessageInfo> list) {
		super(context, R.layout.activity_new_message, list);
	}

	@Override
	public void convert(ViewHolder holder, NewMessageInfo bean, int position) {
		ImageView new_message_otherimage = holder.getView(R.id.new_message_otherimage);
		TextView new_message_othertitle = holder.getView(R.id.new_message_othertitle);
		TextView new_message_othertime = holder.getView(R.id.new_message_othertime);
		TextView new_message_othercontent = holder.getView(R.id.new_message_othercontent);
		TextView new_message_typetext = holder.getView(R.id.new_message_typetext);
		ImageView new_message_typeimage = holder.getView(R.id.new_message_typeimage);
		
		ImageView new_message_myimage = holder.getView(R.id.new_message_myimage);
		TextView new_message_mytitle = holder.getView(R.id.new_message_mytitle);
		TextView new_message_mycontent = holder.getView(R.id.new_message_mycontent);
		
		UIHelper.getImageFromServiceByImageLoader(bean.getFromthumb(), new_message_otherimage);
		new_message_othertitle.setText(bean.getFromusername());
		new_message_othertime.setText(bean.getFromcreated_at());
		new_message_othercontent.setText(bean.getFromcontent());
		UIHelper.getImageFromServiceByImageLoader(bean.getTothumb(), new_message_myimage);
		new_message_mytitle.setText(bean.getTousername());
		new_message_mycontent.setText(bean.getTocontent());
		
		// Types 1, 2 and 3 label the row as a reply to me, a like, or a consultation reply; any
		// other value leaves the label text as it was.
		int type = bean.getType();
		if (type == 1) {
			new_message_typetext.setText("回复我");
		}else if (type == 2) {
			new_message_typetext.setText("赞我");
		}else if (type == 3) {
			new_message_typetext.setText("回复咨询");
		}
		
		int is_read = bean.getIs_read();
		// 0 means unread and shows the marker; 1 hides it.
		if (is_read == 0) {
			new_message_typeimage.setVisibility(View.VISIBLE);
		}else if (is_read == 1) {
			new_message_typeimage.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Marks each entry of the passed list with is_read 1, then a single notifyDataSetChanged makes
	 * convert rerun and hide the markers.
	 */
	public void noticeAllRead(ArrayList<NewMessageInfo> points) {
		for (int i = 0; i < points.size(); i++) {
			points.get(i).setIs_read(1);
		}
		notifyDataSetChanged();
	}

	public void noticeThisRead(NewMessageInfo bean) {
		bean.setIs_read(1);
		notifyDataSetChanged();
	}
}
