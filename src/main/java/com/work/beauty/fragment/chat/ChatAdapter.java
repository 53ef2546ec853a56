/*
 * Turns the list of wrapped chat messages into ListView rows of four kinds, chosen by whether the
 * message is a picture and whether it is the user's own. getItemViewType picks the kind through
 * isSelf, and getView uses that same kind both to inflate a new row and to fill it, so a recycled
 * row always has the matching layout. The list passed in is stored as given, not copied, and is
 * read again on every call.
 */
package com.work.beauty.fragment.chat;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gotye.api.GotyeAPI;
import com.gotye.api.bean.GotyeImageMessage;
import com.gotye.api.bean.GotyeUser;
import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.fragment.chat.bean.GotyeImageMessageProxy;
import com.work.beauty.fragment.chat.bean.GotyeMessageProxy;
import com.work.beauty.fragment.chat.bean.GotyeTextMessageProxy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 客服聊天的消息: text and pictures, on the right for the user's own and on the left for the
 * service's; a voice message shows as text. A message is the user's own when it was sent here or
 * its sender is the logged-in chat user.
 */
public class ChatAdapter extends BaseAdapter {

	/**
	 * The four row kinds run from 0 to 3 because a ListView needs view types from zero up to
	 * getViewTypeCount() - 1.
	 */
	private static final int TYPE_MY_TEXT = 0;
	private static final int TYPE_OTHER_TEXT = 1;
	private static final int TYPE_MY_IMAGE = 2;
	private static final int TYPE_OTHER_IMAGE = 3;

	private LayoutInflater inflater;
	private GotyeAPI api;
	private List<GotyeMessageProxy> list;
	/**
	 * Gives the row time, e.g. a create time on 5 March at 14:07 shows as 03-05 14:07.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

	public ChatAdapter(Context context, GotyeAPI api, List<GotyeMessageProxy> list) {
		this.inflater = LayoutInflater.from(context);
		this.api = api;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// This count must match the four TYPE_ constants, so that the ListView only passes getView
		// a convertView of the same kind.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		GotyeMessageProxy proxy = list.get(position);
		boolean self = isSelf(proxy);
		// Only pictures get picture rows; text and voice messages both fall to the text kinds.
		if (proxy instanceof GotyeImageMessageProxy) {
			return self ? TYPE_MY_IMAGE : TYPE_OTHER_IMAGE;
		}
		return self ? TYPE_MY_TEXT : TYPE_OTHER_TEXT;
	}

	private boolean isSelf(GotyeMessageProxy proxy) {
		GotyeUser sender = proxy.get().getSender();
		// A message counts as the user's own when it was flagged on sending here, or when the
		// logged-in chat name equals the sender's name; a missing api, sender or name makes the
		// second test false.
		return proxy.isSendBySelf()
				|| (api != null && sender != null && api.getUsername() != null && api.getUsername().equals(sender.getUsername()));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		View view = convertView;
		// A new row is inflated only when nothing is recycled. A recycled row already has the
		// layout for this type, so only its contents are set below.
		if (view == null) {
			int layout;
			switch (type) {
			case TYPE_MY_TEXT:
				layout = R.layout.gotye_message_mode_text_right;
				break;
			case TYPE_MY_IMAGE:
				layout = R.layout.gotye_message_mode_image_right;
				break;
			case TYPE_OTHER_IMAGE:
				layout = R.layout.gotye_message_mode_image;
				break;
			default:
				layout = R.layout.gotye_message_mode_text;
				break;
			}
			view = inflater.inflate(layout, null);
		}
		GotyeMessageProxy proxy = list.get(position);
		((TextView) view.findViewById(R.id.gotye_time_tip)).setText(format.format(new Date(proxy.get().getCreateTime())));
		TextView tvName = (TextView) view.findViewById(R.id.gotye_item_name);
		// Own rows always read 我; other rows use the sender's nickname and fall back to 客服 when
		// there is none.
		if (type == TYPE_MY_TEXT || type == TYPE_MY_IMAGE) {
			tvName.setText("我");
		} else {
			GotyeUser sender = proxy.get().getSender();
			tvName.setText(sender != null && sender.getNickName() != null ? sender.getNickName() : "客服");
		}
		if (type == TYPE_MY_IMAGE || type == TYPE_OTHER_IMAGE) {
			// The cast holds because the image types come only from a GotyeImageMessageProxy.
			showImage((GotyeImageMessageProxy) proxy, (ImageView) view.findViewById(R.id.gotye_item_msg_image));
		} else {
			TextView tv = (TextView) view.findViewById(R.id.gotye_item_msg_text);
			if (proxy instanceof GotyeTextMessageProxy) {
				GotyeTextMessageProxy text = (GotyeTextMessageProxy) proxy;
				// Prepared text that carries faces wins; without it the plain SDK text is shown.
				tv.setText(text.getTextCharSeq() != null ? text.getTextCharSeq() : text.get().getText());
			} else {
				// A voice message lands here because it uses a text row.
				tv.setText("[语音]");
			}
		}
		return view;
	}

	/**
	 * A picture sent here is a local file, a received one its download address; one from the
	 * history has only its thumbnail.
	 */
	private void showImage(GotyeImageMessageProxy proxy, ImageView iv) {
		String path = proxy.getSavePath();
		GotyeImageMessage message = proxy.get();
		// The sources are checked in order: a web address goes to the network loader, any other
		// path is read as a local file, then the embedded thumbnail bytes are used, and the
		// placeholder picture appears only when all of these are absent.
		if (path != null && path.startsWith("http")) {
			UIHelper.getImageFromServiceByImageLoader(path, iv);
		} else if (path != null) {
			UIHelper.getImageForChatFile(path, iv, true);
		} else if (message.getThumbnailData() != null && message.getThumbnailData().length > 0) {
			iv.setImageBitmap(BitmapFactory.decodeByteArray(message.getThumbnailData(), 0,
					message.getThumbnailData().length));
		} else {
			iv.setImageResource(R.drawable.image_backgroud);
		}
	}
}
