/*
 * Keeps one process-wide cache of the item tree and hot tags, loaded from "items/getQuestionItems"
 * by a background AsyncTask. Callers ask through getListItems with a listener. The first caller on
 * an empty cache starts the load, and later callers queue in pendingListeners until onPostExecute
 * gives each queued listener its own copies. clear empties and nulls both lists; the next
 * getListItems recreates them, so that request reloads.
 */
package com.work.beauty.other;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.work.beauty.bean.ConsultTagInfo;
import com.work.beauty.bean.ItemsInfo;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemCacheHelper {
    private static List<ItemsInfo> listItems = new ArrayList<>();
    private static List<ConsultTagInfo> listTags = new ArrayList<>();
    /**
     * Listeners waiting on the running load; the queue reaching size one marks the start of a new
     * load.
     */
    private static List<OnItemGetterListener> pendingListeners = new ArrayList<>();

    public static void clear() {
        listItems.clear();
        listItems = null;
        listTags.clear();
        listTags = null;
    }

    /**
     * An empty item list starts a network load; otherwise the listener gets copies at once.
     * Callers that arrive while a load is running wait for that load and get its result.
     */
    public static void getListItems(OnItemGetterListener listener) {
        if (listItems == null) {
            listItems = new ArrayList<>();
        }
        if (listTags == null) {
            listTags = new ArrayList<>();
        }
        if (listItems.size() == 0) {
            pendingListeners.add(listener);
            // Only the first queued listener starts a task, so three calls before the load ends
            // give one request and three callbacks.
            if (pendingListeners.size() == 1)
                new ItemsGetter().executeOnExecutor(ItemsGetter.THREAD_POOL_EXECUTOR);
        } else {
            if (listener != null) {
                listener.onItemGetter(new ArrayList<>(listItems), new ArrayList<>(listTags));
            }
        }
    }

    public interface OnItemGetterListener {
        public void onItemGetter(List<ItemsInfo> listItems, List<ConsultTagInfo> listTags);
    }

    private static class ItemsGetter extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            NetConnect nc = new NetConnect();
            Map<String, String> map = new HashMap<>();
            String str = nc.new_get("items/getQuestionItems", map);
            if (str != null) {
                try {
                    JSONObject json = new JSONObject(str);
                    Logg.NET(json);
                    // Tags come from the "hot" array and items from "data", filled on the worker
                    // thread and read on the main thread in onPostExecute. If the response is null
                    // or a key is missing, the lists stay empty: listeners get empty lists and the
                    // next call loads again.
                    listTags.addAll(JSON.parseArray(json.getString("hot"), ConsultTagInfo.class));
                    listItems.addAll(JSON.parseArray(json.getString("data"), ItemsInfo.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            insertSecondItemsIntoThird();
            // The queue is copied and cleared before the callbacks, so a listener that calls
            // getListItems again does not change the list being iterated.
            List<OnItemGetterListener> waiting = new ArrayList<>(pendingListeners);
            pendingListeners.clear();
            for (OnItemGetterListener l : waiting) {
                if (l != null) {
                    l.onItemGetter((listItems == null || listItems.size() == 0) ? new ArrayList<ItemsInfo>() : new ArrayList<>(listItems),
                            (listTags == null || listTags.size() == 0) ? new ArrayList<ConsultTagInfo>() : new ArrayList<>(listTags));
                }
            }
        }

        /**
         * 第二级插入三级开头（第一个）
         */
        private void insertSecondItemsIntoThird() {
            // Each second-level item with a non-null child list gets an ItemsInfo built from
            // itself at index 0. Example: S with children [x, y] ends as [ItemsInfo(S), x, y].
            if (listItems != null) {
                for (ItemsInfo info : listItems) {
                    for (ItemsInfo sInfo : info.getChild()) {
                        if (sInfo.getChild() != null)
                            sInfo.getChild().add(0, new ItemsInfo(sInfo));
                    }
                }
            }
        }
    }
}
