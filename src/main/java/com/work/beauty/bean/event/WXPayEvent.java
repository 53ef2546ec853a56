/*
 * Event carrying an int code fixed at construction and read back through getCode.
 */
package com.work.beauty.bean.event;

public class WXPayEvent {

    private int code;

    public WXPayEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
