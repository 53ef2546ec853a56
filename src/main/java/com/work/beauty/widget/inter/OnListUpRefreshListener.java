/*
 * Single callback for a list's pull-up refresh.
 */
package com.work.beauty.widget.inter;

public interface OnListUpRefreshListener {
          void upRefresh();
}
