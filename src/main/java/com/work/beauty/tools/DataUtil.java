/*
 * Returns a new, empty String-to-String HashMap on each call.
 */
package com.work.beauty.tools;

import java.util.HashMap;

public class DataUtil
{
	public static HashMap<String, String> getHashMap()
	{
		return new HashMap<String, String>();
	}
}
