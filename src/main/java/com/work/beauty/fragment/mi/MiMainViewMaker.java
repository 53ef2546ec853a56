/*
 * Builds the main screen: it inflates a layout holding a tab strip and a LazyViewPager, styles the
 * strip and attaches it to the pager. The selected tab's text is kept in the main style color and
 * the other tabs in grey. init_id_tab must run before init_id_vp, because init_id_vp uses the tabs
 * field it sets.
 */
package com.work.beauty.fragment.mi;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.adapter.MiMainViewPagerAdapter;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.widget.myviewpager.LazyViewPager;
import com.work.beauty.widget.quickreturn.LazyViewPagerPagerSlidingTabStrip;

/**
 * 微整形主界面
 */
public class MiMainViewMaker {
    private Activity activity;
    private View contentView;
    private LazyViewPagerPagerSlidingTabStrip tabs;

    /**
     * 构造函数
     */
    public MiMainViewMaker(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 创建view
     */
    public View onCreateView() {
        contentView = activity.getLayoutInflater().inflate(R.layout.activity_mi_main, null);
        init();
        return contentView;
    }

    private void init() {
        init_id_tab();
        init_id_vp();
    }

    private void init_id_tab() {
        tabs = (LazyViewPagerPagerSlidingTabStrip) contentView.findViewById(R.id.tabs);
        tabs.setTabTypefaceStyle(Typeface.NORMAL);
        tabs.setAllCaps(false);
        tabs.setShouldExpand(true);
        tabs.setTextColor(Color.parseColor("#ff616161"));
        tabs.setTextSize(DipPxUtils.dip2px(activity, 14));
        tabs.setUnderlineHeight(DipPxUtils.dip2px(activity, 1));
        tabs.setUnderlineColorResource(R.color.app_main_line_color);
        tabs.setDividerColor(activity.getResources().getColor(android.R.color.transparent));
        tabs.setIndicatorColorResource(R.color.text_color);
        tabs.setIndicatorHeight(DipPxUtils.dip2px(activity, 4));
        tabs.setDividerPadding(DipPxUtils.dip2px(activity, 4));
        tabs.setSmoothScrollingEnabled(true);
        tabs.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Assumes the strip's first child is a ViewGroup whose children are all TextViews,
                // one per page; the tab at the selected index is highlighted and every other one
                // is reset to grey.
                ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
                for (int i = 0; i < vg.getChildCount(); i++) {
                    TextView tv = (TextView) vg.getChildAt(i);
                    if (i == arg0) {
                        tv.setTextColor(QuickUtils.ui.setMainStyleColor());
                    } else {
                        tv.setTextColor(Color.parseColor("#ff616161"));
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void init_id_vp() {
        LazyViewPager vp = (LazyViewPager) contentView.findViewById(R.id.vp);
        vp.setAdapter(new MiMainViewPagerAdapter(activity, null));
        tabs.setViewPager(vp);
        // The first tab is colored here directly, because at this point the page-selected listener
        // has not run for the starting page.
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        ((TextView) vg.getChildAt(0)).setTextColor(QuickUtils.ui.setMainStyleColor());
    }
}
