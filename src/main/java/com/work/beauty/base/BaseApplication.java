package com.work.beauty.base;

import android.app.Application;

import com.work.beauty.base.lib.BaseLifeRecycle;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.openim.InitHelper;
import com.work.beauty.other.openim.OpenIDInit;

/**
 * The manifest's application: sets up the base library, the server address, the activity
 * lifecycle callbacks and OpenIM when the process starts.
 */
public class BaseApplication extends Application {

	/** 接口地址的类型, see NetApiLinkedUtil */
	public enum APILinked {
		LOCAL_API, TEST_API, OFFICIAL_API, NEW_API
	}

	/** System property naming the app's server, e.g. http://127.0.0.1:8080/ */
	private static final String SERVER_PROPERTY = "beauty.server";
	private static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

	/**
	 * Set once in onCreate and read through getServer.
	 */
	private static String sServer;

	/**
	 * Always OFFICIAL_API; nothing here changes it.
	 */
	private APILinked mApiLinked = APILinked.OFFICIAL_API;
	private String mApiLevel = "v5";
	/**
	 * Starts false; only setOnline changes it.
	 */
	private boolean mOnline = false;
	/** 七家客服 (Gotye) is still loaded */
	private boolean mDeprecated = true;

	@Override
	public void onCreate() {
		super.onCreate();
		QuickUtils.init(this);
		// The one place the server is chosen: it replaces the fixed address set by
		// NetApiLinkedUtil, for NetConnect, BeautyHttp and the Qiniu upload host.
		String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
		// A server given with or without the trailing slash ends up the same, so API_PATH is
		// always the server, then "v5/".
		if (!server.endsWith("/")) {
			server = server + "/";
		}
		sServer = server;
		// The server must be settled before this line, since the API path is built from it.
		NetConnect.API_PATH = server + getApiLevel() + "/";

		BaseLifeRecycle.register(this);
		InitHelper.initYWSDK(this);
		OpenIDInit.getFastOpenID(this);
	}

	/**
	 * The server's base URL with a trailing slash, e.g. http://127.0.0.1:8080/; null before
	 * onCreate.
	 */
	public static String getServer() {
		return sServer;
	}

	public APILinked getmApiLinked() {
		return mApiLinked;
	}

	public String getApiLevel() {
		return mApiLevel;
	}

	public boolean getOnline() {
		return mOnline;
	}

	public void setOnline(boolean online) {
		this.mOnline = online;
	}

	public boolean getDeprecated() {
		return mDeprecated;
	}
}
