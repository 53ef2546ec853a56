/*
 * Drives the pull-to-load footer inside a given view. Loading shows llDown, the "正在加载...." text
 * and the progress bar. Finishing hides the footer. No-data shows "没了哦" and removes the progress
 * bar, but leaves llDown's visibility unchanged. The text color defaults to opaque gray unless a
 * color is passed to the constructor.
 */
package com.work.beauty.tools;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.widget.inter.DownRefreshViewAnim;

public class DownRefreshViewDealer implements DownRefreshViewAnim {
	private int textColor = Color.parseColor("#ff666666");

	public DownRefreshViewDealer() {

	}

	public DownRefreshViewDealer(int textColor) {
		this.textColor = textColor;
	}

	@Override
	public void onDownRefreshAnim(View pView) {
		pView.findViewById(R.id.llDown).setVisibility(View.VISIBLE);
		TextView tv = (TextView) pView.findViewById(R.id.tvDownRefresh);
		tv.setText("正在加载....");
		tv.setTextColor(textColor);
		pView.findViewById(R.id.pbDownRefresh).setVisibility(View.VISIBLE);
	}

	@Override
	public void afterDownRefresh(View pView) {
		pView.findViewById(R.id.llDown).setVisibility(View.GONE);
		// INVISIBLE keeps the progress bar's space, while onNoDataAnim uses GONE.
		pView.findViewById(R.id.pbDownRefresh).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onNoDataAnim(View pView) {
		TextView tv = (TextView) pView.findViewById(R.id.tvDownRefresh);
		tv.setText("没了哦");
		tv.setTextColor(textColor);
		pView.findViewById(R.id.pbDownRefresh).setVisibility(View.GONE);
	}
}
