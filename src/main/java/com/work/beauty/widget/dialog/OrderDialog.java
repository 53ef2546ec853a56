/*
 * A Dialog built in code: a title, a RadioGroup with one button per REASONS entry, and cancel and
 * confirm buttons. The buttons only forward to the listener; neither one closes the dialog. On
 * confirm, getReason maps the checked radio id back to its reason text.
 */
package com.work.beauty.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Refund dialog: the user picks one reason and confirms. doConfirm gets the reason's text, or
 * null when none is picked; doCancel is called for the cancel button.
 */
public class OrderDialog extends Dialog {

	public interface ClickListenerInterface {
		public void doConfirm(String text);

		public void doCancel();
	}

	/**
	 * The order matters: each radio id is its index plus 1, and getReason maps an id back to its
	 * index.
	 */
	private static final String[] REASONS = { "买多了/买错了", "计划有变，没时间消费", "预约不上", "去过了，不太满意", "其他原因" };

	private ClickListenerInterface clickListener;
	private RadioGroup group;

	@SuppressWarnings("deprecation")
	public OrderDialog(Context context, int theme) {
		super(context, theme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		int pad = (int) (16 * density);

		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setPadding(pad, pad, pad, pad);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(6 * density);
		panel.setBackgroundDrawable(bg);

		TextView title = new TextView(context);
		title.setText("请选择退款原因");
		title.setTextSize(17);
		title.setTextColor(Color.parseColor("#ff333333"));
		title.setGravity(Gravity.CENTER);
		panel.addView(title);

		group = new RadioGroup(context);
		for (int i = 0; i < REASONS.length; i++) {
			RadioButton rb = new RadioButton(context);
			// Ids start at 1, so every real button has an id above 0. getReason can then treat the
			// -1 that RadioGroup returns when nothing is checked as no pick.
			rb.setId(i + 1);
			rb.setText(REASONS[i]);
			rb.setTextSize(15);
			rb.setTextColor(Color.parseColor("#ff666666"));
			group.addView(rb);
		}
		panel.addView(group);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setPadding(0, pad, 0, 0);
		TextView cancel = makeButton(context, "取消", Color.parseColor("#ffaaaaaa"), density);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, both buttons do nothing.
				if (clickListener != null) {
					clickListener.doCancel();
				}
			}
		});
		TextView confirm = makeButton(context, "确定", Color.parseColor("#ffff6a98"), density);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.doConfirm(getReason());
				}
			}
		});
		// The two buttons share the row equally; only confirm gets the 8dp gap on its left.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (40 * density), 1);
		buttons.addView(cancel, lp);
		lp = new LinearLayout.LayoutParams(0, (int) (40 * density), 1);
		lp.leftMargin = (int) (8 * density);
		buttons.addView(confirm, lp);
		panel.addView(buttons);

		setContentView(panel);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 85% of the screen width; for example, 918px on a 1080px screen.
		getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@SuppressWarnings("deprecation")
	private static TextView makeButton(Context context, String text, int color, float density) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextSize(15);
		tv.setTextColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(color);
		bg.setCornerRadius(4 * density);
		tv.setBackgroundDrawable(bg);
		return tv;
	}

	/** Text of the picked reason, or null. */
	private String getReason() {
		int id = group.getCheckedRadioButtonId();
		// Example: the third reason checked gives id 3, which maps to REASONS[2]; nothing checked
		// gives -1, which maps to null.
		return id > 0 ? REASONS[id - 1] : null;
	}

	public void setClicklistener(ClickListenerInterface clickListener) {
		this.clickListener = clickListener;
	}
}
