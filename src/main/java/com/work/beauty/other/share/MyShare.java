/*
 * Shows a share panel that lives in the host activity's own layout, slides it up from the bottom,
 * and on a platform tap runs a background task that prepares an image before handing title,
 * summary, image and link to the QQ, Weibo or WeChat helper. init must run before share,
 * shareDaily, getWeibo or getWeixin, because it creates the helpers and wires the cancel and touch
 * listeners. Each share call rebinds the four platform buttons to its own content. Each task shows
 * a progress view while it works and slides the form away when it finishes.
 */
package com.work.beauty.other.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.work.beauty.R;
import com.work.beauty.anim.HideAnim;
import com.work.beauty.anim.ShowAnim;
import com.work.beauty.other.CacheHelper;
import com.work.beauty.tools.BitmapLoader;
import com.work.beauty.tools.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享
 */
public class MyShare {
    /**
     * Host activity; every view lookup goes through its findViewById, so its layout must contain
     * llShareAll, llShareForm, llProgress and the four platform buttons.
     */
    protected Activity activity;
    /**
     * Platform helpers stay null until init runs; getWeibo, getWeixin and ImageZip.onPostExecute
     * dereference them.
     */
    private MyQQShare qq;
    private MyWeiboShare weibo;
    private MyWeixinShare weixin;

    //四种基本类型
    public final static String SHARE_INS_URL = "http://m.shareapp.example/wx/#!/merchant/view/";
    public final static String SHARE_HUI_URL = "http://m.shareapp.example/wx/#!/store/tehui/";
    public final static String SHARE_SHANGOU_URL = "http://m.shareapp.example/wx/#!/store/shangou/";
    public final static String SHARE_DOCTOR_URL = "http://m.shareapp.example/wx/#!/prof/view/";
    //扩展类型
    public final static String SHARE_DAILY_URL = "http://m.shareapp.example/wx/#!/show/bigpic/";
    public final static String SHARE_TOPIC_URL = "http://m.shareapp.example/wx/#!/group/topic/";
    public final static String SHARE_DAILY_DETAIL_URL = "http://m.shareapp.example/wx/#!/show/comment/";
    public final static String SHARE_SIGN_URL = "http://m.shareapp.example/wx/#!/group/special/";
    //固定的标题
    public final static String mFixedTitle = "美丽神器";

    /**
     * Only stores the activity; no view or helper is touched until init.
     */
    public MyShare(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        qq = new MyQQShare(activity);
        qq.init();
        weibo = new MyWeiboShare(activity);
        weibo.init();
        weixin = new MyWeixinShare(activity);
        weixin.init();

        // llShareAll stays visible from getShowAnim until the hide animation ends, so for that
        // whole span it swallows touches aimed at views behind it.
        activity.findViewById(R.id.llShareAll).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //消费触摸事件，不再向下传递
                return true;
            }
        });
        // Cancel only slides the form down; the overlay itself is hidden by the end listener in
        // getHideAnim.
        activity.findViewById(R.id.tvShareCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View hide = activity.findViewById(R.id.llShareForm);
                hide.startAnimation(getHideAnim());
            }
        });
    }

    /**
     * Takes an image path or URL that ImageZip loads through BitmapLoader.getUrlBitmap; shareDaily
     * instead takes an in-memory bitmap and leaves the path null.
     */
    public void share(String title, String pic_path, String summary, String url, boolean bExtend) {
        showPop(title, pic_path, summary, url, false, null, bExtend);
    }

    public void shareDaily(String title, Bitmap bmpDaily, String summary, String url, boolean bExtend) {
        showPop(title, null, summary, url, true, bmpDaily, bExtend);
    }

    /**
     * Called on every share, so the button listeners always carry the latest arguments before the
     * form slides in.
     */
    private void showPop(String title, String pic_path, String summary, String url, boolean bDaily, Bitmap bmpDaily, boolean bExtend) {
        View show = activity.findViewById(R.id.llShareForm);

        setShareListener(title, pic_path, summary, url, bDaily, bmpDaily, show);
        show.startAnimation(getShowAnim());
    }

    /**
     * Makes the overlay visible as a side effect, then moves the form from one full own-height
     * below (1.0) to its place (0.0) over 300 ms.
     */
    private Animation getShowAnim() {
        activity.findViewById(R.id.llShareAll).setVisibility(View.VISIBLE);
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        ta.setDuration(300);
        return ta;
    }

    /**
     * Reverse of getShowAnim: slides the form down by its own height, then hides llShareAll once
     * the motion ends.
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
                activity.findViewById(R.id.llShareAll).setVisibility(View.GONE);
            }
        });
        return ta;
    }

    /**
     * Each tap starts a new ImageZip on the shared pool executor, so repeated taps can run several
     * tasks in parallel; the mode constant alone picks the platform.
     */
    protected void setShareListener(final String title, final String pic_path, final String summary, final String url, final boolean bDaily, final Bitmap bmpDaily, final View view) {
        view.findViewById(R.id.llQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageZip(ImageZip.QQ, view, title, pic_path, summary, url, bDaily, bmpDaily).executeOnExecutor(ImageZip.THREAD_POOL_EXECUTOR);
            }
        });
        view.findViewById(R.id.llWeibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageZip(ImageZip.WEIBO, view, title, pic_path, summary, url, bDaily, bmpDaily).executeOnExecutor(ImageZip.THREAD_POOL_EXECUTOR);
            }
        });
        view.findViewById(R.id.llWeChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageZip(ImageZip.WEIXIN, view, title, pic_path, summary, url, bDaily, bmpDaily).executeOnExecutor(ImageZip.THREAD_POOL_EXECUTOR);
            }
        });
        view.findViewById(R.id.llFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageZip(ImageZip.QUAN, view, title, pic_path, summary, url, bDaily, bmpDaily).executeOnExecutor(ImageZip.THREAD_POOL_EXECUTOR);
            }
        });
    }

    /**
     * Delegates to the helper, so it throws NullPointerException if called before init.
     */
    public IWeiboShareAPI getWeibo() {
        return weibo.getWeibo();
    }

    public IWXAPI getWeixin() {
        return weixin.getWeixin();
    }


    /**
     * 图片处理并跳转到各自的分享平台
     */
    private class ImageZip extends AsyncTask<String, Void, String> {
        /**
         * One of the constants below; onPostExecute switches on it to choose the platform.
         */
        private int mode;
        private View view;
        private String title, pic_path, summary, url;
        public static final int QQ = 1, WEIBO = 0, WEIXIN = 2, QUAN = 3;
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * write visible on the UI thread.
         */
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
         * Runs on the UI thread before the background work and fades in the progress view.
         */
        @Override
        protected void onPreExecute() {
            View show = activity.findViewById(R.id.llProgress);
            show.startAnimation(new ShowAnim().getAnim(show));
        }

        /**
         * Returns the path of a PNG copy of the image, or null. Example: bDaily false and pic_path
         * null returns null at once, leaving bmp null, and onPostExecute still calls the chosen
         * helper with a null image.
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
            // The cache file is opened before bmp is checked, so a failed load still leaves a
            // created or truncated file behind.
            File temp = CacheHelper.getNextCacheFile();

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(temp);
                if (bmp == null) {
                    return null;
                }
                // PNG is lossless, so the quality argument of 100 has no effect here.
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
            // Only reached when the cache file could not be opened.
            return null;
        }

        /**
         * Hides the progress view, hands the content to one platform, then slides the form away
         * whatever the outcome.
         */
        @Override
        protected void onPostExecute(String result) {
            View hide = activity.findViewById(R.id.llProgress);
            hide.startAnimation(new HideAnim().getAnim(hide));

            switch (mode) {
                case WEIBO:
                    // The install check runs only after the image work; without the app a toast is
                    // shown and nothing is shared.
                    if (weibo.getWeibo().isWeiboAppInstalled()) {
                        weibo.share(mFixedTitle, summary, bmp, url, true);
                    }else {
                        ToastUtil.showCustomeToast("需要预先安装微博客户端哦~");
                    }
                    break;
                case QQ:
                    // QQ receives the cached file path, while the other platforms receive the
                    // bitmap itself.
                    qq.share(mFixedTitle, result, summary, url, true);
                    break;
                case WEIXIN:
                    weixin.share(mFixedTitle, summary, bmp, url, true);
                    break;
                case QUAN:
                    // Same WeChat helper as WEIXIN; only the last flag differs, false here and
                    // true there.
                    weixin.share(mFixedTitle, summary, bmp, url, false);
                    break;
            }
            View hide2 = activity.findViewById(R.id.llShareForm);
            hide2.startAnimation(getHideAnim());
        }
    }
}
