/*
 * Fieldless event whose class is the only information it conveys.
 */
package com.work.beauty.bean.event;

public class OtherCenterEvent {
	/**
	 * 其他个人中心转发、回复、点击转发内容，之后返回刷新动态列表
	 */
}
