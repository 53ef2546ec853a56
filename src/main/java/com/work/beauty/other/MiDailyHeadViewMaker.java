/*
 * Inflates activity_mi_daily_head from the given Activity with no parent for use as a header; each
 * getView call makes a new view.
 */
package com.work.beauty.other;

import android.app.Activity;
import android.view.View;

import com.work.beauty.R;

public class MiDailyHeadViewMaker {
    private Activity activity;

    public MiDailyHeadViewMaker(Activity activity) {
        this.activity = activity;
    }

    public View getView() {
        View view = activity.getLayoutInflater().inflate(R.layout.activity_mi_daily_head, null);
        return view;
    }
}
