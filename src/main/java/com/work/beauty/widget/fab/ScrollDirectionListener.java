/*
 * Callbacks for scrolling up or down and for reaching the top or bottom of the content.
 */
package com.work.beauty.widget.fab;

public interface ScrollDirectionListener {
	public void onScrollUp();
	public void onScrollDown();
	public void onScrollTop();
	public void onScrollBootom();
}
