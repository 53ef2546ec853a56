package com.work.beauty.other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示框: a title, a message and one or two buttons. A null listener only closes the dialog.
 */
public class DialogHelper {

	public static void show(Context context, String title, String message, String okText,
			DialogInterface.OnClickListener okListener) {
		// show() needs the main thread and an Activity context, since an application context
		// cannot host a dialog.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(okText, okListener).show();
	}

	public static void show(Context context, String title, String message, String okText,
			DialogInterface.OnClickListener okListener, String cancelText,
			DialogInterface.OnClickListener cancelListener) {
		// Either button closes the dialog after its listener runs.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(okText, okListener)
				.setNegativeButton(cancelText, cancelListener).show();
	}
}
