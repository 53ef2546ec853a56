/*
 * Stand-in for the Gotye IM SDK's chat room; the app uses it as a type only.
 */
package com.gotye.api.bean;

import java.io.Serializable;

public class GotyeRoom implements GotyeTargetable, Serializable {
	private static final long serialVersionUID = 1L;
}
