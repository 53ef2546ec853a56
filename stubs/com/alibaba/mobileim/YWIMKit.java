/*
 * Stand-in for the Alibaba OpenIM SDK's kit: login (any account succeeds), conversations with
 * their unread counts, and the chat screen WxChattingActvity. There is no IM server: a test
 * hands in a contact's message with YWIMKit.deliver. Callbacks and push listeners are called on
 * the main thread.
 */
package com.alibaba.mobileim;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.ui.WxChattingActvity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YWIMKit {
	private boolean enableNotification;
	private String appName;
	private int resId;
	private String loginUserId;
	private Map<String, YWConversation> conversations = new HashMap<String, YWConversation>();
	private List<IYWPushListener> pushListeners = new ArrayList<IYWPushListener>();
	private Handler handler = new Handler(Looper.getMainLooper());

	private IYWLoginService loginService = new IYWLoginService() {
		@Override
		public void login(YWLoginParam param, final IWxCallback callback) {
			setLoginUserId(param.getUserId());
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess();
				}
			});
		}

		@Override
		public void logout(final IWxCallback callback) {
			setLoginUserId(null);
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess();
				}
			});
		}
	};

	private IYWConversationService conversationService = new IYWConversationService() {
		@Override
		public void addPushListener(IYWPushListener listener) {
			synchronized (YWIMKit.this) {
				pushListeners.add(listener);
			}
		}

		@Override
		public YWConversation getConversation(EServiceContact contact) {
			return conversation(contact.getUserId());
		}
	};

	/**
	 * Test hook: a message from the contact fromUserId arrives. It is added to that conversation
	 * as unread and handed to the push listeners.
	 */
	public static void deliver(String fromUserId, String content) {
		YWAPI.getIMKitInstance().receive(fromUserId, content);
	}

	private void receive(String fromUserId, String content) {
		final YWMessage message = new YWMessage(content);
		final EServiceContact contact = new EServiceContact(fromUserId, 0);
		final List<IYWPushListener> listeners;
		synchronized (this) {
			YWConversation c = conversation(fromUserId);
			c.getMessages().add(message);
			c.setUnreadCount(c.getUnreadCount() + 1);
			listeners = new ArrayList<IYWPushListener>(pushListeners);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (IYWPushListener l : listeners)
					l.onPushMessage(contact, message);
			}
		});
	}

	private synchronized YWConversation conversation(String userId) {
		YWConversation c = conversations.get(userId);
		if (c == null) {
			c = new YWConversation();
			conversations.put(userId, c);
		}
		return c;
	}

	public void setEnableNotification(boolean enable) {
		enableNotification = enable;
	}

	public void setAppName(String name) {
		appName = name;
	}

	public void setResId(int id) {
		resId = id;
	}

	public IYWLoginService getLoginService() {
		return loginService;
	}

	public IYWConversationService getConversationService() {
		return conversationService;
	}

	/** The chat screen with the contact; YWAPI.init must have run. */
	public Intent getChattingActivityIntent(EServiceContact contact) {
		Intent intent = new Intent(YWAPI.getApplication(), WxChattingActvity.class);
		intent.putExtra(WxChattingActvity.EXTRA_USER_ID, contact.getUserId());
		return intent;
	}

	public synchronized String getLoginUserId() {
		return loginUserId;
	}

	synchronized void setLoginUserId(String userId) {
		loginUserId = userId;
	}
}
