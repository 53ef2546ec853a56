/*
 * Contract for an animated number view: set a target and duration, register end and changing
 * callbacks, then start.
 */
package com.work.beauty.widget.risenumber;

public interface RiseNumberBase {
	public void	 start();
	public  RiseNumberTextView withNumber(float number);
	public  RiseNumberTextView withNumber(int number);
	public  RiseNumberTextView setDuration(long duration);
	public  void setOnEnd(RiseNumberTextView.EndListener callback);
	public  void setOnChanging(RiseNumberTextView.ChangingListener callback);
}
