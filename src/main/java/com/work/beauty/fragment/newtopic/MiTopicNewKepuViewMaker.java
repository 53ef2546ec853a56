/*
 * Builds a topic page with a header list of items above a ranked doctor list, both filled from one
 * background request. onCreateView inflates the layout. init then wires each list to an adapter
 * over a shared list field. netInit starts KepuTask, whose onPostExecute appends the results into
 * those lists, refreshes the views and swaps the progress bar for the list. init must run before
 * netInit because the task's result handler writes into headView.
 */
package com.work.beauty.fragment.newtopic;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

import com.work.beauty.R;
import com.work.beauty.adapter.MiTopicNewKepuAdapter;
import com.work.beauty.adapter.MiTopicNewKepuItemAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiTopicNewKepuDocInfo;
import com.work.beauty.bean.MiTopicNewKepuItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增-话题-科普
 */
public class MiTopicNewKepuViewMaker {
    private Activity activity;
    private View contentView;
    private String name;
    private List<MiTopicNewKepuDocInfo> listDoc = new ArrayList<MiTopicNewKepuDocInfo>();
    private List<MiTopicNewKepuItemInfo> listItem = new ArrayList<MiTopicNewKepuItemInfo>();
    private View headView;

    public View onCreateView(Activity activity, String name) {
        this.activity = activity;
        this.name = name;
        // The view is inflated with no parent and handed back to the caller, who attaches it.
        contentView = activity.getLayoutInflater().inflate(R.layout.activity_mi_topic_new_kepu, null);
        init();
        netInit();
        return contentView;
    }

    private void init() {
        headView = activity.getLayoutInflater().inflate(R.layout.activity_mi_topic_new_kepu_head, null);
        // 医生分类item列表
        MyUIHelper.initListView(headView, R.id.lvItem, new MiTopicNewKepuItemAdapter(activity, listItem), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyIntentHelper.intentToMiTopicNewInActivity(activity, listItem.get(position).getName());
            }
        }).setSelector(new ColorDrawable(Color.TRANSPARENT));
        // 排行榜医生列表
        MyUIHelper.initListView(contentView, R.id.lv, new MiTopicNewKepuAdapter(activity, listDoc),headView, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The -1 treats position 0 as the headView row passed to this list, so position 1
                // is listDoc index 0.
                MyIntentHelper.intentToMiDocDetailActivity(activity, listDoc.get(position-1).getUid(), listDoc.get(position-1).getUsername());
            }
        }).setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    private void netInit() {
        // 加载医生基本信息
        new KepuTask().executeOnExecutor(KepuTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 1.加载科普医生信息
     */
    private class KepuTask extends AsyncTask<Void, Void, MyNetHelper.MiTopicNewKepuResult> {
        @Override
        protected MyNetHelper.MiTopicNewKepuResult doInBackground(Void... params) {
            // Runs off the main thread, using the topic name given to onCreateView.
            return MyNetHelper.handleMiTopicNewKepuInfo(activity, name);
        }

        @Override
        protected void onPostExecute(MyNetHelper.MiTopicNewKepuResult result) {
            // A null result leaves both lists empty, but the spinner below is still hidden and the
            // list shown, so the page never stays on loading.
            if (result!= null) {
                // item
                if (MyUtilHelper.isListHasData(result.item)) {
                    // Appends into the list the header adapter holds, so the refresh call is what
                    // makes the new rows appear; null or empty item lists are skipped.
                    listItem.addAll(result.item);
                    MyUIHelper.refreshListView(headView, R.id.lvItem);
                }
                // 排行榜
                if (MyUtilHelper.isListHasData(result.doctors)) {
                    listDoc.addAll(result.doctors);
                    MyUIHelper.refreshListView(contentView, R.id.lv);
                }
            }
            // 显示
            MyUIHelper.hideViewByAnimation(contentView, R.id.pbLoad);
            MyUIHelper.showView(contentView, R.id.lv);
        }
    }
}
