/*
 * Stand-in for the Gotye IM SDK's voice effect; only the plain voice is known.
 */
package com.gotye.api.media;

public enum WhineMode {
	DEFAULT
}
