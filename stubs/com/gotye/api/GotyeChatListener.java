/*
 * Stand-in for the Gotye IM SDK's chat listener: sent, received, offline and history messages
 * and voice recording. Called on the main thread.
 */
package com.gotye.api;

import com.gotye.api.bean.GotyeMessage;
import com.gotye.api.bean.GotyeTargetable;
import com.gotye.api.bean.GotyeVoiceMessage;
import com.gotye.api.media.WhineMode;

import java.util.List;

public interface GotyeChatListener {
	void onGetHistoryMessages(String appKey, String username, GotyeTargetable target, String messageID, List<GotyeMessage> messageList, boolean reachRecordEnd, int code);

	void onGetOfflineMessage(String appKey, String username, List<GotyeMessage> messageList, int code);

	void onReceiveMessage(String appKey, String username, GotyeMessage message);

	void onReceiveVoiceMessage(String appKey, String username, GotyeTargetable sender, GotyeTargetable downloader);

	void onSendMessage(String appKey, String username, GotyeMessage message, int code);

	void onStartTalkTo(String appKey, String username, GotyeTargetable target, WhineMode mode, boolean realTime);

	void onStopTalkTo(String appKey, String username, GotyeTargetable target, WhineMode mode, boolean realTime, GotyeVoiceMessage voiceMessage, long time, int code);

	void onVoiceMessageEnd(String appKey, String username, GotyeTargetable sender, GotyeTargetable downloader);
}
