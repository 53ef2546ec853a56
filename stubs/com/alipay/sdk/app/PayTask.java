/*
 * Stand-in for the Alipay SDK's payment call. Nothing is paid: pay answers
 * resultStatus={6001};memo={};result={} (cancelled). Only a test's own call to
 * PayTask.setResultStatusForTest (e.g. "9000") makes it answer another status.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	/**
	 * Returns at once with no payment screen, unlike the Alipay SDK, whose pay blocks until the
	 * user finishes paying.
	 */
	public String pay(String orderInfo) {
		return "resultStatus={" + resultStatus + "};memo={};result={}";
	}

	public static void setResultStatusForTest(String status) {
		resultStatus = status;
	}
}
