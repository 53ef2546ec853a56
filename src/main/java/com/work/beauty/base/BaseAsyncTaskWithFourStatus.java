/*
 * Follows the same load-and-dispatch flow as the progress-bar task, but a HandleFourStatus wrapper
 * draws the loading state: showLoading before the background call on the first load, and showView
 * once it returns. dataLoad runs on a worker thread, while updateView and the toasts run on the UI
 * thread. Lists and HuiShangouDetailInfo go to updateView, a String is shown as a long toast, and
 * null gets a fixed request-error toast.
 */
package com.work.beauty.base;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.work.beauty.bean.HuiShangouDetailInfo;
import com.work.beauty.widget.handlerview.HandleFourStatus;

import java.util.ArrayList;

public class BaseAsyncTaskWithFourStatus<Object> extends AsyncTask<Void, Float, Object> {

    private Context context;
    public HandleFourStatus mEmptyLayout;
    private Boolean isFirstGet;
    private DataLoader<Object> dataLoader;

    public BaseAsyncTaskWithFourStatus(Context context, HandleFourStatus mEmptyLayout, Boolean isFirstGet, DataLoader<Object> dataLoader) {
        super();
        this.context = context;
        this.mEmptyLayout = mEmptyLayout;
        this.isFirstGet = isFirstGet;
        this.dataLoader = dataLoader;
    }

    @Override
    protected void onPreExecute() {
        if(isFirstGet){
            mEmptyLayout.showLoading();
        }
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Void... params) {
        Object obj = dataLoader.dataLoad();
        return obj;
    }

    @Override
    protected void onProgressUpdate(Float... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        // showView runs before dispatch, even for a null or String result, so on the first load
        // the wrapper leaves its loading state whatever the outcome.
        if(isFirstGet){
            mEmptyLayout.showView();
        }

        if (obj instanceof ArrayList) {
            dataLoader.updateView(obj);
        } else if (obj instanceof String) {
            String msgStatus = (String) obj;
            Toast.makeText(context, msgStatus, Toast.LENGTH_LONG).show();
        } else if (obj == null) {
            Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
        } else if (obj instanceof HuiShangouDetailInfo) {
            dataLoader.updateView(obj);
        }
    }

    public static interface DataLoader<Object>{
        public Object dataLoad();
        public void updateView(Object obj);
    }
}
