/*
 * Lists tag strings, one TextView per row, and opens the topic screen for the tapped tag through
 * MyIntentHelper. Rows are recycled via convertView, with the holder kept in the row tag.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;

import java.util.List;

public class MiTopicTagAdapter extends BaseAdapter {
    private Activity activity;
    private List<String> list;
    private LayoutInflater li;
    /**
     * Shared per-call state. Both are reassigned at the start of each getView.
     */
    private ViewHolder vh;
    private View view;

    public MiTopicTagAdapter(Activity activity, List<String> list) {
        this.li = activity.getLayoutInflater();
        this.activity = activity;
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
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            view = convertView;
        } else {
            view = li.inflate(R.layout.activity_mi_topic_list_list_tag, null);
            vh = new ViewHolder();
            vh.tv = (TextView) view.findViewById(R.id.tvTag);

            view.setTag(vh);
        }

        // Reading the holder back from the tag covers both a fresh row and a recycled one.
        vh = (ViewHolder) view.getTag();

        MyUIHelper.initTextView(vh.tv, list.get(position));

        // The listener is rebuilt on every bind to capture this position, so a recycled row opens
        // the tag it now shows.
        vh.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyIntentHelper.intentToMiTopicActivity(activity, list.get(position));
            }
        });

        return view;
    }

    private class ViewHolder {
        public TextView tv;
    }
}
