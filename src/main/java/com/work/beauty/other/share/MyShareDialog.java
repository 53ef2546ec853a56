/*
 * Runs the same share flow as MyShare, but inside its own full-screen Dialog built from the
 * share_up_forhui layout rather than the activity's views. The constructor inflates and wires
 * everything, so share or shareDaily can be called right after construction. Showing the dialog
 * runs a 400 ms effect on the panel. A platform tap starts a background image task and dismisses
 * the dialog at once, and the task shares from onPostExecute after the dialog is gone. No progress
 * view is shown.
 */
package com.work.beauty.other.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.work.beauty.R;
import com.work.beauty.other.CacheHelper;
import com.work.beauty.tools.BitmapLoader;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.dialog.Effectstype;
import com.work.beauty.widget.dialog.effects.BaseEffects;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The activity is kept apart from the Dialog context because the platform helpers and BitmapLoader
 * are built from it.
 */
public class MyShareDialog extends Dialog implements DialogInterface {
    protected Activity activity;
    private MyQQShare qq;
    private MyWeiboShare weibo;
    private MyWeixinShare weixin;

    //四种基本类型
    public final static String SHARE_HUI_URL = "http://m.shareapp.example/store/view/";
    public final static String SHARE_TOPIC_URL = "http://m.shareapp.example/group/topic/";
    public final static String SHARE_DAILY_DETAIL_URL = "http://m.shareapp.example/usershow/comment/";
    public final static String SHARE_DAILY_URL = "http://m.shareapp.example/usershow/bigpic/";

    private View rootView;
    /**
     * Shown or hidden on each share call according to bExtend.
     */
    private LinearLayout llExtend;
    private LinearLayout llWeChat;
    private LinearLayout llFriend;
    private LinearLayout llWeibo;
    private LinearLayout llQQ;
    private LinearLayout llShareForm;
    private TextView tvShareCancel;
    private LinearLayout llShareAll;
    private View llProgress;

    /**
     * init runs here, so views, helpers and listeners are ready before any share or show call.
     */
    public MyShareDialog(Activity activity) {
        super(activity, R.style.dialog_untran);
        this.activity = activity;

        init();
    }

    /**
     * Stretches the window to full width and height after super.onCreate, so the layout root
     * covers the whole screen and its click listener can catch taps outside the panel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(wl);
    }

    public void init() {
        // Inflated without a parent; setContentView below attaches it to the dialog window.
        View rootView = View.inflate(activity, R.layout.share_up_forhui, null);

        RelativeLayout main = (RelativeLayout) rootView.findViewById(R.id.main);
        llShareAll = (LinearLayout) rootView.findViewById(R.id.llShareAll);
        tvShareCancel = (TextView) rootView.findViewById(R.id.tvShareCancel);
        llShareForm = (LinearLayout) rootView.findViewById(R.id.llShareForm);
        llQQ = (LinearLayout) rootView.findViewById(R.id.llQQ);
        llWeibo = (LinearLayout) rootView.findViewById(R.id.llWeibo);
        llWeChat = (LinearLayout) rootView.findViewById(R.id.llWeChat);
        llFriend = (LinearLayout) rootView.findViewById(R.id.llFriend);
        llExtend = (LinearLayout) rootView.findViewById(R.id.llExtend);

        qq = new MyQQShare(activity);
        qq.init();
        weibo = new MyWeiboShare(activity);
        weibo.init();
        weixin = new MyWeixinShare(activity);
        weixin.init();

        // Touches inside the panel are consumed here, so a tap on the panel is not handled by
        // views behind it.
        llShareAll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //消费触摸事件，不再向下传递
                return true;
            }
        });
        // Cancel closes the whole dialog, with no slide-down animation as in MyShare.
        tvShareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(rootView);

        // Each time the dialog appears, the panel is made visible and animated with the
        // RotateBottom effect.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                llShareAll.setVisibility(View.VISIBLE);
                MyShareDialog.this.start(Effectstype.RotateBottom);
            }
        });

        // A tap on the root layout outside the panel closes the dialog.
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The effect is configured with a fixed 400 ms duration (Math.abs(400) is just 400) and
     * started on llShareAll.
     */
    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        animator.setDuration(Math.abs(400));
        animator.start(llShareAll);
    }

    /**
     * Path-based share; shareDaily passes an in-memory bitmap and a null path instead.
     */
    public void share(String title, String pic_path, String summary, String url, boolean bExtend) {
        showPop(title, pic_path, summary, url, false, null, bExtend);
    }

    public void shareDaily(String title, Bitmap bmpDaily, String summary, String url, boolean bExtend) {
        showPop(title, null, summary, url, true, bmpDaily, bExtend);
    }

    /**
     * Rebinds the button listeners with the latest content, sets llExtend visibility from bExtend,
     * then slides the form in.
     */
    private void showPop(String title, String pic_path, String summary, String url, boolean bDaily, Bitmap bmpDaily, boolean bExtend) {
        setShareListener(title, pic_path, summary, url, bDaily, bmpDaily, rootView);

        if (bExtend) {
            llExtend.setVisibility(View.VISIBLE);
        }else {
            llExtend.setVisibility(View.GONE);
        }

        llShareForm.startAnimation(getShowAnim());
    }

    /**
     * Makes the panel visible first, then slides the form up from one full own-height below over
     * 300 ms.
     */
    private Animation getShowAnim() {
        llShareAll.setVisibility(View.VISIBLE);
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        ta.setDuration(300);
        return ta;
    }

    /**
     * Used only after a task finishes; the end listener hides llShareAll, and the next onShow
     * makes it visible again.
     */
    private Animation getHideAnim() {
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        ta.setDuration(300);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llShareAll.setVisibility(View.GONE);
            }
        });
        return ta;
    }

    /**
     * Each tap starts a task and dismisses the dialog immediately; the task keeps running and
     * shares in onPostExecute after the dialog has closed.
     */
    protected void setShareListener(final String title, final String pic_path, final String summary, final String url, final boolean bDaily, final Bitmap bmpDaily, final View view) {
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageZip(ImageZip.QQ, rootView, title, pic_path, summary, url, bDaily, bmpDaily).executeOnExecutor(ImageZip.THREAD_POOL_EXECUTOR);
                MyShareDialog.this.dismiss();
            }
        });
        llWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weibo installation is checked before any image work here, so no task starts when
                // the app is missing.
                if (weibo.getWeibo().isWeiboAppInstalled()) {
                    new ImageZip(ImageZip.WEIBO, rootView, title, pic_path, summary, url, bDaily, bmpDaily).executeOnExecutor(ImageZip.THREAD_POOL_EXECUTOR);
                    MyShareDialog.this.dismiss();
                }else {
                    // The dialog is dismissed before the toast, so the message is not shown over
                    // the share panel.
                    MyShareDialog.this.dismiss();
                    ToastUtil.showCustomeToast("需要预先安装微博客户端哦~");
                }
            }
        });
        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageZip(ImageZip.WEIXIN, rootView, title, pic_path, summary, url, bDaily, bmpDaily).executeOnExecutor(ImageZip.THREAD_POOL_EXECUTOR);
                MyShareDialog.this.dismiss();
            }
        });
        llFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageZip(ImageZip.QUAN, rootView, title, pic_path, summary, url, bDaily, bmpDaily).executeOnExecutor(ImageZip.THREAD_POOL_EXECUTOR);
                MyShareDialog.this.dismiss();
            }
        });
    }

    public IWeiboShareAPI getWeibo() {
        return weibo.getWeibo();
    }

    public IWXAPI getWeixin() {
        return weixin.getWeixin();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 图片处理并跳转到各自的分享平台
     */
    private class ImageZip extends AsyncTask<String, Void, String> {
        private int mode;
        private View view;
        private String title, pic_path, summary, url;
        /**
         * WEIBO is 0 and QQ is 1, so the order of the values differs from the order of the
         * buttons.
         */
        public static final int QQ = 1, WEIBO = 0, WEIXIN = 2, QUAN = 3;
        private Bitmap bmp;
        private boolean bDaily;
        private Bitmap bmpDaily;

        public ImageZip(int mode, View view, String title, String pic_path, String summary, String url, boolean bDaily, Bitmap bmpDaily) {
            this.mode = mode;
            this.view = view;
            this.title = title;
            this.pic_path = pic_path;
            this.summary = summary;
            this.url = url;
            this.bDaily = bDaily;
            this.bmpDaily = bmpDaily;
        }

        /**
         * Left empty because the dialog is already being dismissed when the task starts, so there
         * is no progress view to show.
         */
        @Override
        protected void onPreExecute() {
        }

        /**
         * Works like MyShare.ImageZip.doInBackground: a null source returns null early, otherwise
         * a PNG is written to the next cache file and its path is returned.
         */
        @Override
        protected String doInBackground(String... params) {
            if (!bDaily) {
                if (pic_path == null) {
                    return null;
                }
                bmp = new BitmapLoader(activity).getUrlBitmap(pic_path, 100);
            }else {
                if (bmpDaily == null) {
                    return null;
                }
                bmp = new BitmapLoader(activity).compressBitmap(bmpDaily, 100);
            }
            File temp = CacheHelper.getNextCacheFile();

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(temp);
                if (bmp == null) {
                    return null;
                }
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                return temp.getPath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // No install check here, since the Weibo button's listener has already made it; QQ
            // again receives the file path and the rest receive the bitmap.
            switch (mode) {
                case WEIBO:
                    weibo.share(MyShare.mFixedTitle, summary, bmp, url, true);
                    break;
                case QQ:
                    qq.share(MyShare.mFixedTitle, result, summary, url, true);
                    break;
                case WEIXIN:
                    weixin.share(MyShare.mFixedTitle, summary, bmp, url, true);
                    break;
                case QUAN:
                    weixin.share(MyShare.mFixedTitle, summary, bmp, url, false);
                    break;
            }
            // Runs on the form even though the dialog is already dismissed; its end listener
            // resets llShareAll to gone.
            llShareForm.startAnimation(getHideAnim());
        }
    }
}
