package com.work.beauty.other;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5) with a key made from the MD5 of the given key string. authcode "DECODE" turns
 * plain text into the stored form (Base64 of the cipher text), "ENCODE" turns a stored value back
 * into plain text, as MySpHelper writes and reads its values.
 */
public class DES {
	private static final String ALGORITHM = "DES/ECB/PKCS5Padding";

	/** "" when the value cannot be turned */
	public String authcode(String content, String operation, String key) {
		try {
			if ("ENCODE".equals(operation)) {
				// This branch expects Base64 without line breaks, as the other branch writes it.
				byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(content, Base64.NO_WRAP));
				return new String(plain, "UTF-8");
			} else {
				byte[] secret = cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes("UTF-8"));
				return Base64.encodeToString(secret, Base64.NO_WRAP);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	private Cipher cipher(int mode, String key) throws Exception {
		// MD5 gives 16 bytes, of which DESKeySpec takes the first 8 as the DES key.
		byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
		SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, secretKey);
		return cipher;
	}
}
