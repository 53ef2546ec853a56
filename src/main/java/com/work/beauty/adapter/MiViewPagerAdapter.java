/*
 * Drives a three-page ViewPager titled 项目, 专家 and 机构. Each page's view is built lazily by its own
 * view maker the first time the pager asks for it, then cached in listView. The makers stay
 * reachable through the public fields.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.work.beauty.fragment.mi.MiDocNewViewMaker;
import com.work.beauty.fragment.mi.MiInsNewViewMaker;
import com.work.beauty.fragment.mi.MiItemViewMaker;

import java.util.ArrayList;
import java.util.List;

public class MiViewPagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<View> listView = new ArrayList<View>();
    private View localView;

    public static final int MI = 0;
    public static final int DOC = 1;
    public static final int INS = 2;
    /**
     * Each maker is null until its page is first instantiated.
     */
    public MiItemViewMaker item;
    public MiDocNewViewMaker doc;
    public MiInsNewViewMaker ins;

    public MiViewPagerAdapter(Activity activity, View localView) {
        this.activity = activity;
        this.localView = localView;

        // Three null slots make getCount return 3 and let instantiateItem call set by position. A
        // null slot means the page has not been built yet.
        for (int i = 0; i < 3; i++)
            listView.add(null);
    }

    @Override
    public int getCount() {
        return listView.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0..2 gets an empty title.
        String title = "";
        switch (position) {
            case MI:
                title = "项目";
                break;
            case DOC:
                title = "专家";
                break;
            case INS:
                title = "机构";
                break;
            default:
                break;
        }
        return title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page is built and added to the container only on the first call for its position.
        // Later calls return the cached view without adding it again.
        if (listView.get(position) == null) {
            switch (position) {
                case MI:
                    item = new MiItemViewMaker(activity);
                    listView.set(MI, item.onCreateView());
                    break;
                case DOC:
                    doc = new MiDocNewViewMaker(activity);
                    listView.set(DOC, doc.onCreateView());
                    break;
                case INS:
                    ins = new MiInsNewViewMaker(activity);
                    listView.set(INS, ins.onCreateView());
                    break;
                default:
                    break;
            }
            container.addView(listView.get(position));
        }
        return listView.get(position);
    }
}
