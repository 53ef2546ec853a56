/*
 * Shows filtered previews of one image. The constructor asks NDailyEditHBModule for one preview
 * per type in listType, and each row shows its preview bitmap. A tap highlights the row and builds
 * the full-size version for that type. It then shows that version in the activity's iv and makes
 * it the activity's bmpShowing, recycling the bitmap shown before.
 */
package com.work.beauty.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.work.beauty.NDailyEditActivity;
import com.work.beauty.R;
import com.work.beauty.activity.module.NDailyEditHBModule;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.lib.QuickUtils;

import java.util.List;

public class NDailyEditHBFilterAdapter extends BaseAdapter {
    private NDailyEditActivity activity;
    private String imagePath;
    private List<NDailyEditHBInfo> list;
    private View view;
    /**
     * The last tapped row, whose frame reverts to gray on the next tap so only one stays
     * highlighted.
     */
    private View lastView;
    private NDailyEditHBModule module;

    public NDailyEditHBFilterAdapter(NDailyEditActivity activity, String imagePath, List<String> listType) {
        this.activity = activity;
        this.imagePath = imagePath;
        module = new NDailyEditHBModule(activity);
        // The previews are built once here, so getCount stays fixed to what the module returned.
        list = module.getImagesByTypes(activity, imagePath, listType);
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
        view = activity.getLayoutInflater().inflate(R.layout.activity_ndaily_edit_hb, null);

        ((ImageView) view.findViewById(R.id.iv)).setImageBitmap(list.get(position).bmpDaily);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lastView != null)
                    lastView.findViewById(R.id.fl).setBackgroundColor(Color.parseColor("#ff6d6d6d"));

                view.findViewById(R.id.fl).setBackgroundColor(QuickUtils.ui.setMainStyleColor());
                lastView = view;

                // The full-size bitmap is rebuilt from imagePath on every tap, using the type
                // stored with the preview.
                NDailyEditHBInfo info = module.makeBitmapOriginSize(activity, imagePath, list.get(position).type);

                // The new bitmap is shown before the old one is recycled, so the image view is
                // never left pointing at a recycled bitmap.
                MyUIHelper.initImageView(activity, R.id.iv, info.bmpDaily);
                // Recycling the previous bitmap keeps only the current full-size one alive. The
                // isRecycled check avoids recycling the same bitmap twice.
                if (activity.bmpShowing != null && !activity.bmpShowing.isRecycled())
                    activity.bmpShowing.recycle();
                activity.bmpShowing = info.bmpDaily;
            }
        });

        return view;
    }

    /**
     * One preview: the filter type, and the bitmap that is a preview in the list or full-size
     * after a tap.
     */
    public static class NDailyEditHBInfo {
        public String type;
        public Bitmap bmpDaily;
    }

}
