/*
 * Shows the booking screen for one item whose grade, thumbnail, id and name arrive as intent
 * extras. init sets up the pager, the YuyueTimeModule, the back button, the thumbnail, five rating
 * stars and the name. The public yuyue_* fields hold the booking's date, extra day, name, phone,
 * age and note.
 */
package com.work.beauty;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.work.beauty.activity.module.YuyueTimeModule;
import com.work.beauty.adapter.YuyueAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.widget.myviewpager.CustomViewPager;

public class YuyueActivity extends BaseFragmentActivity {
	private String grade;
	private String thumb;
	/**
	 * Public, unlike the other extras.
	 */
	public String id;
	private String name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yuyue);
		grade=getIntent().getStringExtra("grade");
		thumb=getIntent().getStringExtra("thumb");
		id=getIntent().getStringExtra("id");
		name=getIntent().getStringExtra("name");
		TCAgent.onEvent(this, "A 预约界面");
		init();
	}

	public YuyueTimeModule yuyue;
	
	private void init() {
		init_id_llProgress();
		init_id_cvp();
		yuyue=new YuyueTimeModule(this);
		yuyue.init();
		init_id_llBack();
		init_id_ivThumb();
		init_id_ivs();
		init_id_tvName();
	}

	private void init_id_cvp() {
		CustomViewPager cvp=(CustomViewPager) findViewById(R.id.cvp);
		cvp.setAdapter(new YuyueAdapter(getSupportFragmentManager()));
	}

	private void init_id_tvName() {
		TextView tv=(TextView) findViewById(R.id.tvName);
		tv.setText(name);
	}

	private void init_id_ivThumb() {
		MyUIHelper.initImageViewByURL(this, R.id.ivThumb, thumb);
	}

	/**
	 * Each star is lit when the grade reaches its threshold; grade "35" lights iv1 to iv3 and
	 * leaves iv4 and iv5 unlit.
	 */
	private void init_id_ivs() {
		init_id_iv(50, R.id.iv5);
		init_id_iv(40, R.id.iv4);
		init_id_iv(30, R.id.iv3);
		init_id_iv(20, R.id.iv2);
		init_id_iv(10, R.id.iv1);
	}

	private void init_id_iv(int grade_up,int id) {
		ImageView iv=(ImageView) findViewById(id);
		// A missing or non-numeric grade makes Integer.valueOf throw.
		if (Integer.valueOf(grade)>=grade_up) {
			iv.setImageResource(R.drawable.star1);
		}else {
			iv.setImageResource(R.drawable.star2);
		}
		
	}


	public String yuyue_date;
	public String yuyue_extraDay;
	public String yuyue_name;
	public String yuyue_phone;
	public String yuyue_age;
	public String yuyue_note;
}
