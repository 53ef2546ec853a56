package com.work.beauty.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.work.beauty.base.lib.tool.log.BeautyLogUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Loads a local image scaled to a target width, optionally pads it to a white square, and writes
 * it as PNG to a target path; each task keeps its own call's paths and listener.
 */
public class PhotoHelper {
	private Context context;
	private OnPhotoUpdateListener listener;
	private int tar_width;
	FileOutputStream fos = null;
    BufferedOutputStream bos = null;
	private String ori_path;
	private String tar_path;

	public PhotoHelper(Context context) {
		super();
		this.context = context;
	}

	public void update(String ori_path, String tar_path, int width,
			OnPhotoUpdateListener listener) {
		update(ori_path, tar_path, width, listener,false);
	}
	public void update(String ori_path, String tar_path, int width,
			OnPhotoUpdateListener listener,boolean bSquare) {

		// These fields are copied by the task when it is created, so a second update() before the
		// first finishes does not change the paths and listener the first task uses.
		this.listener = listener;
		this.ori_path = ori_path;
		this.tar_path = tar_path;
		this.tar_width = width;

		// Runs on the shared thread pool rather than queueing behind other AsyncTasks;
		// conversions on the same helper take turns.
		new TaskRotate(bSquare).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private class TaskRotate extends AsyncTask<Integer, Void, Boolean> {
		private boolean bSquare;
		private final OnPhotoUpdateListener listener = PhotoHelper.this.listener;
		private final String oriPath = ori_path;
		private final String tarPath = tar_path;
		private final int tarWidth = tar_width;
		public TaskRotate(boolean bSquare) {
			super();
			this.bSquare = bSquare;
		}

		@Override
		protected void onPreExecute() {
			if (listener != null) {
				listener.beforePhotoUpdate();
			}
		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			synchronized (PhotoHelper.this) {
				ori_path = oriPath;
				tar_path = tarPath;
				tar_width = tarWidth;
				return rotateFileBitmap(bSquare);
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// False comes from an OutOfMemoryError or a failed write; a missing source still
			// reports success.
			if (!result) {
				if (listener != null) {
					listener.onMemoryOut();
				}
			} else {
				if (listener != null) {
					listener.afterPhotoUpdate();
				}
			}
		}

	}

	/**
	 * 先压缩图片（按EXIF处理旋转），按需处理成方形，再保存文件
	 * 
	 */
	private boolean rotateFileBitmap(boolean bSquare) {
		Bitmap bitmap = null;
		Bitmap bitmap2 = null;
		try {
			long t1 = System.currentTimeMillis();

			DisplayImageOptions options = new DisplayImageOptions.Builder()
					// 是否考虑图片的旋转角度
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY)
					.build();

			// EXACTLY with a square ImageSize scales so the image fits within tar_width on both
			// sides, honouring EXIF rotation; RGB_565 halves memory versus ARGB_8888.
			bitmap = ImageLoader.getInstance().loadImageSync(
					"file://" + ori_path,
					new ImageSize(tar_width, tar_width),options);

			long t2 = System.currentTimeMillis();
			long compress = t2 - t1;
			BeautyLogUtil.i("压缩耗时" + compress);

			// A null bitmap (unreadable or missing source) is reported as success and no target
			// file is written.
			if (bitmap == null) {
				BeautyLogUtil.i("压缩直接返回");
				// 不处理直接返回
				return true;
			}
			
			long t3 = System.currentTimeMillis();
			// 改为1:1
			
			if(bSquare){
				// Pads the short side so the whole image stays visible, e.g. 800x600 becomes
				// 800x800 with the image drawn at (0,100) on white.
				int newSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
				bitmap2 = Bitmap.createBitmap(newSize,newSize,Bitmap.Config.RGB_565);
				bitmap2.eraseColor(Color.WHITE);
				Canvas canvas = new Canvas(bitmap2);
				canvas.drawBitmap(bitmap, (newSize-bitmap.getWidth())/2, (newSize-bitmap.getHeight())/2,new Paint());
				// The source is recycled right after drawing; bitmap then refers to the square
				// copy and bitmap2 is cleared so the OOM handler does not recycle it twice.
				bitmap.recycle();
				bitmap = bitmap2;
				bitmap2 = null;
			}
			
			long t4 = System.currentTimeMillis();
			long time1 = t4-t3;
			BeautyLogUtil.i("处理方形图片耗时"+time1);
			
			long t5 = System.currentTimeMillis();
			File f = new File(tar_path); 
			OutputStream fout = null;
			try {
				BeautyLogUtil.i("耗时图片宽度："+bitmap.getWidth());
				BeautyLogUtil.i("耗时压缩图片之后大小"+bitmap.getRowBytes()*bitmap.getHeight());
				long t1_step1 = System.currentTimeMillis();
				
				if (!savePic(f, bitmap))
					return false;
				long t2_step2 = System.currentTimeMillis();
				
				long time1_step = t2_step2-t1_step1;
				BeautyLogUtil.i("写入文件步骤1耗时"+time1_step);
				
				long t1_step2 = System.currentTimeMillis();
				long t2_step3 = System.currentTimeMillis();
				long time2_step = t2_step3-t1_step2;
				BeautyLogUtil.i("写入文件步骤2耗时"+time2_step);
				long t6 = System.currentTimeMillis();
				long time2 = t6-t5;
				BeautyLogUtil.i("写入文件耗时"+time2);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (fout != null) {
						fout.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return true;
		} catch (OutOfMemoryError e) {
			if (bitmap != null) {
				bitmap.recycle();
			}
			if (bitmap2 != null) {
				bitmap2.recycle();
			}
			return false;
		}

	}
	private ByteArrayOutputStream baos;
    /**
     * Encodes the whole bitmap to PNG in memory first, then writes the bytes; quality 100 is
     * ignored for lossless PNG. Returns false when the file could not be written.
     */
    public boolean savePic(File file, Bitmap bitmap) {
        boolean saved = false;
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] photoBytes = baos.toByteArray();
        try {
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(photoBytes);
            saved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭时把缓冲区中的数据写入文件
            try {
                // bos is reset to null so a later call does not close the stream twice.
                if (bos != null) {
                    bos.close();
                    bos = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                saved = false;
            }
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return saved;
    }

	public interface OnPhotoUpdateListener {
		public void beforePhotoUpdate();

		public void afterPhotoUpdate();

		public void onMemoryOut();
	}

}
