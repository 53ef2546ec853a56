/*
 * Small helpers for the user-centre screens: they map level and sex codes to drawables and labels,
 * toggle follow views, detect placeholder profile values, fetch and broadcast setting info, gate
 * actions on login and phone binding, and show or remove a floating small window. Several helpers
 * read the logged-in user from the static CenterFragment.info, where null means no user is logged
 * in. The network helper parses the response and broadcasts it inside its parse callback. The
 * phone gate either opens a screen or calls back the listener.
 */
package com.work.beauty.base.lib.tool;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.HuiBindPhoneActivity;
import com.work.beauty.LoginActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.net.http.BeautyHttp;
import com.work.beauty.base.lib.net.http.definition.ResponerFailCode;
import com.work.beauty.base.lib.net.http.inter.RequestCallBack;
import com.work.beauty.bean.CenterFragmentBean;
import com.work.beauty.broadcast.SettingInfoBroadcastManager;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.other.openim.MyWindowManager;
import com.work.beauty.widget.folderlayout.WeakHandler;

import java.util.HashMap;

/**
 * @Description:项目里的小模块的零散小方法集合，这里的属性或者方法很多只是项目里的零散小模块的集合，不一定完全的通用，具体使用要根据项目来看
 */
public class ProjectUtil {

    /**
     * 设置等级
     */
    public static void setUserLV(Context context, ImageView info_lv, int level) {
        // Levels 1 to 6 each get their own drawable, and every other value shows lv7; for example,
        // level 0, a negative level or level 9 all show lv7.
        if (1 == level) {
            UIHelper.setBackDrawableAPI(context, info_lv, R.drawable.lv1);
        } else if (2 == level) {
            UIHelper.setBackDrawableAPI(context, info_lv, R.drawable.lv2);
        } else if (3 == level) {
            UIHelper.setBackDrawableAPI(context, info_lv, R.drawable.lv3);
        } else if (4 == level) {
            UIHelper.setBackDrawableAPI(context, info_lv, R.drawable.lv4);
        } else if (5 == level) {
            UIHelper.setBackDrawableAPI(context, info_lv, R.drawable.lv5);
        } else if (6 == level) {
            UIHelper.setBackDrawableAPI(context, info_lv, R.drawable.lv6);
        } else {
            UIHelper.setBackDrawableAPI(context, info_lv, R.drawable.lv7);
        }
    }

    /**
     * 设置等级白色等级
     */
    public static void setUserLVWhite(Context context, ImageView info_lv, int level) {
        // Same mapping as setUserLV, but with the white set: levels 1 to 6 map to n_grzx_lv_01 to
        // _06, and everything else maps to _07.
        if (1 == level) {
            UIHelper.setBackDrawableAPI(context, info_lv, R.drawable.n_grzx_lv_01);
        } else if (2 == level) {
            UIHelper.setBackDrawableAPI(context, info_lv, R.drawable.n_grzx_lv_02);
        } else if (3 == level) {
            UIHelper.setBackDrawableAPI(context, info_lv, R.drawable.n_grzx_lv_03);
        } else if (4 == level) {
            UIHelper.setBackDrawableAPI(context, info_lv, R.drawable.n_grzx_lv_04);
        } else if (5 == level) {
            UIHelper.setBackDrawableAPI(context, info_lv, R.drawable.n_grzx_lv_05);
        } else if (6 == level) {
            UIHelper.setBackDrawableAPI(context, info_lv, R.drawable.n_grzx_lv_06);
        } else {
            UIHelper.setBackDrawableAPI(context, info_lv, R.drawable.n_grzx_lv_07);
        }
    }

    /**
     * 是否关注
     *
     * @param image
     * @param ll
     * @param follow
     */
    public static void isFollowed(ImageView image, LinearLayout ll, int follow) {
        // 0 shows the image and hides the layout, 1 does the opposite, and any other value is
        // treated like 0; for example, follow = 2 shows the image.
        if (follow == 0) {
            image.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
        } else if (1 == follow) {
            image.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * 设置性别china
     *
     * @param sex
     * @return
     */
    public static String getSex(String sex) {
        // "1" gives the female label and "2" the male label; anything else, including null, gives
        // the undisclosed label. equals is called on the literal, so a null code does not throw.
        return "1".equals(sex) ? "女" :
                "2".equals(sex) ? "男" : "保密";
    }
    /**
     * 设置性别
     *
     * @param context
     * @param image
     */
    public static void setSexImage(Context context, ImageView image, String sex) {
        // "2" selects n_grzx_022; "1" and every other value, including null, select n_grzx_021.
        if ("2".equals(sex)) {//男
            UIHelper.setBackDrawableAPI(context, image, R.drawable.n_grzx_022);
        } else if ("1".equals(sex)) {//女
            UIHelper.setBackDrawableAPI(context, image, R.drawable.n_grzx_021);
        } else {
            UIHelper.setBackDrawableAPI(context, image, R.drawable.n_grzx_021);
        }
    }

    /**
     * 判断获取的年龄刚开始的时候是否同步
     *
     * @param age
     * @return
     */
    public static boolean judgeAgeBadValue(String age) {
        // Only the empty string counts as unsynced; null returns false because equals is called on
        // the literal.
        return "".equals(age);
    }

    /**
     * 判断获取的城市刚开始的时候是否同步
     *
     * @param city
     * @return
     */
    public static boolean judgeCityBadValue(String city) {
        // True for an empty string or for the exact placeholder text shown before a city is set;
        // any extra space makes the text count as a real city.
        return "".equals(city) || "设置常住地".equals(city);
    }

    /**
     * 获取手机号码
     *
     * @param phone
     * @return
     */
    public static String getEditTextPhone(EditText phone) {
        // Leading and trailing whitespace is removed, so a field holding only spaces gives an
        // empty string.
        String otherPhone = phone.getText().toString().trim();
        return otherPhone;
    }

    /**
     * 设置文字的动态效果
     *
     * @param username
     * @param tv
     */
    public static void setTextViewAdjust(String username, TextView tv) {
        // Names longer than 15 characters switch the text to size 11; shorter names leave the
        // view's current size unchanged.
        if (username.length() > 15) {
            tv.setTextSize(11);
        }
        tv.setText(username);
    }

    public static HashMap<String, String> getHashMap() {
        // Each call returns a new, empty map that the caller owns.
        return new HashMap<>();
    }

    /***
     * 获取用户设置信息并发送广播
     */
    public static void sendUserBocast(final Activity context) {
        // Nothing is requested when no user is logged in.
        if (CenterFragment.info != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            // The logged-in user's session id is the only request parameter.
            map.put("sessionid", CenterFragment.info.getSessionid());
            // A GET to user/getSettingInfo; all handling of the response happens in onParserJson.
            new BeautyHttp().sendGET("user/getSettingInfo", map, new RequestCallBack() {

                @Override
                public Object onParserJson(String json) {
                    //解析信息
                    ServiceAPIInter apiInter = new ServiceAPIInter(context);
                    Object obj = apiInter.ParserOnlyData(json, CenterFragmentBean.class);
                    // Only a CenterFragmentBean result leads to a broadcast; any other parse
                    // result sends nothing.
                    if (obj instanceof CenterFragmentBean) {
                        CenterFragmentBean bean = (CenterFragmentBean) obj;
                        if (bean != null) {
                            SettingInfoBroadcastManager.sendData(context, bean);
                        }
                    }
                    // Returns null because the broadcast has already been sent here; onSuccess and
                    // onFail do nothing with the outcome.
                    return null;
                }

                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onFail(ResponerFailCode resCode) {
                }
            });
        }
    }

    /***********************************
     *************绑定手机team********************
     *****************************/

    /**
     * 绑定手机判断后的回调
     *
     */
    public interface OnJudgePhoneListener {

        /**
         * 已绑定手机时回调
         */
        void afterStartActivity();
    }

    /**
     * 跳转到绑定手机页面
     *
     * @param mContext
     * @param mMessage
     * @param mListener
     */
    public static void judgeBindPhone(final Activity mContext, String mMessage, final OnJudgePhoneListener mListener) {
        // A null CenterFragment.info means no user is logged in, so the login screen opens and the
        // listener is not called.
        if (CenterFragment.info == null) {//未登录
            IntentHelper.ActivityGoToRightOther(mContext, LoginActivity.class);
        } else {
            // Only an empty phone string counts as unbound. On this path the listener is not
            // called, and confirming the dialog opens the bind-phone screen.
            if ("".equals(CenterFragment.info.getPhone())) {//未绑定
                // mMessage becomes the dialog body, under a fixed title asking the user to
                // complete the phone number.
                UIHelper.getCustomEffectDialogBindPhone(mContext, "请完善手机号码", mMessage, true, new UIHelper.InterfaceAlertOK() {

                    @Override
                    public void doStringAfterOK() {
                        IntentHelper.ActivityGoToRightOther(mContext, HuiBindPhoneActivity.class);
                    }
                });
            } else {//已绑定
                // The listener is optional; with null, nothing happens once the phone is found
                // bound.
                if(mListener!=null){
                    mListener.afterStartActivity();
                }
            }
        }
    }

    /**
     * 延迟创建小窗口
     *
     * @param activity
     */
    public static void postDelayWindow(final Activity activity) {
        WeakHandler weakHandler = new WeakHandler();
        // The window is created 30 ms later rather than at once. The runnable checks isFinishing
        // when it runs, so an activity that has started closing gets no window.
        weakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    new MyWindowManager().createOtherSmallWindow(activity);
                }
            }
        }, 30);
    }

    /**
     * 移除小窗口
     *
     * @param activity
     */
    public static void destroyWindow(Activity activity) {
        // Removes the small window from the given activity using a new MyWindowManager, just as
        // postDelayWindow uses a new one to create it.
        new MyWindowManager().removeOtherSmallWindow(activity);
    }
}
