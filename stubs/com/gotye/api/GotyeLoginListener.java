/*
 * Stand-in for the Gotye IM SDK's login listener: told when a GotyeAPI logs in or out
 * (code 0 means success). Called on the main thread.
 */
package com.gotye.api;

public interface GotyeLoginListener {
	void onLogin(String appKey, String username, int code);

	void onLogout(String appKey, String username, int code);
}
