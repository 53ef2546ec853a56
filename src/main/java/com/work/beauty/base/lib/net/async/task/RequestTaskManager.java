/*
 * Starts template SimpleTasks requests: each static method builds one whose load returns null and
 * whose view update does nothing. Constructing SimpleTasks is enough to start the request. These
 * use the two-argument constructor, so no layout is involved and results are shown as toasts.
 */
package com.work.beauty.base.lib.net.async.task;

import android.content.Context;

/**
 * 网络任务管理者<br>
 * 功能介绍:发起异步请求<br>
 */
public class RequestTaskManager {

    public interface RequestTaskManagerInter<T> {

        T onBackGroud();

        void onSucess(T t);
    }

    public static void startCommonTask(Context context) {
        // The constructor runs the request; when the network is up, the null from dataLoad reaches
        // onNullData and shows the retry toast.
        new SimpleTasks(context, new SimpleTasks.MyAsyncTask<Object>() {

            @Override
            public Object dataLoad() {
                // 这里写上后台需要做的耗时处理 
                return null;
            }

            @Override
            public void updateView(Object t) {
                // 这里写上操作完成后,界面需要处理的事件 
            }
        });
    }

    public static void startListViewTask(Context context) {
        // Same flow as startCommonTask, also without four-state handling.
        new SimpleTasks(context, new SimpleTasks.MyAsyncTask<Object>() {

            @Override
            public Object dataLoad() {
                // 这里写上后台需要做的耗时处理 
                return null;
            }

            @Override
            public void updateView(Object t) {
                // 这里写上操作完成后,界面需要处理的事件 
            }
        });
    }

}
