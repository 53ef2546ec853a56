/*
 * Runs a caller-supplied DataLoader off the UI thread and routes its result back on the UI thread.
 * On the first load it animates the llProgress view in before the work starts and out when it
 * ends. The result type then picks the path: lists and HuiShangouDetailInfo go to updateView, a
 * String is shown as a short toast, and null calls nullViewError.
 */
package com.work.beauty.base;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.work.beauty.R;
import com.work.beauty.bean.HuiShangouDetailInfo;

import java.util.ArrayList;

public class BaseAsyncTaskEasyMoreWithPB<Object> extends AsyncTask<Void, Float, Object> {

    private Activity context;
    private Boolean isFirstGet;
    private DataLoader<Object> dataLoader;

    public BaseAsyncTaskEasyMoreWithPB(Activity context, Boolean isFirstGet, DataLoader<Object> dataLoader) {
        super();
        this.context = context;
        this.isFirstGet = isFirstGet;
        this.dataLoader = dataLoader;
    }

    @Override
    protected void onPreExecute() {
        // isFirstGet is unboxed here, so it must not be null; later loads skip the progress view
        // entirely.
        if(isFirstGet){
            MyUIHelper.showViewByAnimation(context,R.id.llProgress);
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
            MyUIHelper.hideViewByAnimation(context, R.id.llProgress);
        }
        // A non-null result that is not an ArrayList, String or HuiShangouDetailInfo falls through
        // every branch and updates nothing.
        if(obj instanceof ArrayList){
            dataLoader.updateView(obj);
        }else if(obj instanceof String){
            String msgStatus = (String) obj;
            Toast.makeText(context, msgStatus, Toast.LENGTH_SHORT).show();
        }else if(obj == null) {
            dataLoader.nullViewError();
        }else if(obj instanceof HuiShangouDetailInfo){
            dataLoader.updateView(obj);
        }
    }

    public static interface DataLoader<Object>{
        public Object dataLoad();
        public void updateView(Object obj);
        public void nullViewError();
    }
}
