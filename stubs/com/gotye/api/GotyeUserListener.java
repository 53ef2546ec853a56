/*
 * Stand-in for the Gotye IM SDK's user listener. The stand-in calls onModifyUser after
 * modifyUserInfo; the other calls never come. Called on the main thread.
 */
package com.gotye.api;

import com.gotye.api.bean.GotyeRoom;
import com.gotye.api.bean.GotyeUser;

public interface GotyeUserListener {
	void onGagged(String appKey, String username, GotyeUser user, boolean gagged, GotyeRoom room, long duration);

	void onGetUser(String appKey, String username, GotyeUser user, int code);

	void onModifyUser(String appKey, String username, GotyeUser user, int code);

	void onReport(String appKey, String username, GotyeUser baduser, int code);
}
