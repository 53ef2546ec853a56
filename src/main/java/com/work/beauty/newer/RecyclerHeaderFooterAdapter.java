/*
 * Puts fixed header and footer views around the rows of an inner adapter, which keeps its own
 * positions and view types. Positions and types are translated in both directions: header types
 * count down from -1000 and footer types from -2000, so onCreateViewHolder can tell from the type
 * alone which list and index a holder needs. Only inner rows are bound; header and footer views
 * are shown as they are.
 */
package com.work.beauty.newer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and puts header views before its rows and footer views after them, so row i
 * of the wrapped adapter is position headers + i here.
 */
public class RecyclerHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final int TYPE_HEADER = -1000;
	private static final int TYPE_FOOTER = -2000;

	private RecyclerView.Adapter<ViewHolder> adapter;
	private List<View> headers = new ArrayList<View>();
	private List<View> footers = new ArrayList<View>();

	public RecyclerHeaderFooterAdapter(RecyclerView.Adapter<ViewHolder> adapter) {
		this.adapter = adapter;
	}

	public void addHeader(View view) {
		headers.add(view);
		notifyDataSetChanged();
	}

	public void addFooter(View view) {
		footers.add(view);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return headers.size() + adapter.getItemCount() + footers.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (position < headers.size()) {
			// Header i gets type -1000 - i, so the second header is -1001. The inner adapter's own
			// types must stay above -1000 to keep the two apart.
			return TYPE_HEADER - position;
		}
		int inner = position - headers.size();
		if (inner < adapter.getItemCount()) {
			return adapter.getItemViewType(inner);
		}
		// Footer j gets -2000 - j; with 2 headers and 5 rows, position 8 is footer 1, type -2001.
		return TYPE_FOOTER - (inner - adapter.getItemCount());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The footer test comes first because every footer type is also below the header bound.
		if (viewType <= TYPE_FOOTER) {
			return new FixedViewHolder(footers.get(TYPE_FOOTER - viewType));
		}
		if (viewType <= TYPE_HEADER) {
			return new FixedViewHolder(headers.get(TYPE_HEADER - viewType));
		}
		return adapter.onCreateViewHolder(parent, viewType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int inner = position - headers.size();
		if (position >= headers.size() && inner < adapter.getItemCount()) {
			adapter.onBindViewHolder((ViewHolder) holder, inner);
		}
	}

	/** Holder of a header or footer view, laid out across the whole width. */
	private static class FixedViewHolder extends RecyclerView.ViewHolder {
		FixedViewHolder(View view) {
			super(detach(view));
		}

		private static View detach(View view) {
			// A view can have only one parent, so it is taken out of any earlier parent before the
			// RecyclerView uses it.
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			if (view.getLayoutParams() == null) {
				view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			return view;
		}
	}
}
