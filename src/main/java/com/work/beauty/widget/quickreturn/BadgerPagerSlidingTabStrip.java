package com.work.beauty.widget.quickreturn;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.work.beauty.fragment.v2.center.order.V2OrderNeedPayFragment;

import java.lang.ref.WeakReference;

/**
 * Order tabs with a badge: a small red count at the top right of the current tab. The count is
 * the order count of the list loaded last (V2OrderNeedPayFragment.mOrderNum); updateTextCount
 * shows it and decreaseTextCount takes one off. The badge is hidden at zero. The tabs stay
 * TextViews; the badge is drawn over them.
 */
public class BadgerPagerSlidingTabStrip extends PagerSlidingTabStrip {

	/** The badge of the strip shown last; cleared when its screen closes. */
	public static TextView badge;
	/**
	 * Weak, so the static field does not keep a closed strip alive.
	 */
	private static WeakReference<BadgerPagerSlidingTabStrip> sStrip;

	public BadgerPagerSlidingTabStrip(Context context) {
		super(context);
		init();
	}

	public BadgerPagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BadgerPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		// Each new strip replaces the shared badge that every strip draws; only the strip made
		// last is redrawn on a change.
		badge = new TextView(getContext());
		badge.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(16)));
		badge.setTextColor(Color.WHITE);
		badge.setTextSize(10);
		badge.setGravity(Gravity.CENTER);
		badge.setMinWidth(dp(16));
		badge.setPadding(dp(4), 0, dp(4), 0);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.RED);
		bg.setCornerRadius(dp(8));
		badge.setBackgroundDrawable(bg);
		// Hidden until a count above zero is shown.
		badge.setVisibility(View.GONE);
		sStrip = new WeakReference<BadgerPagerSlidingTabStrip>(this);
	}

	/** Shows the current order count in the badge. */
	public static void updateTextCount(Activity activity) {
		// Posted to the UI thread, so this may be called from a background thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showCount(V2OrderNeedPayFragment.mOrderNum);
			}
		});
	}

	/** One order less, as when one is cancelled from the list. */
	public static void decreaseTextCount() {
		// The count never goes below zero.
		if (V2OrderNeedPayFragment.mOrderNum > 0) {
			V2OrderNeedPayFragment.mOrderNum--;
		}
		showCount(V2OrderNeedPayFragment.mOrderNum);
	}

	private static void showCount(int count) {
		if (badge == null) {
			return;
		}
		badge.setText(String.valueOf(count));
		badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		BadgerPagerSlidingTabStrip strip = sStrip == null ? null : sStrip.get();
		if (strip != null) {
			strip.invalidate();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		TextView b = badge;
		// Nothing to draw when the badge is hidden, there are no tabs, or the current position has
		// no tab.
		if (b == null || b.getVisibility() != View.VISIBLE || tabCount == 0 || currentPosition >= tabCount) {
			return;
		}
		int h = dp(16);
		// The badge is in no layout, so it is measured and laid out here: 16dp high, as wide as
		// its text but at least 16dp.
		b.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		b.layout(0, 0, b.getMeasuredWidth(), h);
		View tab = tabsContainer.getChildAt(currentPosition);
		canvas.save();
		// Top right of the current tab: 6dp in from its right edge and 4dp down.
		canvas.translate(tab.getRight() - b.getMeasuredWidth() - dp(6), dp(4));
		b.draw(canvas);
		canvas.restore();
	}
}
