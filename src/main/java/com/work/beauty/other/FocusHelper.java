/*
 * Keeps the user's followed topics as two lists: a top list shown in three fixed slots and a
 * bottom list of the rest. Both are cached in static fields and saved as comma-joined strings in
 * the "data" preferences. The init methods load the cache lazily, bind the first three top entries
 * to views whose clicks open MiTopicActivity, and give the bottom list to grid adapters. Follow
 * and unfollow requests run in FocusTask, and only a server state of "000" updates the cache and
 * preferences. exchangeFocus swaps entries locally, saves them, then uploads the new top list,
 * while uploadFocusIfNecessary reconciles the cache with lists returned at login.
 */
package com.work.beauty.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.work.beauty.MiTopicActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.FocusAdapter;
import com.work.beauty.adapter.RequestProjectFocusAdapter;
import com.work.beauty.anim.HideAnim;
import com.work.beauty.anim.ShowAnim;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.FirstInfo;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusHelper {
    /**
     * Used for preferences, view lookup, image loading and starting activities; every preference
     * read and write here goes to the private file "data".
     */
    private Activity activity;
    /**
     * Bottom list keys: names, image urls and colors are three parallel comma-joined strings, and
     * entry i of each belongs to the same topic.
     */
    private static final String SP_FOCUS_IMAGE = "focus_images";
    private static final String SP_FOCUS = "focus";
    private static final String SP_FOCUS_COLOR = "focus_color";

    /**
     * Top list keys, stored in the same parallel layout.
     */
    private static final String SP_FOCUS_ON = "focus_on";
    private static final String SP_FOCUS_ON_IMAGE = "focus_on_images";
    private static final String SP_FOCUS_ON_COLOR = "focus_on_color";


    /**
     * Modes for FocusTask: doFocus uses ADD_MODE and a success appends the topic, while
     * cancelFocus uses PLUS_MODE and a success removes it.
     */
    public static final int ADD_MODE = 0;
    public static final int PLUS_MODE = 1;

    public FocusHelper(Activity activity) {
        this.activity = activity;
    }


    /**
     * Static, so the cache is shared by every FocusHelper and activity; the init methods call
     * readFocus only while either list is still null.
     */
    public static List<FirstInfo> listTop = null;
    public static List<FirstInfo> listBottom = null;


    /**
     * Loads the cache if needed and fills the three top slots found inside headView.
     */
    public void initFocusInMainActivity(View headView) {
        if (listTop == null || listBottom == null) {
            readFocus();
        }

        showTopFocus(headView, listTop);
    }

    /**
     * Looks up the follow button in the activity window and sets its label and background color
     * from whether name appears in either list.
     */
    public void initFocusInTopicActivity(String name) {
        if (listTop == null || listBottom == null) {
            readFocus();
        }
        Window w = activity.getWindow();
        TextView tv = (TextView) w.findViewById(R.id.tvFo);

        if (hasFocus(name)) {
            tv.setText("已关注");
            tv.setBackgroundColor(Color.parseColor("#ffaeaeae"));
        } else {
            tv.setText("关注");
            tv.setBackgroundColor(Color.parseColor("#ff85d3ea"));
        }

    }

    /**
     * Fills both the fixed and the Moving copies of the three top slots through the activity, then
     * shows the bottom list in the grid.
     */
    public void initFocusInFocusActivity() {
        if (listTop == null || listBottom == null) {
            readFocus();
        }
        showTopFocus(listTop);
        Window w = activity.getWindow();

        GridView gv = (GridView) w.findViewById(R.id.gv);
        gv.setAdapter(new FocusAdapter(activity, listBottom));
    }

    /**
     * Same as the main variant, plus a grid inside headView backed by the bottom list.
     */
    public void initFocusInRequestProjectActivity(View headView) {
        if (listTop == null || listBottom == null) {
            readFocus();
        }
        showTopFocus(headView, listTop);
        View w = headView;

        GridView gv = (GridView) w.findViewById(R.id.gv);
        gv.setAdapter(new RequestProjectFocusAdapter(activity, listBottom));
    }

    /**
     * Bottom is read first, then top, which also pads top with defaults; both static fields get
     * new list objects, so in-memory changes that were not saved are dropped.
     */
    public void readFocus() {
        initFocusByShared();
        initFocusOnByShared();
    }

    public boolean hasFocus(String name) {
        return hasFocus(name, listTop) || hasFocus(name, listBottom);
    }

    /**
     * Exact, case-sensitive match on name; ids are not compared, which matters because entries
     * read back from preferences carry no id.
     */
    private boolean hasFocus(String name, List<FirstInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(name))
                return true;
        }
        return false;
    }


    /**
     * Builds the bottom list from the three plain keys; missing keys read as empty strings and
     * give an empty list.
     */
    private void initFocusByShared() {
        SharedPreferences sp = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
        String result = sp.getString(SP_FOCUS, "");
        String images = sp.getString(SP_FOCUS_IMAGE, "");
        String colors = sp.getString(SP_FOCUS_COLOR, "");
        listBottom = showListFocus(result, images, colors);
    }

    /**
     * Builds the top list from the _on keys, then pads it so the three slots have entries.
     */
    private void initFocusOnByShared() {
        SharedPreferences sp = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
        String result = sp.getString(SP_FOCUS_ON, "");
        String images = sp.getString(SP_FOCUS_ON_IMAGE, "");
        String colors = sp.getString(SP_FOCUS_ON_COLOR, "");
        listTop = showListFocus(result, images, colors);
        initAvoidBlanking();
    }

    // Fills the top focus list with default entries when fewer than three are present
    private void initAvoidBlanking() {
        // All three defaults are appended whatever the current count, so a top list of two ends
        // with five entries and an empty one ends with three.
        if (listTop == null || listTop.size() < 3) {
            if (listTop == null) {
                listTop = new ArrayList<FirstInfo>();
            }
            FirstInfo info = new FirstInfo();
            info.setName("术后恢复");
            info.setId("379");
            info.setSurl("http://pic.focusapp.example/upload/fenlitu/touming/zx/zx_zhhf@2x.png");
            listTop.add(info);

            FirstInfo info1 = new FirstInfo();
            info1.setName("瘦身纤体");
            info1.setId("138");
            info1.setSurl("http://pic.focusapp.example/upload/fenlitu/touming/lr/lr_ssxt@2x.png");
            listTop.add(info1);

            FirstInfo info2 = new FirstInfo();
            info2.setName("眼部");
            info2.setId("5");
            info2.setSurl("http://pic.focusapp.example/upload/fenlitu/touming/zx/zx_yb@2x.png ");
            listTop.add(info2);
        }
    }


    /**
     * initAvoidBlanking pads the static field, not this parameter; they match when callers pass
     * the static list. If the static list was null, the parameter stays null and setViewInfo skips
     * every slot.
     */
    public void showTopFocus(View headView, List<FirstInfo> listTop) {
        initAvoidBlanking();
        setViewInfo(headView, listTop, 0, R.id.tvCate1, R.id.ivCate1, R.id.cate1);
        setViewInfo(headView, listTop, 1, R.id.tvCate2, R.id.ivCate2, R.id.cate2);
        setViewInfo(headView, listTop, 2, R.id.tvCate3, R.id.ivCate3, R.id.cate3);
    }

    /**
     * Searches the whole activity rather than a header view; each slot index needs at least three
     * entries in listTop.
     */
    public void showTopFocus(List<FirstInfo> listTop) {
        initAvoidBlanking();
        setViewInfo(listTop, 0, R.id.tvCate1, R.id.ivCate1, R.id.cate1);
        setViewInfo(listTop, 1, R.id.tvCate2, R.id.ivCate2, R.id.cate2);
        setViewInfo(listTop, 2, R.id.tvCate3, R.id.ivCate3, R.id.cate3);

        setViewInfo(listTop, 0, R.id.tvCate1Moving, R.id.ivCate1Moving, R.id.cate1Moving);
        setViewInfo(listTop, 1, R.id.tvCate2Moving, R.id.ivCate2Moving, R.id.cate2Moving);
        setViewInfo(listTop, 2, R.id.tvCate3Moving, R.id.ivCate3Moving, R.id.cate3Moving);
    }


    /**
     * Saves only entries whose selected flag is set, in list order; the first three become the top
     * list and the rest the bottom list, replacing what was stored.
     */
    public void writeFocus(List<FirstInfo> listFocusAll) {
        List<FirstInfo> listFocusOn = new ArrayList<>();
        List<FirstInfo> listFocus = new ArrayList<>();
        List<FirstInfo> listFocusSelected = new ArrayList<>();
        for (FirstInfo info : listFocusAll) {
            if (info.isbSelected())
                listFocusSelected.add(info);
        }
        devideFocus(listFocusSelected, listFocusOn, listFocus);
        writeFocus(listFocusOn, listFocus);
    }

    /**
     * Top goes under the _on keys, bottom under the plain keys; both are overwritten even when
     * empty.
     */
    private void writeFocus(List<FirstInfo> listFocusOn, List<FirstInfo> listFocus) {
        writeFocus(listFocusOn, SP_FOCUS_ON, SP_FOCUS_ON_IMAGE, SP_FOCUS_ON_COLOR);
        writeFocus(listFocus, SP_FOCUS, SP_FOCUS_IMAGE, SP_FOCUS_COLOR);
    }

    // The first three go to the top list, the rest to the bottom list
    private void devideFocus(List<FirstInfo> listFocusAll, List<FirstInfo> listFocusOn, List<FirstInfo> listFocus) {
        // Example: five selected entries give three top and two bottom; two selected give two top
        // and an empty bottom list.
        if (listFocusAll.size() < 3) {
            listFocusOn.addAll(listFocusAll);
        } else {
            listFocusOn.addAll(listFocusAll.subList(0, 3));
            listFocus.addAll(listFocusAll.subList(3, listFocusAll.size()));
        }
    }


    /**
     * Serializes names, image urls and colors into parallel strings; ids are not saved. commit
     * writes synchronously, so a read right after, as in ExFocusTask, sees the new values.
     */
    private void writeFocus(List<FirstInfo> listFocus, String focus_key, String image_key, String color_key) {
        String result = getListFocus(listFocus);
        String images = getListFocusImage(listFocus);
        String colors = getListFocusColor(listFocus);
        SharedPreferences sp = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(focus_key, result);
        edit.putString(image_key, images);
        edit.putString(color_key, colors);
        edit.commit();
    }

    /**
     * Binds the entry at position to a slot under headView: its name as text, its image loaded
     * from its url, and a click that opens its topic; position must be below listTop.size().
     */
    private void setViewInfo(View headView, List<FirstInfo> listTop, int position, int tv_id, int iv_id, int view_id) {
        if (listTop != null) {
            TextView tv = (TextView) headView.findViewById(tv_id);
            tv.setText(listTop.get(position).getName());
            ImageView iv = (ImageView) headView.findViewById(iv_id);
            MyUIHelper.loadImageByUrl(activity, iv, listTop.get(position).getSurl());
            View view = headView.findViewById(view_id);
            view.setOnClickListener(new Click(listTop.get(position).getName()));
        }

    }

    /**
     * Same binding as above, but finds the views through the activity.
     */
    private void setViewInfo(List<FirstInfo> listTop, int position, int tv_id, int iv_id, int view_id) {
        if (listTop != null) {
            TextView tv = (TextView) activity.findViewById(tv_id);
            tv.setText(listTop.get(position).getName());
            ImageView iv = (ImageView) activity.findViewById(iv_id);
            MyUIHelper.loadImageByUrl(activity, iv, listTop.get(position).getSurl());
            View view = activity.findViewById(view_id);
            view.setOnClickListener(new Click(listTop.get(position).getName()));
        }

    }

    /**
     * Opens MiTopicActivity for the captured name with a slide transition.
     */
    private class Click implements View.OnClickListener {

        private String name;

        public Click(String name) {
            this.name = name;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, MiTopicActivity.class);
            intent.putExtra("name", name);
            activity.startActivity(intent);
            // overridePendingTransition must follow startActivity to apply to this transition.
            activity.overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
        }
    }

    /**
     * Despite the name, posts on the calling thread and uses the result directly. It reads the
     * stored strings, not the in-memory lists, and needs CenterFragment.info to be non-null.
     */
    public void sendFocusInThread() {
        SharedPreferences sp = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
        String focus = sp.getString("focus", "");
        String focus_on = sp.getString("focus_on", "");

        // Nothing is sent while no top list has been stored.
        if (!"".equals(focus_on)) {
            final NetConnect connect = new NetConnect();
            final Map<String, String> map = new HashMap<>();
            map.put("tags", focus_on);
            map.put("sessionid", CenterFragment.info.getSessionid());
            map.put("type", "9");
            // follow carries top and bottom names together, with the top names first.
            map.put("follow", bindString(focus_on, focus));

            Logg.NET_MAP(map);
            // The response is only logged; a failure leaves local data unchanged.
            String result = connect.new_post("items/addUserItem", map);
            if (result != null) {
                try {
                    JSONObject json = new JSONObject(result);
                    Logg.NET(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Example: focus_on "a,b,c" and focus "d" give "a,b,c,d"; a blank focus returns focus_on
     * alone, so there is no trailing comma.
     */
    private String bindString(String focus_on, String focus) {
        if (focus != null && !"".equals(focus.trim())) {
            return focus_on + "," + focus;
        } else {
            return focus_on;
        }
    }

    /**
     * Joins colors with commas and trims the final comma, so three entries give "x,y,z" and an
     * empty list gives an empty string; a null color is written as "null".
     */
    private String getListFocusColor(List<FirstInfo> listFocus) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listFocus.size(); i++) {
            sb.append(listFocus.get(i).getColors());
            sb.append(",");
        }
        String result = sb.toString();

        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    private String getListFocusImage(List<FirstInfo> listFocus) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listFocus.size(); i++) {
            sb.append(listFocus.get(i).getSurl());
            sb.append(",");
        }
        String result = sb.toString();

        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Names are joined the same way; a name containing a comma would split into two entries when
     * read back.
     */
    private String getListFocus(List<FirstInfo> listFocus) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listFocus.size(); i++) {
            sb.append(listFocus.get(i).getName());
            sb.append(",");
        }
        String result = sb.toString();
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Walks the name tokens and takes one image token and one color token per name, so the three
     * strings must hold equal counts. StringTokenizer skips empty tokens, so "" or ",," yields an
     * empty list.
     */
    private List<FirstInfo> showListFocus(String result, String images, String colors) {
        List<FirstInfo> list = new ArrayList<>();
        StringTokenizer resultToken = new StringTokenizer(result, ",");
        StringTokenizer imagesToken = new StringTokenizer(images, ",");
        StringTokenizer colorsToken = new StringTokenizer(colors, ",");
        while (resultToken.hasMoreTokens()) {
            FirstInfo info = new FirstInfo();
            info.setName(resultToken.nextToken());
            info.setSurl(imagesToken.nextToken());
            info.setColors(colorsToken.nextToken());
            list.add(info);
        }
        return list;
    }

    /**
     * Reloads the cache, then applies the login response: with three or more server items the top
     * list is replaced by them, otherwise the stored top list is uploaded. The bottom list is then
     * replaced by follows. Neither change is written to preferences here, and any exception, such
     * as a missing key, is printed and skips the remaining steps.
     */
    public void uploadFocusIfNecessary(JSONObject jsonLoginResult) {
        try {
            List<FirstInfo> follows = JSON.parseArray(jsonLoginResult.getString("follows"), FirstInfo.class);
            List<FirstInfo> items = JSON.parseArray(jsonLoginResult.getString("items"), FirstInfo.class);
            readFocus();
            // Fewer than three server items cannot fill the slots, so local data is pushed
            // instead.
            if (items != null && items.size() >= 3) {
                listTop.clear();
                listTop.addAll(items);
            } else {
                sendFocusInThread();
            }
            mergeFollows(follows);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces rather than merges: the bottom list ends up holding exactly the server follows.
     */
    private void mergeFollows(List<FirstInfo> follows) {
        listBottom.clear();
        listBottom.addAll(follows);
    }


    /**
     * Callbacks around a FocusTask, both run on the main thread: beforeFocus before the request,
     * and afterFocus with the mode and whether the server reported success.
     */
    public interface OnFocusListener {
        void beforeFocus();

        void afterFocus(int mode, boolean bSuccess);
    }

    /**
     * Posts one follow or unfollow request off the main thread and applies the local change only
     * after a success.
     */
    private class FocusTask extends AsyncTask<Void, Void, Void> {
        private String id;
        private String name;
        private String colors;
        private String surl;
        private OnFocusListener fl;

        /**
         * Stays null when there is no response or it fails to parse, which counts as failure.
         */
        private String state;

        /**
         * Kept for cancelFocusNative, which may rebuild both lists from it.
         */
        private JSONObject jsonResult;

        public FocusTask(String id, String name, String surl, String colors, OnFocusListener fl, int mode) {
            this.surl = surl;
            this.id = id;
            this.name = name;
            this.colors = colors;
            this.fl = fl;
            this.mode = mode;
        }

        @Override
        protected void onPreExecute() {
            fl.beforeFocus();
        }

        private int mode;


        @Override
        protected Void doInBackground(Void... params) {
            NetConnect connect = new NetConnect();
            Map<String, String> map = new HashMap<>();
            map.put("followuser", id);
            map.put("type", "9");
            // The session id is sent only when a user is logged in.
            if (CenterFragment.info != null) {
                map.put("sessionid", CenterFragment.info.getSessionid());
            }
            // Only unfollow requests carry the tag name.
            if (mode == PLUS_MODE) {
                map.put("tag", name);
            }
            Logg.NET_MAP(map);
            String result = null;
            if (mode == ADD_MODE) {
                result = connect.new_post("sns/add", map);
            } else if (mode == PLUS_MODE) {
                result = connect.new_post("sns/plus", map);
            }

            if (result != null) {
                try {
                    JSONObject json = new JSONObject(result);
                    jsonResult = json;
                    Logg.NET(json);
                    state = json.getString("state");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Example: {"state":"000"} succeeds; any other state, or a null one, fails and leaves
            // the lists untouched, but afterFocus is called either way.
            boolean bSuccess = "000".equals(state);
            if (bSuccess) {
                if (mode == ADD_MODE) {
                    FocusHelper.this.doFocusNative(id, name, surl, colors);
                } else if (mode == PLUS_MODE) {
                    cancelFocusNative(name, jsonResult);
                }
            }
            fl.afterFocus(mode, bSuccess);
        }
    }

    /**
     * Runs on the shared thread pool, so several requests can be in flight at once instead of
     * queuing on the serial default executor.
     */
    public void doFocus(String id, String name, String surl, String colors, OnFocusListener listener) {
        new FocusTask(id, name, surl, colors, listener, ADD_MODE).executeOnExecutor(FocusTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Unfollow counterpart of doFocus; the local entry is removed only after the server confirms.
     */
    public void cancelFocus(String id, String name, String surl, String colors, OnFocusListener listener) {
        new FocusTask(id, name, surl, colors, listener, PLUS_MODE).executeOnExecutor(FocusTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Uploads the stored top list, showing the llProgress view before the request and hiding it
     * after.
     */
    private class ExFocusTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            View view = activity.findViewById(R.id.llProgress);
            view.startAnimation(new ShowAnim().getAnim(view));
        }

        @Override
        protected Void doInBackground(Void... params) {
            NetConnect connect = new NetConnect();
            Map<String, String> map = new HashMap<>();
            SharedPreferences sp = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
            // Reads preferences rather than listTop, relying on exchangeFocusNative having
            // committed first.
            String tags = sp.getString(SP_FOCUS_ON, "");
            map.put("tags", tags);
            // Needs CenterFragment.info to be non-null.
            map.put("sessionid", CenterFragment.info.getSessionid());
            Logg.NET_MAP(map);
            String result = connect.new_post("items/updateUserItem", map);
            if (result != null) {
                try {
                    JSONObject json = new JSONObject(result);
                    Logg.NET(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            View view = activity.findViewById(R.id.llProgress);
            view.startAnimation(new HideAnim().getAnim(view));
        }
    }


    /**
     * The local swap and its synchronous save happen before the upload starts, so the request
     * carries the new order.
     */
    public void exchangeFocus(int top_pos, int bottom_pos) {
        exchangeFocusNative(top_pos, bottom_pos);
        new ExFocusTask().executeOnExecutor(ExFocusTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Example: with top [A,B,C] and bottom [D,E], exchangeFocusNative(1, 0) gives top [A,D,C] and
     * bottom [B,E], and both lists are then saved. Positions must be in range for their lists.
     */
    private void exchangeFocusNative(int top_pos, int bottom_pos) {
        FirstInfo temp = listTop.get(top_pos);
        listTop.set(top_pos, listBottom.get(bottom_pos));
        listBottom.set(bottom_pos, temp);
        writeFocus(listTop, SP_FOCUS_ON, SP_FOCUS_ON_IMAGE, SP_FOCUS_ON_COLOR);
        writeFocus(listBottom, SP_FOCUS, SP_FOCUS_IMAGE, SP_FOCUS_COLOR);
    }


    /**
     * Appends the topic to the cached bottom list and to the end of each stored bottom string,
     * leaving the top list alone.
     */
    private void doFocusNative(String id, String name, String surl, String colors) {
        FirstInfo info = new FirstInfo();
        info.setId(id);
        info.setName(name);
        info.setSurl(surl);
        info.setColors(colors);
        listBottom.add(info);
        SharedPreferences sp = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
        String focus = sp.getString("focus", "");
        String focus_image = sp.getString(SP_FOCUS_IMAGE, "");
        String focus_color = sp.getString(SP_FOCUS_COLOR, "");
        // An empty stored value takes the new name alone to avoid a leading comma; otherwise, for
        // example, "a,b" becomes "a,b,c".
        if (!"".equals(focus)) {
            focus += "," + info.getName();
        } else {
            focus = info.getName();
        }
        if (!"".equals(focus_image)) {
            focus_image += "," + info.getSurl();
        } else {
            focus_image = info.getSurl();
        }

        if (!"".equals(focus_color)) {
            focus_color += "," + info.getColors();
        } else {
            focus_color = info.getColors();
        }

        SharedPreferences.Editor edit = sp.edit();
        edit.putString("focus", focus);
        edit.putString(SP_FOCUS_IMAGE, focus_image);
        edit.putString(SP_FOCUS_COLOR, focus_color);
        edit.commit();
    }

    // A "data" object in the response carries the full lists; otherwise only the named follow is removed
    private void cancelFocusNative(String name, JSONObject jsonResult) {
        try {
            // Used only as a presence test: getJSONObject throws JSONException when "data" is
            // absent, which selects the single-name removal.
            jsonResult.getJSONObject("data");
            cancelItemsFocusNative(jsonResult);
        } catch (JSONException e) {
            cancelFollowFocusNative(name);
        }
    }

    /**
     * Clears both lists, fills them from data.items and data.follows, and saves both.
     */
    private void cancelItemsFocusNative(JSONObject jsonResult) throws JSONException {
        listTop.clear();
        listBottom.clear();
        JSONObject json = jsonResult.getJSONObject("data");
        listTop.addAll(JSON.parseArray(json.getString("items"), FirstInfo.class));
        listBottom.addAll(JSON.parseArray(json.getString("follows"), FirstInfo.class));
        writeFocus(listTop, SP_FOCUS_ON, SP_FOCUS_ON_IMAGE, SP_FOCUS_ON_COLOR);
        writeFocus(listBottom, SP_FOCUS, SP_FOCUS_IMAGE, SP_FOCUS_COLOR);
    }

    /**
     * Removes only the first entry with that name, then saves the bottom list whether or not
     * anything matched.
     */
    private void cancelFollowFocusNative(String name) {
        for (int i = 0; i < listBottom.size(); i++) {
            if (listBottom.get(i).getName().equals(name)) {
                listBottom.remove(i);
                break;
            }
        }
        writeFocus(listBottom, SP_FOCUS, SP_FOCUS_IMAGE, SP_FOCUS_COLOR);
    }


}
