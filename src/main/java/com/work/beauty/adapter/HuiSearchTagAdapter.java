/*
 * Shows search tags, each one a freshly inflated view with the tag name that passes the name to
 * HuiTeHuiSearchActivity.openSecondView when clicked. Every bind runs an entrance animation whose
 * start is staggered by position.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.work.beauty.R;
import com.work.beauty.bean.HuiSearchTagInfo;
import com.work.beauty.fragment.newhui.HuiTeHuiSearchActivity;

import java.util.List;

public class HuiSearchTagAdapter extends BaseAdapter {

    private View view;
    private TextView tv;
    private Activity activity;
    private List<HuiSearchTagInfo> list;

    public HuiSearchTagAdapter(Activity context, List<HuiSearchTagInfo> list) {
        this.activity = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        // convertView is ignored, so every bind inflates a new tag view and replays its entrance
        // animation.
        view = activity.getLayoutInflater().inflate(R.layout.tag_hui, null);
        tv = (TextView) view.findViewById(R.id.tvTag);
        LinearLayout tag_ll= (LinearLayout) view.findViewById(R.id.tvTag_ll);
        runEnterAnimation(tag_ll, position);
        tv.setText(list.get(position).getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is final so that the click handler reads the tag of this row.
                HuiTeHuiSearchActivity.openSecondView(list.get(position).getName());
            }
        });
        return view;
    }


    /**
     * Initialised true, and nothing in this class changes it, so each tag's start is delayed
     * according to its position.
     */
    private boolean delayEnterAnimation = true;

    /**
     * 标签进场动画
     */
    private void runEnterAnimation(LinearLayout ll, int position) {
        // Starts at zero scale, 100 px below its place and fully transparent, then animates back
        // to full size, place and opacity in 200 ms. The delay is position × 150 ms, so the tag at
        // position 3 starts after 450 ms.
        ViewHelper.setScaleY(ll, 0f);
        ViewHelper.setScaleX(ll, 0f);
        ViewHelper.setTranslationY(ll, 100);
        ViewHelper.setAlpha(ll, 0);

        ViewPropertyAnimator.animate(ll).scaleY(1).scaleX(1).alpha(1)
                .translationY(0)
                .setDuration(200)
                .setStartDelay(delayEnterAnimation ? position * (150) : 0)
                .setInterpolator(new DecelerateInterpolator(2.f)).start();
    }
}
