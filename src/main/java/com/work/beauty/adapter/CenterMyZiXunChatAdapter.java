/*
 * Shows a consultation chat as a list with four row kinds: own text, own image, the other party's
 * text and the other party's image. For each position, getItemViewType runs init_type_info, which
 * writes the shared type field by comparing the sender uid with the logged-in user's uid and
 * checking the haspic flag. getView then inflates and binds by that type. The name and avatar
 * shown for the other party's rows are read once, from the first message, in the constructor.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.ZiXunChatMessageInfoTalk;

import java.util.ArrayList;

/**
 * The view type numbers 0 to 3 must stay inside the range 0..getViewTypeCount()-1, which is why
 * there are exactly four constants.
 */
public class CenterMyZiXunChatAdapter extends BaseAdapter {

	private LayoutInflater			inflater;
	private Activity				context;
	private ArrayList<ZiXunChatMessageInfoTalk>	list;
	private ZiXunChatType			type;
	public static final int		TYPE_MY_TEXT			= 0;
	public static final int		TYPE_MY_IMAGE			= 1;
	public static final int		TYPE_OTHER_TEXT			= 2;
	public static final int		TYPE_OTHER_IMAGE		= 3;
	private String					doc_name				= null;
	private String					doc_thume			= null;
	private String					fuid_myself				= null;

	/**
	 * The list must hold at least one message, because the other party's name and thumbnail come
	 * from element 0. The current user's uid is also read here, so CenterFragment.info must
	 * already be set.
	 */
	public CenterMyZiXunChatAdapter(Activity context, ArrayList<ZiXunChatMessageInfoTalk> list) {

		this.context = context;
		this.list = list;
		this.inflater = context.getLayoutInflater();
		fuid_myself = CenterFragment.info.getUid();
		doc_name = list.get(0).getAll_doc_Uname();
		doc_thume = list.get(0).getAll_doc_Thumb();
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public int getViewTypeCount() {

		return 4;
	}

	/**
	 * The result depends on the shared type field, which init_type_info has just overwritten. Any
	 * type left unmatched maps to -1.
	 */
	@Override
	public int getItemViewType(int position) {

		ZiXunChatMessageInfoTalk message = (ZiXunChatMessageInfoTalk) getItem(position);
		init_type_info(message);
		return (type == ZiXunChatType.isMyText ? TYPE_MY_TEXT : type == ZiXunChatType.isMyImage ? TYPE_MY_IMAGE : (type == ZiXunChatType.isNotMyText ? TYPE_OTHER_TEXT : type == ZiXunChatType.isNotMyImage ? TYPE_OTHER_IMAGE : -1));
	}

	/**
	 * A negative position gives null. init_type_info then throws on getFuid(), its catch runs, and
	 * the row is treated as other-text.
	 */
	@Override
	public ZiXunChatMessageInfoTalk getItem(int position) {

		return (position >= 0 ? list.get(position) : null);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Recycling is safe only because the framework hands back a convertView of the same view type.
	 * The holder stored in its tag therefore has the fields that init_id filled for that layout.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ZiXunChatMessageInfoTalk message = getItem(position);
		int view_type = getItemViewType(position);
		ViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			view = createViewByMessage(view_type, position);
			init_id(view_type, holder, view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		init_data(view_type, holder, message);
		return view;
	}

	/**
	 * Only the holder fields present in the chosen layout are looked up. Text layouts fill
	 * msg_text and image layouts fill msg_image, so the other field stays null.
	 */
	private void init_id(int view_type, ViewHolder holder, View view) {

		if (view_type == TYPE_MY_TEXT) {
			holder.gotye_item_icon = (ImageView) view.findViewById(R.id.gotye_item_icon);
			holder.gotye_item_name = (TextView) view.findViewById(R.id.gotye_item_name);
			holder.gotye_item_msg_text = (TextView) view.findViewById(R.id.gotye_item_msg_text);
			holder.gotye_time_tip = (TextView) view.findViewById(R.id.gotye_time_tip);
		}
		if (view_type == TYPE_MY_IMAGE) {
			holder.gotye_item_icon = (ImageView) view.findViewById(R.id.gotye_item_icon);
			holder.gotye_item_name = (TextView) view.findViewById(R.id.gotye_item_name);
			holder.gotye_item_msg_image = (ImageView) view.findViewById(R.id.gotye_item_msg_image);
			holder.gotye_time_tip = (TextView) view.findViewById(R.id.gotye_time_tip);
		}

		if (view_type == TYPE_OTHER_TEXT) {
			holder.gotye_item_icon = (ImageView) view.findViewById(R.id.gotye_item_icon);
			holder.gotye_item_name = (TextView) view.findViewById(R.id.gotye_item_name);
			holder.gotye_item_msg_text = (TextView) view.findViewById(R.id.gotye_item_msg_text);
			holder.gotye_time_tip = (TextView) view.findViewById(R.id.gotye_time_tip);
		}
		if (view_type == TYPE_OTHER_IMAGE) {
			holder.gotye_item_icon = (ImageView) view.findViewById(R.id.gotye_item_icon);
			holder.gotye_item_name = (TextView) view.findViewById(R.id.gotye_item_name);
			holder.gotye_item_msg_image = (ImageView) view.findViewById(R.id.gotye_item_msg_image);
			holder.gotye_time_tip = (TextView) view.findViewById(R.id.gotye_time_tip);
		}

	}

	/**
	 * Own rows never set the icon and always show the fixed label "我". The other party's rows use
	 * doc_name and doc_thume from the first message.
	 */
	private void init_data(int view_type, ViewHolder holder, ZiXunChatMessageInfoTalk message) {

		switch (view_type) {
		case TYPE_MY_TEXT:

			holder.gotye_time_tip.setText(message.getcTime());
			holder.gotye_item_name.setText("我");
			holder.gotye_item_msg_text.setText(message.getContent());

			break;
		case TYPE_MY_IMAGE:

			holder.gotye_time_tip.setText(message.getcTime());
			holder.gotye_item_name.setText("我");
			// The loader depends on the scheme prefix: a value starting with "http" goes to the
			// network image loader, and one starting with "file" goes to the local chat-file
			// loader. Any other prefix leaves the image as it was.
			if (message.getPic().startsWith("http")) {
				UIHelper.getImageFromServiceByImageLoader(message.getPic(), holder.gotye_item_msg_image);
			}else if (message.getPic().startsWith("file")) {
				UIHelper.getImageForChatFile(message.getPic(), holder.gotye_item_msg_image, false);
			}
			
			
			break;

		case TYPE_OTHER_TEXT:
			
			holder.gotye_time_tip.setText(message.getcTime());
			holder.gotye_item_name.setText(doc_name);
			holder.gotye_item_msg_text.setText(message.getContent());
			UIHelper.getImageFromServiceByImageLoader(doc_thume,holder.gotye_item_icon);
			break;
		case TYPE_OTHER_IMAGE:
			
			holder.gotye_time_tip.setText(message.getcTime());
			holder.gotye_item_name.setText(doc_name);
			UIHelper.getImageFromServiceByImageLoader(doc_thume,holder.gotye_item_icon);
			UIHelper.getImageFromServiceByImageLoader(message.getPic(), holder.gotye_item_msg_image);
			break;
		default:
			break;
		}
	}

	public static class ViewHolder {

		ImageView	gotye_item_icon;
		TextView	gotye_item_name;
		TextView	gotye_item_msg_text;
		ImageView	gotye_item_msg_image;
		TextView	gotye_time_tip;
	}

	/**
	 * View type -1 falls to the default layout. For that layout init_id and init_data do nothing,
	 * so the row stays unbound.
	 */
	private View createViewByMessage(int view_type, int position) {

		View view;
		switch (view_type) {
		case TYPE_MY_TEXT:
			view = inflater.inflate(R.layout.gotye_message_mode_text_right, null);
			break;
		case TYPE_MY_IMAGE:
			view = inflater.inflate(R.layout.gotye_message_mode_image_right, null);
			break;
		case TYPE_OTHER_TEXT:
			view = inflater.inflate(R.layout.gotye_message_mode_text, null);
			break;
		case TYPE_OTHER_IMAGE:
			view = inflater.inflate(R.layout.gotye_message_mode_image, null);
			break;
		default:
			view = inflater.inflate(R.layout.ask_xiaomei_text_right, null);
			break;
		}
		return view;
	}

	/**
	 * The four checks are exclusive for haspic 0 or 1. Any other haspic value leaves type as it
	 * was from the previous call. A null uid throws inside equals, and the catch then picks
	 * other-text.
	 */
	private void init_type_info(ZiXunChatMessageInfoTalk message) {

		try {
			if (message.getFuid().equals(fuid_myself) && message.getHaspic() == 0) {
				type = ZiXunChatType.isMyText;
			}
			if (message.getFuid().equals(fuid_myself) && message.getHaspic() == 1) {
				type = ZiXunChatType.isMyImage;
			}

			if (!message.getFuid().equals(fuid_myself) && message.getHaspic() == 0) {
				type = ZiXunChatType.isNotMyText;
			}
			if (!message.getFuid().equals(fuid_myself) && message.getHaspic() == 1) {
				type = ZiXunChatType.isNotMyImage;
			}

		} catch (Exception e) {
			e.printStackTrace();
			type = ZiXunChatType.isNotMyText;
		}

	}

	public enum ZiXunChatType {

		isMyText, isMyImage, isNotMyText, isNotMyImage
	}

}
