/*
 * Feeds a list of comment-message rows, all built from one row layout, where the int type given at
 * construction decides which bean class each element is cast to and which getters fill which
 * views. Types 2 and 4 put the current user's name, comment and thumbnail in the user slots and
 * the other party's name in the article-name slot, while types 1 and 3 fill the same slots the
 * other way round. Each row loads its avatar and article picture through UIHelper when the URL is
 * non-empty and otherwise shows a local placeholder, and the reply button is hidden in every
 * handled type. The list is kept by reference, not copied, so changes the caller makes to it
 * appear once notifyDataSetChanged is called.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterMessageCommentWoBeautyInfo;
import com.work.beauty.bean.CenterMessageCommentWoInfo;
import com.work.beauty.bean.CenterMessageWoCommentBeautyInfo;
import com.work.beauty.bean.CenterMessageWoCommentInfo;

import java.util.ArrayList;

// 评论消息
public class CenterMessageCommentAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and to look up the placeholder drawable through its resources.
     */
    private Activity context;
    /**
     * Elements must all be of the bean class that matches type; a mismatch throws
     * ClassCastException in getView when the row is bound.
     */
    private ArrayList<?> list;
    /**
     * Valid values are 1 to 4; any other value returns the row with whatever text and images it
     * held before, unchanged.
     */
    private int type;

    public CenterMessageCommentAdapter(Activity context, ArrayList<?> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list throws here, so the caller must pass a list even when it has no messages.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled view is reused only if it is a RelativeLayout; otherwise a fresh row is
        // inflated with no parent and gets a new holder.
        if (convertView == null || !(convertView instanceof RelativeLayout)) {
            convertView = View.inflate(context, R.layout.activity_center_message_comment_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.activity_center_message_comment_adapter_userimage = ((ImageView) convertView.findViewById(R.id.activity_center_message_comment_adapter_userimage));
            viewHolder.activity_center_message_comment_adapter_articleimage = ((ImageView) convertView.findViewById(R.id.activity_center_message_comment_adapter_articleimage));
            viewHolder.activity_center_message_comment_adapter_username = ((TextView) convertView.findViewById(R.id.activity_center_message_comment_adapter_username));
            viewHolder.activity_center_message_comment_adapter_usertime = ((TextView) convertView.findViewById(R.id.activity_center_message_comment_adapter_usertime));
            viewHolder.activity_center_message_comment_adapter_user_comment = ((TextView) convertView.findViewById(R.id.activity_center_message_comment_adapter_user_comment));
            viewHolder.activity_center_message_comment_adapter_articlename = ((TextView) convertView.findViewById(R.id.activity_center_message_comment_adapter_articlename));
            viewHolder.activity_center_message_comment_adapter_articlecontents = ((TextView) convertView.findViewById(R.id.activity_center_message_comment_adapter_articlecontents));
            viewHolder.activity_center_message_comment_adapter_replybutton = ((Button) convertView.findViewById(R.id.activity_center_message_comment_adapter_replybutton));
            // Keeping the holder in the tag lets recycled rows skip the eight findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            // Relies on the tag having been set by the branch above, which holds for every view
            // this adapter returns.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Type 2 shows my own comment: my name, my comment and my thumbnail, with the other user's
        // name where the article title goes.
        if (type == 2) {
            CenterMessageWoCommentInfo bean = (CenterMessageWoCommentInfo) list.get(position);
            viewHolder.activity_center_message_comment_adapter_username.setText(bean.getMyname());
            viewHolder.activity_center_message_comment_adapter_usertime.setText(bean.getCreated_at());
            viewHolder.activity_center_message_comment_adapter_user_comment.setText(bean.getMycomment());
            viewHolder.activity_center_message_comment_adapter_articlename.setText(bean.getYourname());
            viewHolder.activity_center_message_comment_adapter_articlecontents.setText(bean.getContent());
            // An empty URL falls back to the placeholder, which also replaces a picture left over
            // from a recycled row; a null URL is not equal to "" and is passed to the loader.
            if(!"".equals(bean.getMythumb())){
                UIHelper.getImageFromServiceByImageLoader(bean.getMythumb(), viewHolder.activity_center_message_comment_adapter_userimage);
            }else{
                viewHolder.activity_center_message_comment_adapter_userimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
            }
            if(!"".equals(bean.getPic())){
                UIHelper.getImageFromServiceByImageLoader(bean.getPic(), viewHolder.activity_center_message_comment_adapter_articleimage);
            }else{
                viewHolder.activity_center_message_comment_adapter_articleimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
            }
            // Hidden in this branch and in the three others, so a recycled row never shows the
            // button.
            viewHolder.activity_center_message_comment_adapter_replybutton.setVisibility(View.GONE);
        } else if (type == 1) {
            CenterMessageCommentWoInfo bean = (CenterMessageCommentWoInfo) list.get(position);
            viewHolder.activity_center_message_comment_adapter_username.setText(bean.getYourname());
            viewHolder.activity_center_message_comment_adapter_usertime.setText(bean.getCreated_at());
            viewHolder.activity_center_message_comment_adapter_user_comment.setText(bean.getYourcomment());
            viewHolder.activity_center_message_comment_adapter_articlename.setText(bean.getMyname());
            viewHolder.activity_center_message_comment_adapter_articlecontents.setText(bean.getContent());
            if(!"".equals(bean.getYourthumb())){
                UIHelper.getImageFromServiceByImageLoader(bean.getYourthumb(), viewHolder.activity_center_message_comment_adapter_userimage);
            }else{
                viewHolder.activity_center_message_comment_adapter_userimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
            }
            if(!"".equals(bean.getPic())){
                UIHelper.getImageFromServiceByImageLoader(bean.getPic(), viewHolder.activity_center_message_comment_adapter_articleimage);
            }else{
                viewHolder.activity_center_message_comment_adapter_articleimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
            }
            viewHolder.activity_center_message_comment_adapter_replybutton.setVisibility(View.GONE);
            viewHolder.activity_center_message_comment_adapter_replybutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (type == 3) {// 美人评论
            CenterMessageCommentWoBeautyInfo bean = (CenterMessageCommentWoBeautyInfo) list.get(position);
            viewHolder.activity_center_message_comment_adapter_username.setText(bean.getYourname());
            viewHolder.activity_center_message_comment_adapter_usertime.setText(bean.getCreated_at());
            viewHolder.activity_center_message_comment_adapter_user_comment.setText(bean.getYourcomment());
            viewHolder.activity_center_message_comment_adapter_articlename.setText(bean.getMyname());
            viewHolder.activity_center_message_comment_adapter_articlecontents.setText(bean.getContent());
            if(!"".equals(bean.getYourthumb())){
                UIHelper.getImageFromServiceByImageLoader(bean.getYourthumb(), viewHolder.activity_center_message_comment_adapter_userimage);
            }else{
                viewHolder.activity_center_message_comment_adapter_userimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
            }
            if(!"".equals(bean.getPic())){
                UIHelper.getImageFromServiceByImageLoader(bean.getPic(), viewHolder.activity_center_message_comment_adapter_articleimage);
            }else{
                viewHolder.activity_center_message_comment_adapter_articleimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
            }
            viewHolder.activity_center_message_comment_adapter_replybutton.setVisibility(View.GONE);
            viewHolder.activity_center_message_comment_adapter_replybutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (type == 4) {//我在美人评论下的评论
            CenterMessageWoCommentBeautyInfo bean = (CenterMessageWoCommentBeautyInfo) list.get(position);
            viewHolder.activity_center_message_comment_adapter_username.setText(bean.getMyname());
            viewHolder.activity_center_message_comment_adapter_usertime.setText(bean.getCreated_at());
            viewHolder.activity_center_message_comment_adapter_user_comment.setText(bean.getMycomment());
            viewHolder.activity_center_message_comment_adapter_articlename.setText(bean.getYourname());
            viewHolder.activity_center_message_comment_adapter_articlecontents.setText(bean.getContent());
            if(!"".equals(bean.getMythumb())){
                UIHelper.getImageFromServiceByImageLoader(bean.getMythumb(), viewHolder.activity_center_message_comment_adapter_userimage);
            }else{
                viewHolder.activity_center_message_comment_adapter_userimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
            }
            if(!"".equals(bean.getPic())){
                UIHelper.getImageFromServiceByImageLoader(bean.getPic(), viewHolder.activity_center_message_comment_adapter_articleimage);
            }else{
                viewHolder.activity_center_message_comment_adapter_articleimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
            }
            viewHolder.activity_center_message_comment_adapter_replybutton.setVisibility(View.GONE);
        }
        // The same object is returned whether it was just inflated or recycled.
        return convertView;
    }

    /**
     * One holder per inflated row, caching the row's two images, five text views and reply button.
     */
    static class ViewHolder {
        ImageView activity_center_message_comment_adapter_userimage;
        ImageView activity_center_message_comment_adapter_articleimage;
        TextView activity_center_message_comment_adapter_username;
        TextView activity_center_message_comment_adapter_usertime;
        TextView activity_center_message_comment_adapter_user_comment;
        TextView activity_center_message_comment_adapter_articlename;
        TextView activity_center_message_comment_adapter_articlecontents;
        Button activity_center_message_comment_adapter_replybutton;
    }
}
