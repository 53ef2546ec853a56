/*
 * Shows one image from the url extra full screen: tapping the image closes the screen, and the
 * down button saves the same url through DownloadHelper, with a toast for success or failure.
 */
package com.work.beauty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.work.beauty.base.MyUIHelper;
import com.work.beauty.other.DownloadHelper;
import com.work.beauty.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends BaseActivity implements View.OnClickListener
{
	private String url = null;
	private List<String> urls;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview_list);

		url = getIntent().getStringExtra("url");
		urls = getIntent().getStringArrayListExtra("urls");
		// Without a urls extra, the list is built from url and stays empty when url is also
		// missing.
		if(urls==null)
		{
			urls=new ArrayList<String>();
			if(url!=null)urls.add(url);
		}
		
		init();
	}

	private void init()
	{
		init_id_iv();
		init_id_ivDown();
	}

	private void init_id_iv()
	{
		ImageView iv = (ImageView) findViewById(R.id.iv);
		// Only the single url is loaded into the view.
		MyUIHelper.loadImageByUrl(this, iv, url);
		iv.setOnClickListener(this);
	}
	private void init_id_ivDown()
	{
		findViewById(R.id.ivDown).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.iv)
		{
			finish();
		}else if (v.getId() == R.id.ivDown)
		{
			// Downloads the url currently shown, so no download source is chosen beyond that
			// extra.
			new DownloadHelper(this).download(url, new DownloadHelper.OnImageDownloadListener()
			{
				@Override
				public void onSuccess()
				{
					ToastUtil.showCustomeToast(PreviewActivity.this, "图片已成功下载到相册");
				}
				
				@Override
				public void onFail()
				{
					ToastUtil.showCustomeToast(PreviewActivity.this, "图片下载失败");
				}
			});
		}
	}
}
