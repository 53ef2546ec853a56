/*
 * Shows the string passed in the intent extra "test" in a single text view; a missing extra shows
 * empty text.
 */
package com.work.beauty;

import android.os.Bundle;
import android.widget.TextView;

public class TestActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_text);
		TextView tv = (TextView) findViewById(R.id.tv);
		tv.setText(getIntent().getStringExtra("test"));
		
		
	}

	
}
