/*
 * One-to-one chat screen that sends and shows text, picked images and recorded voice between the
 * local user and the target_user passed in the intent. It registers itself as chat listener on the
 * shared API instance from ChatListActivity, and every message (sent, received or loaded from
 * history) becomes a proxy in targetMessageList, which ChatAdapter renders through a bottom-swing
 * animation wrapper. Most additions append to the list and then post a delayed scrollToBottom,
 * which notifies the adapter and selects the last row. History arrives a page at a time on
 * pull-down and is prepended, with the static curMessageID acting as the cursor between requests.
 * Voice capture runs from ACTION_DOWN (pressVoice, popup plus startTalkTo) to ACTION_UP or the
 * SDK's stop callback (upVoice, onStopTalkTo).
 */
package com.work.beauty.fragment.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeChatListener;
import com.gotye.api.bean.GotyeImageMessage;
import com.gotye.api.bean.GotyeMessage;
import com.gotye.api.bean.GotyeTargetable;
import com.gotye.api.bean.GotyeTextMessage;
import com.gotye.api.bean.GotyeUser;
import com.gotye.api.bean.GotyeVoiceMessage;
import com.gotye.api.media.WhineMode;
import com.gotye.api.net.GotyeRequestFuture;
import com.gotye.api.utils.TimeUtil;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.work.beauty.R;
import com.work.beauty.fragment.chat.bean.GotyeImageMessageProxy;
import com.work.beauty.fragment.chat.bean.GotyeMessageProxy;
import com.work.beauty.fragment.chat.bean.GotyeTextMessageProxy;
import com.work.beauty.fragment.chat.bean.GotyeVoiceMessageProxy;
import com.work.beauty.fragment.chat.imagelib.ImageBean;
import com.work.beauty.fragment.chat.imagelib.PicSelectActivity;
import com.work.beauty.fragment.chat.util.AnimUtil;
import com.work.beauty.fragment.chat.util.FileUtil;
import com.work.beauty.fragment.chat.util.GraphicsUtil;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One instance handles clicks, touches, SDK chat callbacks and pull-to-refresh events, telling
 * sources apart by view id where needed.
 */
public class ChatMainActivity extends Activity implements OnClickListener, GotyeChatListener, OnTouchListener, OnRefreshListener<ListView>
{

	/**
	 * Static, so it outlives this activity instance; it starts null, is advanced to the last
	 * record ID of each accepted history batch, and is reset to null only in onBackPressed.
	 */
	public static String curMessageID = null;
	/**
	 * Built during construction on the main thread, so every posted Runnable below runs on the UI
	 * thread in posting order.
	 */
	private Handler handler = new Handler();
	private String send_user;
	private GotyeUser target_user;
	// 面板
	private View chat_common_ui;
	private View chat_voice_ui;
	// 控件
	private PullToRefreshListView chat_listview;
	private ImageButton goto_face_gridview;
	private ImageButton goto_sys_image;
	private EditText gotye_btn_chat_edit;
	private ImageButton chat_gobackto_voicemodel;
	private TextView chat_send_text_button;
	private Button chat_voice_talking_button;
	private ImageButton chat_gobackto_textmodel;

	/**
	 * Written inside the Runnable posted by showRecordingView and started by a second Runnable
	 * posted from it, so it is only set once that first post has run.
	 */
	private AnimationDrawable anim;

	/**
	 * Recreated on every press; hidesRecordingView dismisses whichever window was created last.
	 */
	private PopupWindow menuWindow;
	private Context context; // display的上下文
	private ChatAdapter adapter; // 消息适配器
	private GotyeAPI api; // gotye API
	/**
	 * The too-short warning; it is cancelled before a new recording popup and before a new warning
	 * is built.
	 */
	private Toast shortTast;
	private GotyeTextMessage text_message;
	private GotyeImageMessage image_message; // 最近收到的图片消息
	private GotyeVoiceMessage voice_message;
	/**
	 * Last history request; onDestroy cancels it if it is still held.
	 */
	private GotyeRequestFuture loadHistoryFuture; // 获得历史记录

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.center_chat_main_activity);
		context = this;
		api = ChatListActivity.getAPIInstance();
		api.addChatListener(this);
		// The intent must be read before any send or callback uses target_user, and init_id must
		// run before init_listview and init_setListener, which dereference the found views.
		init_intent();
		init_id();
		init_listview();
		init_setListener();
		initFacePage();
	}

	private void init_intent()
	{
		send_user = getIntent().getStringExtra("send_user");
		// Null when the extra is absent; later sends and the onReceiveMessage filter dereference
		// it.
		target_user = (GotyeUser) getIntent().getSerializableExtra("target_user");
	}

	private void init_id()
	{
		chat_listview = (PullToRefreshListView) findViewById(R.id.chat_listview);
		goto_face_gridview = (ImageButton) findViewById(R.id.goto_face_gridview);
		goto_sys_image = (ImageButton) findViewById(R.id.goto_sys_image);
		gotye_btn_chat_edit = (EditText) findViewById(R.id.gotye_btn_chat_edit);
		chat_gobackto_voicemodel = (ImageButton) findViewById(R.id.chat_gobackto_voicemodel);
		chat_send_text_button = (TextView) findViewById(R.id.chat_send_text_button);
		chat_voice_talking_button = (Button) findViewById(R.id.chat_voice_talking_button);
		chat_gobackto_textmodel = (ImageButton) findViewById(R.id.chat_gobackto_textmodel);
		chat_common_ui = (View) findViewById(R.id.chat_common_ui);
		chat_voice_ui = (View) findViewById(R.id.chat_voice_ui);
	}

	private void init_listview()
	{
		// targetMessageList is a field initializer, so it already exists here, and the adapter
		// shares the same list object: later add/addAll calls show up after notifyDataSetChanged.
		adapter = new ChatAdapter(context, ChatListActivity.getAPIInstance(), targetMessageList);

		SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);

		// The animation wrapper needs the real ListView to track scrolling; its first row animates
		// after 200 ms.
		swingBottomInAnimationAdapter.setInitialDelayMillis(200);
		swingBottomInAnimationAdapter.setAbsListView(chat_listview.getRefreshableView());
		chat_listview.getRefreshableView().setAdapter(swingBottomInAnimationAdapter);
		// A fully transparent cache hint avoids a solid color showing behind rows while scrolling.
		chat_listview.getRefreshableView().setCacheColorHint(Color.parseColor("#00000000"));
		chat_listview.getRefreshableView().setDividerHeight(0);
		chat_listview.getRefreshableView().setDivider(null);
		chat_listview.getRefreshableView().setFadingEdgeLength(0);
		chat_listview.getRefreshableView().setFastScrollEnabled(false);
		chat_listview.getRefreshableView().setHeaderDividersEnabled(false);
		chat_listview.getRefreshableView().setFooterDividersEnabled(false);

		// Returning true from onTouch for this view consumes its touches after hiding the
		// keyboard.
		chat_listview.setOnRefreshListener(this);
		chat_listview.setOnTouchListener(this);
	}

	// 设置监听器
	private void init_setListener()
	{
		gotye_btn_chat_edit.addTextChangedListener(watcher);
		chat_gobackto_voicemodel.setOnClickListener(this);
		chat_gobackto_textmodel.setOnClickListener(this);
		chat_send_text_button.setOnClickListener(this);
		goto_sys_image.setOnClickListener(this);
		chat_voice_talking_button.setText("按住说话");
		chat_voice_talking_button.setOnTouchListener(this);
	}

	// 编辑框的文字回调
	private TextWatcher watcher = new TextWatcher()
	{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// Non-empty text swaps the voice-mode button for the send button; empty text swaps
			// back. Length is untrimmed, so "  " shows the send button, although handlerTextSend
			// trims it to "".
			if (s.length() > 0)
			{
				chat_send_text_button.setVisibility(View.VISIBLE);
				chat_gobackto_voicemodel.setVisibility(View.INVISIBLE);
			}
			if (s.length() == 0)
			{
				chat_send_text_button.setVisibility(View.INVISIBLE);
				chat_gobackto_voicemodel.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void afterTextChanged(Editable s)
		{
		}
	};

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.goto_sys_image: // 系统的图片获取页
			// 291 is matched again in onActivityResult.
			final Intent intent = new Intent(this, PicSelectActivity.class);
			startActivityForResult(intent, 291);
			break;
		case R.id.chat_send_text_button: // 处理文字的发送
			handlerTextSend();
			break;
		case R.id.chat_gobackto_voicemodel: // 输入语音
			// INVISIBLE keeps both panels' layout space, so swapping does not shift the list
			// above.
			chat_common_ui.setVisibility(View.INVISIBLE);
			chat_voice_ui.setVisibility(View.VISIBLE);

			break;
		case R.id.chat_gobackto_textmodel: // 输入键盘
			chat_common_ui.setVisibility(View.VISIBLE);
			chat_voice_ui.setVisibility(View.INVISIBLE);
			break;
		}

	}

	/**
	 * Builds a message with a random UUID id, the current time and the API's username as sender,
	 * hands it to the API, then shows it locally as a self-sent row without waiting for
	 * onSendMessage.
	 */
	private void handlerTextSend()
	{
		// 获得编辑框中的文字内容
		final String input_string = gotye_btn_chat_edit.getText().toString().trim();
		// 创建一个text消息 target :好友, sender:自己
		GotyeTextMessage message = new GotyeTextMessage(UUID.randomUUID().toString(), TimeUtil.getCurrentTime(), target_user, new GotyeUser(api.getUsername()));
		// 设置消息内容
		message.setText(input_string);
		// 发送
		api.sendMessageToTarget(message);

		GotyeTextMessageProxy bean = new GotyeTextMessageProxy(message);
		bean.setSendBySelf(true);
		bean.setShowTime("1900-11-06");
		// The edit box is read a second time here, so this must stay before the clear on the next
		// line; clearing also fires the watcher, which brings back the voice-mode button.
		bean.setTextCharSeq(gotye_btn_chat_edit.getText().toString().trim());
		gotye_btn_chat_edit.setText("");
		// No notify here: the row appears when the delayed scrollToBottom calls
		// notifyDataSetChanged, about 400 ms later.
		targetMessageList.add(bean);
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				scrollToBottom();
			}
		}, 400);
	}

	public void scrollToBottom()
	{
		// Compares the visible span with the row count; with rows 0 to 5 visible in a 20-row list,
		// 5 ≤ 20, so stack-from-bottom is turned off.
		if (chat_listview.getRefreshableView().getLastVisiblePosition() - chat_listview.getRefreshableView().getFirstVisiblePosition() <= chat_listview.getRefreshableView().getCount())
		{
			chat_listview.getRefreshableView().setStackFromBottom(false);
		} else
		{
			chat_listview.getRefreshableView().setStackFromBottom(true);
		}
		adapter.notifyDataSetChanged();
		// After 300 ms the last row is selected; the nested post then clears focus and selects
		// again on the next loop turn, so the selection holds once focus is released. The count
		// comes from the adapter installed on the ListView.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				((ListView) chat_listview.getRefreshableView()).setSelection(((ListView) chat_listview.getRefreshableView()).getAdapter().getCount() - 1);
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						((ListView) chat_listview.getRefreshableView()).clearFocus();
						((ListView) chat_listview.getRefreshableView()).setSelection(((ListView) chat_listview.getRefreshableView()).getAdapter().getCount() - 1);
					}
				});
			}
		}, 300);
	}

	// 隐藏键盘
	public void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// 2 is InputMethodManager.HIDE_NOT_ALWAYS.
		imm.hideSoftInputFromWindow(gotye_btn_chat_edit.getWindowToken(), 2);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// These calls remove every login and chat listener on the shared instance, not only this
		// activity.
		ChatListActivity.getAPIInstance().removeAllLoginListener();
		ChatListActivity.getAPIInstance().removeAllChatListener();
		if (loadHistoryFuture != null)
		{
			loadHistoryFuture.cancel(true);
		}
	}

	// 历史消息回调
	@Override
	public void onGetHistoryMessages(String appKey, String username, GotyeTargetable target, String messageID, List<GotyeMessage> messageList, boolean reachRecordEnd, int responseCode)
	{
		// Only a response whose messageID equals the current cursor is applied; any other is
		// dropped, and the pull-down header is left as it is.
		if (TextUtils.equals(ChatMainActivity.curMessageID, messageID))
		{
			if (responseCode == 0)
			{
				try
				{
					// For an empty batch get(-1) throws and is swallowed, leaving the cursor where
					// it was.
					ChatMainActivity.curMessageID = messageList.get(messageList.size() - 1).getRecordID();
				} catch (Exception e)
				{

				}
				ArrayList<com.work.beauty.fragment.chat.bean.GotyeMessageProxy> mesageProxys = new ArrayList<GotyeMessageProxy>();
				for (GotyeMessage message : messageList)
				{
					if (message instanceof GotyeVoiceMessage)
					{
						// Each proxy is inserted at index 0, which reverses the batch relative to
						// messageList before it is inserted at the top of the shared list.
						mesageProxys.add(0, new GotyeVoiceMessageProxy((GotyeVoiceMessage) message));

					} else if (message instanceof GotyeTextMessage)
					{
						mesageProxys.add(0, new GotyeTextMessageProxy((GotyeTextMessage) message));
					} else if (message instanceof GotyeImageMessage)
					{

						// A missing thumbnail becomes an empty array before resizing, and the
						// resized bytes are written back so the proxy and adapter see the smaller
						// data.
						byte[] thumd = ((GotyeImageMessage) message).getThumbnailData();
						if (thumd == null)
						{
							thumd = new byte[] {};
						}
						// 压缩图片
						thumd = FileUtil.resizeBitmap(thumd);
						// 保存缩略图
						((GotyeImageMessage) message).setThumbnailData(thumd);
						
						mesageProxys.add(0, new GotyeImageMessageProxy((GotyeImageMessage) message));
					}

				}
				// Prepending keeps older history above current rows.
				targetMessageList.addAll(0, mesageProxys);
				// Selecting index messageList.size() keeps the previously first row in view: after
				// 10 older messages it sits at index 10. The index counts every message in the
				// batch, including types added to no proxy.
				refreshAtIndex(messageList.size());
			}
			// Runs for every accepted response, including non-zero codes, so the header always
			// closes.
			chat_listview.onPullDownRefreshComplete();
		}
	}

	@Override
	public void onGetOfflineMessage(String appKey, String username, List<GotyeMessage> messageList, int responseCode)
	{

	}

	// -----------------------------------------------------------------------------------------------------------
	@Override
	public void onReceiveMessage(String appKey, String username, final GotyeMessage message)
	{
		// 消息创建时间
		long time = message.getCreateTime();
		// 消息发送者
		GotyeUser sender = message.getSender();
		// 接收者可能是用户、群组、聊天室
		GotyeTargetable receiver = message.getTarget();
		// 消息ID
		String id = message.getMessageID();
		// Only messages addressed to a user and sent by the current chat partner are shown; group,
		// room and other senders' messages are ignored.
		if (!(receiver instanceof GotyeUser) || !TextUtils.equals(sender.getUsername(), target_user.getUsername()))
		{
			return;
		}
		if (message instanceof GotyeTextMessage)
		{
			text_message = (GotyeTextMessage) message;
			// 文本内容
			String txt = text_message.getText();

			String send_username = sender.getUsername();
			String send_nickname = sender.getNickName();
			String send_user_icon = sender.getUserIcon();

			// The target is cast to GotyeUser; messages addressed to a group or room were
			// already skipped above.
			GotyeUser receiver_user = (GotyeUser) receiver;
			String receiver_nickname = receiver_user.getUsername();

			GotyeTextMessageProxy bean = new GotyeTextMessageProxy(text_message);
			bean.setSendBySelf(false);
			bean.setShowTime("1900-11-06");
			bean.setTextCharSeq(txt);
			targetMessageList.add(bean);
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					scrollToBottom();
				}
			}, 400);

		}
		if (message instanceof GotyeImageMessage)
		{
			image_message = (GotyeImageMessage) message;
			// 下载地址
			String resID = image_message.getDownloadUrl();

			// For received images and voice the download URL is stored as the save path.
			GotyeImageMessageProxy bean = new GotyeImageMessageProxy(image_message);
			bean.setSendBySelf(false);
			bean.setShowTime("1900-11-06");
			bean.setSavePath(resID);
			targetMessageList.add(bean);
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					scrollToBottom();
				}
			}, 400);
		}
		if (message instanceof GotyeVoiceMessage)
		{
			voice_message = (GotyeVoiceMessage) message;
			// 下载地址
			String resID = voice_message.getDownloadUrl();

			GotyeVoiceMessageProxy bean = new GotyeVoiceMessageProxy(voice_message);
			bean.setSendBySelf(false);
			bean.setShowTime("1900-11-06");
			bean.setSavePath(resID);
			targetMessageList.add(bean);
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					scrollToBottom();
				}
			}, 400);

		}
	}

	@Override
	public void onReceiveVoiceMessage(String appKey, String username, GotyeTargetable sender, GotyeTargetable downloader)
	{
		// 语音消息收到
	}

	@Override
	public void onSendMessage(String appKey, String username, GotyeMessage message, int responseCode)
	{
		// 消息发送结果通知
	}

	@Override
	public void onStartTalkTo(String appKey, String username, GotyeTargetable target, WhineMode mode, boolean realTime)
	{
		// 开始通话
	}

	@Override
	public void onStopTalkTo(String appKey, String username, GotyeTargetable target, WhineMode mode, boolean realTime, GotyeVoiceMessage voiceMessage, long time, int responseCode)
	{
		// Only successful non-realtime recordings are handled; upVoice is called here as well, so
		// the popup and button reset even when recording ends without ACTION_UP, for example at
		// the 60*1000 limit.
		if (!realTime && responseCode == 0)
		{
			if (shortTast != null)
			{
				shortTast.cancel();
				shortTast = null;
			}
			upVoice();
			// Recordings reporting a time below 1000 are not sent; a custom centered warning
			// replaces them.
			if ((time < 1000))
			{
				shortTast = Toast.makeText(this, R.string.gotye_recorder_too_short, Toast.LENGTH_SHORT);
				shortTast.setText(R.string.gotye_recorder_too_short);
				TextView tv = new TextView(this);
				tv.setText(R.string.gotye_recorder_too_short);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(0, 40, 0, 0);
				tv.setBackgroundResource(R.drawable.gotye_pls_talk);
				tv.setTextColor(Color.WHITE);
				tv.setTypeface(Typeface.SANS_SERIF);
				tv.setTextSize(18);
				tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.gotye_icon_voice_short, 0, 0);
				// The custom TextView replaces the toast's default view, so it supplies the text,
				// background and icon seen.
				shortTast.setView(tv);
				// Shifted 13 dp up from center, converted to pixels for the device.
				shortTast.setGravity(Gravity.CENTER, 0, -GraphicsUtil.dipToPixel(13));
				shortTast.show();

			} else
			{
				final GotyeVoiceMessageProxy curRecordMessage = new GotyeVoiceMessageProxy(voiceMessage);
				curRecordMessage.setSendBySelf(true);
				curRecordMessage.setNewRecoder(true);
				// The wrapped message gets a fresh random UUID as download URL, and the proxy a
				// separate random UUID as save path, before it is sent.
				curRecordMessage.get().setDownloadUrl(UUID.randomUUID().toString());
				curRecordMessage.setSavePath(UUID.randomUUID().toString());
				api.sendMessageToTarget(curRecordMessage.get());
				targetMessageList.add(curRecordMessage);
				handler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						scrollToBottom();
					}
				}, 400);
			}
		}
	}

	@Override
	public void onVoiceMessageEnd(String appKey, String username, GotyeTargetable sender, GotyeTargetable downloader)
	{

	}

	// ImageMessage 消息 onActivityResult 回调
	ArrayList<com.work.beauty.fragment.chat.bean.GotyeMessageProxy> targetMessageList = new ArrayList<GotyeMessageProxy>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only RESULT_OK from the picker is handled; other result codes fall through to super.
		if (requestCode == 291)
		{
			switch (resultCode)
			{
			case Activity.RESULT_OK:
				List<ImageBean> images = (List<ImageBean>) data.getSerializableExtra("images");
				// Each picked image is sent as its own message; images that fail to decode are
				// skipped without notice.
				for (ImageBean b : images)
				{
					// 获得图片的sd卡路径
					String sd_path = b.path;
					// 获得图片的名称
					String displayName = b.displayName;

					// 创建一个image消息
					GotyeImageMessage imageMessage = new GotyeImageMessage(UUID.randomUUID().toString(), TimeUtil.getCurrentTime(), target_user, new GotyeUser(api.getUsername()));
					Bitmap bitmap = getImageFromSDPath(sd_path);

					if (bitmap != null)
					{
						byte[] image = Bitmap2Bytes(bitmap);
						imageMessage.setImageData(image);
						api.sendMessageToTarget(imageMessage);

						// Shown as soon as sendMessageToTarget returns, before any send result.
						Toast.makeText(context, "发送图片到服务器成功", Toast.LENGTH_LONG).show();

						GotyeImageMessageProxy bean = new GotyeImageMessageProxy(imageMessage);
						bean.setSendBySelf(true);
						bean.setSavePath(sd_path);
						bean.setShowTime("2014-11-7");
						targetMessageList.add(bean);
						handler.postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								scrollToBottom();
							}
						}, 400);

					}
				}
				break;
			}

		}
		// Called for every request code, including 291.
		super.onActivityResult(requestCode, resultCode, data);

	}

	private Bitmap getImageFromSDPath(String path)
	{
		Bitmap bitmap = null;
		// 检查SD卡是否挂载
		String sdstatus = Environment.MEDIA_MOUNTED;
		// Returns null when external storage is not mounted or the file does not exist.
		if (sdstatus.equals(Environment.getExternalStorageState()))
		{
			File mFile = new File(path);
			if (mFile.exists())
			{
				BitmapFactory.Options option = new BitmapFactory.Options();
				// Decodes at a quarter of each dimension, so a 4000x3000 photo becomes 1000x750.
				option.inSampleSize = 4;
				bitmap = BitmapFactory.decodeFile(path, option);
			}
		} else
		{
			Toast.makeText(context, "SD卡挂载", Toast.LENGTH_LONG).show();
		}
		return bitmap;
	}

	// 转为PNG格式的字节数组

	public byte[] Bitmap2Bytes(Bitmap bm)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so Android ignores the quality argument of 100.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Keyboard hiding for the list; down and up on the talk button start and stop recording.
		// Every case returns true, consuming the event.
		switch (v.getId())
		{
		case R.id.chat_listview:
			hideKeyboard();
			break;
		case R.id.gotye_btn_chat_edit:
			hideKeyboard();
			break;
		case R.id.chat_voice_talking_button:
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				pressVoice();
				break;
			case MotionEvent.ACTION_UP:
				upVoice();
				break;
			}
			break;
		}
		return true;
	}

	/** 语音开始 */
	private void pressVoice()
	{
		chat_voice_talking_button.setBackgroundColor(Color.RED);
		chat_voice_talking_button.setText("松开 发送");
		chat_voice_talking_button.setTextColor(Color.WHITE);

		if (this.adapter != null)
		{
			// Stops any voice playback and refreshes rows before recording starts.
			this.api.stopPlayStream();
			this.adapter.notifyDataSetChanged();
		}

		showRecordingView();

		WhineMode mode = WhineMode.DEFAULT;
		// Recording is limited to 60*1000; on failure upVoice is posted, so it runs after
		// showRecordingView's queued popup creation and its dismiss finds the window.
		boolean ok = this.api.startTalkTo(target_user, mode, false, 60 * 1000);
		if (!ok)
		{
			this.handler.post(new Runnable()
			{
				public void run()
				{
					upVoice();
				}
			});
		}

	}

	/** 显示录音动画 */
	private void showRecordingView()
	{
		if (shortTast != null)
		{
			// Cancelled but not cleared, so onStopTalkTo still sees it non-null.
			shortTast.cancel();
		}
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				View contentView = LayoutInflater.from(ChatMainActivity.this).inflate(R.layout.gotye_audio_recorder_ring, null);
				anim = initRecordingView(contentView);
				menuWindow = new PopupWindow(ChatMainActivity.this);
				menuWindow.setContentView(contentView);
				menuWindow.setAnimationStyle(android.R.style.Animation_Dialog);
				Drawable dd = getResources().getDrawable(R.drawable.gotye_pls_talk);
				// The popup is sized to the intrinsic size of the drawable the layout uses as
				// background.
				menuWindow.setWidth(dd.getIntrinsicWidth());
				menuWindow.setHeight(dd.getIntrinsicHeight());
				menuWindow.setBackgroundDrawable(null);
				menuWindow.showAtLocation((View) ChatMainActivity.this.findViewById(R.id.gotye_chat_content), Gravity.CENTER, 0, 0);
				// Starting the animation is posted again so it runs after the popup is attached.
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (anim != null)
						{
							anim.start();
						}
					}
				});
			}
		});
	}

	/** 初始化录音动画 */
	private AnimationDrawable initRecordingView(View layout)
	{
		ImageView speakingBg = (ImageView) layout.findViewById(R.id.background_image);
		speakingBg.setImageDrawable(getResources().getDrawable(R.drawable.abc_ic_voice_search));
		layout.setBackgroundResource(R.drawable.gotye_pls_talk);
		// 设置话筒的背景
		AnimationDrawable anim = AnimUtil.getSpeakBgAnim(getResources());
		// Shows the first frame before anim.start() runs.
		anim.selectDrawable(0);
		// 设置点点部分
		ImageView dot = (ImageView) layout.findViewById(R.id.speak_tip);
		dot.setBackgroundDrawable(anim);
		return anim;
	}

	/** 隐藏录音动画 */
	private void hidesRecordingView()
	{
		// Posted so a dismiss queued after a pending showRecordingView post runs after the window
		// exists.
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (menuWindow != null)
				{
					menuWindow.dismiss();
				}
			}
		});
	}

	/** 语音结束 */
	private void upVoice()
	{
		hidesRecordingView();
		// The button keeps the red background after release; only its label returns to the idle
		// text.
		chat_voice_talking_button.setBackgroundColor(Color.RED);
		chat_voice_talking_button.setText("按住 说话");
		chat_voice_talking_button.setTextColor(Color.WHITE);
		this.api.stopTalk();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// The tag is a one-shot flag: when present (set on first focus) the request asks for 100
		// with the last argument true and the tag is cleared; otherwise 200 with false. Its value
		// is ignored.
		Integer count = (Integer) refreshView.getTag();
		if (count == null)
		{
			count = 200;
		} else
		{
			count = 100;
			refreshView.setTag(null);
		}
		Toast.makeText(context, "pullto///curMessageID" + curMessageID, Toast.LENGTH_LONG).show();
		// The returned future is kept so onDestroy can cancel it.
		loadHistoryFuture = api.getHistoryMessage(target_user, ChatMainActivity.curMessageID, count, count == 100);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
	}

	private void refreshAtIndex(int index)
	{
		adapter.notifyDataSetChanged();
		chat_listview.getRefreshableView().setSelection(index);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// Only the first focus gain triggers an automatic pull-down, tagged so onPullDownToRefresh
		// takes the 100 branch.
		if (hasFocus && isFirstIn)
		{
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					chat_listview.setTag(100);
					chat_listview.doPullRefreshing(true, 500);
				}
			}, 000);
			isFirstIn = false;
		}
	}

	private boolean isFirstIn = true;

	@Override
	public void onBackPressed()
	{
		// Resets the history cursor so the next chat screen begins from the start again.
		curMessageID = null;
		super.onBackPressed();
	}

	private void initFacePage()
	{
	}

	// 处理listview上的滚动

	private OnTouchListener forbidenScroll()
	{
		// Consumes only move events, so taps and releases still reach the view but drags do not.
		return new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_MOVE)
				{
					return true;
				}
				return false;
			}
		};
	}

	@Override
	protected void onPause()
	{
		// Runs before super.onPause so the keyboard is hidden while the window is still active.
		hideKeyboard();
		super.onPause();
	}
}
