/*
 * Wires a follow toggle onto any TextView through static helpers. init hides the view when the
 * target is the logged-in user. Otherwise it draws the state from the follow string and attaches
 * an OnFocusClickListener. Each tap flips the listener's own flag, redraws at once, starts a
 * FocusPersonTask and tells the caller's listener, all without waiting for the server.
 * FocusPersonTask posts the new state to sns/add or sns/plus with type "8".
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusNewModule
{
    public static interface OnFocusChangedListener
    {
        public void onFocusChanged(boolean bFollow);
    }

    /**
     * Holds its own copy of the follow flag, seeded by init, and flips it on each tap. The label
     * and listener change straight away rather than after the server replies.
     */
    public static class OnFocusClickListener implements View.OnClickListener
    {
        private Activity activity;

        private boolean bFollow;

        private OnFocusChangedListener listener;

        private String targetUid;

        public OnFocusClickListener(Activity activity, boolean bFollow, String targetUid,
                OnFocusChangedListener listener)
        {
            super();
            this.bFollow = bFollow;
            this.listener = listener;
            this.activity = activity;
            this.targetUid = targetUid;
        }

        @Override
        public void onClick(View v)
        {
            // Nothing changes when MyIntentHelper.intentToLoginActivity returns true.
            if (!MyIntentHelper.intentToLoginActivity(activity))
            {
                TextView tv = (TextView) v;
                bFollow = !bFollow;
                showFocusByState(tv, bFollow);
                // The task gets the flag after the flip. For example, starting followed (true), a
                // tap makes it false, shows "+ 关注" and posts to sns/plus.
                new FocusPersonTask(bFollow, targetUid).executeOnExecutor(FocusPersonTask.THREAD_POOL_EXECUTOR);
                if (listener != null)
                    listener.onFocusChanged(bFollow);
            }
        }
    }

    /**
     * Static task that sends the new follow state for targetUid with type "8" and the session id.
     */
    private static class FocusPersonTask extends AsyncTask<Void, Void, Void>
    {
        private String state;

        private boolean bFollow;

        private String targetUid;

        public FocusPersonTask(boolean bFollow, String targetUid)
        {
            super();
            this.bFollow = bFollow;
            this.targetUid = targetUid;
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            NetConnect nc = new NetConnect();
            Map<String, String> map = new HashMap<String, String>();
            map.put("followuser", targetUid);
            map.put("type", "8");
            map.put("sessionid", CenterFragment.info.getSessionid());
            String result;
            // false (just unfollowed) posts to sns/plus; true posts to sns/add.
            if (!bFollow)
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

    }

    private final static int FOCUS_OFF = R.drawable.focus_off;

    private final static int FOCUS_ON = R.drawable.focus_on;

    private final static int FOCUS_ON_COLOR = Color.WHITE;

    private final static int FOCUS_OFF_COLOR = Color.parseColor("#ffffa6b3");

    /**
     * Hides tvFocus only when info, its uid and targetUid are all non-null and the uids match. A
     * logged-out viewer therefore always gets the button.
     */
    public static void init(
            Activity activity,
            TextView tvFocus,
            String targetUid,
            String follow,
            OnFocusChangedListener listener)
    {
        if (CenterFragment.info != null && targetUid != null && CenterFragment.info.getUid() != null
                && CenterFragment.info.getUid().equals(targetUid))
        {
            MyUIHelper.hideViewGONE(tvFocus);
        }
        else
        {
            MyUIHelper.showView(tvFocus);
            // Only the exact string "1" counts as followed; null or any other value starts
            // unfollowed.
            boolean bFollow = "1".equals(follow) ? true : false;
            showFocusByState(tvFocus, bFollow);
            tvFocus.setOnClickListener(new OnFocusClickListener(activity, bFollow, targetUid, listener));
        }
    }

    /**
     * Sets text colour, label and background together, so each state fully overwrites the other.
     */
    private static void showFocusByState(TextView tvFocus, boolean bFollow)
    {
        if (bFollow)
        {
            tvFocus.setTextColor(FOCUS_ON_COLOR);
            MyUIHelper.initTextView(tvFocus, "已关注");
            MyUIHelper.initView(tvFocus, R.drawable.focus_on);
        }
        else
        {
            tvFocus.setTextColor(FOCUS_OFF_COLOR);
            MyUIHelper.initTextView(tvFocus, "+ 关注");
            MyUIHelper.initView(tvFocus, R.drawable.focus_off);
        }
    }

}
