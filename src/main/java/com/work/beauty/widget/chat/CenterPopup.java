/*
 * Builds a dropdown menu entirely in code, with a vertical LinearLayout as the popup's content
 * view. addAction appends one row per item to that layout and to the items list, so a row's index
 * in the list is the position it reports. show centres the popup under an anchor. Each row's click
 * handler dismisses the popup before calling the listener.
 */
package com.work.beauty.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu that drops down centred under a view, one row per added item. A tap on a row closes the
 * menu and tells the listener which item, by the order it was added.
 */
public class CenterPopup extends PopupWindow {

	public interface OnItemOnClickListener {
		public void onItemClick(CenterPopupItem item, int position);
	}

	private Context context;
	private LinearLayout content;
	private List<CenterPopupItem> items = new ArrayList<CenterPopupItem>();
	private OnItemOnClickListener listener;
	private float density;

	@SuppressWarnings("deprecation")
	public CenterPopup(Context context, int width, int height) {
		super(context);
		this.context = context;
		density = context.getResources().getDisplayMetrics().density;
		setWidth(width);
		setHeight(height);
		// Being focusable and outside-touchable, with a background drawable set, lets a tap
		// outside the popup or the back key close it.
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(4 * density);
		bg.setStroke(1, Color.parseColor("#ffdddddd"));
		content.setBackgroundDrawable(bg);
		setContentView(content);
	}

	public void addAction(CenterPopupItem item) {
		// The position is read before the add, so the first item gets 0 and the second gets 1; it
		// stays fixed for this row's click handler.
		final int position = items.size();
		items.add(item);
		// A 1px divider goes above every row except the first.
		if (position > 0) {
			View line = new View(context);
			line.setBackgroundColor(Color.parseColor("#ffeeeeee"));
			content.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		TextView tv = new TextView(context);
		tv.setText(item.mTitle);
		tv.setTextSize(15);
		tv.setTextColor(Color.parseColor("#ff333333"));
		tv.setGravity(Gravity.CENTER);
		int h = (int) (24 * density), v = (int) (12 * density);
		tv.setPadding(h, v, h, v);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				// The listener is read at click time, so setItemOnClickListener may be called
				// before or after the items are added.
				if (listener != null) {
					listener.onItemClick(items.get(position), position);
				}
			}
		});
		content.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public void setItemOnClickListener(OnItemOnClickListener listener) {
		this.listener = listener;
	}

	/** Shows the menu under the view, centred on it. */
	public void show(View anchor) {
		content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// A set width that is not positive, such as WRAP_CONTENT, falls back to the content's
		// natural width.
		int width = getWidth() > 0 ? getWidth() : content.getMeasuredWidth();
		// Example: a 300px anchor and a 200px menu give an x offset of (300 - 200) / 2 = 50. A
		// menu wider than its anchor gets a negative offset and shifts left.
		showAsDropDown(anchor, (anchor.getWidth() - width) / 2, 0);
	}
}
