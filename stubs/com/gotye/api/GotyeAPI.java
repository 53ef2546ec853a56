/*
 * Stand-in for the Gotye IM SDK's client of one user: login and logout, sending messages,
 * offline and history messages, voice recording. Answers reach the listeners on the main thread;
 * code 0 is success, 1 means the user is not logged in.
 */
package com.gotye.api;

import android.graphics.Bitmap;
import android.media.MediaRecorder;

import com.gotye.api.bean.GotyeMessage;
import com.gotye.api.bean.GotyeTargetType;
import com.gotye.api.bean.GotyeUser;
import com.gotye.api.bean.GotyeVoiceMessage;
import com.gotye.api.media.WhineMode;
import com.gotye.api.net.GotyeRequestFuture;
import com.gotye.api.utils.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GotyeAPI {
	private Gotye gotye;
	private String username;
	private boolean online;
	private List<GotyeLoginListener> loginListeners = new ArrayList<GotyeLoginListener>();
	private List<GotyeUserListener> userListeners = new ArrayList<GotyeUserListener>();
	private List<GotyeChatListener> chatListeners = new ArrayList<GotyeChatListener>();

	private MediaRecorder recorder;
	private File voiceFile;
	private GotyeUser talkTarget;
	private WhineMode talkMode;
	private boolean talkRealTime;
	private long talkStart;
	private Runnable talkLimit = new Runnable() {
		@Override
		public void run() {
			stopTalk();
		}
	};

	GotyeAPI(Gotye gotye, String username) {
		this.gotye = gotye;
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public boolean isOnline() {
		return online;
	}

	public void addLoginListener(GotyeLoginListener l) {
		loginListeners.add(l);
	}

	public void removeLoginListener(GotyeLoginListener l) {
		loginListeners.remove(l);
	}

	public void removeAllLoginListener() {
		loginListeners.clear();
	}

	public void addUserListener(GotyeUserListener l) {
		userListeners.add(l);
	}

	public void removeUserListener(GotyeUserListener l) {
		userListeners.remove(l);
	}

	public void removeAllUserListener() {
		userListeners.clear();
	}

	public void addChatListener(GotyeChatListener l) {
		chatListeners.add(l);
	}

	public void removeAllChatListener() {
		chatListeners.clear();
	}

	public void removeAllRoomListener() {
		// rooms are not used, so no room listener is ever added
	}

	/**
	 * Any password is accepted. A login while already online answers nothing.
	 */
	public void login(String password) {
		if (online)
			return;
		online = true;
		gotye.setOnline(this, true);
		gotye.post(new Runnable() {
			@Override
			public void run() {
				for (GotyeLoginListener l : new ArrayList<GotyeLoginListener>(loginListeners))
					l.onLogin(gotye.getAppKey(), username, 0);
			}
		});
	}

	public void logout() {
		online = false;
		gotye.setOnline(this, false);
		gotye.post(new Runnable() {
			@Override
			public void run() {
				for (GotyeLoginListener l : new ArrayList<GotyeLoginListener>(loginListeners))
					l.onLogout(gotye.getAppKey(), username, 0);
			}
		});
	}

	public void sendMessageToTarget(final GotyeMessage message) {
		final int code = online ? 0 : 1;
		if (online)
			gotye.store(message);
		gotye.post(new Runnable() {
			@Override
			public void run() {
				for (GotyeChatListener l : new ArrayList<GotyeChatListener>(chatListeners))
					l.onSendMessage(gotye.getAppKey(), username, message, code);
			}
		});
	}

	/** Called by the server side for a message to this user. */
	void receive(final GotyeMessage message) {
		gotye.post(new Runnable() {
			@Override
			public void run() {
				for (GotyeChatListener l : new ArrayList<GotyeChatListener>(chatListeners))
					l.onReceiveMessage(gotye.getAppKey(), username, message);
			}
		});
	}

	/**
	 * Hands over (and forgets) up to count messages kept while this user was offline; target
	 * names one sender, or null for all.
	 */
	public void getOfflineMsg(GotyeTargetType type, String target, int count) {
		final int code = online ? 0 : 1;
		final List<GotyeMessage> list = online ? gotye.takeOffline(username, target, count) : new ArrayList<GotyeMessage>();
		gotye.post(new Runnable() {
			@Override
			public void run() {
				for (GotyeChatListener l : new ArrayList<GotyeChatListener>(chatListeners))
					l.onGetOfflineMessage(gotye.getAppKey(), username, list, code);
			}
		});
	}

	/**
	 * Answers up to count messages with target older than the record messageID (the newest when
	 * null), newest first; the last one's record id is the cursor for the next page.
	 */
	public GotyeRequestFuture getHistoryMessage(final GotyeUser target, final String messageID, int count, boolean first) {
		final int code = online ? 0 : 1;
		final List<GotyeMessage> list = new ArrayList<GotyeMessage>();
		final boolean end = online ? gotye.history(username, target.getUsername(), messageID, count, list) : true;
		return new GotyeRequestFuture(gotye.getHandler(), new Runnable() {
			@Override
			public void run() {
				for (GotyeChatListener l : new ArrayList<GotyeChatListener>(chatListeners))
					l.onGetHistoryMessages(gotye.getAppKey(), username, target, messageID, list, end, code);
			}
		});
	}

	/** Keeps the user's nickname and icon, shown on the messages the user sends from now on. */
	public void modifyUserInfo(final GotyeUser user, Bitmap icon) {
		// The icon bitmap is ignored here, unlike the Gotye SDK, which sends it to its server as
		// the user's new icon.
		gotye.saveUser(user);
		gotye.post(new Runnable() {
			@Override
			public void run() {
				for (GotyeUserListener l : new ArrayList<GotyeUserListener>(userListeners))
					l.onModifyUser(gotye.getAppKey(), username, user, 0);
			}
		});
	}

	/**
	 * Records from the microphone into a file until stopTalk or maxDuration ms; false when not
	 * online, already recording, or the recorder cannot start.
	 */
	public boolean startTalkTo(final GotyeUser target, final WhineMode mode, final boolean realTime, int maxDuration) {
		if (!online || recorder != null)
			return false;
		// Mode and realTime only reach the listener; unlike the Gotye SDK, no voice effect is
		// applied and nothing is streamed while recording.
		voiceFile = new File(gotye.getDir(), "gotye_voice_" + UUID.randomUUID() + ".amr");
		MediaRecorder r = new MediaRecorder();
		try {
			r.setAudioSource(MediaRecorder.AudioSource.MIC);
			r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			r.setOutputFile(voiceFile.getAbsolutePath());
			r.prepare();
			r.start();
		} catch (Exception e) {
			r.release();
			return false;
		}
		recorder = r;
		talkTarget = target;
		talkMode = mode;
		talkRealTime = realTime;
		talkStart = System.currentTimeMillis();
		gotye.getHandler().postDelayed(talkLimit, maxDuration);
		gotye.post(new Runnable() {
			@Override
			public void run() {
				for (GotyeChatListener l : new ArrayList<GotyeChatListener>(chatListeners))
					l.onStartTalkTo(gotye.getAppKey(), username, target, mode, realTime);
			}
		});
		return true;
	}

	/**
	 * Ends the recording; onStopTalkTo then gets the voice message (not sent yet) and its length
	 * in ms. Does nothing when not recording.
	 */
	public void stopTalk() {
		if (recorder == null)
			return;
		gotye.getHandler().removeCallbacks(talkLimit);
		final long time = System.currentTimeMillis() - talkStart;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// stop fails when nothing was recorded yet
		}
		recorder.release();
		recorder = null;
		final GotyeUser target = talkTarget;
		final WhineMode mode = talkMode;
		final boolean realTime = talkRealTime;
		final GotyeVoiceMessage message = new GotyeVoiceMessage(UUID.randomUUID().toString(), TimeUtil.getCurrentTime(), target, new GotyeUser(username));
		message.setDownloadUrl(voiceFile.getAbsolutePath());
		gotye.post(new Runnable() {
			@Override
			public void run() {
				for (GotyeChatListener l : new ArrayList<GotyeChatListener>(chatListeners))
					l.onStopTalkTo(gotye.getAppKey(), username, target, mode, realTime, message, time, 0);
			}
		});
	}

	public void stopPlayStream() {
		// the stand-in plays no voice stream, so there is nothing to stop
	}
}
