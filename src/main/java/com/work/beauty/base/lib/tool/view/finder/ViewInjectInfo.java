/*
 * Holds a view's injection value and parent layout id, and bases equals and hashCode on both, so
 * instances can serve as map or set keys.
 */
package com.work.beauty.base.lib.tool.view.finder;

/**
 * 封装view的相关信息
 * 
 */
public class ViewInjectInfo {
	/** View可能返回的类型有 View/int ，所以根据这两种类型，分别定义这两种值 */
	public Object value;
	/** 布局View的parentID 用于多布局加载时的拓展 */
	public int parentId;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof ViewInjectInfo))
			return false;

		ViewInjectInfo that = (ViewInjectInfo) o;

		// Parent ids must match first; values are then compared with equals, and two null values
		// count as equal.
		if (parentId != that.parentId)
			return false;
		if (value == null) {
			return that.value == null;
		} else {
			return value.equals(that.value);
		}

	}

	@Override
	public int hashCode() {
		// Consistent with equals: a null value hashes as 0, leaving just parentId. For value
		// Integer 5 and parentId 2, the hash is 31*5+2 = 157.
		int result = value != null ? value.hashCode() : 0;
		result = 31 * result + parentId;
		return result;
	}
}
