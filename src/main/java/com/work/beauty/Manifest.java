/*
 * Holds one custom permission name as a nested string constant.
 */
package com.work.beauty;

public final class Manifest {
	public static final class permission {
		/**
		 * 个推SDK需要此权限
		 */
		public static final String beauty = "getui.permission.GetuiService.com.work.beauty";
	}
}
