/*
 * Feeds a list of like-message rows from CenterMessageZanInfo items, using the int type to choose
 * both the row layout to inflate and the fields to bind. Type 1 rows show the post title, user
 * name, time and content plus a label for the item kind; type 2 rows show the other user's avatar,
 * name and time beside my article's name, content and picture. One ViewHolder class serves both
 * layouts, and only the fields belonging to the current type are ever filled. Pictures go through
 * UIHelper when their URL is non-empty and otherwise fall back to a local placeholder.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterMessageZanInfo;

import java.util.ArrayList;

// 点赞
public class CenterMessageZanAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes appear after
     * notifyDataSetChanged.
     */
    private ArrayList<CenterMessageZanInfo> list;
    /**
     * Fixed for the life of the adapter, so every recycled row comes from the same layout as the
     * rows being bound.
     */
    private int type;

    public CenterMessageZanAdapter(Context context, ArrayList<CenterMessageZanInfo> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=null;
        ViewHolder viewHolder = null;
        // A recycled view is reused only if it is a RelativeLayout; otherwise a new row is
        // inflated for the current type.
        if (convertView == null || !(convertView instanceof RelativeLayout)) {
            viewHolder = new ViewHolder();
            // Only the holder fields for this layout are looked up; the fields for the other
            // layout stay null.
            if (type == 1) {
                view=View.inflate(context, R.layout.activity_center_wo_zan_main_adapter, null);
                viewHolder.wo_zan_adapter_userimage = ((ImageView) view.findViewById(R.id.wo_zan_adapter_userimage));
                viewHolder.wo_zan_adapter_usertitlename = ((TextView) view.findViewById(R.id.wo_zan_adapter_usertitlename));
                viewHolder.wo_zan_adapter_time = ((TextView) view.findViewById(R.id.wo_zan_adapter_time));
                viewHolder.wo_zan_adapter_username = ((TextView) view.findViewById(R.id.wo_zan_adapter_username));
                viewHolder.wo_zan_adapter_content = ((TextView) view.findViewById(R.id.wo_zan_adapter_content));
                viewHolder.wo_zan_adapter_usertitletype = ((TextView) view.findViewById(R.id.wo_zan_adapter_usertitletype));
                view.setTag(viewHolder);
            } else if (type == 2) {
                view=View.inflate(context, R.layout.activity_center_zan_wo_main_adapter, null);
                viewHolder.zan_wo_adapter_otherimage = ((ImageView) view.findViewById(R.id.zan_wo_adapter_otherimage));
                viewHolder.zan_wo_adapter_artimage = ((ImageView) view.findViewById(R.id.zan_wo_adapter_artimage));
                viewHolder.zan_wo_adapter_othername = ((TextView) view.findViewById(R.id.zan_wo_adapter_othername));
                viewHolder.zan_wo_adapter_othertime = ((TextView) view.findViewById(R.id.zan_wo_adapter_othertime));
                viewHolder.zan_wo_adapter_artname = ((TextView) view.findViewById(R.id.zan_wo_adapter_artname));
                viewHolder.zan_wo_adapter_artcontent = ((TextView) view.findViewById(R.id.zan_wo_adapter_artcontent));
                // The reply button is cached here, but getView never binds or changes it.
                viewHolder.zan_wo_adapter_reply = ((Button) view.findViewById(R.id.zan_wo_adapter_reply));
                view.setTag(viewHolder);
            }

        } else {
            // Both the returned view and the holder come from the recycled row.
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Type 1 binds the fields of the activity_center_wo_zan_main_adapter layout.
        if (type == 1) {
            CenterMessageZanInfo bean = list.get(position);
            viewHolder.wo_zan_adapter_usertitlename.setText(bean.getUsername());
            viewHolder.wo_zan_adapter_time.setText(bean.getCreated_at());
            // Fills both the title-name and user-name views from the same getUsername value.
            viewHolder.wo_zan_adapter_username.setText(bean.getUsername());
            viewHolder.wo_zan_adapter_content.setText(bean.getContent());
            // Only the exact value "topic" gets the label 帖子; any other value, including null,
            // gets 美人记.
            if ("topic".equals(bean.getType())) {
                viewHolder.wo_zan_adapter_usertitletype.setText("帖子");
            } else {
                viewHolder.wo_zan_adapter_usertitletype.setText("美人记");
            }
            // An empty picture URL shows the placeholder, which also replaces a picture left over
            // from a recycled row.
            if(!"".equals(bean.getPic())){
                UIHelper.getImageFromServiceByImageLoader(bean.getPic(), viewHolder.wo_zan_adapter_userimage);
            }else{
                viewHolder.wo_zan_adapter_userimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
            }
        } else if (type == 2) {
            CenterMessageZanInfo bean = list.get(position);
            viewHolder.zan_wo_adapter_othername.setText(bean.getUsername());
            viewHolder.zan_wo_adapter_othertime.setText(bean.getCreated_at());
            viewHolder.zan_wo_adapter_artname.setText(bean.getMyname());
            viewHolder.zan_wo_adapter_artcontent.setText(bean.getContent());
            if(!"".equals(bean.getPic())){
                UIHelper.getImageFromServiceByImageLoader(bean.getPic(), viewHolder.zan_wo_adapter_artimage);
            }else{
                viewHolder.zan_wo_adapter_artimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
            }
            // The thumbnail fills the other user's avatar, while the pic fills the article image
            // above.
            if(!"".equals(bean.getThumb())){
                UIHelper.getImageFromServiceByImageLoader(bean.getThumb(), viewHolder.zan_wo_adapter_otherimage);
            }else{
                viewHolder.zan_wo_adapter_otherimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
            }
        }
        return view;
    }

    /**
     * Declares the fields of both row layouts so that one holder class works for either type.
     */
    static class ViewHolder {
        TextView wo_zan_adapter_usertitlename;
        TextView wo_zan_adapter_time;
        TextView wo_zan_adapter_username;
        TextView wo_zan_adapter_usertitletype;
        TextView wo_zan_adapter_content;
        ImageView wo_zan_adapter_userimage;
        ImageView zan_wo_adapter_otherimage;
        ImageView zan_wo_adapter_artimage;
        TextView zan_wo_adapter_othername;
        TextView zan_wo_adapter_othertime;
        TextView zan_wo_adapter_artname;
        TextView zan_wo_adapter_artcontent;
        Button zan_wo_adapter_reply;
    }
}
