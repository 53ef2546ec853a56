/*
 * Inflates activity_mi_detail_list_head from the given Activity with no parent for use as a list
 * header; each getHeadView call makes a new view.
 */
package com.work.beauty.other;

import android.app.Activity;
import android.view.View;

import com.work.beauty.R;

public class MiDetailHeadViewMaker {
    private Activity activity;

    public MiDetailHeadViewMaker(Activity activity) {
        this.activity = activity;
    }

    public View getHeadView() {
        View view = activity.getLayoutInflater().inflate(R.layout.activity_mi_detail_list_head, null);
        return view;
    }
}
