/*
 * Checks whether a list, scroll view or web view is scrolled to its top. A null or empty list
 * counts as not at the top, but a null scroll view or web view counts as at the top.
 */
package com.work.beauty.tools;

import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * 用于判断listview与scrollview是否滚到了顶端
 * @ClassName AttachUtil
 */
public class AttachUtil {
	// 判断listview是否滑到顶端
	public static boolean isAdapterViewAttach(AbsListView view) {
		boolean result = false;
		if (view == null) {
			result = false;
		} else if (view.getChildCount() > 0) {
			boolean firstItemVisible = view.getFirstVisiblePosition() == 0;
			// The first row must be at or below the top padding, not partly scrolled off.
			boolean topOfFirstItemVisible = view.getChildAt(0).getTop() >= view.getPaddingTop();
			result = firstItemVisible && topOfFirstItemVisible;
		} else {
			result = false;
		}
		return result;
	}

	// 判断scrollview是否滑到顶端
	public static boolean isScrollViewAttach(ScrollView scrollView) {
		if (scrollView == null) {
			return true;
		} else {
			return scrollView.getScrollY() <= 0;
		}
	}

	public static boolean isWebViewAttach(WebView webView) {
		if (webView == null) {
			return true;
		} else {
			return webView.getScrollY() <= 0;
		}
	}
}
