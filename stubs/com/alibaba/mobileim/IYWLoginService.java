/*
 * Stand-in for the Alibaba OpenIM SDK's login (got from YWIMKit).
 */
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {
	void login(YWLoginParam param, IWxCallback callback);

	void logout(IWxCallback callback);
}
