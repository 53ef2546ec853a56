/*
 * Lists cover thumbnails from drawable resource ids. Tapping one highlights its frame and adds
 * that cover to the CoverImageView with id iv in the editing activity.
 */
package com.work.beauty.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.work.beauty.NDailyEditActivity;
import com.work.beauty.R;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.widget.CoverImageView;

import java.util.List;

public class NDailyEditHBCoverAdapter extends BaseAdapter {
    private NDailyEditActivity activity;
    private String imagePath;
    private List<NDailyCoverInfo> covers;
    private View view;
    /**
     * The last tapped row. Its frame is reset to gray when another row is tapped, so only one row
     * at a time carries the highlight color.
     */
    private View lastView;

    public NDailyEditHBCoverAdapter(NDailyEditActivity activity, String imagePath, List<NDailyCoverInfo> covers) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.covers = covers;
    }

    @Override
    public int getCount() {
        return covers.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and convertView is not used.
        view = activity.getLayoutInflater().inflate(R.layout.activity_ndaily_edit_hb, null);

        ((ImageView) view.findViewById(R.id.iv)).setImageResource(covers.get(position).cover);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the previous selection before highlighting the tapped row, then remembers
                // it for the next tap.
                if (lastView != null)
                    lastView.findViewById(R.id.fl).setBackgroundColor(Color.parseColor("#ff6d6d6d"));

                view.findViewById(R.id.fl).setBackgroundColor(QuickUtils.ui.setMainStyleColor());
                lastView = view;

                // This looks up iv in the activity's layout, not in the row. Each row also has a
                // child with id iv, so the lookup must go through the activity.
                CoverImageView iv = (CoverImageView) activity.findViewById(R.id.iv);
                iv.addCover(covers.get(position).cover);
            }
        });

        return view;
    }

    /**
     * A cover entry: a type string and the drawable resource id shown in the row and added on tap.
     */
    public static class NDailyCoverInfo {
        public String type;
        public int cover;

        public NDailyCoverInfo() {

        }

        public NDailyCoverInfo(String type, int cover) {
            this.type = type;
            this.cover = cover;
        }
    }
}
