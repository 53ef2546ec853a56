/*
 * Works like the four-status task, except that a failed first load switches the HandleFourStatus
 * wrapper to its no-data state instead of showing a toast. dataLoad runs off the UI thread, and
 * the result is then dispatched on the UI thread: lists and HuiShangouDetailInfo go to updateView,
 * and a String goes to a long toast.
 */
package com.work.beauty.base;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.work.beauty.bean.HuiShangouDetailInfo;
import com.work.beauty.widget.handlerview.HandleFourStatus;

import java.util.ArrayList;

public class BaseAsyncTaskWithFourStatusWithTryData<Object> extends AsyncTask<Void, Float, Object> {

    private Context context;
    public HandleFourStatus mEmptyLayout;
    private Boolean isFirstGet;
    private DataLoader<Object> dataLoader;

    public BaseAsyncTaskWithFourStatusWithTryData(Context context, HandleFourStatus mEmptyLayout, Boolean isFirstGet, DataLoader<Object> dataLoader) {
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
        if(isFirstGet){
            // On the first load the wrapper leaves its loading state here; a null result below
            // then replaces this with showNodata.
            mEmptyLayout.showView();
        }

        if (obj instanceof ArrayList) {
            dataLoader.updateView(obj);
        } else if (obj instanceof String) {
            String msgStatus = (String) obj;
            Toast.makeText(context, msgStatus, Toast.LENGTH_LONG).show();
        } else if (obj == null) { //请求失败，请重试
            if(isFirstGet){
                mEmptyLayout.showNodata();
            }
        } else if (obj instanceof HuiShangouDetailInfo) {
            dataLoader.updateView(obj);
        }
    }

    public static interface DataLoader<Object>{
        public Object dataLoad();
        public void updateView(Object obj);
        public void getDataTry();
    }
}
