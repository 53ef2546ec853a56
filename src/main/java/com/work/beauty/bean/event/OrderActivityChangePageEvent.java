/*
 * Immutable event holding the page string given at construction, exposed only through getPage.
 */
package com.work.beauty.bean.event;

public class OrderActivityChangePageEvent {

    private String page;

    public String getPage() {
        return page;
    }

    public OrderActivityChangePageEvent(String page) {
        this.page = page;
    }
}
