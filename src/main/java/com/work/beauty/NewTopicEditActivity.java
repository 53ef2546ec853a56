/*
 * Edits the caption of one picture chosen in NewTopicActivity: it shows a thumbnail loaded from
 * the path extra and prefills the text extra. Pressing complete hides the keyboard and returns the
 * edited text together with the unchanged position extra, then finishes.
 */
package com.work.beauty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.work.beauty.other.InputMethodHelper;
import com.work.beauty.tools.BitmapLoader;
import com.work.beauty.tools.PXChanger;

public class NewTopicEditActivity extends BaseActivity implements View.OnClickListener
{
	private String path;
	private String text;
	/**
	 * Thumbnail size in dip, converted to pixels before the bitmap is loaded.
	 */
	private static final int WIDTH = 88;
	private int position;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newtopic_edit);
		path = getIntent().getStringExtra("path");
		text = getIntent().getStringExtra("text");
		// Echoed back as received; -1 makes the caller ignore the result.
		position = getIntent().getIntExtra("position", -1);
		init();
	}

	private void init()
	{
		init_id_iv();
		init_id_llBack();
		init_id_llComplete();
		init_id_edContent();
	}

	private void init_id_llComplete()
	{
		findViewById(R.id.llComplete).setOnClickListener(this);
	}

	private void init_id_edContent()
	{
		EditText ed = (EditText) findViewById(R.id.edContent);
		ed.setText(text);
		// Puts the cursor after the existing caption.
		ed.setSelection(ed.getText().length());
		InputMethodHelper.showMethod(this, ed);
	}

	private void init_id_iv()
	{
		Bitmap bmp = new BitmapLoader(this).getBitmap(path, (int) PXChanger.getRawSize(this, TypedValue.COMPLEX_UNIT_DIP, WIDTH));
		ImageView iv = (ImageView) findViewById(R.id.iv);
		iv.setImageBitmap(bmp);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.llComplete)
		{
			EditText ed = (EditText) findViewById(R.id.edContent);
			InputMethodHelper.hideMethod(this);
			Intent intent = new Intent();
			intent.putExtra("text", ed.getText().toString());
			intent.putExtra("position", position);
			// The caller's EDIT branch reads the extras without checking the result code, so this
			// result still updates the caption.
			setResult(RESULT_CANCELED, intent);
			finish();
		}
	}
}
