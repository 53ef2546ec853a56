package com.work.beauty.other;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.work.beauty.R;

/**
 * Puts the hot / chosen / top marks of a topic in front of its text.
 */
public class ContentHelper {

	/** 热 */
	public static SpannableStringBuilder insertHot(Context context, SpannableStringBuilder ss) {
		return insertMark(context, ss, "热");
	}

	/** 精 */
	public static SpannableStringBuilder insertChosen(Context context, SpannableStringBuilder ss) {
		return insertMark(context, ss, "精");
	}

	/** 顶 */
	public static SpannableStringBuilder insertTop(Context context, SpannableStringBuilder ss) {
		return insertMark(context, ss, "顶");
	}

	/** The mark is white on the app colour, followed by a space. */
	private static SpannableStringBuilder insertMark(Context context, SpannableStringBuilder ss, String mark) {
		SpannableString tag = new SpannableString(" " + mark + " ");
		// Both spans also cover the padding spaces, so the coloured block is wider than the
		// character.
		tag.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.app_main_style_color)),
				0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tag.setSpan(new ForegroundColorSpan(Color.WHITE), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The space goes in first and the tag before it, giving " 热 " + " " + text. Each call
		// prepends, so the last mark added shows first.
		ss.insert(0, " ");
		ss.insert(0, tag);
		return ss;
	}
}
