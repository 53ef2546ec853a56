/*
 * Runs a caller-supplied load off the UI thread and hands the result back on it. dataLoad runs in
 * doInBackground; onPostExecute then sends lists and maps to updateView, shows a String as a long
 * toast, shows a fixed error toast for null, and ignores anything else. When isFirstGet is true,
 * the ProgressWheel is shown before loading, fed progress values, and hidden with HideAnim
 * afterwards.
 */
package com.work.beauty.base;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.work.beauty.anim.HideAnim;
import com.work.beauty.widget.progress.ProgressWheel;

import java.util.ArrayList;
import java.util.Map;

/**
 * The type parameter named Object hides java.lang.Object, so inside this class Object means the
 * caller's result type.
 */
public class BaseAsyncTask<Object> extends AsyncTask<Void, Float, Object> {
    private Context context;
    private ProgressWheel dialog;
    private DataLoader<Object> dataLoader;
    private Boolean isFirstGet;

    public BaseAsyncTask(Context context, ProgressWheel dialog, Boolean isFirstGet, DataLoader<Object> dataLoader) {
        this.context = context;
        this.dialog = dialog;
        this.isFirstGet=isFirstGet;
        this.dataLoader = dataLoader;
    }

    public interface DataLoader<Object> {
        Object dataLoad();

        void updateView(Object obj);
    }

    @Override
    protected void onPreExecute() {
        // isFirstGet is a Boolean and is unboxed here, so it must not be null.
        if(isFirstGet)dialog.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Void... params) {
        return dataLoader.dataLoad();
    }

    @Override
    protected void onProgressUpdate(Float... values) {
        super.onProgressUpdate(values);
        if(isFirstGet)  dialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);

        if(isFirstGet) dialog.startAnimation(new HideAnim(100).getAnim(dialog));
        if ((obj instanceof ArrayList) || obj instanceof Map) {
            dataLoader.updateView(obj);
        } else if (obj instanceof String) {
            String message = (String) obj;
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else if (obj == null) {
            Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
        }
    }
}
