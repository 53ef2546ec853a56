/*
 * Fetches a static map image centred on, and marked at, a longitude/latitude pair and sized to the
 * screen width. The image comes back as a Bitmap through OnMapGetterListener. getMap builds the
 * query string in two appending steps, then runs MapTask on a background pool thread to download
 * and decode the image. The listener is then called on the main thread with the Bitmap, or with
 * null when anything failed.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class MapModule {
    public interface OnMapGetterListener {
        public void onMapGetter(Bitmap bmp);
    }

    private static final float SIZE_RATE    = 1.6990424f;                                   //height = width / SIZE_RATE;
    private static final String MAP_URL     = "http://api.map.baidu.com/staticimage?";

    public static void getMap(Activity activity, String lng, String lat, OnMapGetterListener listener){
        String mapUrl = MAP_URL;
        // insertSize must run first: it appends "width=" straight after the "?" of MAP_URL with no
        // "&", while insertPoint starts each of its parameters with "&".
        mapUrl = insertSize(activity, mapUrl);
        mapUrl = insertPoint(mapUrl, lng, lat);
        // THREAD_POOL_EXECUTOR lets several map requests run at once instead of queuing on
        // AsyncTask's serial default executor.
        new MapTask(mapUrl, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static String insertPoint(String mapUrl, String lng, String lat) {
        mapUrl += "&center=" + lng + "," + lat + "&markers=" + lng + "," + lat;
        return mapUrl;
    }

    private static String insertSize(Activity activity, String mapUrl) {
        int width  = activity.getWindowManager().getDefaultDisplay().getWidth();
        width = Math.min(width, 1024);
        // Example: a 1080 px wide screen is capped to 1024, giving height (int)(1024 / 1.6990424)
        // = 602.
        int height = (int) (width / SIZE_RATE);
        mapUrl += "width=" + width + "&height=" + height;
        return mapUrl;
    }

    private static class MapTask extends AsyncTask<Void, Void, Bitmap>{
        private String mapUrl;

        private OnMapGetterListener listener;
        public MapTask(String mapUrl, OnMapGetterListener listener) {
            this.mapUrl = mapUrl;
            this.listener = listener;
        }
        @Override
        protected Bitmap doInBackground(Void... params) {
            // result stays null if the URL is malformed, if connecting or reading fails, or if
            // BitmapFactory cannot decode the stream; each failure only logs its stack trace.
            Bitmap result = null;
            InputStream inputStream = null;
            try {
                URL url = new URL(mapUrl);
                URLConnection connection = url.openConnection();
                connection.connect();
                inputStream = connection.getInputStream();
                if(inputStream != null){
                    result = BitmapFactory.decodeStream(inputStream);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }finally{
                if(inputStream != null){
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if(listener != null){
                listener.onMapGetter(result);
            }
        }

    }
}
