/*
 * Lets the user decorate a photo, loaded from the "image" path extra, with stickers and filters,
 * then saves the result and moves to the tagging screen. initFilterAndCovers must run before the
 * views are wired, because the bottom bar is first filled with the cover adapter and both adapters
 * are built from the image path, which onCreate reads beforehand. The two tab handlers restyle the
 * same views in mirror-image ways and swap which adapter feeds the shared horizontal bar. Tapping
 * a placed sticker asks for confirmation before removing it. The Next button runs WriteBitmapOnSD,
 * which composes the stickers into bmpShowing, writes a PNG cache file and forwards its path.
 */
package com.work.beauty;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.work.beauty.adapter.NDailyEditHBCoverAdapter;
import com.work.beauty.adapter.NDailyEditHBCoverAdapter.NDailyCoverInfo;
import com.work.beauty.adapter.NDailyEditHBFilterAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.other.CacheHelper;
import com.work.beauty.other.DialogHelper;
import com.work.beauty.widget.CoverImageView;
import com.work.beauty.widget.CoverImageView.CoverInfo;
import com.work.beauty.widget.CoverImageView.OnCoverClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NDailyEditActivity extends BaseActivity {
	
	/**
	 * Bitmap decoded from image and shown in the CoverImageView; WriteBitmapOnSD replaces it with
	 * the composed result.
	 */
	public Bitmap bmpShowing;
	
	/**
	 * File path from the launching intent; it is also handed to both adapters.
	 */
	private String image;
	/**
	 * Filter labels, in the order they appear in the bar.
	 */
	private List<String> listType;
	/**
	 * Sticker entries, each a name paired with a drawable resource, in bar order.
	 */
	private List<NDailyCoverInfo> listCovers;
	private NDailyEditHBCoverAdapter coverAdapter;
	private NDailyEditHBFilterAdapter filterAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ndaily_edit);
		
		image=getIntent().getStringExtra("image");
		
		init();
	}
	
	private void init() {
		initFilterAndCovers();
		
		MyUIHelper.initBackButton(activity);
		
		
		//图片
		final CoverImageView iv=(CoverImageView)findViewById(R.id.iv);
		// decodeFile returns null when the path cannot be decoded, which leaves the view empty.
		bmpShowing=BitmapFactory.decodeFile(image);
		iv.setImageBitmap(bmpShowing);
		//底部bar
		MyUIHelper.initHorizontalBar(activity, R.id.hb, coverAdapter);
		// Composing and encoding run on the shared thread pool rather than the UI thread; each tap
		// starts a new task.
		MyUIHelper.initView(activity, R.id.llNext, new OnClickListener() {
			@Override
			public void onClick(View v) {
				new WriteBitmapOnSD().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		});
		// Selects the sticker tab: its label turns pink on white, the filter tab turns white on
		// pink, and the bar is refilled with coverAdapter. The filter handler below sets the same
		// views the opposite way, so a change to one must be mirrored in the other.
		MyUIHelper.initView(activity, R.id.rlCover, new OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tv=(TextView)findViewById(R.id.tvCover);
				tv.setTextColor(getResources().getColor(R.color.text_pink));
				tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_m_108), null, null, null);
				findViewById(R.id.rlCover).setBackgroundColor(Color.WHITE);
				TextView tv1=(TextView)findViewById(R.id.tvFilter);
				tv1.setTextColor(Color.WHITE);
				tv1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_m_107), null, null, null);
				findViewById(R.id.rlFilter).setBackgroundColor(getResources().getColor(R.color.text_pink));
				
				MyUIHelper.initHorizontalBar(activity, R.id.hb, coverAdapter);
			}
		});
		// Selects the filter tab, inverting the colours set by the sticker handler and swapping in
		// filterAdapter.
		MyUIHelper.initView(activity, R.id.rlFilter, new OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tv=(TextView)findViewById(R.id.tvCover);
				tv.setTextColor(Color.WHITE);
				tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_m_98), null, null, null);
				findViewById(R.id.rlCover).setBackgroundColor(getResources().getColor(R.color.text_pink));
				TextView tv1=(TextView)findViewById(R.id.tvFilter);
				tv1.setTextColor(getResources().getColor(R.color.text_pink));
				tv1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_m_97), null, null, null);
				findViewById(R.id.rlFilter).setBackgroundColor(Color.WHITE);
				
				MyUIHelper.initHorizontalBar(activity, R.id.hb, filterAdapter);
			}
		});
		// A sticker is removed only when the user confirms in the dialog; cover is final so that
		// the dialog callback can reach it.
		iv.setOnCoverClickListener(new OnCoverClickListener() {
			@Override
			public void onCoverClick(final CoverInfo cover) {
				DialogHelper.show(activity, "提示", "是否要移除该贴纸?", "好的", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						iv.removeCover(cover);
					}
				}, "取消", null);
			}
		});
	}
	/**
	 * Builds both bar adapters. init calls it first, after image is set, because the adapters
	 * receive the path and the bar is filled with coverAdapter right away.
	 */
	private void initFilterAndCovers() {
		// Each label's position in this list is its position in the filter bar.
		listType=new ArrayList<String>();
		listType.add("原图");
		listType.add("黑白");
		listType.add("曝光");
		listType.add("对比");
		listType.add("饱和");
		listType.add("晕影");
		listType.add("浮雕");
		listType.add("aa");
		listType.add("bb");
		listType.add("cc");
		filterAdapter=new NDailyEditHBFilterAdapter(this, image, listType);
		
		// Each NDailyCoverInfo carries a string key together with its drawable id; the list order
		// sets the sticker order in the bar.
		listCovers=new ArrayList<NDailyCoverInfo>();
		listCovers.add(new NDailyCoverInfo("bq01", R.drawable.bq01));
		listCovers.add(new NDailyCoverInfo("bq02", R.drawable.bq02));
		listCovers.add(new NDailyCoverInfo("bq03", R.drawable.bq03));
		listCovers.add(new NDailyCoverInfo("bq04", R.drawable.bq04));
		listCovers.add(new NDailyCoverInfo("bq05", R.drawable.bq05));
		listCovers.add(new NDailyCoverInfo("bq06", R.drawable.bq06));
		listCovers.add(new NDailyCoverInfo("bq07", R.drawable.bq07));
		listCovers.add(new NDailyCoverInfo("bq08", R.drawable.bq08));
		listCovers.add(new NDailyCoverInfo("bq09", R.drawable.bq09));
		listCovers.add(new NDailyCoverInfo("wz01", R.drawable.wz01));
		listCovers.add(new NDailyCoverInfo("wz02", R.drawable.wz02));
		listCovers.add(new NDailyCoverInfo("wz03", R.drawable.wz03));
		listCovers.add(new NDailyCoverInfo("wz04", R.drawable.wz04));
		listCovers.add(new NDailyCoverInfo("wz05", R.drawable.wz05));
		listCovers.add(new NDailyCoverInfo("wz06", R.drawable.wz06));
		listCovers.add(new NDailyCoverInfo("wz07", R.drawable.wz07));
		listCovers.add(new NDailyCoverInfo("wz08", R.drawable.wz08));
		listCovers.add(new NDailyCoverInfo("wz09", R.drawable.wz09));
		listCovers.add(new NDailyCoverInfo("wz10", R.drawable.wz10));
		listCovers.add(new NDailyCoverInfo("wz11", R.drawable.wz11));
		listCovers.add(new NDailyCoverInfo("wz12", R.drawable.wz12));
		listCovers.add(new NDailyCoverInfo("wz13", R.drawable.wz13));
		listCovers.add(new NDailyCoverInfo("wz14", R.drawable.wz14));
		listCovers.add(new NDailyCoverInfo("wz15", R.drawable.wz15));
		listCovers.add(new NDailyCoverInfo("wz16", R.drawable.wz16));
		listCovers.add(new NDailyCoverInfo("wz20", R.drawable.wz20));
		listCovers.add(new NDailyCoverInfo("wz18", R.drawable.wz18));
		listCovers.add(new NDailyCoverInfo("wz19", R.drawable.wz19));
		listCovers.add(new NDailyCoverInfo("zd01", R.drawable.zd01));
		listCovers.add(new NDailyCoverInfo("zd02", R.drawable.zd02));
		listCovers.add(new NDailyCoverInfo("zd03", R.drawable.zd03));
		listCovers.add(new NDailyCoverInfo("zd04", R.drawable.zd04));
		listCovers.add(new NDailyCoverInfo("zd05", R.drawable.zd05));
		listCovers.add(new NDailyCoverInfo("zd06", R.drawable.zd06));
		listCovers.add(new NDailyCoverInfo("zd07", R.drawable.zd07));
		listCovers.add(new NDailyCoverInfo("zd08", R.drawable.zd08));
		listCovers.add(new NDailyCoverInfo("zd09", R.drawable.zd09));
		listCovers.add(new NDailyCoverInfo("zd10", R.drawable.zd10));
		listCovers.add(new NDailyCoverInfo("zd11", R.drawable.zd11));
		coverAdapter=new NDailyEditHBCoverAdapter(this, image, listCovers);
	}
	
	/**
	 * Runs on a worker thread and reads the view and bmpShowing directly.
	 */
	private class WriteBitmapOnSD extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			CoverImageView civ=(CoverImageView)findViewById(R.id.iv);
			// Draws the placed covers onto the image and keeps the result as the new bmpShowing.
			bmpShowing=civ.drawOnBitmapForResult(bmpShowing);
			File file=CacheHelper.getNextCacheFile();
			FileOutputStream fos=null;
			try {
				fos=new FileOutputStream(file);
				bmpShowing.compress(CompressFormat.PNG, 100, fos);
				// The tagging screen opens only after compress has finished writing, so the file
				// it reads is complete; a failure before this line skips both navigation and
				// finish.
				MyIntentHelper.intentToNDailyTagsActivity(activity, file.getPath());
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				// Closes the stream whether or not writing succeeded.
				if(fos!=null){
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}
	}
}
