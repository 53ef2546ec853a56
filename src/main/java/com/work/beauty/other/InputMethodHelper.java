/*
 * Static helpers that control an activity's soft keyboard: keeping it closed when the window
 * opens, hiding it, and showing it for a given EditText.
 */
package com.work.beauty.other;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputMethodHelper {
    public static void hideEditTextInInflatView(Activity activity) {
        // The window starts with the keyboard hidden and pans instead of resizing when the
        // keyboard appears.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public static void hideMethod(Activity activity) {
        // getCurrentFocus returns null when no view has focus; the resulting exception is printed
        // and ignored.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showMethod(Activity activity, EditText ed) {
        // Focus is requested first so the input method attaches to this field.
        ed.requestFocus();

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ed, InputMethodManager.SHOW_IMPLICIT);
    }

}
