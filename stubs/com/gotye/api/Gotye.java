/*
 * Stand-in for the Gotye IM SDK's entry point. It also plays the chat server, in memory: who is
 * logged in, the history of each pair of users, and the messages kept for a user while offline.
 * Gotye.deliver lets a test hand in a message from a peer.
 */
package com.gotye.api;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gotye.api.bean.GotyeImageMessage;
import com.gotye.api.bean.GotyeMessage;
import com.gotye.api.bean.GotyeUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Gotye {
	private static Gotye instance;

	private Context context;
	private String appKey;
	private Handler handler = new Handler(Looper.getMainLooper());
	private int lastRecord;
	/** logged-in APIs by user name */
	private Map<String, List<GotyeAPI>> online = new HashMap<String, List<GotyeAPI>>();
	/** messages kept for a user who was offline, oldest first */
	private Map<String, List<GotyeMessage>> offline = new HashMap<String, List<GotyeMessage>>();
	/** messages between two users, oldest first */
	private Map<String, List<GotyeMessage>> history = new HashMap<String, List<GotyeMessage>>();
	/** nickname and icon given with modifyUserInfo */
	private Map<String, GotyeUser> users = new HashMap<String, GotyeUser>();

	public static synchronized Gotye getInstance() {
		if (instance == null)
			instance = new Gotye();
		return instance;
	}

	public void init(Application app, Properties properties) {
		context = app;
		appKey = properties.getProperty("gotye.app.appkey");
	}

	public GotyeAPI makeGotyeAPIForUser(String username) {
		return new GotyeAPI(this, username);
	}

	/**
	 * Test hook: a message a peer sends (its sender is the peer, its target a GotyeUser) is stored
	 * and delivered as if sent through the server.
	 */
	public static void deliver(GotyeMessage message) {
		getInstance().store(message);
	}

	String getAppKey() {
		return appKey;
	}

	void post(Runnable r) {
		handler.post(r);
	}

	Handler getHandler() {
		return handler;
	}

	File getDir() {
		if (context != null)
			return context.getCacheDir();
		return new File(System.getProperty("java.io.tmpdir"));
	}

	synchronized void setOnline(GotyeAPI api, boolean on) {
		List<GotyeAPI> list = online.get(api.getUsername());
		if (list == null) {
			list = new ArrayList<GotyeAPI>();
			online.put(api.getUsername(), list);
		}
		list.remove(api);
		if (on)
			list.add(api);
	}

	synchronized void saveUser(GotyeUser user) {
		users.put(user.getUsername(), user);
	}

	/**
	 * Gives the message its record id, keeps it in the pair's history and hands it to the
	 * receiver's logged-in APIs, or keeps it for the receiver until asked for offline messages.
	 */
	synchronized void store(GotyeMessage message) {
		// Everything stays in this process's memory; unlike the Gotye SDK, no server is contacted
		// and nothing survives a restart.
		lastRecord++;
		message.setRecordID(String.valueOf(lastRecord));
		GotyeUser sender = message.getSender();
		GotyeUser profile = users.get(sender.getUsername());
		if (profile != null) {
			sender.setNickName(profile.getNickName());
			sender.setUserIcon(profile.getUserIcon());
		}
		if (message instanceof GotyeImageMessage)
			saveImage((GotyeImageMessage) message);
		String to = ((GotyeUser) message.getTarget()).getUsername();
		listOf(history, pair(sender.getUsername(), to)).add(message);
		List<GotyeAPI> apis = online.get(to);
		if (apis == null || apis.isEmpty()) {
			listOf(offline, to).add(message);
			return;
		}
		for (GotyeAPI api : apis)
			api.receive(message);
	}

	/**
	 * The stored picture is written to a file whose path is the download url; the thumbnail is the
	 * picture itself when the sender gave none.
	 */
	private void saveImage(GotyeImageMessage message) {
		byte[] data = message.getImageData();
		if (data == null)
			return;
		if (message.getThumbnailData() == null)
			message.setThumbnailData(data);
		File file = new File(getDir(), "gotye_image_" + message.getRecordID());
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			message.setDownloadUrl(file.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes up to count of the messages kept for user while offline, only those from the given
	 * sender when from is not null.
	 */
	synchronized List<GotyeMessage> takeOffline(String user, String from, int count) {
		List<GotyeMessage> result = new ArrayList<GotyeMessage>();
		List<GotyeMessage> kept = listOf(offline, user);
		for (int i = 0; i < kept.size() && result.size() < count;) {
			GotyeMessage m = kept.get(i);
			if (from == null || from.equals(m.getSender().getUsername())) {
				result.add(m);
				kept.remove(i);
			} else {
				i++;
			}
		}
		return result;
	}

	/**
	 * Fills result with up to count messages between the two users that are older than the record
	 * before (the newest ones when before is null), newest first. Returns true when no older
	 * message is left.
	 */
	synchronized boolean history(String user, String other, String before, int count, List<GotyeMessage> result) {
		List<GotyeMessage> list = listOf(history, pair(user, other));
		int end = list.size();
		if (before != null) {
			for (int i = 0; i < list.size(); i++) {
				if (before.equals(list.get(i).getRecordID()))
					end = i;
			}
		}
		int i = end - 1;
		for (; i >= 0 && result.size() < count; i--)
			result.add(list.get(i));
		return i < 0;
	}

	private static String pair(String a, String b) {
		return a.compareTo(b) < 0 ? a + "\n" + b : b + "\n" + a;
	}

	private static List<GotyeMessage> listOf(Map<String, List<GotyeMessage>> map, String key) {
		List<GotyeMessage> list = map.get(key);
		if (list == null) {
			list = new ArrayList<GotyeMessage>();
			map.put(key, list);
		}
		return list;
	}
}
