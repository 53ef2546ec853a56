package com.work.beauty.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.work.beauty.adapter.ListDialogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with a list of entries to pick one from; each entry shows its getString(). A tap goes to
 * the listener, which closes the dialog itself.
 */
public class ListDialog extends Dialog {

	public ListDialog(Activity activity, List<? extends ListDialogAdapter.ListDialogUser> list, AdapterView.OnItemClickListener listener) {
		super(activity);
		// Must come before setContentView; Android refuses window features once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ListView lv = new ListView(activity);
		lv.setBackgroundColor(Color.WHITE);
		// The adapter gets its own copy of the list, so later changes to the caller's list do not
		// reach it.
		lv.setAdapter(new ListDialogAdapter(activity, new ArrayList<ListDialogAdapter.ListDialogUser>(list)));
		// The dialog does not close on a tap; the listener must dismiss it.
		lv.setOnItemClickListener(listener);
		setContentView(lv);
		setCanceledOnTouchOutside(true);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 80% of the screen wide, as tall as the list.
		getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
