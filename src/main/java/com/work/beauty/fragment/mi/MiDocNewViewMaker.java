/*
 * Builds the doctor list screen and reloads it whenever a filter changes. onCreateView inflates
 * the layout and creates the address, type and sort helpers, which share one SelectionHelper and
 * use this object as their listener. It then wires the helpers to each other, sets up the refresh
 * list and starts the first page load. DocLoad extends RefreshAsync and fetches pages through
 * MyNetHelper using the current selection and doc_page. It runs in mode 0 for the first load and
 * reloads, 1 for a down refresh and 2 for an up refresh. Scrolling hides or shows the filter bar
 * and closes any open dropdown, and onSelection restarts the list from page 1.
 */
package com.work.beauty.fragment.mi;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.work.beauty.R;
import com.work.beauty.activity.module.BackTopModule;
import com.work.beauty.adapter.MiDoctorNewListAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiDocNewListInfo;
import com.work.beauty.other.AnimationListenerStub;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.widget.RefreshListView;
import com.work.beauty.widget.form.PassiveScrollView;
import com.work.beauty.widget.inter.OnListUpRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MiDocNewViewMaker implements BaseSelectionHelper.OnSelectionListener {

    private Activity activity;
    private View contentView;

    /**
     * Next page to request: starts at 1, advanced after each fetch by doPageAfterGetData, and
     * reset by reloadList.
     */
    public int doc_page = 1;
    /**
     * The same list instance goes to the adapter and to every DocLoad, so reloadList clears it in
     * place rather than replacing it.
     */
    public List<MiDocNewListInfo> listDoc = new ArrayList<MiDocNewListInfo>();

    private MiAddressSelectionHelper address;
    private MiTypeSelectionHelper type;
    private MiSortSelectionHelper sort;
    private SelectionHelper helper;

    public MiDocNewViewMaker(Activity activity) {
        this.activity = activity;
        this.helper = new SelectionHelper(activity);
    }

    /**
     * All three helpers are created before any init runs, because each init receives the other
     * two; the list is set up before loading because DocLoad is handed that list view.
     */
    public View onCreateView() {
        contentView = activity.getLayoutInflater().inflate(R.layout.activity_mi_doc_new, null);
        address = new MiAddressSelectionHelper(activity, contentView, helper, this);
        type = new MiTypeSelectionHelper(activity, contentView, helper, this);
        sort = new MiSortSelectionHelper(activity, contentView, helper, this);
        address.init(type, sort);
        type.init(address, sort);
        sort.init(type, address);
        init_id_lv();
        init_id_llNoData();
        // bFirst true skips the progress overlay in onPreExecute and lets an empty first result
        // reveal the filter bar.
        new DocLoad(activity, listDoc, (RefreshListView) contentView.findViewById(R.id.lv), 0,
                true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return contentView;
    }

    /**
     * Clears the data, resets the list view and rewinds to page 1 before loading, with bFirst
     * false so the progress view replaces the main content while loading.
     */
    private void reloadList() {
        RefreshListView lv = (RefreshListView) contentView.findViewById(R.id.lv);
        listDoc.clear();
        lv.resetData();
        doc_page = 1;
        new DocLoad(activity, listDoc, (RefreshListView) contentView.findViewById(R.id.lv), 0,
                false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void init_id_llNoData() {
        LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.llNoData);
        ll.addView(activity.getLayoutInflater().inflate(R.layout.no_zhuanjia, null));
    }

    private void init_id_lv() {
        MyUIHelper.initRefreshListViewIncludeTop(activity, contentView, R.id.lv, null, new MiDoctorNewListAdapter(
                activity, listDoc), new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The click position is shifted down by one to index listDoc, so the row at
                // position 1 opens listDoc.get(0).
                MyIntentHelper.intentToMiDocDetailActivity(activity, listDoc.get(position - 1).getUser_id(),
                        listDoc.get(position - 1).getUsername());
            }
        }, new OnListUpRefreshListener() {

            @Override
            public void upRefresh() {
                new DocLoad(activity, listDoc, (RefreshListView) contentView.findViewById(R.id.lv),
                        2, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }, new ListDownRefreshListener() {

            @Override
            public void downRefresh() {
                new DocLoad(activity, listDoc, (RefreshListView) contentView.findViewById(R.id.lv),
                        1, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }, new BackTopModule.OnBackTopOtherListener() {

            @Override
            public boolean shouldDelayDoScrollUp() {
                return false;
            }

            @Override
            public void onScrollUp() {
                // Scrolling up hides the filter bar and any open dropdown, then moves the outer
                // scroll view by 45 dp converted to pixels, negated; onScrollDown uses the
                // positive offset.
                setSelectionHideAnim();
                hideViewIfMoved();
                ((PassiveScrollView) activity.findViewById(R.id.sv)).smoothScrollTo(0, DipPxUtils.dip2px(activity, 45) * (-1));
            }

            @Override
            public void onScrollDown() {
                setSelectionShowAnim();
                hideViewIfMoved();
                ((PassiveScrollView) activity.findViewById(R.id.sv)).smoothScrollTo(0, DipPxUtils.dip2px(activity, 45));
            }

            // Closes whichever dropdown is open so no panel stays detached from the moving bar.
            private void hideViewIfMoved() {
                View view = contentView.findViewById(R.id.address);
                if (view.getVisibility() == View.VISIBLE) {
                    address.hideAddress(view);
                }
                view = contentView.findViewById(R.id.sort);
                if (view.getVisibility() == View.VISIBLE) {
                    sort.hideSort(view);
                }
                view = contentView.findViewById(R.id.type);
                if (view.getVisibility() == View.VISIBLE) {
                    type.hideType(view);
                }
            }
        });
    }

    /**
     * The bar is made visible before animating so the slide is drawn; it slides in from one bar
     * height above while fading in, both over 500 ms.
     */
    private void setSelectionShowAnim() {
        final View view = contentView.findViewById(R.id.llSelection);
        view.setVisibility(View.VISIBLE);

        AnimationSet set = new AnimationSet(false);
        Animation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        translateAnim.setDuration(500);
        set.addAnimation(translateAnim);
        Animation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(500);
        set.addAnimation(alphaAnim);
        view.startAnimation(set);
    }

    /**
     * Slides up one bar height while fading out; GONE is set only when the animation ends, so the
     * bar stays drawn until then.
     */
    private void setSelectionHideAnim() {
        final View view = contentView.findViewById(R.id.llSelection);
        AnimationSet set = new AnimationSet(false);
        Animation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        translateAnim.setDuration(500);
        set.addAnimation(translateAnim);
        Animation alphaAnim = new AlphaAnimation(1, 0);
        alphaAnim.setDuration(500);
        set.addAnimation(alphaAnim);
        set.setAnimationListener(new AnimationListenerStub() {

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
        view.startAnimation(set);
    }

    /**
     * bFirst separates the initial load, which starts without a progress overlay, from filter
     * reloads, which show one.
     */
    private class DocLoad extends RefreshAsync<MiDocNewListInfo> {
        private boolean bFirst;

        public DocLoad(Context context, List<MiDocNewListInfo> list, RefreshListView lv, int mode,
                       boolean bFirst) {
            super(context, list, lv, mode);
            this.bFirst = bFirst;
        }

        @Override
        protected void onPreExecute() {
            // On a reload, the main content stays hidden behind the progress bar until
            // doFirstAfterGetData shows it again.
            if (!bFirst) {
                MyUIHelper.showView(contentView, R.id.pbLoad);
                MyUIHelper.hideView(contentView, R.id.llMain);
            }
        }

        @Override
        protected List<MiDocNewListInfo> getData(int mode, String... arg0) {
            // Each request reads the filters currently held in the shared helper along with
            // doc_page, so a filter change only takes effect on the next load.
            return MyNetHelper.handleMiDocNewViewMakerList(helper, doc_page, mode);

        }

        @Override
        protected void doPageAfterGetData(List<MiDocNewListInfo> list, int mode) {
            // an up refresh starts paging over
            if (mode == 2) {
                doc_page = 1;
            }
            // Trace: after an up refresh the page becomes 1 and then 2. After a mode 0 or 1 load,
            // the page number simply goes up by one, for example 1 to 2 after the first load.
            doc_page++;
        }

        @Override
        protected void doFirstAfterGetData(List<MiDocNewListInfo> list) {
            // Whether the no-data view or the list is shown depends on listDoc as it stands after
            // the fetch. On the first load, an empty result also slides the filter bar into view.
            MyUIHelper.hideViewByAnimation(contentView, R.id.pbLoad);
            if (!MyUtilHelper.isListHasData(listDoc)) {
                MyUIHelper.showView(contentView, R.id.llNoData);
                MyUIHelper.hideView(contentView, R.id.lv);
            } else {
                MyUIHelper.hideView(contentView, R.id.llNoData);
                MyUIHelper.showView(contentView, R.id.lv);
            }
            MyUIHelper.showViewByAnimation(contentView, R.id.llMain);
            if (bFirst) {
                if (!MyUtilHelper.isListHasData(listDoc)) {
                    setSelectionShowAnim();
                }
            }
        }

    }

    @Override
    public void onSelection() {
        reloadList();
    }
}
