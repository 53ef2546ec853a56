/*
 * Feeds a list of beauty diaries to a list view, and when isMySelf is true it inserts an extra
 * leading cell that shows an add image instead of a diary. In that mode, getCount, getItem and
 * getView all map position p to list index p - 1; for example three diaries give four cells, and
 * position 3 binds list index 2. Each diary cell shows its image through UIHelper, or a
 * placeholder when the URL is empty, along with its title and its diary count in parentheses.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterMyBeautyDiaryListInfo;

import java.util.ArrayList;

// 美人记
public class CenterMyBeautyDiaryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes appear after
     * notifyDataSetChanged.
     */
    private ArrayList<CenterMyBeautyDiaryListInfo> list;
    /**
     * Boxed Boolean that is unboxed in every if test, so it must not be null or those tests throw
     * NullPointerException.
     */
    private Boolean isMySelf;

    public CenterMyBeautyDiaryAdapter(Context context, ArrayList<CenterMyBeautyDiaryListInfo> list, Boolean isMySelf) {
        this.context = context;
        this.list = list;
        this.isMySelf = isMySelf;
    }

    @Override
    public int getCount() {
        // The extra cell is counted even for an empty list, so the owner always sees at least the
        // add cell.
        if (isMySelf) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Shifted for the "add" cell: with isMySelf, position 0 has no diary and returns null.
        if (isMySelf) {
            return position == 0 ? null : list.get(position - 1);
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the raw position, so the add cell has id 0 and the first diary has id 1.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        // A recycled view is reused only if it is a RelativeLayout; otherwise a new row is
        // inflated and its holder is stored in the tag.
        if (convertView == null || !(convertView instanceof RelativeLayout)) {
            view = View.inflate(context, R.layout.activity_center_mybeauty_diary_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.activity_center_mybeauty_diary_adapter_iamge = ((ImageView) view.findViewById(R.id.activity_center_mybeauty_diary_adapter_iamge));
            viewHolder.activity_center_mybeauty_diary_adapter_name = ((TextView) view.findViewById(R.id.activity_center_mybeauty_diary_adapter_name));
            viewHolder.activity_center_mybeauty_diary_adapter_num = ((TextView) view.findViewById(R.id.activity_center_mybeauty_diary_adapter_num));
            viewHolder.activity_center_mybeauty_diary_adapter_name_ll = ((LinearLayout) view.findViewById(R.id.activity_center_mybeauty_diary_adapter_name_ll));
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (isMySelf) {
            // the first cell is the "add" entry, the rest are shifted by one
            if (position == 0) {
                    // The add cell uses a local drawable and hides the name strip, leaving only
                    // the image visible.
                    viewHolder.activity_center_mybeauty_diary_adapter_iamge.setImageResource(R.drawable.home_add_beauty);
                viewHolder.activity_center_mybeauty_diary_adapter_name_ll.setVisibility(View.GONE);
            } else {
                // Made visible again because a recycled view may have been the add cell with its
                // strip hidden.
                viewHolder.activity_center_mybeauty_diary_adapter_name_ll.setVisibility(View.VISIBLE);
                if(!"".equals(list.get(position - 1).getImgurl())){
                    UIHelper.getImageFromServiceByImageLoader(list.get(position - 1).getImgurl(), viewHolder.activity_center_mybeauty_diary_adapter_iamge);
                }else{
                    // The placeholder also replaces any image left from the recycled cell.
                    viewHolder.activity_center_mybeauty_diary_adapter_iamge.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
                }
                viewHolder.activity_center_mybeauty_diary_adapter_name.setText(list.get(position - 1).getTitle());
                // A diary count of 5 is shown as "(5)".
                viewHolder.activity_center_mybeauty_diary_adapter_num.setText("(" + list.get(position - 1).getDiaryCount() + ")");
            }
        } else {
            // Without the add cell, positions map straight to list indexes.
            if(!"".equals(list.get(position).getImgurl())){
                UIHelper.getImageFromServiceByImageLoader(list.get(position).getImgurl(), viewHolder.activity_center_mybeauty_diary_adapter_iamge);
            }else{
                viewHolder.activity_center_mybeauty_diary_adapter_iamge.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
            }
            viewHolder.activity_center_mybeauty_diary_adapter_name.setText(list.get(position).getTitle());
            viewHolder.activity_center_mybeauty_diary_adapter_num.setText("(" + list.get(position).getDiaryCount() + ")");
        }
        return view;
    }

    /**
     * One holder per inflated cell, caching its image, title, count and the layout that wraps the
     * title and count.
     */
    static class ViewHolder {
        ImageView activity_center_mybeauty_diary_adapter_iamge;
        TextView activity_center_mybeauty_diary_adapter_name;
        TextView activity_center_mybeauty_diary_adapter_num;
        LinearLayout activity_center_mybeauty_diary_adapter_name_ll;
    }
}
