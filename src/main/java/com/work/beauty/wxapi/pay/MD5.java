package com.work.beauty.wxapi.pay;

import java.security.MessageDigest;

/**
 * MD5 摘要, as 32 lower-case hex digits.
 */
public class MD5 {

	/** null if MD5 is not available */
	public static String getMessageDigest(byte[] buffer) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
