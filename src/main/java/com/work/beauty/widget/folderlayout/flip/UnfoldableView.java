/*
 * Runs a two-way fold animation between a cover view and a details view. unfold records both views
 * and calls animateTo(1), and foldBack calls animateTo(0). animateTo snapshots the details into a
 * bitmap, hides the real view, records both views' bounds, then animates progress toward the
 * target. Each frame's dispatchDraw grows the snapshot between the two bounds and turns its lower
 * half about the fold. When the animation ends, the snapshot is dropped, the details view shows
 * again, the flags change and the listener is told; touches are swallowed while either animation
 * runs.
 */
package com.work.beauty.widget.folderlayout.flip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.work.beauty.widget.folderlayout.flip.shading.FoldShading;

/**
 * Overlay that unfolds a details view out of a cover view (e.g. a tapped list row): a picture of
 * the details grows from the cover's place to the details' place while its lower half swings
 * down from the fold, then the details view itself shows. foldBack plays it backwards. It is
 * meant to lie over both views, as large as they are. With gestures on, dragging down on the
 * unfolded details folds them back.
 */
public class UnfoldableView extends FrameLayout {

	public interface OnFoldingListener {
		public void onUnfolding(UnfoldableView unfoldableView);

		public void onUnfolded(UnfoldableView unfoldableView);

		public void onFoldingBack(UnfoldableView unfoldableView);

		public void onFoldedBack(UnfoldableView unfoldableView);
	}

	public static class SimpleFoldingListener implements OnFoldingListener {
		@Override
		public void onUnfolding(UnfoldableView unfoldableView) {
		}

		@Override
		public void onUnfolded(UnfoldableView unfoldableView) {
		}

		@Override
		public void onFoldingBack(UnfoldableView unfoldableView) {
		}

		@Override
		public void onFoldedBack(UnfoldableView unfoldableView) {
		}
	}

	/**
	 * Milliseconds for a full run from 0 to 1; shorter runs get a share of it in animateTo.
	 */
	private static final int DURATION = 600;

	private View coverView;
	private View detailsView;
	private Bitmap picture;
	private FoldShading foldShading;
	private OnFoldingListener listener;
	private boolean gesturesEnabled = true;
	/** 0 folded on the cover, 1 open on the details. */
	private float progress = 0;
	/**
	 * All three are false when folded. unfolding holds from unfold until its animation ends, then
	 * unfolded holds until foldBack, and foldingBack holds from foldBack until its animation ends.
	 */
	private boolean unfolding, unfolded, foldingBack;
	private ValueAnimator animator;
	private RectF from = new RectF(), to = new RectF();
	private Rect half = new Rect();
	private Camera camera = new Camera();
	private Matrix matrix = new Matrix();
	private float downY;

	public UnfoldableView(Context context) {
		super(context);
		init();
	}

	public UnfoldableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public UnfoldableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setWillNotDraw(false);
	}

	public void setFoldShading(FoldShading foldShading) {
		this.foldShading = foldShading;
	}

	public void setOnFoldingListener(OnFoldingListener listener) {
		this.listener = listener;
	}

	public void setGesturesEnabled(boolean enabled) {
		this.gesturesEnabled = enabled;
	}

	public boolean isUnfolding() {
		return unfolding;
	}

	public boolean isUnfolded() {
		return unfolded;
	}

	public void unfold(View coverView, View detailsView) {
		// A call during folding back passes this check, so the fold reverses from the current
		// progress.
		if (unfolding || unfolded) {
			return;
		}
		this.coverView = coverView;
		this.detailsView = detailsView;
		unfolding = true;
		foldingBack = false;
		if (listener != null) {
			listener.onUnfolding(this);
		}
		animateTo(1);
	}

	public void foldBack() {
		// A null detailsView means unfold was never called; an unfold still running may be
		// reversed here.
		if (detailsView == null || (!unfolding && !unfolded)) {
			return;
		}
		unfolding = false;
		unfolded = false;
		foldingBack = true;
		if (listener != null) {
			listener.onFoldingBack(this);
		}
		animateTo(0);
	}

	private void animateTo(final float target) {
		if (animator != null) {
			// Listeners go before cancel, because cancel fires onAnimationEnd, which would jump
			// progress to the old target, drop the picture and report an end that never happened.
			animator.removeAllListeners();
			animator.cancel();
		}
		takePicture();
		animator = ValueAnimator.ofFloat(progress, target);
		// Duration follows the distance left, e.g. reversing from progress 0.25 to 0 takes 600 ×
		// 0.25 = 150 ms.
		animator.setDuration((long) (DURATION * Math.abs(target - progress)));
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator va) {
				progress = (Float) va.getAnimatedValue();
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				progress = target;
				picture = null;
				detailsView.setAlpha(1f);
				invalidate();
				if (target == 1) {
					unfolding = false;
					unfolded = true;
					if (listener != null) {
						listener.onUnfolded(UnfoldableView.this);
					}
				} else {
					foldingBack = false;
					if (listener != null) {
						listener.onFoldedBack(UnfoldableView.this);
					}
				}
			}
		});
		animator.start();
	}

	/** Draws the details into a bitmap and hides the view itself while the picture moves. */
	private void takePicture() {
		int w = detailsView.getWidth(), h = detailsView.getHeight();
		// A view not yet laid out has no size and Bitmap.createBitmap rejects zero sizes, so no
		// picture is made and dispatchDraw draws nothing over the children.
		if (w > 0 && h > 0) {
			picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			detailsView.draw(new Canvas(picture));
		}
		// The real view stays invisible while the picture moves; onAnimationEnd sets its alpha
		// back to 1.
		detailsView.setAlpha(0f);
		boundsOf(coverView, from);
		boundsOf(detailsView, to);
	}

	/** Bounds of the view relative to this one. */
	private void boundsOf(View view, RectF out) {
		int[] mine = new int[2], its = new int[2];
		getLocationInWindow(mine);
		view.getLocationInWindow(its);
		// Both positions are in window coordinates, so their difference places the view in this
		// view's coordinates.
		float left = its[0] - mine[0], top = its[1] - mine[1];
		out.set(left, top, left + view.getWidth(), top + view.getHeight());
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children draw first so the picture lies over them.
		super.dispatchDraw(canvas);
		if (picture == null) {
			return;
		}
		float p = progress;
		// Each edge moves linearly from the cover bounds to the details bounds. E.g. from top 100,
		// bottom 200 to top 0, bottom 600 at p = 0.5 gives top 50, bottom 400, middle 225 and
		// angle 45; at p = 0 the lower half stands edge-on at 90 degrees.
		float left = from.left + (to.left - from.left) * p;
		float top = from.top + (to.top - from.top) * p;
		float right = from.right + (to.right - from.right) * p;
		float bottom = from.bottom + (to.bottom - from.bottom) * p;
		float middle = (top + bottom) / 2;
		float angle = 90 * (1 - p);
		// These scales stretch the whole bitmap onto the current rectangle.
		float scaleX = (right - left) / picture.getWidth();
		float scaleY = (bottom - top) / picture.getHeight();

		// Upper half, flat.
		half.set((int) left, (int) top, (int) right, (int) middle);
		canvas.save();
		canvas.clipRect(half);
		if (foldShading != null) {
			foldShading.onPreDraw(canvas, half, angle, Gravity.TOP);
		}
		canvas.translate(left, top);
		canvas.scale(scaleX, scaleY);
		canvas.drawBitmap(picture, 0, 0, null);
		canvas.restore();
		// Post-shading runs in its own save, with only the clip, because the translate and scale
		// above were restored and the shading draws in view coordinates.
		if (foldShading != null) {
			canvas.save();
			canvas.clipRect(half);
			foldShading.onPostDraw(canvas, half, angle, Gravity.TOP);
			canvas.restore();
		}

		// Lower half, turned about the fold line.
		camera.save();
		camera.rotateX(angle);
		camera.getMatrix(matrix);
		camera.restore();
		// Camera rotates about the origin, so the fold line's centre is moved to the origin first
		// and back after, making the lower half pivot on the horizontal line at middle.
		matrix.preTranslate(-(left + right) / 2, -middle);
		matrix.postTranslate((left + right) / 2, middle);
		half.set((int) left, (int) middle, (int) right, (int) bottom);
		canvas.save();
		canvas.concat(matrix);
		canvas.clipRect(half);
		if (foldShading != null) {
			foldShading.onPreDraw(canvas, half, angle, Gravity.BOTTOM);
		}
		canvas.save();
		// The whole bitmap is drawn, but the clip to the lower half leaves only that half visible.
		canvas.translate(left, top);
		canvas.scale(scaleX, scaleY);
		canvas.drawBitmap(picture, 0, 0, null);
		canvas.restore();
		if (foldShading != null) {
			foldShading.onPostDraw(canvas, half, angle, Gravity.BOTTOM);
		}
		canvas.restore();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Touches wait while the fold moves.
		if (unfolding || foldingBack) {
			// Intercepted events go to onTouchEvent, which consumes them, so children receive
			// nothing during the animation.
			return true;
		}
		if (gesturesEnabled && unfolded) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downY = ev.getY();
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE
					&& ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3) {
				foldBack();
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return unfolding || foldingBack || super.onTouchEvent(event);
	}
}
