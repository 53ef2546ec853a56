/*
 * Stand-in for the Baidu location SDK's listener of location fixes. Called on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
