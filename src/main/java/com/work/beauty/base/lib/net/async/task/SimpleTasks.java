/*
 * Runs a caller's MyAsyncTask load on the AsyncTask thread pool and turns the returned object into
 * a two-key map that AbstractTask dispatches to one outcome callback. The constructor starts the
 * request at once. The three-argument form drives the loading, no-network and no-data views of a
 * HandleFourStatus layout; the two-argument form reports problems with toasts instead. dataLoad
 * runs on a background thread only when NetUtil reports a network, and updateView gets the success
 * payload in onPostExecute on the main thread.
 */
package com.work.beauty.base.lib.net.async.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.work.beauty.tools.NetUtil;
import com.work.beauty.widget.handlerview.HandleFourStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SimpleTasks {

    public interface MyAsyncTask<T> {
        T dataLoad();

        void updateView(T t);
    }

    /**
     * Filled in the background and returned as the task result; each run overwrites both keys,
     * except when the loaded object matches no branch.
     */
    private Map<String, Object> map = new HashMap<String, Object>();
    private Boolean isNeedShowFirstLoading = false;
    private MyAsyncTask<Object> Task;
    private Context context;
    private Object obj;
    /**
     * Stays null with the two-argument constructor, where neither the loading hooks nor the
     * callbacks read it.
     */
    private HandleFourStatus mEmptyLayout;
    
    public SimpleTasks(Context context, MyAsyncTask<Object> Task) {
        this.context=context;
        this.Task = Task;
        // Both flags false: no loading view, and failures become toasts.
        handlerSimpleTasks(false);
    }

    /** 需要带有四个状态时,调用我 **/
    public SimpleTasks(Context context, MyAsyncTask<Object> Task, HandleFourStatus mEmptyLayout) {
        this.context=context;
        this.Task = Task;
        this.mEmptyLayout=mEmptyLayout;
        // Both flags true: the task shows loading on mEmptyLayout and failures go to its views.
        handlerSimpleTasks(true);
    }

    public void setIsNeedShowFirstLoading(Boolean isNeedShowFirstLoading) {
        this.isNeedShowFirstLoading = isNeedShowFirstLoading;
    }

    public Boolean getIsNeedShowFirstLoading() {
        return isNeedShowFirstLoading;
    }

    /** 设置 errorbean 虚拟物化对象 **/
    public static MessageErrorBean setMessageErrorbean(String message) {
        MessageErrorBean messageErrorBean = new MessageErrorBean();
        messageErrorBean.setMessage(message);
        return messageErrorBean;
    }

    private void handlerSimpleTasks(Boolean isNeedFourState) {
        if (isNeedFourState) {
            // Both flags always take the same value on this path.
            getDataFromS(this.context, true, true);
        } else {
            getDataFromS(this.context, false, false);
        }
    }

    /**
     * 
     * @param isNeedFourState
     * @param isNeedSingleLoadingState 是否需要单一的加载
     *                               */
    public void getDataFromS(final Context context, final Boolean isNeedFourState, Boolean isNeedSingleLoadingState) {

        // isNeedSingleLoadingState becomes Task's loading flag, while isNeedFourState picks layout
        // views over toasts in the callbacks; either being true needs a non-null mEmptyLayout.
        Task<Map<String, Object>> task = new Task<Map<String, Object>>(context, isNeedSingleLoadingState, new InterBackgroudWork<Map<String, Object>>() {
            @Override
            public Map<String, Object> doInBackground() {
                try {
                    // Without a network dataLoad is not called at all, and the result is typed as
                    // no network.
                    if (NetUtil.hasNetwork(context)) {
                        obj = Task.dataLoad();
                        // Example: a HashMap, ArrayList or BaseJavaBean is success, but a
                        // LinkedList or Integer matches no branch, so no keys are put; on a first
                        // run the map stays empty and AbstractTask ends in onNullData.
                        if (obj instanceof Map<?, ?> || obj instanceof ArrayList<?>|| obj instanceof BaseJavaBean) {
                            map.put(AbstractTask.MAP_FIRST_KEY, AbstractTask.ONLISTENER_TYPE.TYPE_ONSUCCESS);
                            map.put(AbstractTask.MAP_SECOND_KEY, obj);
                        } else if (obj instanceof MessageErrorBean) {
                            // The value stored is the bean's message, which AbstractTask later
                            // casts to String for onResponsError.
                            map.put(AbstractTask.MAP_FIRST_KEY, AbstractTask.ONLISTENER_TYPE.TYPE_ONRESPONSEERROR);
                            MessageErrorBean messagebean = (MessageErrorBean) obj;
                            map.put(AbstractTask.MAP_SECOND_KEY, messagebean.getMessage());
                        } else if(obj instanceof String){
                            map.put(AbstractTask.MAP_FIRST_KEY, AbstractTask.ONLISTENER_TYPE.TYPE_ONSUCCESS);
                            map.put(AbstractTask.MAP_SECOND_KEY, obj);
                        } else if (obj == null) {
                            // A null load is typed as no data, not as success.
                            map.put(AbstractTask.MAP_FIRST_KEY, AbstractTask.ONLISTENER_TYPE.TYPE_ONNULLDATA);
                            map.put(AbstractTask.MAP_SECOND_KEY, obj);
                        }
                    } else {
                        map.put(AbstractTask.MAP_FIRST_KEY, AbstractTask.ONLISTENER_TYPE.TYPE_ONNONETWORK);
                        map.put(AbstractTask.MAP_SECOND_KEY, "no-net-work");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    map.put(AbstractTask.MAP_FIRST_KEY, AbstractTask.ONLISTENER_TYPE.TYPE_ONSERVICEERROR);
                    // The caught exception is stored in the map, and AbstractTask passes it on to
                    // onServiceError().
                    map.put(AbstractTask.MAP_SECOND_KEY, e);
                }
                // Returns the shared field, so AbstractTask reads the entries written above.
                return map;
            }
        }, new InterDataLoader<Object>() {

            @Override
            public void onSuccess(Object result) {
                // Runs in onPostExecute, so updateView may touch views.
                Task.updateView(result);
            }

            @Override
            public void onNoNetwork() {
                if (isNeedFourState) {
                    // Shows the layout's network error view in four-state mode.
                    mEmptyLayout.showNetError();
                } else {
                    Toast.makeText(context, "当前网络不可用，请先连接网络...", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponsError(String errorMsg) {
                // Always a toast, even in four-state mode.
                Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNullData() {
                if (isNeedFourState) {
                    mEmptyLayout.showNodata();
                } else {
                    Toast.makeText(context, "数据请求出错,请重试...", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onServiceError(Exception e) {
                if (isNeedFourState) {
                    // In four-state mode a service error shows the same no-data view as empty
                    // data.
                    mEmptyLayout.showNodata();
                } else {
                    Toast.makeText(context, "数据请求出错,请重试...", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The task shows and closes its loading state on this instance's four-state layout.
        task.mEmptyLayout = mEmptyLayout;
        // The shared thread pool lets several requests run in parallel instead of queueing on
        // AsyncTask's default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
