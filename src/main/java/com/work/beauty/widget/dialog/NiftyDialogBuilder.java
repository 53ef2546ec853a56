/*
 * A Dialog built entirely in code, with a fluent API. The constructor creates the panel with its
 * title, message, custom area and both buttons hidden; each with and set call fills in a part and
 * shows it. When the dialog is shown, the OnShowListener runs the chosen effect on the panel,
 * using withDuration's length if one was set. Button clicks go through wrap, which runs the
 * caller's listener first and may then dismiss the dialog.
 */
package com.work.beauty.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.widget.dialog.effects.BaseEffects;

/**
 * The app's alert: a white panel with a title, a message, an optional view of its own and one or
 * two buttons, brought in by an effect when shown. Each setter returns the builder; buttons are
 * shown only once they have a text. isNeedFinishActivity says the button callbacks may finish the
 * activity; the dialog then closes with it.
 */
public class NiftyDialogBuilder extends Dialog {

	private static final int COLOR_MAIN = Color.parseColor("#ffff6a98");

	private Context context;
	private boolean isNeedFinishActivity;
	private Effectstype type;
	/**
	 * -1 means no length was set, so the effect keeps its own default length.
	 */
	private int duration = -1;
	private LinearLayout panel;
	private TextView tvTitle;
	private TextView tvMessage;
	private FrameLayout customPanel;
	private TextView button1;
	private TextView button2;

	public static NiftyDialogBuilder getInstance(Context context, boolean isNeedFinishActivity) {
		return new NiftyDialogBuilder(context, isNeedFinishActivity);
	}

	@SuppressWarnings("deprecation")
	private NiftyDialogBuilder(Context context, boolean isNeedFinishActivity) {
		// Reached only through getInstance, so each call makes a new dialog.
		super(context, R.style.dialog_untran);
		this.context = context;
		this.isNeedFinishActivity = isNeedFinishActivity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		int pad = (int) (16 * density);

		panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(6 * density);
		panel.setBackgroundDrawable(bg);

		tvTitle = new TextView(context);
		tvTitle.setTextSize(18);
		tvTitle.setTextColor(COLOR_MAIN);
		tvTitle.setGravity(Gravity.CENTER);
		tvTitle.setPadding(pad, pad, pad, pad / 2);
		// Every part starts GONE, so parts that are never set take up no space.
		tvTitle.setVisibility(View.GONE);
		panel.addView(tvTitle);

		tvMessage = new TextView(context);
		tvMessage.setTextSize(15);
		tvMessage.setTextColor(Color.parseColor("#ff333333"));
		tvMessage.setGravity(Gravity.CENTER);
		tvMessage.setPadding(pad, pad / 2, pad, pad);
		tvMessage.setVisibility(View.GONE);
		panel.addView(tvMessage);

		customPanel = new FrameLayout(context);
		customPanel.setVisibility(View.GONE);
		panel.addView(customPanel);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		buttons.setPadding(pad / 2, 0, pad / 2, pad / 2);
		button1 = makeButton(context, Color.parseColor("#ffaaaaaa"), density);
		button2 = makeButton(context, COLOR_MAIN, density);
		// Width 0 with weight 1 splits the row evenly between the visible buttons. A GONE button
		// takes no share, so a lone button fills the whole row.
		buttons.addView(button1, new LinearLayout.LayoutParams(0, (int) (40 * density), 1));
		buttons.addView(button2, new LinearLayout.LayoutParams(0, (int) (40 * density), 1));
		panel.addView(buttons);

		setContentView(panel);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 85% of the screen wide; a touch beside the panel is outside the dialog.
		getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f), FrameLayout.LayoutParams.WRAP_CONTENT);

		// The effect starts only on show, after the panel has been measured; BaseEffects.start
		// takes its pivot from the panel's measured size.
		setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				if (type != null) {
					start(type);
				}
			}
		});
	}

	@SuppressWarnings("deprecation")
	private static TextView makeButton(Context context, int color, float density) {
		TextView tv = new TextView(context);
		tv.setTextSize(15);
		tv.setTextColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(color);
		bg.setCornerRadius(4 * density);
		tv.setBackgroundDrawable(bg);
		tv.setVisibility(View.GONE);
		return tv;
	}

	private void start(Effectstype type) {
		BaseEffects animator = type.getAnimator();
		if (duration != -1) {
			// A negative length is made positive, so withDuration(-300) runs for 300 ms; -1 itself
			// never reaches this line.
			animator.setDuration(Math.abs(duration));
		}
		animator.start(panel);
	}

	public NiftyDialogBuilder withTitle(CharSequence title) {
		tvTitle.setText(title);
		// Only null hides the title; an empty text still shows an empty view.
		tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
		return this;
	}

	public NiftyDialogBuilder withMessage(CharSequence msg) {
		tvMessage.setText(msg);
		tvMessage.setVisibility(msg == null ? View.GONE : View.VISIBLE);
		return this;
	}

	/** True sets the message to the left, for longer texts such as update notes. */
	public NiftyDialogBuilder withSetTextInLeft(boolean left) {
		tvMessage.setGravity(left ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
		return this;
	}

	public NiftyDialogBuilder withEffect(Effectstype type) {
		this.type = type;
		return this;
	}

	/** Length of the effect in milliseconds. */
	public NiftyDialogBuilder withDuration(int duration) {
		this.duration = duration;
		return this;
	}

	public NiftyDialogBuilder withButton1Text(CharSequence text) {
		button1.setText(text);
		// The button becomes visible even for a null text.
		button1.setVisibility(View.VISIBLE);
		return this;
	}

	public NiftyDialogBuilder withButton2Text(CharSequence text) {
		button2.setText(text);
		button2.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) button2.getLayoutParams();
		// The gap depends on whether button1 is visible at the time of this call, so
		// withButton1Text must come first. At density 2 the gap is 16px; with button1 hidden it is
		// 0.
		lp.leftMargin = button1.getVisibility() == View.VISIBLE ? (int) (8 * context.getResources().getDisplayMetrics().density) : 0;
		return this;
	}

	public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
		// Wrapped even when click is null, so the finishing check still runs.
		button1.setOnClickListener(wrap(click));
		return this;
	}

	public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
		button2.setOnClickListener(wrap(click));
		return this;
	}

	/**
	 * With isNeedFinishActivity the click may finish the activity; the dialog then closes with it
	 * instead of staying on a finished activity.
	 */
	private View.OnClickListener wrap(final View.OnClickListener click) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (click != null) {
					click.onClick(v);
				}
				// Dismisses only when the dialog was built with true, the context is an Activity,
				// that activity is finishing and the dialog is still showing.
				if (isNeedFinishActivity && context instanceof Activity && ((Activity) context).isFinishing() && isShowing()) {
					dismiss();
				}
			}
		};
	}

	/** Shows the given layout between the message and the buttons. */
	public NiftyDialogBuilder setCustomView(int resId, Context context) {
		// Replaces any earlier custom view. The layout is inflated with the given context, not the
		// dialog's own.
		customPanel.removeAllViews();
		LayoutInflater.from(context).inflate(resId, customPanel, true);
		customPanel.setVisibility(View.VISIBLE);
		return this;
	}

	public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
		setCanceledOnTouchOutside(cancelable);
		return this;
	}

	public NiftyDialogBuilder isCancelable(boolean cancelable) {
		setCancelable(cancelable);
		return this;
	}
}
