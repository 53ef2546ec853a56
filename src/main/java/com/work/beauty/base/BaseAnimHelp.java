/*
 * Static helpers that build and start view animations, mostly nineoldandroids AnimatorSets that
 * drive alpha, scale, translation and rotation through keyframe lists, plus a few XML view
 * animations loaded from R.anim. Most methods read the view's current size, padding or position
 * when called, so the view should already be laid out or the start offsets come out as 0. A few
 * chain work through end listeners: showHalfAnimator starts BounceInAnimator when it ends, which
 * after a 5 second wait hides the message view and slides the other view back out.
 * hideHalfAnimator keeps a run count in the "data" SharedPreferences and posts a message through
 * MyWindowManager only while that count is below 3. The private removal helpers slide a list row
 * out, collapse its height and then refresh the adapter.
 */
package com.work.beauty.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.work.beauty.R;
import com.work.beauty.constant.Constant;
import com.work.beauty.other.openim.MyWindowManager;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.widget.folderlayout.WeakHandler;

/**
 * Holds no per-instance state; the public helpers are static, while the row-removal helpers are
 * instance methods and need an instance to be called.
 */
public class BaseAnimHelp {

    private static final int xiaomiDistance = 0;

    //底部弹出
    public static void BounceInUpAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The view starts one measured height below its resting place, rises 30px above it, drops
        // back to 10px below and settles at 0 while alpha goes from 0 to 1; with four keyframes
        // over 500ms each of the three segments takes about 167ms before interpolation.
        animatorSet.play(ObjectAnimator.ofFloat(view, "alpha", 0, 1))
                .with(ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), -30, 10, 0))
                .with(ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1));
        animatorSet.setDuration(500);
        animatorSet.setStartDelay(100);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    //顶部弹出
    public static void BounceInDownAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The start offset uses getHeight, the laid-out height, so before layout it is 0 and the
        // view only bounces through the 30 and -10 offsets instead of dropping in from above.
        animatorSet.play(ObjectAnimator.ofFloat(view, "alpha", 0, 1))
                .with(ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1))
                .with(ObjectAnimator.ofFloat(view, "translationY", -view.getHeight(), 30, -10, 0));
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    //珠子弹起
    public static void ZoomInUpAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The view must have a ViewGroup parent; the cast fails otherwise, and a null parent
        // throws on getHeight.
        ViewGroup parent = (ViewGroup) view.getParent();
        // distance is the gap between the view's top and the parent's bottom edge, so starting
        // translationY there puts the view's top on that edge; e.g. an 800px parent and a view top
        // of 600 start the view 200px down before it rises 60px past rest and settles.
        int distance = parent.getHeight() - view.getTop();
        animatorSet.play(ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1))
                .with(ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.475f, 1))
                .with(ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.475f, 1))
                .with(ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.475f, 1))
                .with(ObjectAnimator.ofFloat(view, "translationY", distance, -60, 0));
        animatorSet.setDuration(700);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    //右边弹出
    public static void ZoomInRightAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The view starts to its right by its width plus right padding, swings 48px left of its
        // rest position and returns to 0 while growing from 0.1 scale; e.g. a 200px wide view with
        // 16px right padding starts at translationX 216.
        animatorSet.play(ObjectAnimator.ofFloat(view, "alpha", 0.7f, 1))
                .with(ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.475f, 1))
                .with(ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.475f, 1))
                .with(ObjectAnimator.ofFloat(view, "translationX", view.getWidth() + view.getPaddingRight(), -48, 0))
                .with(ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1));
        // AnimatorSet.setDuration applies to every child, so each animator runs 3 seconds and each
        // of its two keyframe segments lasts about 1.5 seconds.
        animatorSet.setDuration(3000);
        animatorSet.setStartDelay(100);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    //惠广告的弹出动画
    public static void startHuiBannerAnim(ImageView view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Ten keyframes over 600ms give nine segments of about 67ms each: the view shrinks to 0.8,
        // grows back to 1 and rocks between -3 and 3 degrees several times, then returns upright
        // at full size.
        animatorSet.play(ObjectAnimator.ofFloat(view, "alpha", 0.7f, 1))
                .with(ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 0.8f, 0.8f, 1f, 1f, 1f, 1f, 1f, 0.9f, 1f))
                .with(ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 0.8f, 0.8f, 1f, 1f, 1f, 1f, 1f, 0.9f, 1f))
                .with(ObjectAnimator.ofFloat(view, "rotation", 0, -3, -3, 3, -3, 3, -3, 3, -3, 0));
        animatorSet.setDuration(600);
        animatorSet.setStartDelay(100);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    //从底部弹出
    public static void startBounceInUpAnimFromBootom(View animView) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Same bounce path as BounceInUpAnimator, but over 3000ms with no start delay, so each of
        // the three segments lasts about one second.
        animatorSet.play(ObjectAnimator.ofFloat(animView, "translationY", animView.getMeasuredHeight(), -30, 10, 0))
                .with(ObjectAnimator.ofFloat(animView, "alpha",  0, 1, 1, 1));
        animatorSet.setDuration(3000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    //依次显示显示
    public static void stepOneByOneAnim(View parentView, int[] mAnimationViewIds, Context context) {
        // Each view gets its own loaded Animation because the start offset differs per view: view
        // i starts i*200ms after the call, e.g. the third id at 400ms. Every id must be found
        // under parentView, or v is null and startAnimation throws.
        for (int i = 0; i < mAnimationViewIds.length; i++) {
            View v = parentView.findViewById(mAnimationViewIds[i]);
            Animation anima = AnimationUtils.loadAnimation(context,
                    R.anim.linked_anim_one_by_one_show);
            // setDuration overrides whatever duration the XML resource declares, so both the show
            // and the hide step last 500ms here.
            anima.setDuration(500);
            // 动画执行完后是否停留在执行完的状态
            anima.setFillAfter(true);
            // 启动动画
            anima.setStartOffset(i * 200);
            v.startAnimation(anima);
        }

        // Each hide animation is posted for when that view's show animation ends (its offset plus
        // 500ms), so startAnimation does not replace the show animation before it plays.
        for (int i = 0; i < mAnimationViewIds.length; i++) {
            // The view is looked up again and held in a final local so each posted Runnable starts
            // the hide animation on its own view.
            final View v = parentView.findViewById(mAnimationViewIds[i]);
            final Animation anima = AnimationUtils.loadAnimation(context,
                    R.anim.linked_anim_one_by_one_hide);
            anima.setDuration(500);
            // 动画执行完后是否停留在执行完的状态
            anima.setFillAfter(true);
            // 启动动画
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.startAnimation(anima);
                }
            }, i * 200 + 500);
        }
    }

    //依次显示显示 属性动画
    public static void stepOneByOneAnimByproty(View parentView, int[] mAnimationViewIds, Context context) {
        for (int i = 0; i < mAnimationViewIds.length; i++) {
            View v = parentView.findViewById(mAnimationViewIds[i]);
            // GONE views are made VISIBLE first so they take space and can be seen; INVISIBLE
            // views are left as they are and stay hidden while animating.
            if (v.getVisibility() == View.GONE) {
                v.setVisibility(View.VISIBLE);
            }
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator animX1 = ObjectAnimator.ofFloat(v, "alpha", 0f, 0.5f, 1f);
            ObjectAnimator animX2 = ObjectAnimator.ofFloat(v, "scaleX", 0f, 0.5f, 1f);
            ObjectAnimator animY2 = ObjectAnimator.ofFloat(v, "scaleY", 0f, 0.5f, 1f);
            ObjectAnimator animX3 = ObjectAnimator.ofFloat(v, "alpha", 1f, 0.5f, 0f);
            ObjectAnimator animX4 = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 0f);
            ObjectAnimator animY4 = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 0f);
            // The first group grows and fades the view in; the second group is anchored with
            // after(animY2), so it shrinks and fades the view back out only once the grow has
            // finished.
            animatorSet.play(animX1).with(animX2).with(animY2);
            animatorSet.play(animX3).with(animX4).with(animY4).after(animY2);
            // This duration is applied to every child, so one view's full in-and-out cycle lasts
            // about 2 seconds, and each view begins 200ms after the one before it.
            animatorSet.setDuration(1000);
            animatorSet.setStartDelay(i * 200);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.start();
        }
    }

    //向右边消失的动画
    public static void cancelHuiAD(Context context, final View view) {
        // The view is set GONE only when the slide-out animation ends, so it keeps its space in
        // the layout until it has moved away.
        Animation anima2 = AnimationUtils.loadAnimation(context,
                R.anim.chatto_remove_anim);
        anima2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
        view.startAnimation(anima2);
    }

    /**
     * 作用 水平翻转动画
     *
     * @param duration    旋转动画执行的时间。
     * @param flipFromView 起始点的view
     * @param flipToView  目的地的view
     */
    public static void FlipHorizontalToAnimation(final long duration, final View flipFromView, final View flipToView) {
        ViewGroup parentView = (ViewGroup) flipFromView.getParent();
        final ViewGroup rootView = (ViewGroup) flipFromView.getRootView();

        float viewWidth = flipFromView.getWidth();
        float viewHeight = flipFromView.getHeight();
        final float originalRotationY = flipFromView.getRotationY();
        // Both views rotate about the centre of the from-view, and the to-view copies the
        // from-view's layout params, left and top so it sits exactly where the from-view is.
        final float pivotX = viewWidth / 2;
        final float pivotY = viewHeight / 2;
        final float flipAngle = 90f;
        flipFromView.setPivotX(pivotX);
        flipFromView.setPivotY(pivotY);
        flipToView.setLayoutParams(flipFromView.getLayoutParams());
        flipToView.setLeft(flipFromView.getLeft());
        flipToView.setTop(flipFromView.getTop());
        flipToView.setPivotX(pivotX);
        flipToView.setPivotY(pivotY);
        flipToView.setVisibility(View.VISIBLE);

        // 那么问题来了。。第一步旋转到90度的时候，原来的imageview当然要隐藏，即便显示也是一个条线。这时候如果有view.setVisiblity(View.Hide),
        // 但是没有显示一个新的imageview在上面。所以看起来，第一步旋转90度只有一个刹那的效果。而且旋转的中心点被移动了，旋转围绕本身中心点
        // 而不是围绕边线。所以要去除原来view的裁剪，setCliChlidren(fasle)
        while (parentView != rootView) {// 去除所有本身view和parent的裁剪效果。
            parentView.setClipChildren(false);// 旋转的时候不裁剪
            parentView = (ViewGroup) parentView.getParent();
        }
        rootView.setClipChildren(false); // 去除root的裁剪效果
        AnimatorSet animatorSet = new AnimatorSet();
        // The to-view starts at 270 degrees, edge-on just like the from-view at 90, so the second
        // step turns it from edge-on to face-on at 360 and the swap between the two views is not
        // seen.
        flipToView.setRotationY(270f);
        animatorSet.playSequentially(
                ObjectAnimator.ofFloat(flipFromView, "rotationY", 0.0f, flipAngle),
                ObjectAnimator.ofFloat(flipToView, "rotationY", 270, 360)
        );
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // The set passes this duration to each of the two sequential animators, so the whole flip
        // takes about the given duration; e.g. 600 gives two 300ms quarter turns.
        animatorSet.setDuration(duration / 2);
        animatorSet.addListener(new AnimatorListenerAdapter() {  // 动画结束监听
            @Override
            public void onAnimationEnd(Animator animation) {
                // 旋转结束一定要恢复到之前的状态。
                flipFromView.setVisibility(View.INVISIBLE);
                // 还原from view的rotationY的值，我们借用了from view的一个旋转角度不被改变，
                flipFromView.setRotationY(originalRotationY);
            }
        });
        animatorSet.start();
    }

    /**
     * 移除view时候的左滑右滑动画
     *
     * @param context
     * @param adapter     listview的adapter
     * @param view
     * @param position
     */
    private void rightRemoveAnimation(Context context, final BaseAdapter adapter, final View view, final int position) {
        Animation anima = AnimationUtils.loadAnimation(context,
                R.anim.chatto_remove_anim);
        anima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setAlpha(0);
                performDismiss(adapter, view, position);
                animation.cancel();
            }
        });
        view.startAnimation(anima);
    }

    /**
     * Same steps as rightRemoveAnimation, using the slide-out resource for the other direction.
     */
    private void leftRemoveAnimation(Context context, final BaseAdapter adapter, final View view, final int position) {
        Animation anima = AnimationUtils.loadAnimation(context,
                R.anim.chatfrom_remove_anim);
        anima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setAlpha(0);
                performDismiss(adapter, view, position);
                animation.cancel();
            }
        });
        view.startAnimation(anima);
    }

    /**
     * Animates the row's layout height from its current pixel height down to 0 over 150ms, writing
     * each value into the same LayoutParams so the rows below move up; e.g. a 120px row is about
     * 60px tall at 75ms.
     */
    private void performDismiss(final BaseAdapter adapter, final View dismissView, final int dismissPosition) {
        final ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
        final int originalHeight = dismissView.getHeight();

        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 0).setDuration(150);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha and translationX are reset here because the list can reuse this view
                // object for another row, which would otherwise appear transparent or shifted.
                adapter.notifyDataSetChanged();
                ViewHelper.setAlpha(dismissView, 1f);
                ViewHelper.setTranslationX(dismissView, 0);
                //为了显示列表的滚动效果，把高度恢复在列表刷新后为好。
                //而列表的刷新是在删除后
                ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
                lp.height = originalHeight;
                dismissView.setLayoutParams(lp);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                dismissView.setLayoutParams(lp);
            }
        });
    }

    //拉皮筋动画
    public static void RubberBandAnimator(View view) {
        // scaleX and scaleY move in opposite directions at each keyframe, 1.25 wide with 0.75 tall
        // and then the reverse, so the view stretches and squashes before resting at 1; each of
        // the four segments lasts about 250ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.25f, 0.75f, 1.15f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.75f, 1.25f, 0.85f, 1f)
        );
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    //BounceIn
    public static void BounceInAnimator(final View xiaomei_view,final View xiaomei_message_view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The handler is built on the calling thread's Looper via Looper.myLooper, so the delayed
        // task runs on that thread; a thread without a Looper gives null here.
        final WeakHandler mHandlerAnimation = new WeakHandler(Looper.myLooper());
        // The message view fades in and pops from 0.3 scale, overshooting to 1.05 and
        // undershooting to 0.9 before resting at 1, over 800ms.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(xiaomei_message_view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(xiaomei_message_view, "scaleX", 0.3f, 1.05f, 0.9f, 1f),
                ObjectAnimator.ofFloat(xiaomei_message_view, "scaleY", 0.3f, 1.05f, 0.9f, 1f)
        );
        animatorSet.setDuration(800);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Five seconds after the pop-in ends, the message view leaves the layout and the
                // other view slides 50px right, back to the offset that showHalfAnimator slid it
                // in from.
                mHandlerAnimation.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xiaomei_message_view.setVisibility(View.GONE);
                        //属性动画
                        AnimatorSet set = new AnimatorSet();
                        ObjectAnimator animX1 = ObjectAnimator.ofFloat(xiaomei_view, "translationX", 0, 50);
                        set.play(animX1);
                        set.setDuration(400);
                        set.start();
                    }
                }, 5000);
            }
        });
        animatorSet.start();
    }

    // 惠list右边弹弹弹的动画
    public static void ZoomInRightAnimatorByYoYo(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Same slide-and-zoom path as ZoomInRightAnimator, but the animators play together over
        // 800ms with no start delay and no interpolator set on the set.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.475f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.475f, 1),
                ObjectAnimator.ofFloat(view, "translationX", view.getWidth()
                        + view.getPaddingRight(), -48, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1));
        animatorSet.setDuration(800);
        animatorSet.start();
    }

    //从半边到半边半边的动画
    public static void hideHalfAnimator(final Activity context,final View xiaomei_message_view,final View xiaomei_message_ll) {
        // The count is stored in the private "data" preferences under
        // Constant.SP_COUNT_OPENIM_NUM, so it is kept between runs of the app and not just for
        // this call.
        final SharedPreferences sp = context.getSharedPreferences("data",Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        AnimatorSet animatorSet = new AnimatorSet();
        // The message view slides in from 30dp to its resting position; playSequentially runs the
        // second animator only after this one ends.
        ObjectAnimator animX2 = ObjectAnimator.ofFloat(xiaomei_message_view, "translationX", DipPxUtils.dip2px(context, 30), 0);
        ObjectAnimator animX3 = ObjectAnimator.ofFloat(xiaomei_message_view, "translationX", 0, DipPxUtils.dip2px(context, 0));
        animatorSet.playSequentially(animX2, animX3);
        animatorSet.setDuration(800);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                int sp_count_hui_num = sp.getInt(Constant.SP_COUNT_OPENIM_NUM, 0);
                // Once the stored count reaches 3, later completions post nothing; e.g. a stored 2
                // posts the message and writes 3, and the next run skips it.
                if (sp_count_hui_num < 3) {
                    // A main-Looper handler delivers the 400ms-delayed message on the UI thread.
                    final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper());
                    mHandler.postDelayed(new Runnable() {  //延迟400显示消息
                        @Override
                        public void run() {
                            String csName = "\u6211\u662f\u5c0f\u7f8e\u8001\u5e08\uff0c\u6709\u4ec0\u4e48\u7f8e\u5bb9\u6574\u5f62\u7684\u95ee\u9898\u5417?";
                            MyWindowManager.updateMessage(context,csName,"0");
                        }
                    }, 400);
                    sp_count_hui_num++;
                    editor.putInt(Constant.SP_COUNT_OPENIM_NUM, sp_count_hui_num);
                    // commit writes synchronously, so the new count is saved before the delayed
                    // message is even shown.
                    editor.commit();
                }
            }
        });
        animatorSet.start();
    }

    //慧列表右移
    public static void ZoomInRightAnimator2(final View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Same slide-and-zoom entry as ZoomInRightAnimator, but 800ms long, and the view is set
        // GONE when it finishes, so it appears briefly and then leaves the layout.
        animatorSet.play(ObjectAnimator.ofFloat(view, "alpha", 0.7f, 1))
                .with(ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.475f, 1))
                .with(ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.475f, 1))
                .with(ObjectAnimator.ofFloat(view, "translationX", view.getWidth() + view.getPaddingRight(), -48, 0))
                .with(ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1));
        animatorSet.setDuration(800);
        animatorSet.setStartDelay(100);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    public static void showFillAnimator(final Activity context,final View xiaomei_message_ll) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animX2 = ObjectAnimator.ofFloat(xiaomei_message_ll, "translationX",DipPxUtils.dip2px(context, 0), 0);
        animatorSet.play(animX2);
        animatorSet.setDuration(800);
        animatorSet.start();
    }

    public static void showHalfAnimator2(final Activity context,View xiaomei_message_ll) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animX2 = ObjectAnimator.ofFloat(xiaomei_message_ll, "translationX",0,DipPxUtils.dip2px(context, 0));
        animatorSet.play(animX2);
        animatorSet.setDuration(800);
        animatorSet.start();
    }

    //属性动画，隐藏
    public static void hideFromShowAnimator(final View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Moves the view from wherever it sits now to one measured width right of rest, then sets
        // it GONE; e.g. a 300px wide view at translationX 0 travels 300px.
        ObjectAnimator animX1 = ObjectAnimator.ofFloat(view, "translationX", view
                .getTranslationX(), view.getMeasuredWidth());
        animatorSet.play(animX1);
        animatorSet.setDuration(1000);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }
        });
        animatorSet.start();
    }

    //属性动画，显示
    public static void showFromHideAnimator(final Activity context,View view) {
        // The view is made VISIBLE before starting so the slide in from one measured width to the
        // right is seen; it reverses the move made by hideFromShowAnimator.
        view.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animX1 = ObjectAnimator.ofFloat(view, "translationX", view
                .getMeasuredWidth(), DipPxUtils.dip2px(context, 0));
        animatorSet.play(animX1);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     *  显示半边的动画
     * @param xiaomei_view
     * @param xiaomei_message_view
     */
    public static void showHalfAnimator(final View xiaomei_view,final View xiaomei_message_view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The first step slides xiaomei_view 50px left into place over 400ms; its end listener
        // starts BounceInAnimator, giving the chain slide in, message pop, 5 second wait and slide
        // back out.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(xiaomei_view, "translationX", 50, 0);
        alphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                BaseAnimHelp.BounceInAnimator(xiaomei_view,xiaomei_message_view);
            }
        });
        animatorSet.play(alphaAnim);
        animatorSet.setDuration(400);
        animatorSet.start();
    }
}
