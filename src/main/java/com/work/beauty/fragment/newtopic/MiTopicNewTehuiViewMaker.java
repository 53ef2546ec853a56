/*
 * Builds a discount-product page: a header with an optional banner and address and sort filters
 * above a paged, refreshable product list. netInit starts three tasks in parallel. FilterTask
 * fills the option lists for the filter dialogs, BannerTask fills the banner, and TehuiTask loads
 * products using the current filter fields and page. waitForShow keeps the spinner up until
 * FilterTask and the first TehuiTask result have both reported, in either order. Choosing a filter
 * in onClick updates the matching field, resets page to 1 and starts a fresh type 0 TehuiTask.
 */
package com.work.beauty.fragment.newtopic;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

import com.work.beauty.R;
import com.work.beauty.activity.module.BannerModule;
import com.work.beauty.adapter.V2NewHuiAllAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.bean.MainBannerInfo;
import com.work.beauty.bean.MiTopicNewTehuiAddressInfo;
import com.work.beauty.bean.MiTopicNewTehuiSortInfo;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;
import com.work.beauty.widget.dialog.ListDialog;
import com.work.beauty.widget.inter.OnListUpRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新增-话题-特惠
 */
public class MiTopicNewTehuiViewMaker implements View.OnClickListener {
    private Activity activity;
    private View contentView;
    private View headView;
    /**
     * The open filter dialog; set when one opens and cleared after a choice, so the item handler
     * can dismiss it.
     */
    private ListDialog dlg;
    private ServiceAPIInter apiInter;
    /**
     * Kept in a field so the banner's click listener reads the banner BannerTask stored.
     */
    private MainBannerInfo banner;

    /**
     * Sent as tag_id with every product request; nothing in this class assigns it again.
     */
    private String tag_id = "0";
    /**
     * Sent as czone; replaced by the chosen address's getCzone value, which is also shown as the
     * address label.
     */
    private String city_ids = "全部地区";
    /**
     * Sent as endselect; replaced by the chosen sort option's id.
     */
    private String endselect = "0";
    /**
     * Next page to request; reset to 1 whenever a filter changes.
     */
    private int page = 1;

    public ArrayList<NewHuiListInfo> listTehui = new ArrayList<NewHuiListInfo>();
    /**
     * Starts empty and is filled by FilterTask; the address and sort dialogs are built from these
     * two lists.
     */
    public List<MiTopicNewTehuiAddressInfo> listAddress = new ArrayList<MiTopicNewTehuiAddressInfo>();
    public List<MiTopicNewTehuiSortInfo> listSort = new ArrayList<MiTopicNewTehuiSortInfo>();

    /**
     * True until the first of the two waitForShow callers has run.
     */
    private boolean bWaitForShow = true;

    public View onCreateView(Activity activity) {
        this.activity = activity;
        contentView = activity.getLayoutInflater().inflate(R.layout.activity_mi_topic_new_tehui, null);
        init();
        netInit();
        return contentView;
    }

    private void init() {
        apiInter = new ServiceAPIInter(activity);
        headView = activity.getLayoutInflater().inflate(R.layout.activity_mi_topic_new_tehui_head, null);
        // 列表
        MyUIHelper.initRefreshListView(activity, contentView, R.id.lvTehui, headView, new V2NewHuiAllAdapter(activity, listTehui), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 2 maps to listTehui index 0 because two rows precede the data;
                // positions past the end of the data are ignored.
                if (position - 2 >= listTehui.size()) {
                    return;
                }
                MyIntentHelper.intentToHuiProdcutDetailActivity(activity, listTehui.get(position - 2).getId());
            }
        }, new OnListUpRefreshListener() {
            @Override
            public void upRefresh() {
                // Type 2 requests page 1 and resets the page counter after the data arrives.
                new TehuiTask(listTehui, (RefreshListView)contentView.findViewById(R.id.lvTehui), 2).executeOnExecutor(TehuiTask.THREAD_POOL_EXECUTOR);
            }
        }, new ListDownRefreshListener() {
            @Override
            public void downRefresh() {
                // Type 1 requests the stored page, continuing the list.
                new TehuiTask(listTehui, (RefreshListView)contentView.findViewById(R.id.lvTehui), 1).executeOnExecutor(TehuiTask.THREAD_POOL_EXECUTOR);
            }
        });
        // This class handles clicks for both filter buttons and tells them apart by view id in
        // onClick.
        MyUIHelper.initView(headView, R.id.address, this);
        MyUIHelper.initView(headView, R.id.sort, this);
    }

    private void netInit() {
        // 加载筛选条件
        new FilterTask().executeOnExecutor(FilterTask.THREAD_POOL_EXECUTOR);
        // 加载特惠轮播条
        new BannerTask().executeOnExecutor(BannerTask.THREAD_POOL_EXECUTOR);
        // 加载特惠列表
        new TehuiTask(listTehui, (RefreshListView)contentView.findViewById(R.id.lvTehui), 0).executeOnExecutor(TehuiTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Example: if FilterTask finishes first, its call only clears the flag, and the later
     * TehuiTask call hides the spinner and shows the list; each call after the first does the same
     * again.
     */
    private void waitForShow() {
        if (bWaitForShow) {
            bWaitForShow = false;
        } else {
            // 显示
            MyUIHelper.hideViewByAnimation(contentView, R.id.pbLoad);
            MyUIHelper.showView(contentView, R.id.lvTehui);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.address) {
            dlg = new ListDialog(activity, listAddress, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    city_ids = listAddress.get(position).getCzone();
                    MyUIHelper.initTextView(headView, R.id.tvAddress, city_ids);
                    // Resetting page makes the new type 0 task fetch page 1 under the new filter.
                    page = 1;
                    new TehuiTask(listTehui, (RefreshListView)contentView.findViewById(R.id.lvTehui), 0).executeOnExecutor(TehuiTask.THREAD_POOL_EXECUTOR);
                    // Dismissed through the field and then cleared, so the next button click
                    // builds a new dialog.
                    dlg.dismiss();
                    dlg = null;
                }
            });
            dlg.show();
        } else if (v.getId() == R.id.sort) {
            dlg = new ListDialog(activity, listSort, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    endselect = listSort.get(position).getId();
                    MyUIHelper.initTextView(headView, R.id.tvSort, listSort.get(position).getName());
                    page = 1;
                    new TehuiTask(listTehui, (RefreshListView)contentView.findViewById(R.id.lvTehui), 0).executeOnExecutor(TehuiTask.THREAD_POOL_EXECUTOR);
                    dlg.dismiss();
                    dlg = null;
                }
            });
            dlg.show();
        }
    }

    /**
     * 1.特惠列表
     */
    private class TehuiTask extends RefreshAsync<NewHuiListInfo> {
        public TehuiTask(List<NewHuiListInfo> list, RefreshListView lv, int type) {
            super(list, lv, type);
        }

        /**
         * Re-shows the spinner before loading; a later waitForShow call is what hides it again.
         */
        @Override
        protected void doBeforeGetDataOnFirst() {
            // 显示等待框
            MyUIHelper.showView(contentView, R.id.pbLoad);
        }

        @Override
        protected List<NewHuiListInfo> getData(int type, String... params) {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("tag_id", tag_id);
            param.put("czone", city_ids);
            // Type 2 requests page 1 regardless of page; other types send the stored page.
            if (type == 2) {
                param.put("page", "" + "1");
            } else {
                param.put("page", "" + page);
            }
            param.put("endselect", endselect);
            // A blocking GET on the background thread; the raw response is then parsed into
            // NewHuiListInfo items.
            String result = apiInter.APIArrayList(param, "tehui/getProductList", ServiceAPIInter.HTTP_TYPE.GET);
            Object temp = apiInter.ParserArrayList(result, NewHuiListInfo.class);
            // Any parse result that is not a List becomes null, so callers receive null rather
            // than an object of the wrong type.
            temp = (temp instanceof List) ? temp : null;
            return (List<NewHuiListInfo>) temp;
        }

        @Override
        protected void doPageAfterGetData(List<NewHuiListInfo> result, int type) {
            // Example: a type 2 load resets page to 1 and the increment leaves 2, so the next type
            // 1 load asks for page 2.
            if (type == 2) {
                page = 1;
            }
            page++;
        }

        @Override
        protected void doFirstAfterGetData(List<NewHuiListInfo> result) {
            // One of the two calls waitForShow needs before the list replaces the spinner.
            waitForShow();
        }
    }

    /**
     * 2.加载筛选条件
     */
    private class FilterTask extends AsyncTask<Void, Void, MyNetHelper.MiTopicNewTehuiFilterResult> {
        @Override
        protected MyNetHelper.MiTopicNewTehuiFilterResult doInBackground(Void... params) {
            return MyNetHelper.handleMiTopicNewTehuiFilter(activity);
        }

        @Override
        protected void onPostExecute(MyNetHelper.MiTopicNewTehuiFilterResult result) {
            if (result!= null) {
                // 筛选数据
                if (MyUtilHelper.isListHasData(result.czones)) {
                    listAddress.addAll(result.czones);
                }
                if (MyUtilHelper.isListHasData(result.sort)) {
                    listSort.addAll(result.sort);
                }
            }
            // Called even for a null result, so a failed filter load does not keep the spinner up.
            waitForShow();
        }
    }

    /**
     * 3.加载特惠轮播条
     */
    private class BannerTask extends AsyncTask<Void, Void, List<MainBannerInfo>> {
        @Override
        protected List<MainBannerInfo> doInBackground(Void... params) {
            return MyNetHelper.handleMiTopicNewTehuiBanner(activity);
        }

        @Override
        protected void onPostExecute(List<MainBannerInfo> result) {
            // A null or empty result hides the banner with GONE, removing its space from the
            // header.
            if (!MyUtilHelper.isListHasData(result)) {
                MyUIHelper.hideViewGONE(headView, R.id.ivBanner);
            } else {
                // Only the first banner is used; any further entries are ignored.
                banner = result.get(0);
                MyUIHelper.showView(headView, R.id.ivBanner);
                MyUIHelper.initImageView(activity, headView, R.id.ivBanner, banner.getPicture());
                MyUIHelper.initView(headView, R.id.ivBanner, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forwards the stored banner's fields to BannerModule, which decides what
                        // the tap opens.
                        new BannerModule(activity).show(banner.getId(), banner.getTitle(), banner.getSpcid(), banner.getTehuiid(), banner.getFlashid(), banner.getSubtype(), banner.getEvent_id());
                    }
                });
            }
        }
    }
}
