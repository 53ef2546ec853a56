/*
 * Builds a topic page whose header shows up to four circle shortcuts and a "more" link above a
 * paged, refreshable list of topic and diary entries. onCreateView inflates the view and init
 * wires the header and the refresh list. netInit then starts TaskLoad for the header and
 * TopicAndDailyTask for the first list page in parallel, so either may finish first. The refresh
 * listeners and TopicAndDailyTask share the page counter, which holds the next page to request. A
 * tap opens a topic detail or a diary screen depending on the type of the element found in
 * listAll.
 */
package com.work.beauty.fragment.newtopic;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

import com.work.beauty.R;
import com.work.beauty.adapter.MiTopicNewQuanAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiNewDailyInfo;
import com.work.beauty.bean.MiNewTopicInfo;
import com.work.beauty.bean.MiTopicNewQuanItemInfo;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.other.RefreshAsync;
import com.work.beauty.widget.RefreshListView;
import com.work.beauty.widget.inter.OnListUpRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增-话题-圈子
 */
public class MiTopicNewQuanViewMaker {
    private Activity activity;
    private View contentView;
    private View headView;
    private List<MiTopicNewQuanItemInfo> listItems = new ArrayList<MiTopicNewQuanItemInfo>();
    /**
     * Holds MiNewTopicInfo and MiNewDailyInfo objects together; the adapter and click handler read
     * it and each TopicAndDailyTask is handed it.
     */
    private List<Object> listAll = new ArrayList<Object>();
    private String name;
    /**
     * Next page number to request; starts at 1 and is advanced by doPageAfterGetData.
     */
    private int page = 1;

    public View onCreateView(Activity activity, String name) {
        this.activity = activity;
        this.name = name;
        contentView = activity.getLayoutInflater().inflate(R.layout.activity_mi_topic_new_quan, null);
        init();
        netInit();
        return contentView;
    }

    private void init() {
        headView = activity.getLayoutInflater().inflate(R.layout.activity_mi_topic_new_quan_head, null);
        MyUIHelper.initView(headView, R.id.tvMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full circle listing for the same topic name this page was built with.
                MyIntentHelper.intentToMiTopicNewMoreActivity(activity, name);
            }
        });
        // 列表
        MyUIHelper.initRefreshListView(activity, contentView, R.id.lvTopic, headView, new MiTopicNewQuanAdapter(activity, listAll),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Subtracts 2 because the refresh list puts two rows ahead of the data,
                        // one of them headView, so position 2 is listAll index 0; taps on those
                        // rows and on the footer open nothing.
                        if (position < 2 || position - 2 >= listAll.size()) {
                            return;
                        }
                        // Any element that is not a MiNewTopicInfo is cast to MiNewDailyInfo, so
                        // listAll is expected to hold only these two types.
                        if (listAll.get(position-2) instanceof MiNewTopicInfo) {
                            // 话题
                            MiNewTopicInfo temp = (MiNewTopicInfo)listAll.get(position-2);
                            MyIntentHelper.intentToMiDetailActivity(activity, temp.getWeibo_id());
                        } else {
                            // 日记
                            MiNewDailyInfo temp = (MiNewDailyInfo)listAll.get(position-2);
                            MyIntentHelper.intentToMiDailyActivityChooser(activity, temp.getUid(), temp.getNcid(), temp.getNid());
                        }
                    }
                }, new OnListUpRefreshListener() {
                    @Override
                    public void upRefresh() {
                        // Type 2 makes getData ask for page 1 and makes doPageAfterGetData reset
                        // the counter.
                        new TopicAndDailyTask(listAll, (RefreshListView) contentView.findViewById(R.id.lvTopic), 2).executeOnExecutor(TopicAndDailyTask.THREAD_POOL_EXECUTOR);
                    }
                }, new ListDownRefreshListener() {
                    @Override
                    public void downRefresh() {
                        // Type 1 asks for the stored page, continuing from where the previous load
                        // left off.
                        new TopicAndDailyTask(listAll, (RefreshListView) contentView.findViewById(R.id.lvTopic), 1).executeOnExecutor(TopicAndDailyTask.THREAD_POOL_EXECUTOR);
                    }
                }).setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    private void netInit() {
        // 加载圈子信息
        new TaskLoad().executeOnExecutor(TaskLoad.THREAD_POOL_EXECUTOR);
        // 加载日记、话题列表
        new TopicAndDailyTask(listAll, (RefreshListView) contentView.findViewById(R.id.lvTopic), 0).executeOnExecutor(TopicAndDailyTask.THREAD_POOL_EXECUTOR);
    }

    /**
     *  1.话题、日记列表
     */
    private class TopicAndDailyTask extends RefreshAsync<Object> {

        public TopicAndDailyTask(List<Object> list, RefreshListView lv, int type) {
            super(list, lv, type);
        }

        @Override
        protected List<Object> getData(int type, String... params) {
            List<Object> result = null;
            // Type 2 always requests page 1 and ignores page; types 0 and 1 request the stored
            // page.
            if (type == 2) {
                result = MyNetHelper.handleMiTopicNewQuanTopicAndDailyList(activity, 1, name);
            } else {
                result = MyNetHelper.handleMiTopicNewQuanTopicAndDailyList(activity, page, name);
            }
            return result;
        }

        @Override
        protected void doPageAfterGetData(List<Object> result, int type) {
            // Example: the first load fetches page 1 and leaves page at 2, a type 1 load then
            // fetches 2 and leaves 3, and a type 2 load fetches 1 and, by reset then increment,
            // leaves page at 2.
            if (type == 2) {
                page = 1;
            }
            page++;
        }

        @Override
        protected void doFirstAfterGetData(List<Object> result) {
            // 显示
            MyUIHelper.hideViewByAnimation(contentView, R.id.pbLoad);
            // Replaces the loading spinner with the list once the first data has arrived.
            MyUIHelper.showView(contentView, R.id.lvTopic);
        }
    }

    /**
     * 2.加载圈子信息
     */
    private class TaskLoad extends AsyncTask<Void, Void, MyNetHelper.MiTopicNewQuanResult> {
        @Override
        protected MyNetHelper.MiTopicNewQuanResult doInBackground(Void... params) {
            return MyNetHelper.handleMiTopicNewTagInfo(activity, name);
        }

        @Override
        protected void onPostExecute(MyNetHelper.MiTopicNewQuanResult result) {
            if (result != null) {
                // 显示圈子信息
                MyUIHelper.showView(headView, R.id.llItem);
                // Clears before refilling so the four header slots reflect only this result; a
                // null or empty item list leaves all four slots invisible.
                listItems.clear();
                if (MyUtilHelper.isListHasData(result.item)) {
                    listItems.addAll(result.item);
                }
                // Slots take indexes 0 to 3; with two items, item1 and item2 show and item3 and
                // item4 become invisible.
                fillItemData(R.id.item1, 0);
                fillItemData(R.id.item2, 1);
                fillItemData(R.id.item3, 2);
                fillItemData(R.id.item4, 3);
                // 查看更多
                if (result.count != null && !"0".equals(result.count)) {
                    MyUIHelper.showView(headView, R.id.tvMore);
                    MyUIHelper.initTextView(headView, R.id.tvMore, "查看更多圈子["+result.count+"]");
                } else {
                    MyUIHelper.hideViewGONE(headView, R.id.tvMore);
                }
            }
        }

        /**
         * 显示圈子信息
         */
        private void fillItemData(int viewId, final int position) {
            View temp = headView.findViewById(viewId);
            // INVISIBLE, unlike GONE, keeps the slot's space so the shown slots stay in their
            // places.
            if (listItems.size() > position) {
                temp.setVisibility(View.VISIBLE);
                MyUIHelper.initTextView(temp, R.id.tv, listItems.get(position).getName());
                temp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads listItems when the click happens, not when the listener was set,
                        // so it uses whatever the list holds then.
                        MyIntentHelper.intentToMiTopicNewInActivityToDaily(activity, listItems.get(position).getName());
                    }
                });
            } else {
                temp.setVisibility(View.INVISIBLE);
            }
        }
    }
}
