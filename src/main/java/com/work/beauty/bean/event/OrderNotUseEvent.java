/*
 * Empty event class whose type alone carries the refresh signal.
 */
package com.work.beauty.bean.event;

public class OrderNotUseEvent {

    /**
     * 待使用页确定核销后,刷新已使用页数据
     */
}
