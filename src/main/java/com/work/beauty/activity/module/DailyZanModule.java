/*
 * Binds a like toggle to a view group and keeps it in step with the server. init finds the child
 * views, draws the current state from the DailyZan item and attaches a click handler. When
 * CenterFragment.info is null, a tap opens login instead. Otherwise the tap runs ZanTask, which
 * posts to diary/addZan or diary/cancelZan based on the current flag, flips the flag and stores
 * the new count on a "000" reply, then redraws and notifies the listener. doIsZan fetches the flag
 * from diary/isZan and redraws. init must run before either path, since both read the views and
 * the info it stores.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.LoginActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;
import com.work.beauty.widget.progress.LoadingProgress;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyZanModule
{
    private Activity activity;

    private ImageView ivZan;
    private TextView tvZan, tvZanNum;
    private LoadingProgress vZanDealing;

    private DailyZan info;

    private ViewGroup vgZan;

    /**
     * Resource ids for the not-liked look: a negative res_vg_back_off gives a plain white
     * background instead of a drawable, and res_iv_off is the not-liked icon.
     */
    private int res_vg_back_off, res_iv_off;

    /**
     * Request code passed to startActivityForResult when a logged-out tap opens LoginActivity.
     */
    public static final int LOGIN = 999;

    public static final String DAILY = "diary";

    public static final String DAILY_COMMENTS = "diary_comments";

    public static final String TOPIC_COMMENTS = "topic_comments";

    /**
     * Sent as the "type" parameter on every request. The three-argument constructor defaults it to
     * DAILY, while the four-argument one takes any value, such as DAILY_COMMENTS or
     * TOPIC_COMMENTS.
     */
    private String type;

    public DailyZanModule(Activity activity, int res_vg_back_off, int res_iv_off)
    {
        super();
        this.activity = activity;
        this.type = DAILY;
        this.res_vg_back_off = res_vg_back_off;
        this.res_iv_off = res_iv_off;
    }

    /**
     * Item whose like state this module shows and edits. isZan is compared against "1" for liked,
     * and the count stays a string that is shown as given.
     */
    public interface DailyZan
    {
        String getIsZan();

        void setIsZan(String isZan);

        String getMyId();

        String getZanNum();

        void setZanNum(String zanNum);
    }

    public DailyZanModule(Activity activity, String type, int res_vg_back_off, int res_iv_off)
    {
        super();
        this.activity = activity;
        this.type = type;
        this.res_vg_back_off = res_vg_back_off;
        this.res_iv_off = res_iv_off;
    }

    /**
     * Looks up the child views inside the given view, which must be a ViewGroup, draws the current
     * state once, then attaches the click handler. tvZan may be missing from the layout; the
     * styling code checks it for null.
     */
    public void init(View vgZan, DailyZan info, OnDailyZanListener listener)
    {
        this.info = info;
        tvZanNum = (TextView) vgZan.findViewById(R.id.tvHeartNum);
        this.vgZan = (ViewGroup) vgZan;
        ivZan = (ImageView) vgZan.findViewById(R.id.ivZan);
        tvZan = (TextView) vgZan.findViewById(R.id.tvZan);
        vZanDealing = (LoadingProgress) vgZan.findViewById(R.id.zanDealing);
        doMyBusiness();
        this.vgZan.setOnClickListener(new Click(listener));
    }

    public interface OnDailyZanListener
    {
        void dealDataSuccess(DailyZan info);
    }

    /**
     * Either opens login or starts one ZanTask. bDealing is set in onPreExecute, which runs on the
     * UI thread before executeOnExecutor returns, and cleared in onPostExecute, so taps made while
     * a request runs start nothing.
     */
    private class Click implements View.OnClickListener
    {
        private OnDailyZanListener listener;
        private boolean bDealing = false;

        public Click(OnDailyZanListener listener)
        {
            super();
            this.listener = listener;
        }

        @Override
        public void onClick(View v)
        {
            // A null CenterFragment.info is treated as logged out.
            if (CenterFragment.info == null)
            {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivityForResult(intent, LOGIN);
                activity.overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
            }
            else
            {
                if (bDealing)
                {
                }
                else
                {
                    new ZanTask().executeOnExecutor(ZanTask.THREAD_POOL_EXECUTOR);
                }
            }
        }

        private class ZanTask extends AsyncTask<Void, Void, Void>
        {
            private String state, zan;

            @Override
            protected void onPreExecute()
            {
                bDealing = true;

                showZanDealing();
                vZanDealing.setVisibility(View.VISIBLE);
                ivZan.setVisibility(View.GONE);
            }

            @Override
            protected Void doInBackground(Void... params)
            {
                NetConnect connect = new NetConnect();
                Map<String, String> map = new HashMap<String, String>();
                map.put("nid", info.getMyId());
                map.put("sessionid", CenterFragment.info.getSessionid());
                map.put("type", type);
                String result;
                Logg.NET_MAP(map);
                // The endpoint follows the state before the tap: any value other than "1",
                // including null, adds a like, and "1" cancels it.
                if (!"1".equals(info.getIsZan()))
                    result = connect.new_post("diary/addZan", map);
                else
                    result = connect.new_post("diary/cancelZan", map);

                // A parse failure is only printed. Fields read before the failure stay set and the
                // rest stay null, and a null result leaves both null.
                if (result != null)
                {
                    try
                    {
                        JSONObject json = new JSONObject(result);
                        Logg.NET(json);
                        state = json.getString("state");
                        JSONObject json2 = json.getJSONObject("data");
                        zan = json2.getString("zan");

                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result)
            {
                bDealing = false;

                // Only a "000" state flips the flag and takes the server's count. For example,
                // isZan "0" with a reply zan of "13" becomes isZan "1" and shows 13. On any other
                // outcome the old state is redrawn, and the listener is still called.
                if ("000".equals(state))
                {
                    if ("1".equals(info.getIsZan()))
                        info.setIsZan("0");
                    else
                        info.setIsZan("1");
                    info.setZanNum(zan);
                }
                // Always runs, so the spinner is hidden and the icon restored even when the
                // request failed.
                doMyBusiness();

                if (listener != null)
                    listener.dealDataSuccess(info);
            }
        }

    }

    /**
     * Picks the spinner colour from the flag before the request: white while liked, pink
     * otherwise. Both tasks call it before info changes.
     */
    private void showZanDealing()
    {
        if (info != null && "1".equals(info.getIsZan()))
        {
            vZanDealing.setColor(Color.WHITE);
        }
        else
        {
            vZanDealing.setColor(LoadingProgress.COLOR_PINK);
        }
    }

    /**
     * Redraws from info: hides the spinner, shows the icon, applies liked or not-liked styling and
     * sets the count text. It needs the views bound by init.
     */
    private void doMyBusiness()
    {
        vZanDealing.setVisibility(View.GONE);
        ivZan.setVisibility(View.VISIBLE);
        setZanBackground("1".equals(info.getIsZan()), vgZan);
        tvZanNum.setText(info.getZanNum());
    }

    /**
     * 设置是否赞过的背景
     * 
     * @param bZan
     * @param vgBg
     */
    private void setZanBackground(boolean bZan, ViewGroup vgBg)
    {
        // The not-liked style uses the constructor's resources and grey text; the liked style uses
        // fixed drawables with white text.
        if (!bZan)
        {
            if (res_vg_back_off < 0)
                vgBg.setBackgroundColor(Color.WHITE);
            else
                vgBg.setBackgroundResource(res_vg_back_off);
            ivZan.setImageResource(res_iv_off);
            if (tvZan != null)
                tvZan.setTextColor(Color.parseColor("#ff565656"));
            tvZanNum.setTextColor(Color.parseColor("#ffa9a9a9"));
        }
        else
        {
            vgBg.setBackgroundResource(R.drawable.activity_main_list_zan);
            ivZan.setImageResource(R.drawable.icon_m_42);
            if (tvZan != null)
                tvZan.setTextColor(Color.WHITE);
            tvZanNum.setTextColor(Color.WHITE);
        }
    }

    /**
     * Refreshes the liked flag from the server, or opens login when logged out. Unlike taps,
     * repeated calls each start their own task.
     */
    public void doIsZan()
    {
        if (CenterFragment.info == null)
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, LOGIN);
            activity.overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
        }
        else
        {
            new ZanGetTask().executeOnExecutor(ZanGetTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Reads data.isZan from a GET to diary/isZan and redraws; the count is left as it was.
     */
    private class ZanGetTask extends AsyncTask<Void, Void, Void>
    {
        private String isZan;

        @Override
        protected void onPreExecute()
        {
            showZanDealing();
            vZanDealing.setVisibility(View.VISIBLE);
            ivZan.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            NetConnect connect = new NetConnect();
            Map<String, String> map = new HashMap<String, String>();
            map.put("sessionid", CenterFragment.info.getSessionid());
            map.put("nid", info.getMyId());
            map.put("type", type);
            String result = connect.new_get("diary/isZan", map);
            if (result != null)
            {
                try
                {
                    JSONObject json = new JSONObject(result);
                    Logg.NET(json);
                    JSONObject json2 = json.getJSONObject("data");
                    isZan = json2.getString("isZan");
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // If the request or parse fails, isZan stays null and the stored state is kept.
            if (isZan != null)
                info.setIsZan(isZan);
            doMyBusiness();
            // The group is made visible after every check, whether or not the server answered.
            vgZan.setVisibility(View.VISIBLE);
        }
    }

}
