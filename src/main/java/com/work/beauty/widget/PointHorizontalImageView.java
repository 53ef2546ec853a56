/*
 * Square image view that overlays a PointsInfo. An upper tag of items and price sits at the
 * point's percentage coordinates with a pulsing circle under it, and a lower tag of doctor and
 * yiyuan is pinned to the bottom-left corner. setPoint inflates the tag layouts, onDraw measures
 * and draws them and records each tag's hit rectangle, and onTouch tests presses against those
 * rectangles. Touches can drag the upper tag when allowed, and taps are reported to
 * OnOtherAreaTouchListener. Because the rectangles come from drawing, touches before the first
 * draw or while tags are hidden hit nothing.
 */
package com.work.beauty.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.bean.PointsInfo;
import com.work.beauty.tools.DipPxUtils;

public class PointHorizontalImageView extends SquareImageView implements View.OnTouchListener {
    /**
     * Largest pulse radius in dip; init converts it into DIS_ALL in pixels.
     */
    private static final float DIS = 15;
    private static float ALPHA = 255f;
    /**
     * Animator progress shared with drawPointAnimation: the radius fraction grows from 0 to 1
     * while alpha_percent falls from 1 to 0.
     */
    private float dis_percent = 0;
    private float DIS_ALL = 0;
    private float alpha_percent = 1;

    private static final int TAG_HEIGHT = 26;
    /**
     * Distance in raw pixels, per axis, that a touch must travel from its press before it counts
     * as a move rather than a tap.
     */
    private static final int MOVE_MIN_DISTANCE = 10;
    private Paint pPoint = new Paint();
    private Drawable drawPoint;
    /**
     * Whether the free point set by showPoint is drawn; onDraw only draws it when there is no
     * upper tag.
     */
    private boolean bPoint;
    private float downPointX;
    private float downPointY;
    private LinearLayout llPro;
    private LinearLayout llOther;
    private RectF rectDoctor;
    private RectF rectIns;
    private ListView lv;
    private ScrollView sv;
    /**
     * Enables dragging the upper tag, which only takes effect when a parent ScrollView or ListView
     * is set.
     */
    private boolean canMove;
    private OnOtherAreaTouchListener listener;
    private ValueAnimator va;


    private PointsInfo info;


    public PointHorizontalImageView(Context context) {
        super(context);
        init();
    }

    public PointHorizontalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointHorizontalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Drawing cache is switched on so getInstantImage can return the rendered view with its
     * overlay. The rectangles are created here because onDraw and onTouch read them without null
     * checks.
     */
    private void init() {
        setDrawingCacheEnabled(true);
        rectDoctor = new RectF();
        rectIns = new RectF();
        rectItems = new RectF();
        rectPrice = new RectF();
        drawPoint = getContext().getResources().getDrawable(R.drawable.dot1);
        setOnTouchListener(this);
        DIS_ALL = DipPxUtils.dip2px(getContext(), DIS);
    }

    public Bitmap getInstantImage() {
        return getDrawingCache();
    }

    public void setOnOtherAreaTouchListener(OnOtherAreaTouchListener listener) {
        this.listener = listener;
    }

    /**
     * A null info drops both tags. Otherwise each tag is rebuilt from the current fields,
     * replacing any layout inflated earlier; pass false for bNeedRefresh to skip requestLayout.
     */
    public void setPoint(PointsInfo info, boolean bNeedRefresh) {
        this.info = info;
        if (info == null) {
            llPro = null;
            llOther = null;
        } else {

            setTop();
            setBottom();
        }
        if (bNeedRefresh)
            requestLayout();
    }

    public void setPoint(PointsInfo info) {
        setPoint(info, true);
    }


    /**
     * Chooses one of three layouts by which of doctor and yiyuan are present, with no lower tag if
     * neither is. The layout is inflated without a parent, so onDraw measures, lays out and draws
     * it by hand.
     */
    private void setBottom() {
        boolean bDoc = hasDoctor();
        boolean bCom = hasIns();

        if (bDoc && bCom) {
            llOther = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.points_bottom, null);
            TextView tv = (TextView) llOther.findViewById(R.id.tvDoc);
            tv.setText(info.getDoctor());
            TextView tv1 = (TextView) llOther.findViewById(R.id.tvAddr);
            tv1.setText(info.getYiyuan());
        } else if (bDoc) {
            llOther = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.points_doc, null);
            TextView tv = (TextView) llOther.findViewById(R.id.tvDoc);
            tv.setText(info.getDoctor());
        } else if (bCom) {
            llOther = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.points_addr, null);
            TextView tv = (TextView) llOther.findViewById(R.id.tvAddr);
            tv.setText(info.getYiyuan());
        } else {
            llOther = null;
        }
    }

    /**
     * A null or empty string counts as absent; these checks assume info is not null.
     */
    private boolean hasItems() {
        return !(info.getItems() == null || "".equals(info.getItems()));
    }

    private boolean hasPrice() {
        return !(info.getPrice() == null || "".equals(info.getPrice()));
    }

    private boolean hasDoctor() {
        return !(info.getDoctor() == null || "".equals(info.getDoctor()));
    }

    private boolean hasIns() {
        return !(info.getYiyuan() == null || "".equals(info.getYiyuan()));
    }

    /**
     * Same selection for the upper tag, based on items and price, appending 元 to the price text.
     */
    private void setTop() {
        boolean bItems = hasItems();
        boolean bPrice = hasPrice();

        if (bItems && bPrice) {
            llPro = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.points_top, null);
            TextView tv = (TextView) llPro.findViewById(R.id.tvPro);
            tv.setText(info.getItems());
            TextView tv1 = (TextView) llPro.findViewById(R.id.tvPrice);
            tv1.setText(info.getPrice() + "元");
        } else if (bItems) {
            llPro = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.points_project, null);
            TextView tv = (TextView) llPro.findViewById(R.id.tvPro);
            tv.setText(info.getItems());
        } else if (bPrice) {
            llPro = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.points_price, null);
            TextView tv = (TextView) llPro.findViewById(R.id.tvPrice);
            tv.setText(info.getPrice() + "元");
        } else {
            llPro = null;
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs from inflation while attached: each one-second cycle grows the pulse radius from 0 to
        // DIS_ALL while alpha falls from full to zero.
        va = ValueAnimator.ofFloat(0, 1);
        va.setDuration(1000);
        va.setRepeatMode(ValueAnimator.RESTART);
        va.setRepeatCount(ValueAnimator.INFINITE);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                dis_percent = (float) valueAnimator.getAnimatedValue();
                alpha_percent = 1 - (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        va.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (va != null && !va.isStarted())
            va.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (va != null)
            va.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * Null or empty input gives 0; other text goes through Float.valueOf, which throws
     * NumberFormatException if it is not a number.
     */
    private float toFloat(String str) {
        float ret = 0;
        if (str != null && !"".equals(str))
            ret = Float.valueOf(str);
        return ret;
    }

    /**
     * Coordinates are in view pixels; hidePoint stores -1 in both as the "no point" marker that
     * onDraw checks.
     */
    public void showPoint(float downPointX, float downPointY) {
        bPoint = true;
        this.downPointX = downPointX;
        this.downPointY = downPointY;
        invalidate();
    }

    public void hidePoint() {
        bPoint = false;
        downPointX = -1;
        downPointY = -1;
        invalidate();
    }

    /**
     * For example, at progress 0.25 the circle's radius is a quarter of DIS_ALL and its alpha is
     * (int) (255 * 0.75) = 191.
     */
    private void drawPointAnimation(Canvas canvas, float x, float y) {
        pPoint.setAlpha((int) (ALPHA * alpha_percent));
        canvas.drawCircle(x, y, DIS_ALL * dis_percent, pPoint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top_x = 0;
        float top_y = 0;

        // An effectively unbounded AT_MOST size lets each inflated tag measure to its own content.
        int widthSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST);

        if (bPoint && downPointX != -1 && downPointY != -1) {
            // The free marker is centered on the stored point; a 20x20 dot at (100, 50) gets
            // bounds (90, 40, 110, 60).
            if (llPro == null) {
                top_x = downPointX;
                top_y = downPointY;

                drawPointAnimation(canvas, top_x, top_y);

                drawPoint.setBounds((int) (top_x - (drawPoint.getIntrinsicWidth() / 2)), (int) (top_y - (drawPoint.getIntrinsicHeight() / 2)),
                        (int) (top_x + (drawPoint.getIntrinsicWidth() / 2)), (int) (top_y + (drawPoint.getIntrinsicHeight() / 2)));
                drawPoint.draw(canvas);
            }

        }

        if (llPro != null && bShowPoints) {
            llPro.measure(widthSpec, heightSpec);
            llPro.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());

            canvas.save();

            // points_x and points_y are percentages of the view size. The tag's origin is half a
            // dot width left of the point and 13 dip above it, so 50 percent of a 600 wide view
            // with a 20 wide dot gives a top_x of 290.
            top_x = (toFloat(info.getPoints_x()) / 100) * getWidth() - drawPoint.getIntrinsicWidth() / 2;
            top_y = (toFloat(info.getPoints_y()) / 100) * getHeight() - DipPxUtils.dip2px(getContext(), 13);

            drawPointAnimation(canvas, (toFloat(info.getPoints_x()) / 100) * getWidth(),
                    (toFloat(info.getPoints_y()) / 100) * getHeight());

            // The rectangles below are stored in untranslated view coordinates to match touch
            // positions; the translation only moves the drawing.
            canvas.translate(top_x, top_y);

            // With both lines present the tag is split evenly: the upper half hits items and the
            // lower half hits price.
            if (hasItems() && hasPrice()) {
                //project
                rectItems.set(top_x, top_y, top_x + llPro.getMeasuredWidth(), top_y + llPro.getMeasuredHeight() / 2);
                //price
                rectPrice.set(top_x, llPro.getMeasuredHeight() / 2 + top_y, top_x + llPro.getMeasuredWidth(), top_y + llPro.getMeasuredHeight());
            } else if (hasItems()) {
                rectItems.set(top_x, top_y, top_x + llPro.getMeasuredWidth(), top_y + llPro.getMeasuredHeight());
            } else if (hasPrice()) {
                rectPrice.set(top_x, top_y, top_x + llPro.getMeasuredWidth(), top_y + llPro.getMeasuredHeight());
            }

            llPro.draw(canvas);
            canvas.restore();
        } else if (llPro != null && !bShowPoints) {
            rectItems.setEmpty();
            rectPrice.setEmpty();
        }

        if (llOther != null && bShowPoints) {
            llOther.measure(widthSpec, heightSpec);
            llOther.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());

            canvas.save();
            top_x = 0;
            // The lower tag is anchored to the left edge, with its bottom on the view's bottom.
            top_y = getHeight() - llOther.getMeasuredHeight();

            canvas.translate(top_x, top_y);

            // Same even split as the upper tag: upper half for doctor, lower half for yiyuan.
            if (hasDoctor() && hasIns()) {
                rectDoctor.set(top_x, top_y, top_x + llOther.getMeasuredWidth(), top_y + llOther.getMeasuredHeight() / 2);
                rectIns.set(top_x, llOther.getMeasuredHeight() / 2 + top_y, top_x + llOther.getMeasuredWidth(), top_y + llOther.getMeasuredHeight());
            } else if (hasDoctor()) {
                rectDoctor.set(top_x, top_y, top_x + llOther.getMeasuredWidth(), top_y + llOther.getMeasuredHeight());
            } else if (hasIns()) {
                rectIns.set(top_x, top_y, top_x + llOther.getMeasuredWidth(), top_y + llOther.getMeasuredHeight());
            }


            llOther.draw(canvas);
            canvas.restore();
        } else if (llOther != null && !bShowPoints) {
            rectDoctor.setEmpty();
            rectIns.setEmpty();
        }
    }

    /**
     * The stored parent is blocked from intercepting while a tag is held; when both parents are
     * set, sv is the one used.
     */
    public void setParentScrollView(ScrollView sv, boolean canMove) {
        this.sv = sv;
        this.canMove = canMove;
    }

    public void setParentListView(ListView lv, boolean canMove) {
        this.lv = lv;
        this.canMove = canMove;
    }

    /**
     * When true, a tap outside every tag toggles bShowPoints, and onTouch skips both the area
     * listener and super handling.
     */
    private boolean bClickForHidePoint = false;

    public void setClickForHidePoint(boolean bClickForHidePoint) {
        this.bClickForHidePoint = bClickForHidePoint;
    }

    private boolean bShowPoints = true;

    /**
     * Hiding also empties the hit rectangles on the next draw.
     */
    public void exPointsVisible() {
        bShowPoints = !bShowPoints;
        invalidate();
    }

    public void setPointsVisible(boolean visible) {
        bShowPoints = visible;
        invalidate();
    }

    /**
     * Last position seen during a tag drag, so each move adds only the step since the previous
     * event.
     */
    private float move_x;
    private float move_y;
    /**
     * Press position kept for isMoving, so tap versus drag is judged against where the gesture
     * began.
     */
    private float origin_x;
    private float origin_y;
    /**
     * Set only while a tag is pressed and a parent is present; dragging the upper tag requires it.
     */
    private boolean bMovingTag = false;
    private boolean bTouchItems = false;
    private boolean bTouchPrice = false;
    private boolean bTouchDoctor = false;
    private boolean bTouchIns = false;

    private RectF rectItems;
    private RectF rectPrice;


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean ret = true;

        // Hit tests run in the order doctor, items, yiyuan, price. The flags are cleared first so
        // that the release reports only tags pressed in this gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && info != null) {
            bTouchItems = false;
            bTouchPrice = false;
            bTouchDoctor = false;
            bTouchIns = false;
            origin_x = event.getX();
            origin_y = event.getY();
            if (hasDoctor() && rectDoctor.contains(event.getX(), event.getY())) {
                bTouchDoctor = true;
                if (sv != null || lv != null) {
                    move_x = event.getX();
                    move_y = event.getY();
                    bMovingTag = true;
                    if (sv != null)
                        sv.requestDisallowInterceptTouchEvent(true);
                    else lv.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
            // without a parent to block, an items hit falls through to the remaining tags
            if (hasItems() && rectItems.contains(event.getX(), event.getY())) {
                bTouchItems = true;
                if (sv != null || lv != null) {
                    move_x = event.getX();
                    move_y = event.getY();
                    bMovingTag = true;
                    if (sv != null)
                        sv.requestDisallowInterceptTouchEvent(true);
                    else lv.requestDisallowInterceptTouchEvent(true);
                    return true;
                }
            }
            // A yiyuan hit returns true even without a parent, as doctor does, so that event never
            // reaches the area listener.
            if (hasIns() && rectIns.contains(event.getX(), event.getY())) {
                bTouchIns = true;
                if (sv != null || lv != null) {
                    move_x = event.getX();
                    move_y = event.getY();
                    bMovingTag = true;
                    if (sv != null)
                        sv.requestDisallowInterceptTouchEvent(true);
                    else lv.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
            // A price hit behaves like an items hit: without a parent it falls through to the area
            // listener or super handling below.
            if (hasPrice() && rectPrice.contains(event.getX(), event.getY())) {
                bTouchPrice = true;
                if (sv != null || lv != null) {
                    move_x = event.getX();
                    move_y = event.getY();
                    bMovingTag = true;
                    if(sv!=null)
                    sv.requestDisallowInterceptTouchEvent(true);
                    else lv.requestDisallowInterceptTouchEvent(true);
                    return true;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && bMovingTag
                && (bTouchItems || bTouchPrice)
                && canMove) {
            ret = true;

            // The step is added as a percentage of the view size, so moving 30 px across a 600 px
            // wide view adds 5 to points_x. The new values are written back into info and redrawn.
            float x = toFloat(info.getPoints_x());
            float y = toFloat(info.getPoints_y());
            x += (event.getX() - move_x) / getMeasuredWidth() * 100;
            y += (event.getY() - move_y) / getMeasuredHeight() * 100;

            info.setPoints_x(String.valueOf(x));
            info.setPoints_y(String.valueOf(y));

            invalidate();

            move_x = event.getX();
            move_y = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE
                && !canMove
                ) {
            // When dragging is disabled, the parent may intercept and scroll again once the finger
            // passes the move threshold.
            if (isMoving(event) && (sv != null || lv != null)) {
                bMovingTag = false;
                if (sv != null)
                    sv.requestDisallowInterceptTouchEvent(false);
                else lv.requestDisallowInterceptTouchEvent(false);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release unblocks the parent whichever tag, if any, was pressed.
            if (sv != null || lv != null) {
                bMovingTag = false;
                if (sv != null)
                    sv.requestDisallowInterceptTouchEvent(false);
                else lv.requestDisallowInterceptTouchEvent(false);
            }

            // A callback only fires when the release stays within MOVE_MIN_DISTANCE of the press.
            // If several flags are set, the order items, price, doctor, yiyuan decides which one
            // fires.
            if (listener != null && !isMoving(event) && bTouchItems) {
                listener.onItemTouch();
                return true;
            } else if (listener != null && !isMoving(event) && bTouchPrice) {
                listener.onPriceTouch();
                return true;
            } else if (listener != null && !isMoving(event) && bTouchDoctor) {
                listener.onDoctorTouch();
                return true;
            } else if (listener != null && !isMoving(event) && bTouchIns) {
                listener.onInsTouch();
                return true;
            } else if (bClickForHidePoint && !isMoving(event)) {
                exPointsVisible();
            }

        }
        // Unless taps toggle the tags, every event reaching here takes its result from
        // onAreaTouch, or from the plain view handling when no listener is set. This includes
        // handled drags and releases outside the tags.
        if (!bClickForHidePoint) {
            if (listener != null) {
                ret = listener.onAreaTouch(event);
            } else ret = super.onTouchEvent(event);
        }


        return ret;
    }

    /**
     * A touch counts as moving once either axis is 10 px or more from the press. A press at (100,
     * 100) and release at (105, 109) is still a tap, while a release at (100, 111) is a move.
     */
    private boolean isMoving(MotionEvent event) {
        return !(Math.abs(event.getX() - origin_x) < MOVE_MIN_DISTANCE &&
                Math.abs(event.getY() - origin_y) < MOVE_MIN_DISTANCE);
    }


    /**
     * onAreaTouch's return value becomes onTouch's result for events no tag branch returned early;
     * the other four methods report taps on a tag.
     */
    public interface OnOtherAreaTouchListener {

        public boolean onAreaTouch(MotionEvent event);

        public void onItemTouch();

        public void onPriceTouch();

        public void onDoctorTouch();

        public void onInsTouch();
    }

}
