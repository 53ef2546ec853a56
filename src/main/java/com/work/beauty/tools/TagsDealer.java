/*
 * Splits a comma-separated tag string into a list after dropping one leading and one trailing
 * comma; null input gives null.
 */
package com.work.beauty.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class TagsDealer {
	/**
	 * 将",a,b,c,"或"a,b,c,d"形式的字符串拆分放进List<String>
	 * 
	 * @param orgTags
	 * @return 传入null时返回null
	 */
	public static List<String> deal(String orgTags) {
		List<String> tags;
		if (null == orgTags) {
			tags = null;
		} else {
			tags = new ArrayList<String>();
			if (orgTags.startsWith(",")) {
				orgTags = orgTags.substring(1);
			}
			if (orgTags.endsWith(",")) {
				orgTags = orgTags.substring(0, orgTags.length() - 1);
			}
			// StringTokenizer skips empty tokens, so "a,,b" yields [a, b] and "" yields an empty
			// list.
			StringTokenizer st = new StringTokenizer(orgTags, ",");
			while (st.hasMoreTokens()) {
				tags.add(st.nextToken());
			}
		}
		return tags;
	}
}
