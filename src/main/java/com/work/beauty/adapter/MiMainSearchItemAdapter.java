/*
 * Binds search results to rows that show one image, a single-line group of tags and rich-text
 * content. The text of each row is parsed from HTML and optionally given hot, chosen and top
 * markers by ContentHelper. It is then handed to FaceHelper, which puts it into the TextView. Rows
 * are recycled through a ViewHolder kept in the view tag, and the shared view and vh fields only
 * reflect the row bound last.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiMainSearchItemImageInfo;
import com.work.beauty.bean.MiMainSearchItemInfo;
import com.work.beauty.other.ContentHelper;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.widget.OneLineViewGroup;

import java.util.List;

public class MiMainSearchItemAdapter extends BaseAdapter {
    private Activity activity;
    private View view;
    private ViewHolder vh;
    /**
     * One FaceHelper is built per adapter and reused for the text of every row.
     */
    private FaceHelper fh;
    private List<MiMainSearchItemInfo> list;

    private class ViewHolder {
        public ImageView iv;
        public OneLineViewGroup olvg;
        public TextView tvContent;
    }

    public MiMainSearchItemAdapter(Activity activity, List<MiMainSearchItemInfo> list) {
        this.activity = activity;
        this.list = list;
        this.fh = new FaceHelper(activity);
    }

    @Override
    public int getCount() {
        return this.list.size();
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
            view = activity.getLayoutInflater().inflate(
                    R.layout.activity_mi_search_list_item, null);
            vh = new ViewHolder();
            vh.iv = (ImageView) view.findViewById(R.id.iv);
            vh.olvg = (OneLineViewGroup) view.findViewById(R.id.olvg);
            vh.tvContent = (TextView) view.findViewById(R.id.tvContent);
            view.setTag(vh);
        }
        vh = (ViewHolder) view.getTag();

        // Only the first image of an item is shown. That element is cast to
        // MiMainSearchItemImageInfo before its save path is read.
        if (MyUtilHelper.isListHasData(list.get(position).getImages())) {
            MyUIHelper.initImageView(activity, vh.iv, ((MiMainSearchItemImageInfo) list.get(position)
                    .getImages().get(0)).getSavepath());
        } else {
            // initImageView skips a path still held in the tag, so the tag is cleared too.
            vh.iv.setTag(R.id.tag_image, null);
            vh.iv.setImageDrawable(null);
        }
        if (MyUtilHelper.isListHasData(list.get(position).getTagss())) {
            // A new TagAdapter is made on every bind, so a recycled row shows this item's tags
            // rather than the previous item's.
            vh.olvg.setAdapter(new TagAdapter(activity, list.get(position).getTagss()));
            vh.olvg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space the tag group takes in the row.
            vh.olvg.setVisibility(View.INVISIBLE);
        }
        String content = list.get(position).getContent();
        // Html.fromHtml turns the markup into styled text. Copying it into a
        // SpannableStringBuilder gives the ContentHelper calls below something to insert their
        // markers into.
        SpannableStringBuilder ss = new SpannableStringBuilder(Html.fromHtml(content));
        // The constant is compared first, so a null flag just skips its marker. Each of the three
        // ContentHelper calls works on the result of the one before it.
        if ("1".equals(list.get(position).getHot())) {
        	ss = ContentHelper.insertHot(activity, ss);
        }
        if ("1".equals(list.get(position).getChosen())) {
        	ss = ContentHelper.insertChosen(activity, ss);
        }
        if ("1".equals(list.get(position).getTop())) {
        	ss = ContentHelper.insertTop(activity, ss);
        }
        // text2Face receives the TextView itself, and in this method it is the only call that puts
        // the content into tvContent.
        fh.text2Face(vh.tvContent, ss);
        return view;
    }
}
