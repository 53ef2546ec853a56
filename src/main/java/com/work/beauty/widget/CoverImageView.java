/*
 * Lets the user place, drag, resize, rotate and delete drawable stickers over the base view's
 * image, then paint them onto a bitmap. Each CoverInfo keeps its position, size and rotation in
 * view pixels. onTouchEvent routes a gesture by which handle of the selected cover the press hits,
 * and the flags it sets keep that gesture on one handler until ACTION_UP. Handle rectangles
 * refresh only while the selected cover draws, so hit tests use its last drawn position.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.work.beauty.R;
import com.work.beauty.tools.DipPxUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CoverImageView extends SquareImageView {

	public static interface OnCoverClickListener {
		public void onCoverClick(CoverInfo info);
	}

	private OnCoverClickListener listener;
	private List<CoverInfo> listCover = new ArrayList<CoverInfo>();
	/**
	 * selected is the cover that shows handles and receives resize, rotate and move; it becomes
	 * null when a press lands on empty space.
	 */
	private CoverInfo selected, moveCover;
	/**
	 * x and y hold the previous touch point for all three gestures; k1 and k2 are the previous and
	 * current slopes from the cover centre to the finger.
	 */
	private float k2, k1, x, y, dlt;
	/**
	 * bBanned marks that the stored slope was undefined because the finger was straight above or
	 * below the centre, so the next move skips rotating.
	 */
	private boolean bRotate = false, bBanned = false, bSizing = false;

	private Drawable drawDel, drawSymmetry, drawControl;
	private Rect rectDel, rectSymmetry, rectControl;
	private int hintWidth;

	private static final int HINT_WIDTH = 30;

	/**
	 * Only single taps are used. moveCover is the cover picked by the last touch down.
	 */
	private GestureDetector gd = new GestureDetector(new GestureDetector.OnGestureListener() {

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if (moveCover != null && listener != null) {
				listener.onCoverClick(moveCover);
			}
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}
	});

	public CoverImageView(Context context) {
		super(context);
		init();
	}

	public CoverImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CoverImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		hintWidth = DipPxUtils.dip2px(getContext(), HINT_WIDTH);
		drawDel = getContext().getResources().getDrawable(R.drawable.edit_del);
		drawSymmetry = getContext().getResources().getDrawable(R.drawable.edit_symmetry);
		drawControl = getContext().getResources().getDrawable(R.drawable.edit_control);

		rectDel = new Rect();
		rectSymmetry = new Rect();
		rectControl = new Rect();
	}

	/**
	 * Size and centring come from the measured size, so the view should be measured first; the new
	 * cover is appended, so it draws topmost, and it becomes selected.
	 */
	public void addCover(int resid) {
		CoverInfo info = new CoverInfo();
		info.init(resid);
		listCover.add(info);
		this.selected = info;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// List order is paint order, so later covers overlap earlier ones; the selected cover's
		// draw call also sets the handle bounds used just below.
		for (CoverInfo info : listCover) {
			info.draw(canvas);
		}

		if (selected != null) {
			drawDel.draw(canvas);
			drawControl.draw(canvas);
			drawSymmetry.draw(canvas);
		}
	}

	private boolean touchClose(MotionEvent event) {
		boolean bTouch = false;
		if (selected != null && rectDel.contains((int) event.getX(), (int) event.getY())) {
			listCover.remove(selected);
			selected = null;
			invalidate();
			bTouch = true;
		}
		return bTouch;
	}

	private boolean touchSize(MotionEvent event) {
		boolean bTouch = false;
		if (selected != null) {
			if (rectControl.contains((int) event.getX(), (int) event.getY())) {
				bSizing = true;
				bTouch = true;
			}
		}
		return bTouch;
	}

	private boolean touchRotate(MotionEvent event) {
		boolean bTouch = false;
		if (selected != null) {
			if (rectSymmetry.contains((int) event.getX(), (int) event.getY())) {
				bRotate = true;
				bTouch = true;
			}
		}
		return bTouch;
	}

	/**
	 * A fresh press is checked for delete, then resize, then rotate, then move, so a handle wins
	 * over any cover lying under it; only the move path feeds the gesture detector, so presses on
	 * handles never reach the click listener.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean bHandle = false;
		if (bSizing) {
			bHandle = handleResize(event);
		} else if (bRotate) {
			bHandle = handleRotate(event);
		} else {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (touchClose(event)) {
					// The press that deleted the cover is passed on to the base view's handling.
					return super.onTouchEvent(event);
				}
				if (touchSize(event)) {
					return handleResize(event);
				}
				if (touchRotate(event)) {
					return handleRotate(event);
				}
			}
			gd.onTouchEvent(event);
			bHandle = handleMove(event);
		}

		return bHandle;
	}

	private boolean handleRotate(MotionEvent event) {
		boolean bHandle = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			bHandle = true;
			x = event.getX();
			y = event.getY();
			// slope of the line from the cover center to the touch point
			if (x != selected.getCenterX())
				k1 = (y - selected.getCenterY()) / (x - selected.getCenterX());
			else {
				bBanned = true;
			}

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			bHandle = true;
			if (event.getX() != selected.getCenterX() && !bBanned) {
				k2 = (event.getY() - selected.getCenterY()) / (event.getX() - selected.getCenterX());
				// The tangent of the angle between two lines is (k2-k1)/(1+k1*k2); for example, k1
				// 0 and k2 1 give atan(1), 45 degrees, added to the rotation. Each move adds only
				// the change since the previous event.
				double alpha = Math.atan((k2 - k1) / (1 + k2 * k1));
				selected.rerotate((float) (alpha / Math.PI * 180));
			}

			bBanned = false;

			x = event.getX();
			y = event.getY();
			if (x != selected.getCenterX())
				k1 = (y - selected.getCenterY()) / (x - selected.getCenterX());
			else {
				bBanned = true;
			}
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			bRotate = false;
		}
		return bHandle;
	}

	private boolean handleMove(MotionEvent event) {
		boolean bHandle = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			bHandle = true;
			x = event.getX();
			y = event.getY();

			// Picks the first cover in list order whose hit box holds the point, which is the
			// earliest added when covers overlap; a miss clears the selection and hides the
			// handles.
			selected = getTouchCover(x, y);
			moveCover = selected;

			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (selected != null) {
				bHandle = true;
				// Moves by the change since the previous event, not since the press, so x and y
				// are updated on every move.
				selected.move(event.getX() - x, event.getY() - y);

				x = event.getX();
				y = event.getY();

				invalidate();
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
		}
		return bHandle;
	}

	private boolean handleResize(MotionEvent event) {
		boolean bHandle = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			bHandle = true;
			x = event.getX();
			y = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			bHandle = true;

			dlt = getSizeDlt(x, y, event.getX(), event.getY());
			selected.resize(dlt);

			x = event.getX();
			y = event.getY();

			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			bSizing = false;
		}
		return bHandle;
	}

	/**
	 * Returns the vertical step when the horizontal one is larger in magnitude, otherwise the
	 * horizontal step; from (10,10) to (30,15) it gives 5.
	 */
	private float getSizeDlt(float x, float y, float nx, float ny) {
		return Math.abs(nx - x) > Math.abs(ny - y) ? ny - y : nx - x;
	}

	private CoverInfo getTouchCover(float x, float y) {
		CoverInfo info;

		for (Iterator<CoverInfo> iterator = listCover.iterator(); iterator.hasNext();) {
			info = iterator.next();
			if (info.isInRect(x, y))
				return info;
		}
		return null;
	}

	public Bitmap drawOnBitmapForResult(Bitmap bmp) {
		Bitmap mute = bmp.copy(Bitmap.Config.RGB_565, true);
		Canvas canvas = new Canvas(mute);
		for (CoverInfo info : listCover) {
			info.drawOnBitmapForResult(canvas, mute.getWidth(), mute.getHeight());
		}
		return mute;
	}

	public void removeCover(CoverInfo info) {
		this.listCover.remove(info);
		invalidate();
	}

	/**
	 * x and y are the unrotated top-left corner in view pixels; rotation is applied only when
	 * drawing, about the centre.
	 */
	public class CoverInfo {
		public float x, y, width, height, rotate;
		public Drawable draw;

		private RectF rectF = new RectF();

		public void init(int resid) {
			draw = getResources().getDrawable(resid);
			initWidthAndHeight();
			initXAndY();
		}

		public void initWidthAndHeight() {
			// Integer division of the measured width, so a 401 px view gives 100; height keeps the
			// drawable's aspect, so a 200x100 drawable becomes 100x50.
			width = CoverImageView.this.getMeasuredWidth() / 4;
			height = width * draw.getIntrinsicHeight() / draw.getIntrinsicWidth();
		}

		public float getCenterX() {
			return x + width / 2;
		}

		public float getCenterY() {
			return y + height / 2;
		}

		public void initXAndY() {
			x = (CoverImageView.this.getMeasuredWidth() - width) / 2;
			y = (CoverImageView.this.getMeasuredHeight() - height) / 2;
		}

		public void draw(Canvas canvas) {
			canvas.save();
			canvas.rotate(rotate, getCenterX(), getCenterY());
			draw.setBounds((int) x, (int) y, (int) (x + width), (int) (y + height));
			draw.draw(canvas);
			canvas.restore();

			if (this == selected) {
				// Handles sit centred on the unrotated box's corners: delete top-left, the
				// symmetry handle (which starts rotation) top-right, and the control handle (which
				// starts resizing) bottom-right.
				rectDel.set((int) x - hintWidth / 2, (int) y - hintWidth / 2, (int) x + hintWidth / 2, (int) y + hintWidth
						/ 2);
				drawDel.setBounds(rectDel);

				rectSymmetry.set((int) (x + width) - hintWidth / 2, (int) y - hintWidth / 2,
						(int) (x + width) + hintWidth / 2, (int) y + hintWidth / 2);
				drawSymmetry.setBounds(rectSymmetry);

				rectControl.set((int) (x + width) - hintWidth / 2, (int) (y + height) - hintWidth / 2, (int) (x + width)
						+ hintWidth / 2, (int) (y + height) + hintWidth / 2);
				drawControl.setBounds(rectControl);
			}
		}

		public void rerotate(float re) {
			rotate += re;
			// Java's % keeps the sign, so rotate stays strictly between -360 and 360.
			rotate %= 360;
		}

		public void drawOnBitmapForResult(Canvas canvas, int realWidth, int realHeight) {
			canvas.save();
			// Scales view coordinates by the bitmap-to-view ratio: with a 500 px wide view and a
			// 1000 px bitmap, x 100 becomes 200; rotation is applied about the scaled centre.
			float realX = x / CoverImageView.this.getMeasuredWidth() * realWidth;
			float realY = y / CoverImageView.this.getMeasuredHeight() * realHeight;
			float realWid = width / CoverImageView.this.getMeasuredWidth() * realWidth;
			float realHei = height / CoverImageView.this.getMeasuredHeight() * realHeight;
			canvas.rotate(rotate, realX + realWid / 2, realY + realHei / 2);
			draw.setBounds((int) realX, (int) realY, (int) (realX + realWid), (int) (realY + realHei));
			draw.draw(canvas);
			canvas.restore();
		}

		public void move(float dltX, float dltY) {
			x += dltX;
			y += dltY;
		}

		private float newWidth, newHeight;

		/**
		 * Width grows by dlt about the centre and height follows the drawable's aspect ratio; a
		 * change that would leave either size at zero or below is ignored.
		 */
		public void resize(float dlt) {
			newWidth = width + dlt;
			newHeight = newWidth * draw.getIntrinsicHeight() / draw.getIntrinsicWidth();
			if (newWidth <= 0 || newHeight <= 0) {
				return;
			}
			x -= (newWidth - width) / 2;
			y -= (newHeight - height) / 2;

			width = newWidth;
			height = newHeight;
		}

		public boolean isInRect(float targetX, float targetY) {
			// Ignores rotation and widens a small cover's hit box to a fifth of the view, centred
			// on the cover; in a 500 px view, a 60 px wide cover is hit within 50 px of its
			// centre.
			if (width < CoverImageView.this.getMeasuredWidth() / 5) {
				rectF.left = x + width / 2 - CoverImageView.this.getMeasuredWidth() / 10;
				rectF.right = x + width / 2 + CoverImageView.this.getMeasuredWidth() / 10;
			} else {
				rectF.left = x;
				rectF.right = x + width;
			}

			if (height < CoverImageView.this.getMeasuredHeight() / 5) {
				rectF.top = y + height / 2 - CoverImageView.this.getMeasuredHeight() / 10;
				rectF.bottom = y + height / 2 + CoverImageView.this.getMeasuredHeight() / 10;
			} else {
				rectF.top = y;
				rectF.bottom = y + height;
			}

			return rectF.contains(targetX, targetY);
		}
	}

	public void setOnCoverClickListener(OnCoverClickListener listener) {
		this.listener = listener;
	}
}
