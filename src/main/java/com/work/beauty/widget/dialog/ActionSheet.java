/*
 * A DialogFragment whose dialog is built in code from Bundle arguments that Builder.show writes;
 * the listener is set directly on the instance instead. onCreateDialog lays a dimmed full-screen
 * root over the activity, with the button panel pinned to its bottom. Every way of closing ends in
 * onDismiss, which reports isCancel to the listener. Only an other-button tap clears isCancel.
 */
package com.work.beauty.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * iOS-style sheet of buttons rising from the bottom over a dimmed screen: the other buttons in one
 * group, the cancel button under them. A tap on another button tells the listener its index; any
 * way of closing tells onDismiss whether it was a cancel. Build it with createBuilder.
 */
public class ActionSheet extends DialogFragment {

	public interface ActionSheetListener {
		public void onDismiss(ActionSheet actionSheet, boolean isCancel);

		public void onOtherButtonClick(ActionSheet actionSheet, int index);
	}

	private static final int COLOR_TEXT = Color.parseColor("#ff007aff");

	private String cancelTitle;
	private String[] otherTitles;
	private boolean cancelableOnTouchOutside;
	private ActionSheetListener listener;
	/**
	 * Starts true, so the cancel button, a tap outside and the back key all count as a cancel.
	 */
	private boolean isCancel = true;

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(context, fragmentManager);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener cannot be restored, so a sheet the system recreates is closed at once.
		if (savedInstanceState != null && listener == null) {
			dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// A missing Bundle leaves the defaults: no titles, and a tap outside does not close the
		// sheet.
		if (args != null) {
			cancelTitle = args.getString("cancelTitle");
			otherTitles = args.getStringArray("otherTitles");
			cancelableOnTouchOutside = args.getBoolean("cancelableOnTouchOutside");
		}
		Context context = getActivity();
		Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		float density = context.getResources().getDisplayMetrics().density;
		int margin = (int) (8 * density);

		FrameLayout root = new FrameLayout(context);
		root.setBackgroundColor(Color.parseColor("#88000000"));
		// The root fills the screen, so any tap on the dimmed area that is not taken by the panel
		// lands here.
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cancelableOnTouchOutside) {
					dismiss();
				}
			}
		});

		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setPadding(margin, margin, margin, margin);
		// A clickable panel takes the taps that fall between its buttons, so they do not reach the
		// root and close the sheet.
		panel.setClickable(true);

		LinearLayout group = new LinearLayout(context);
		group.setOrientation(LinearLayout.VERTICAL);
		group.setBackgroundDrawable(roundRect(density));
		// The null check in the loop condition lets the sheet have no other buttons; the group is
		// then added empty.
		for (int i = 0; otherTitles != null && i < otherTitles.length; i++) {
			if (i > 0) {
				View line = new View(context);
				line.setBackgroundColor(Color.parseColor("#ffdddddd"));
				group.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
			}
			final int index = i;
			group.addView(makeButton(context, otherTitles[i], density, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cleared before dismiss so that the report from onDismiss says this was not a
					// cancel.
					isCancel = false;
					dismiss();
					if (listener != null) {
						listener.onOtherButtonClick(ActionSheet.this, index);
					}
				}
			}));
		}
		panel.addView(group);

		// With no cancel title there is no cancel button; the back key and a tap outside can still
		// close the sheet.
		if (cancelTitle != null) {
			TextView cancel = makeButton(context, cancelTitle, density, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			cancel.setBackgroundDrawable(roundRect(density));
			cancel.getPaint().setFakeBoldText(true);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = margin;
			panel.addView(cancel, lp);
		}

		// WRAP_CONTENT height with Gravity.BOTTOM keeps the panel at the bottom of the full-screen
		// root.
		root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		dialog.setContentView(root);
		return dialog;
	}

	private static GradientDrawable roundRect(float density) {
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(6 * density);
		return bg;
	}

	private static TextView makeButton(Context context, String title, float density, View.OnClickListener l) {
		TextView tv = new TextView(context);
		tv.setText(title);
		tv.setTextSize(18);
		tv.setTextColor(COLOR_TEXT);
		tv.setGravity(Gravity.CENTER);
		tv.setMinHeight((int) (46 * density));
		tv.setOnClickListener(l);
		return tv;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs for every kind of close, so the listener always hears whether it was a cancel.
		super.onDismiss(dialog);
		if (listener != null) {
			listener.onDismiss(this, isCancel);
		}
	}

	public static class Builder {
		private FragmentManager fragmentManager;
		private String cancelTitle;
		private String[] otherTitles;
		private boolean cancelableOnTouchOutside;
		private ActionSheetListener listener;

		public Builder(Context context, FragmentManager fragmentManager) {
			this.fragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title) {
			this.cancelTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			this.otherTitles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			this.cancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			this.listener = listener;
			return this;
		}

		public ActionSheet show() {
			ActionSheet sheet = new ActionSheet();
			Bundle args = new Bundle();
			args.putString("cancelTitle", cancelTitle);
			args.putStringArray("otherTitles", otherTitles);
			args.putBoolean("cancelableOnTouchOutside", cancelableOnTouchOutside);
			sheet.setArguments(args);
			// The listener cannot travel in the Bundle; it is set on this instance only, which is
			// why onCreate closes a sheet the system has recreated.
			sheet.listener = listener;
			sheet.show(fragmentManager, "actionSheet");
			return sheet;
		}
	}
}
