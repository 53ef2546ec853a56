/*
 * Holds the first page of the booking pager, which copies the form fields into public fields on
 * the hosting YuyueActivity. The page only moves the pager to the next page when those values pass
 * validation. The activity object is shared state: the confirmation page and the send step read
 * the same fields later. The date is not taken from any text field here; tapping the date view
 * calls the activity's yuyue.show instead.
 */
package com.work.beauty.fragment.yuyue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.YuyueActivity;
import com.work.beauty.other.InputMethodHelper;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.myviewpager.CustomViewPager;

public class YuyueInputFragment extends Fragment {

	private View contentView;
	private YuyueActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.activity_yuyue_input, null);
		// The host must be a YuyueActivity, otherwise this cast throws ClassCastException.
		activity = (YuyueActivity) getActivity();
		init();
		return contentView;
	}

	private void init() {
		init_id_tvYuyueDate();
		init_id_tvNext();
	}

	private void init_id_tvNext() {
		contentView.findViewById(R.id.tvNext).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// setData writes the activity fields even when validation fails, so
						// partial input is still stored on the activity.
						if (setData()) {
							CustomViewPager cvp = (CustomViewPager) getActivity().findViewById(R.id.cvp);
							// Page index 1 follows this one; the true argument makes the change
							// scroll smoothly.
							cvp.setCurrentItem(1, true);
						}
					}

				});

	}

	/**
	 * Returns true only when every check passes. The checks run in order: name, age and date must
	 * be present, then phone must be present and exactly 11 characters. The first check that fails
	 * shows a toast and returns false. This method never writes yuyue_date, so that field must
	 * already be set before Next can pass.
	 */
	private boolean setData() {
		TextView ed = null;
		ed = (TextView) contentView.findViewById(R.id.edName);
		activity.yuyue_name = ed.getText().toString();
		ed = (TextView) contentView.findViewById(R.id.edAge);
		activity.yuyue_age = ed.getText().toString();
		ed = (TextView) contentView.findViewById(R.id.edPhone);
		activity.yuyue_phone = ed.getText().toString();
		ed = (TextView) contentView.findViewById(R.id.edNote);
		activity.yuyue_note = ed.getText().toString();

		if (activity.yuyue_name == null || "".equals(activity.yuyue_name.trim())) {
			ToastUtil.showCustomeToast(activity, "请填写姓名");
		} else if (activity.yuyue_age == null || "".equals(activity.yuyue_age.trim())) {
			ToastUtil.showCustomeToast(activity, "请填写年龄");
		} else if (activity.yuyue_date == null || "".equals(activity.yuyue_date.trim())) {
			ToastUtil.showCustomeToast(activity, "请填写预约时间");
		} else if (activity.yuyue_phone == null || "".equals(activity.yuyue_phone.trim())) {
			ToastUtil.showCustomeToast(activity, "请填写手机号");
		} else if (activity.yuyue_phone == null || activity.yuyue_phone.length() != 11) {
			ToastUtil.showCustomeToast(activity, "请填写正确的手机号");
		} else {
			return true;
		}
		return false;
	}

	private void init_id_tvYuyueDate() {
		contentView.findViewById(R.id.tvYuyueDate).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Closes the soft keyboard, then passes the tapped TextView to show.
						InputMethodHelper.hideMethod(getActivity());
						((YuyueActivity)getActivity()).yuyue.show((TextView) v);
					}

				});
	}

}
