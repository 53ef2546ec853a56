/*
 * Stand-in for the Gotye IM SDK's kind of target for offline messages.
 */
package com.gotye.api.bean;

public enum GotyeTargetType {
	GOTYE_USER
}
