package com.work.beauty.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * Camera preview. The back camera opens when the surface is created and is released when it goes
 * away; changeCameraStyle switches between back and front. Pictures are handed over as portrait
 * bitmaps.
 */
@SuppressWarnings("deprecation")
public class CameraSurface extends SurfaceView implements SurfaceHolder.Callback {

	public interface OnTakePhotoListener {
		public void afterTakePhoto(Bitmap bitmap);
	}

	private Camera camera;
	private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
	private boolean bFlash = true;

	public CameraSurface(Context context) {
		super(context);
		init();
	}

	public CameraSurface(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CameraSurface(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	/** Opens the camera facing the current way, if the device has one, and starts the preview. */
	private void openCamera() {
		// Only one Camera can be open at a time, so the current one is released first, also when
		// switching sides.
		releaseCamera();
		Camera.CameraInfo info = new Camera.CameraInfo();
		// If no camera faces this way, camera stays null and takePicture hands null to the
		// listener.
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				try {
					camera = Camera.open(i);
					// Turns the preview 90 degrees for a portrait screen.
					camera.setDisplayOrientation(90);
					// Flash is applied on every open, so the chosen mode carries over a switch.
					applyFlash();
					camera.setPreviewDisplay(getHolder());
					camera.startPreview();
				} catch (Exception e) {
					// A camera that opened but failed later is released so it is not left locked.
					e.printStackTrace();
					releaseCamera();
				}
				// Only the first camera with the wanted facing is tried.
				return;
			}
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** Switches between the back and the front camera. */
	public void changeCameraStyle() {
		facing = facing == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT
				: Camera.CameraInfo.CAMERA_FACING_BACK;
		openCamera();
	}

	public void setFlashMode(boolean bFlash) {
		this.bFlash = bFlash;
		applyFlash();
	}

	private void applyFlash() {
		if (camera == null) {
			return;
		}
		Camera.Parameters params = camera.getParameters();
		String mode = bFlash ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
		List<String> modes = params.getSupportedFlashModes();
		// Devices without a flash return null or lack the mode; then the camera is left as is and
		// only bFlash keeps the choice.
		if (modes != null && modes.contains(mode)) {
			params.setFlashMode(mode);
			camera.setParameters(params);
		}
	}

	/**
	 * Takes a picture; the listener gets it turned upright, or null when no camera is open or the
	 * picture could not be read. The preview goes on afterwards.
	 */
	public void takePicture(final OnTakePhotoListener listener) {
		if (camera == null) {
			if (listener != null) {
				listener.afterTakePhoto(null);
			}
			return;
		}
		// Only the JPEG callback is given; shutter and raw are skipped.
		camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera c) {
				// decodeByteArray returns null on unreadable data, and the listener then gets
				// null.
				Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
				if (bitmap != null) {
					Matrix m = new Matrix();
					// The sensor is landscape: the back camera turns right, the front one turns
					// left and is mirrored.
					if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						m.postRotate(270);
						m.postScale(-1, 1);
					} else {
						m.postRotate(90);
					}
					// The matrix makes a new bitmap with width and height swapped: 4000x3000
					// becomes 3000x4000.
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
				}
				// The preview stops after takePicture, so it is restarted; camera is null if the
				// surface went away meanwhile.
				if (camera != null) {
					camera.startPreview();
				}
				if (listener != null) {
					listener.afterTakePhoto(bitmap);
				}
			}
		});
	}
}
