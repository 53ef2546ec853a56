/*
 * Event wrapping the WXBeanUserInfo given at construction; only a getter reads it, so it cannot be
 * replaced.
 */
package com.work.beauty.bean.event;

import com.work.beauty.wxapi.WXBeanUserInfo;

public class WXLoginEvent {

    private WXBeanUserInfo info;

    public WXLoginEvent(WXBeanUserInfo info) {
        this.info = info;
    }

    public WXBeanUserInfo getInfo() {
        return info;
    }
}
