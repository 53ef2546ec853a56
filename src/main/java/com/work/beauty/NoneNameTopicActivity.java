/*
 * Shows a two-page pager titled by the name extra, with tabs ll1 and ll2 that jump to pages 0 and
 * 1. Page changes recolour tv1 and tv2 so that the selected tab is pink and the other is dark
 * grey, and the starting page comes from the index extra.
 */
package com.work.beauty;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.work.beauty.adapter.NoneNameViewPagerAdapter;
import com.work.beauty.widget.myviewpager.LazyViewPager;

public class NoneNameTopicActivity extends BaseActivity
{
	private String name;
	private int index;
	private LazyViewPager vp;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_none_name_topic);
		name = getIntent().getStringExtra("name");
		// Defaults to the first page when no index extra is given.
		index = getIntent().getIntExtra("index", 0);
		init();
	}

	private void init()
	{
		init_id_llBack();
		init_id_tvTitle();
		init_id_vp();
		init_id_ll1();
		init_id_ll2();
	}

	private void init_id_tvTitle()
	{
		TextView tv = (TextView)findViewById(R.id.tvTitle);
		tv.setText(name);
	}

	private void init_id_ll1()
	{
		findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				vp.setCurrentItem(0, true);
			}
		});
	}

	private void init_id_ll2()
	{
		findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				vp.setCurrentItem(1, true);
			}
		});
	}
	
	private void init_id_vp()
	{
		vp = (LazyViewPager) findViewById(R.id.vp);
		// The adapter receives the same name that is shown in the title.
		vp.setAdapter(new NoneNameViewPagerAdapter(this, name));
		vp.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				// Page 0 highlights tv1; every other position highlights tv2.
				if (position == 0)
				{
					TextView tv = ((TextView) findViewById(R.id.tv1));
					tv.setTextColor(getResources().getColor(R.color.text_pink));
					tv = ((TextView) findViewById(R.id.tv2));
					tv.setTextColor(Color.parseColor("#ff333333"));
				} else
				{
					TextView tv = ((TextView) findViewById(R.id.tv2));
					tv.setTextColor(getResources().getColor(R.color.text_pink));
					tv = ((TextView) findViewById(R.id.tv1));
					tv.setTextColor(Color.parseColor("#ff333333"));
				}
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}
			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});
		// Tab colours change only inside onPageSelected, so the starting page relies on that
		// callback for its highlight.
		vp.setCurrentItem(index);
	}
}
