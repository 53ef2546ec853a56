/*
 * A RefreshListView that shows its adapter two items per row by wrapping it in GridViewAdapter,
 * with list dividers removed.
 */
package com.work.beauty.widget.gridview.instant;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.work.beauty.widget.RefreshListView;

public class RefreshGridView extends RefreshListView {

    public RefreshGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDivider(null);
    }

    public RefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
    }

    public RefreshGridView(Context context) {
        super(context);
        setDivider(null);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The adapter passed in must be a BaseAdapter; any other ListAdapter fails this cast.
        super.setAdapter(new GridViewAdapter(getContext(), (BaseAdapter) adapter));
    }

}
