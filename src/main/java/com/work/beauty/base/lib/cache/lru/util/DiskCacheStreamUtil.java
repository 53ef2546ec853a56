/*
 * Links the byte-array disk cache to callers that keep objects or JSON text. objToByte and
 * byteToObject use Java serialization, the two JSON methods use UTF-8, and each pair reverses the
 * other. Errors are caught and turned into null instead of being thrown.
 */
package com.work.beauty.base.lib.cache.lru.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Turns cached objects (Java serialization) and JSON strings (UTF-8) into bytes and back. A null
 * or unreadable input gives null.
 */
public class DiskCacheStreamUtil {

	/**
	 * Every object reachable from obj must be Serializable, or writeObject throws and the result
	 * is null; a null obj is written without error.
	 */
	public static byte[] objToByte(Object obj) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(obj);
			// Closing before toByteArray flushes the stream's buffered data into bos; reading bos
			// earlier could give an incomplete array.
			oos.close();
			return bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Object byteToObject(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
			Object obj = ois.readObject();
			ois.close();
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static byte[] jsonStringToByte(String json) {
		if (json == null) {
			return null;
		}
		try {
			return json.getBytes("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	public static String byteToJsonString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		try {
			return new String(bytes, "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
