/*
 * Drives a follow button for a doctor (MODE_DOC) or an institution (MODE_INS), with a spinner
 * while requests run. init shows llFocus, makes it clickable and registers a login broadcast
 * receiver that refetches the state. netInit shows the default label to logged-out users or runs
 * FocusTask against sns/getstate. onDestroy unregisters the receiver. Both tasks share the follow
 * field: they hide the label before the request and call showFocus afterwards. DealFocusTask picks
 * its endpoint from follow and flips it on a "000" reply.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.broadcast.LoginBroadcastManager;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注医生或机构：登录后联网获取关注状态，联网时显示 pbFocusLoad，完成后在 tvFocus 中显示
 */

public class FocusDocOrInsNewModule implements View.OnClickListener
{
    private Activity activity;

    /**
     * Shared by both tasks and the label: "1" means following and any other value means not. It
     * starts at "0", so a logged-out user sees the follow prompt.
     */
    private String follow = "0";

    private String uid;

    public static final int MODE_DOC = 0;

    public static final int MODE_INS = 1;

    /**
     * Chooses the "type" parameter: 0 (MODE_DOC) sends "8", and any other value sends "10".
     */
    private int mode;

    public FocusDocOrInsNewModule(Activity activity, int mode, String uid)
    {
        super();
        this.activity = activity;
        this.mode = mode;
        this.uid = uid;
    }

    public void init()
    {
        // The receiver refetches the follow state whenever the login broadcast arrives, so the
        // button updates after the user logs in. onDestroy unregisters it.
        loginManager = new LoginBroadcastManager(activity);
        loginManager.registerBroadcast(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                new FocusTask(uid).executeOnExecutor(FocusTask.THREAD_POOL_EXECUTOR);
            }
        });

        activity.findViewById(R.id.llFocus).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.llFocus).setOnClickListener(this);
    }

    /**
     * Call after init. Logged-out users get the default label at once; logged-in users see the
     * spinner until sns/getstate answers.
     */
    public void netInit()
    {
        if (CenterFragment.info == null)
        {
            showFocus();
        }
        else
        {
            new FocusTask(uid).executeOnExecutor(FocusTask.THREAD_POOL_EXECUTOR);
        }
    }

    public void onDestroy()
    {
        // The null check lets onDestroy run even if init was never called.
        if (loginManager != null)
            loginManager.unregisterBroadcast();
    }

    private class FocusTask extends AsyncTask<Void, Void, Void>
    {
        private String uid;

        private FocusTask(String uid)
        {
            super();
            this.uid = uid;
        }

        @Override
        protected void onPreExecute()
        {
            hideFocus();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            NetConnect nc = new NetConnect();
            Map<String, String> map = new HashMap<String, String>();
            // This uid is the value passed to the task, which init and netInit take from the
            // module's own uid.
            map.put("followuser", uid);
            if (mode == 0)
            {
                map.put("type", "8");
            }
            else
            {
                map.put("type", "10");
            }
            map.put("sessionid", CenterFragment.info.getSessionid());
            String result = nc.new_post("sns/getstate", map);
            if (result != null)
            {
                try
                {
                    JSONObject json = new JSONObject(result);
                    Logg.NET(json);
                    // follow is read from the top-level object. On a null result or a parse error
                    // it keeps its previous value, and showFocus draws that.
                    follow = json.getString("follow");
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
            showFocus();
        }
    }

    /**
     * Draws the label from follow and swaps the spinner back for the text. It runs after each
     * task, and directly for logged-out users.
     */
    private void showFocus()
    {
        TextView tv = (TextView) activity.findViewById(R.id.tvFocus);
        if ("1".equals(follow))
        {
            tv.setText("取消关注");
            tv.setTextColor(Color.parseColor("#ff8c8c8c"));
        }
        else
        {
            tv.setTextColor(activity.getResources().getColor(R.color.text_pink));
            tv.setText("求关注");
        }
        activity.findViewById(R.id.pbFocusLoad).setVisibility(View.GONE);
        activity.findViewById(R.id.tvFocus).setVisibility(View.VISIBLE);
    }

    private void hideFocus()
    {
        activity.findViewById(R.id.pbFocusLoad).setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the text's space, so the layout doesn't shift while the
        // spinner shows.
        activity.findViewById(R.id.tvFocus).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v)
    {
        // A task runs only when MyIntentHelper.intentToLoginActivity returns false.
        if (!MyIntentHelper.intentToLoginActivity(activity))
            new DealFocusTask().executeOnExecutor(DealFocusTask.THREAD_POOL_EXECUTOR);
    }

    private class DealFocusTask extends AsyncTask<Void, Void, Void>
    {
        private String state;

        @Override
        protected void onPreExecute()
        {
            hideFocus();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            NetConnect nc = new NetConnect();
            Map<String, String> map = new HashMap<String, String>();
            map.put("followuser", uid);
            if (mode == 0)
            {
                map.put("type", "8");
            }
            else
            {
                map.put("type", "10");
            }
            map.put("sessionid", CenterFragment.info.getSessionid());
            Logg.NET_MAP(map);
            String result;
            // The endpoint depends on the current flag: "1" posts to sns/plus, and anything else
            // posts to sns/add.
            if ("1".equals(follow))
                result = nc.new_post("sns/plus", map);
            else
                result = nc.new_post("sns/add", map);
            if (result != null)
            {
                try
                {
                    JSONObject json = new JSONObject(result);
                    Logg.NET(json);
                    state = json.getString("state");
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
            // Only a "000" state flips follow. For example, "0" becomes "1" and the label changes
            // to 取消关注; otherwise the old label is redrawn.
            if ("000".equals(state))
                follow = "1".equals(follow) ? "0" : "1";
            showFocus();
        }
    }

    private LoginBroadcastManager loginManager;

}
