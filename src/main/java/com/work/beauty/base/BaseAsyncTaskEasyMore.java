/*
 * Same background-load pattern as BaseAsyncTask, but loading state goes through a HandleFourStatus
 * layout rather than a progress wheel. On a first load the loading state is shown before dataLoad
 * runs in the background, and the content view is shown once it returns. ArrayList and
 * HuiShangouDetailInfo results then go to updateView, a String becomes a long toast, null calls
 * nullViewError, and other types are ignored.
 */
package com.work.beauty.base;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.work.beauty.bean.HuiShangouDetailInfo;
import com.work.beauty.widget.handlerview.HandleFourStatus;

import java.util.ArrayList;

/**
 * As in BaseAsyncTask, the type parameter named Object hides java.lang.Object within this class.
 */
public class BaseAsyncTaskEasyMore<Object> extends AsyncTask<Void, Float, Object> {
    private Context context;
    private DataLoader<Object> dataLoader;
    public HandleFourStatus mEmptyLayout;
    private Boolean isFirstGet;

    public BaseAsyncTaskEasyMore(Context context, HandleFourStatus mEmptyLayout, Boolean isFirstGet, DataLoader<Object> dataLoader) {
        this.context = context;
        this.mEmptyLayout = mEmptyLayout;
        this.isFirstGet=isFirstGet;
        this.dataLoader = dataLoader;
    }

    public interface DataLoader<Object> {
        Object dataLoad();

        void updateView(Object obj);

        void nullViewError();
    }

    @Override
    protected void onPreExecute() {
        if(isFirstGet)  mEmptyLayout.showLoading();
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Void... params) {
        return dataLoader.dataLoad();
    }

    @Override
    protected void onProgressUpdate(Float... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        if(isFirstGet) {
            // The content view is shown before the result is checked, so updateView or
            // nullViewError always runs with it already showing.
            mEmptyLayout.showView();
        }

        if (obj instanceof ArrayList) {
            dataLoader.updateView(obj);
        } else if (obj instanceof String) {
            String message = (String) obj;
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else if (obj == null) {
            dataLoader.nullViewError();
        } else if(obj instanceof HuiShangouDetailInfo){
            dataLoader.updateView(obj);
        }
    }
}
