/*
 * Hosts a LazyViewPager whose pages come from V2OrderMainAdapter, with a
 * BadgerPagerSlidingTabStrip bound to it. The first page comes from an intent extra that
 * infalteView reads and processLogic applies. Later page switches arrive as
 * OrderActivityChangePageEvent posts on the default EventBus, which the activity joins on inflate
 * and leaves on destroy. Child fragments reach the pager through getVp to change pages themselves,
 * and a page-change listener keeps only the selected tab title in the main style colour.
 */
package com.work.beauty.fragment.v2.center.order;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.factory.FragmentFactory;
import com.work.beauty.adapter.V2OrderMainAdapter;
import com.work.beauty.base.BaseSimpleFragmentActivtiy;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.bean.event.OrderActivityChangePageEvent;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.widget.myviewpager.LazyViewPager;
import com.work.beauty.widget.quickreturn.BadgerPagerSlidingTabStrip;

import de.greenrobot.event.EventBus;

public class V2OrderActivity extends BaseSimpleFragmentActivtiy {
    private Activity activity;

    // ptr
    private BadgerPagerSlidingTabStrip tabs;
    private V2OrderMainAdapter adapter;
    private LazyViewPager vp;
    /**
     * Intent extra key. A value of "0", "1" or "2" picks the first page shown; any other value, or
     * no extra, leaves the pager on its default page.
     */
    public static final String V2OrderActivityWhrerPage = "v2orderactivitywhrerpage";
    private String mWherePage = null;
    private TextView tvTitle;

    @Override
    protected void infalteView() {
        setContentView(R.layout.v2_activity_center_order);
        activity = this;
        mWherePage = getIntent().getStringExtra(V2OrderActivityWhrerPage);
        // Paired with the unregister in onDestroy. Without that, the default EventBus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void someYourOwnMethod() {

    }

    @Override
    protected void findViewById() {
        tabs = (BadgerPagerSlidingTabStrip) findViewById(R.id.tabs);
        vp = (LazyViewPager) findViewById(R.id.vp);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("所有订单");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // Needs tabs and vp already set by findViewById. initPtr creates the adapter, so it must
        // run before vp.setAdapter. setViewPager comes last so the strip sees a pager that already
        // has its adapter.
        initPtr();
        vp.setAdapter(adapter);
        tabs.setViewPager(vp);

        // Same mapping as onEventMainThread: for example, extra "2" selects the third page, and
        // "5" is ignored.
        if (mWherePage != null) {
            if ("0".equals(mWherePage)) {
                vp.setCurrentItem(0);
            } else if ("1".equals(mWherePage)) {
                vp.setCurrentItem(1);
            } else if ("2".equals(mWherePage)) {
                vp.setCurrentItem(2);
            }
        }
    }

    private void initPtr() {
        adapter = new V2OrderMainAdapter(getSupportFragmentManager());

        tabs.setAllCaps(false);
        tabs.setTabTypefaceStyle(Typeface.NORMAL);
        tabs.setShouldExpand(true);
        tabs.setTextSize(DipPxUtils.dip2px(activity, 14));
        tabs.setUnderlineHeight(DipPxUtils.dip2px(activity, 0.5f));
        tabs.setUnderlineColorResource(R.color.app_main_line_color);
        tabs.setDividerColor(activity.getResources().getColor(
                android.R.color.transparent));
        tabs.setIndicatorColorResource(R.color.app_main_style_color);
        tabs.setIndicatorHeight(DipPxUtils.dip2px(activity, 2));
        tabs.setDividerPadding(DipPxUtils.dip2px(activity, 4));
        tabs.setSmoothScrollingEnabled(true);

        tabs.setUnderLineWidth(DipPxUtils.dip2px(activity, 48));

        initPageListener();
    }

    private void initPageListener() {
        tabs.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onPageSelected(int position) {
                // Assumes the strip's first child holds one view per tab in page order, so child
                // index i matches page index i.
                ViewGroup vg = (ViewGroup) tabs.getChildAt(0); // tabs是自己布局文件中的PagerSlidingTabStrip对象
                // vg是PagerSlidingTabStrip中的LinearLayout，之所以要拿出vg是因为要对tv进行赋值
                for (int i = 0; i < vg.getChildCount(); i++) {
                    if (vg.getChildAt(i) instanceof TextView) {
                        TextView tv = (TextView) vg.getChildAt(i);
                        // Example: selecting page 1 paints child 1 in the main style colour and
                        // children 0 and 2 grey. A child that is not a TextView is skipped but
                        // still uses up an index.
                        if (i == position) { // 选中的位置
                            tv.setTextColor(QuickUtils.ui.setMainStyleColor());
                        } else {
                            tv.setTextColor(Color.parseColor("#ff616161"));
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Runs on the main thread for each posted OrderActivityChangePageEvent. A null page, or any
     * value outside "0" to "2", leaves the current page unchanged.
     */
    public void onEventMainThread(OrderActivityChangePageEvent event) {
        String page = event.getPage();
        if (page != null) {
            if ("0".equals(page)) {
                vp.setCurrentItem(0);
            } else if ("1".equals(page)) {
                vp.setCurrentItem(1);
            } else if ("2".equals(page)) {
                vp.setCurrentItem(2);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // badge is static, so it would outlive this activity unless cleared here.
        BadgerPagerSlidingTabStrip.badge = null;
        EventBus.getDefault().unregister(this);
        FragmentFactory.setOrderNULL();
    }

    /**
     * Returns null until findViewById has run. Fragments call this to switch pages.
     */
    public LazyViewPager getVp() {
        return vp == null ? vp : vp;
    }
}
