/*
 * Drives the region filter dropdown of the doctor list. Clicking the address bar first closes the
 * type and sort panels through the peer helpers, then toggles the address panel. The first open
 * starts a background task that reads provinces and cities from the local SQLite store and builds
 * a short-cut list. It then binds both lists, on the UI thread, to a header list and an expandable
 * list. Picking an entry moves the single selected marker, writes province and city into the
 * shared SelectionHelper selection, updates the label, closes the panel and calls the listener so
 * the owner reloads.
 */
package com.work.beauty.fragment.mi;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.work.beauty.R;
import com.work.beauty.activity.module.StaticAddrInfo;
import com.work.beauty.adapter.MiDocNewAddressAdapter;
import com.work.beauty.adapter.MiDocNewAddressUpAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiDocNewAddressInfo;
import com.work.beauty.db.MySQLite;
import com.work.beauty.widget.ScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * init must run before the address bar is clicked, because clickAddress calls the type and sort
 * helpers it stores.
 */
public class MiAddressSelectionHelper extends BaseSelectionHelper {

    private Activity activity;

    private MiTypeSelectionHelper type;
    private MiSortSelectionHelper sort;
    private View contentView;
    /**
     * Short-cut entries: an optional GPS entry, the all-regions entry, then fixed cities, shown in
     * the header list.
     */
    private List<MiDocNewAddressInfo> listAddressUp = new ArrayList<MiDocNewAddressInfo>();
    /**
     * Province entries, each holding its city entries as children, so group and child positions
     * map directly into this list.
     */
    private List<MiDocNewAddressInfo> listAddress = new ArrayList<MiDocNewAddressInfo>();
    /**
     * The one entry whose isSelected is true; loadAddressUp sets it before either list is shown,
     * and the click handlers swap it.
     */
    private MiDocNewAddressInfo selectedAddress;
    private SelectionHelper helper;
    /**
     * Set when the task starts; together with the empty-list check it keeps loading to one task,
     * since listAddress stays empty until the background load fills it.
     */
    private boolean bLoadAddress = false;
    private BaseSelectionHelper.OnSelectionListener listener;

    public MiAddressSelectionHelper(Activity activity, View contentView, SelectionHelper helper,
                                    BaseSelectionHelper.OnSelectionListener listener) {
        super();
        this.activity = activity;
        this.contentView = contentView;
        this.helper = helper;
        this.listener = listener;
    }

    /**
     * The label starts as the GPS value when one is known, otherwise the same all-regions text
     * used by the short-cut list.
     */
    public void init(MiTypeSelectionHelper type, MiSortSelectionHelper sort) {
        this.type = type;
        this.sort = sort;
        MyUIHelper.initView(contentView, R.id.llAddress, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                clickAddress();
            }
        });
        if (StaticAddrInfo.getInstance().gps != null) {
            MyUIHelper.initTextView(contentView, R.id.tvAddress, StaticAddrInfo.getInstance().gps);
        } else {
            MyUIHelper.initTextView(contentView, R.id.tvAddress, "全部地区");
        }
    }

    /**
     * Closing the other two panels first means at most one dropdown is open after the click.
     */
    private void clickAddress() {
        View view = contentView.findViewById(R.id.type);
        if (view.getVisibility() == View.VISIBLE) {
            type.hideType(view);
        }
        view = contentView.findViewById(R.id.sort);
        if (view.getVisibility() == View.VISIBLE) {
            sort.hideSort(view);
        }
        view = contentView.findViewById(R.id.address);
        if (view.getVisibility() == View.VISIBLE) {
            hideAddress(view);
        } else {
            showAddress(view);
        }
    }

    /**
     * Public so the view maker can close the panel when the list scrolls; the end rotation turns
     * the arrow back.
     */
    public void hideAddress(View view) {
        contentView.findViewById(R.id.ivAddressArrow).startAnimation(getEndRotateAnim());
        view.setVisibility(View.GONE);
    }

    private void showAddress(View view) {
        contentView.findViewById(R.id.ivAddressArrow).startAnimation(getStartRotateAnim());
        view.setVisibility(View.VISIBLE);
        loadAddressIfNecessary();
    }

    /**
     * Loads only while nothing is loaded and no task has been started, so repeated opens reuse the
     * lists built the first time.
     */
    private void loadAddressIfNecessary() {
        if (!MyUtilHelper.isListHasData(listAddress) && !bLoadAddress) {
            bLoadAddress = true;
            new AddressTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * doInBackground only fills the two lists; every view and adapter is touched in onPostExecute,
     * which runs on the UI thread after both lists are complete.
     */
    private class AddressTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            loadAddress();
            loadAddressUp();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The short-cut list is inflated as a header view so it scrolls above the province
            // groups in the same expandable list.
            View headView = activity.getLayoutInflater().inflate(R.layout.activity_mi_doc_new_address_up, null);
            ScrollListView slv = (ScrollListView) headView.findViewById(R.id.slv);
            final MiDocNewAddressUpAdapter upAdapter = new MiDocNewAddressUpAdapter(activity, listAddressUp);
            final MiDocNewAddressAdapter adapter = new MiDocNewAddressAdapter(activity, listAddress);
            slv.setAdapter(upAdapter);
            slv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
                    // Both adapters are notified because the old marker may sit in either list.
                    selectedAddress.isSelected = false;
                    selectedAddress = listAddressUp.get(position);
                    selectedAddress.isSelected = true;
                    upAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                    hideAddress(contentView.findViewById(R.id.address));
                    //0 自定义  1 gps  2 无限制
                    if (listAddressUp.get(position).type == 2) {
                        helper.getSelection().setProvince(null);
                        helper.getSelection().setCity(null);
                        MyUIHelper.initTextView(contentView, R.id.tvAddress, "全部地区");
                    } else if (listAddressUp.get(position).type == 1) {
                        helper.getSelection().setProvince(null);
                        helper.getSelection().setCity(listAddressUp.get(position).gpsData);
                        MyUIHelper.initTextView(contentView, R.id.tvAddress, listAddressUp.get(position).gpsData);
                    } else {
                        helper.getSelection().setProvince(null);
                        helper.getSelection().setCity(listAddressUp.get(position).getData());
                        MyUIHelper.initTextView(contentView, R.id.tvAddress, listAddressUp.get(position).getData());
                    }
                    listener.onSelection();
                }
            });
            // Returning false from the child click leaves the list's own click handling in place.
            MyUIHelper.initExpandableListViewExpanded(activity, contentView, R.id.exp, headView, adapter,
                    new ExpandableListView.OnChildClickListener() {

                        @Override
                        public boolean onChildClick(ExpandableListView exp, View view, int parentPosition,
                                                    int childPosition, long id) {
                            selectedAddress.isSelected = false;
                            selectedAddress = listAddress.get(parentPosition).getList().get(childPosition);
                            selectedAddress.isSelected = true;
                            upAdapter.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();
                            hideAddress(contentView.findViewById(R.id.address));
                            // A city from the province tree sets both filters, for example the
                            // group's province plus the tapped child's city, and the label shows
                            // the city alone.
                            helper.getSelection().setProvince(listAddress.get(parentPosition).getData());
                            helper.getSelection().setCity(listAddress.get(parentPosition).getList()
                                    .get(childPosition).getData());
                            MyUIHelper.initTextView(contentView, R.id.tvAddress, helper.getSelection().getCity());
                            listener.onSelection();
                            return false;
                        }
                    });

            // The progress bar is hidden only after both lists are bound.
            MyUIHelper.hideView(contentView, R.id.pbAddress);
        }

        /**
         * Exactly one entry is marked selected: the GPS entry when GPS is known, otherwise the
         * all-regions entry. With GPS there are 8 entries, and index 0 is the selected GPS entry;
         * without it there are 7, and index 0 is the selected all-regions entry.
         */
        private void loadAddressUp() {
            if (StaticAddrInfo.getInstance().gps != null) {
                MiDocNewAddressInfo info = new MiDocNewAddressInfo();
                // The label carries a prefix for display, while gpsData keeps the bare value used
                // as the city filter.
                info.setData("GPS定位：" + StaticAddrInfo.getInstance().gps);
                info.isSelected = true;
                info.type = 1;
                info.gpsData = StaticAddrInfo.getInstance().gps;
                listAddressUp.add(info);
                selectedAddress = info;
            }
            MiDocNewAddressInfo info = new MiDocNewAddressInfo();
            info.setData("全部地区");
            info.type = 2;
            if (StaticAddrInfo.getInstance().gps == null) {
                info.isSelected = true;
                selectedAddress = info;
            }
            listAddressUp.add(info);
            info = new MiDocNewAddressInfo();
            info.setData("上海");
            listAddressUp.add(info);
            info = new MiDocNewAddressInfo();
            info.setData("韩国");
            listAddressUp.add(info);
            info = new MiDocNewAddressInfo();
            info.setData("北京");
            listAddressUp.add(info);
            info = new MiDocNewAddressInfo();
            info.setData("广州");
            listAddressUp.add(info);
            info = new MiDocNewAddressInfo();
            info.setData("杭州");
            listAddressUp.add(info);
            info = new MiDocNewAddressInfo();
            info.setData("苏州");
            listAddressUp.add(info);
        }

        /**
         * Runs one province query, then one city query per province; a province with no cities
         * still becomes a group with an empty child list.
         */
        private void loadAddress() {
            List<String> listProvince = MySQLite.getInstance(activity).getProvinces();
            for (String province : listProvince) {
                MiDocNewAddressInfo info = new MiDocNewAddressInfo();
                info.setData(province);
                List<String> listCity = MySQLite.getInstance(activity).getCityByProvince(province);
                List<MiDocNewAddressInfo> listCityInProvince = new ArrayList<MiDocNewAddressInfo>();
                for (String city : listCity) {
                    MiDocNewAddressInfo one = new MiDocNewAddressInfo();
                    one.setData(city);
                    listCityInProvince.add(one);
                }
                info.setList(listCityInProvince);
                listAddress.add(info);
            }
        }
    }
}
