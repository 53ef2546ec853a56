/*
 * Empty event type; receivers can tell it apart only by its class.
 */
package com.work.beauty.bean.event;

public class RegisterNickEvent {
	/**
	 * 判断用户从注册页面还是详情页面进入注册，
	 * 用于动态详情发布的重复执行和未注册用户执行监听，两者异曲同工暂时用相同的event
	 */
}
