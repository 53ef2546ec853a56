/*
 * Supplies pages for a GalleryAdapter-based banner gallery, with one page per MainBannerInfo in
 * the list passed to the superclass. Each page inflates activity_main_gallery, loads the item's
 * picture with the shared image options, and on click passes the fields of fragment.listTop at the
 * same position to a BannerModule. Pictures come from mList but clicks read fragment.listTop, so a
 * click opens the right banner only while both lists hold the same items in the same order.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.MainFragment;
import com.work.beauty.activity.module.BannerModule;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MainBannerInfo;
import com.work.beauty.widget.gallery.GalleryAdapter;

import java.util.List;

public class MainBannerAdapter extends GalleryAdapter<MainBannerInfo>{

    private LayoutInflater li;
	private Activity activity;
	/**
	 * Overwritten by every instantiateItemUnLimited call, so it refers only to the page inflated
	 * last.
	 */
	private View v;
    private MainFragment fragment;
    private DisplayImageOptions options;
	public MainBannerAdapter(Activity activity, MainFragment fragment, List<MainBannerInfo> list) {
		super(list);
		this.activity = activity;
        this.fragment = fragment;
		li = activity.getLayoutInflater();
		// RGB_565 uses 2 bytes per pixel instead of the 4 that ARGB_8888 needs, and images are
		// cached on disk but not in memory. The FadeInBitmapDisplayer flags fade in for 300 ms
		// only when the image is loaded from the network.
		options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(false)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
	}

    @Override
    public View destroyItemUnLimited(ViewGroup container, int position, Object object) {
        // Removes the page from the container and returns that same view to the caller.
        container.removeView((View)object);
        return (View)object;
    }


    @Override
    public Object instantiateItemUnLimited(ViewGroup container, View cacheView, final int position) {
        // A new page is inflated on every call, and the cacheView argument is not used.
        v = li.inflate(R.layout.activity_main_gallery, null);
        MyUIHelper.loadImageByUrl(activity, (ImageView) v.findViewById(R.id.iv), mList.get(position).getPicture(), options);
        container.addView(v);
        v.setOnClickListener(new OnClickListener() {
            // Each page's listener creates its own BannerModule when the listener is created.
            private BannerModule banner = new BannerModule(activity);
			@Override
			public void onClick(View v) {
				// The fragment's list is read at click time, so the page opens whatever item
				// listTop holds at that position when it is tapped.
				banner.show(fragment.listTop.get(position).getId(),
                        fragment.listTop.get(position).getTitle(),
                        fragment.listTop.get(position).getSpcid(),
                        fragment.listTop.get(position).getTehuiid(),
                        fragment.listTop.get(position).getFlashid(),
                        fragment.listTop.get(position).getSubtype(),
                        fragment.listTop.get(position).getEvent_id());
			}
		});
        return v;
    }
}
