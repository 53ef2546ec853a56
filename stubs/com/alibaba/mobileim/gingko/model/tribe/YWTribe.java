/*
 * Stand-in for the Alibaba OpenIM SDK's group chat; the app uses it as a type only.
 */
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribe {
}
