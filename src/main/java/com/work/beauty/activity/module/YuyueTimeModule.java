/*
 * Drives an appointment-time picker inside a YuyueActivity layout. init fills two wheels: one with
 * 100 consecutive dates starting today, and one with three fixed time slots. It also wires the OK
 * and cancel buttons. show makes the picker panel visible and remembers the TextView to fill. OK
 * writes the chosen date and slot into that view and into the activity's yuyue_date and
 * yuyue_extraDay fields, then hides the panel, so show must run before OK is tapped.
 */
package com.work.beauty.activity.module;

import android.view.View;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.YuyueActivity;
import com.work.beauty.widget.WheelAdapter;
import com.work.beauty.widget.WheelListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YuyueTimeModule {
	
	private YuyueActivity activity;
	private List<String> listDate=new ArrayList<String>();
	private List<String> listDetail=new ArrayList<String>();
	private WheelListView wh1=null,wh2=null;
	
	public YuyueTimeModule(YuyueActivity activity)
	{
		this.activity=activity;
	}
	
	
	/**
	 * Must run after the activity's layout is set, since it finds the wheels and buttons by id. A
	 * second call would append the slots and dates to the same lists again.
	 */
	public void init()
	{
	    listDetail.add("9:00-11:00");
	    listDetail.add("13:00-15:00");
	    listDetail.add("15:00-17:00");
	    
		// The dates are kept in listDate so the OK handler can read back the label at the wheel's
		// current index.
		listDate.addAll(getListDate());//获取日期数据
		
		wh1=(WheelListView)activity.findViewById(R.id.wh1);
		wh2=(WheelListView)activity.findViewById(R.id.wh2);
		
		// A wheel index equals the index into its list, and the OK handler relies on this to turn
		// wheel positions into labels.
		wh1.setAdapter(new TimeWheelAdapter(listDate));
		wh1.setTextSizeFromSp(14);
		wh2.setAdapter(new TimeWheelAdapter(listDetail));
		wh2.setTextSizeFromSp(14);
		
		activity.findViewById(R.id.tvOK).setOnClickListener(ok);
		activity.findViewById(R.id.tvCancel).setOnClickListener(cancel);
	}
	
	
	/**
	 * Exposes a string list to a WheelListView by index. getMaximumLength reports 0 rather than
	 * measuring the labels.
	 */
	private class TimeWheelAdapter implements WheelAdapter
	{
		private List<String> list;
		public TimeWheelAdapter(List<String> list)
		{
			this.list=list;
		}
		
		@Override
		public int getItemsCount() {
			
			return list.size();
		}

		@Override
		public String getItem(int index) {

			return list.get(index);
		}

		@Override
		public int getMaximumLength() {
			
			return 0;
		}
		
	}
	
	
	private void hide()
	{
		activity.findViewById(R.id.llYuyueTime).setVisibility(View.GONE);
	}
	
	
	/**
	 * Target view for the chosen date and slot. It is set by show and read by the OK handler.
	 */
	private TextView tvShow;
	public void show(TextView tv)
	{
		tvShow=tv;
		activity.findViewById(R.id.llYuyueTime).setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Builds 100 labels from today on, advancing the Calendar one day per pass so that month and
	 * year rollovers come from Calendar. Each label is year, month and day with their markers,
	 * then a space and the weekday label. MONTH is zero-based, so Calendar month 0 is written as
	 * 1.
	 */
	private List<String> getListDate()
	{
		List<String> list=new ArrayList<String>();
		
		Calendar cal=Calendar.getInstance();
		
		for(int i=0;i<100;i++)
		{
			String s="";
			s+=cal.get(Calendar.YEAR)+"年";
			s+=(cal.get(Calendar.MONTH)+1)+"月";
			s+=cal.get(Calendar.DAY_OF_MONTH)+"日";
			s+=" "+getDayOfMonth(cal.get(Calendar.DAY_OF_WEEK));
			
			list.add(s);
			
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		
		return list;
	}
	
	
	/**
	 * Maps a Calendar DAY_OF_WEEK value, SUNDAY through SATURDAY, to its weekday label. Any other
	 * value returns null.
	 */
	public String getDayOfMonth(int d)
	{
		String str=null;
		switch(d)
		{
			case Calendar.SUNDAY:
			{
				str="星期日";
				break;
			}
			case Calendar.MONDAY:
			{
				str="星期一";
				break;
			}
			case Calendar.TUESDAY:
			{
				str="星期二";
				break;
			}
			case Calendar.WEDNESDAY:
			{
				str="星期三";
				break;
			}
			case Calendar.THURSDAY:
			{
				str="星期四";
				break;
			}
			case Calendar.FRIDAY:
			{
				str="星期五";
				break;
			}
			case Calendar.SATURDAY:
			{
				str="星期六";
				break;
			}
		}
		
		return str;
	}
	
	
	private View.OnClickListener ok=new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			tvShow.setText(listDate.get(wh1.getCurrentItem())+" "+listDetail.get(wh2.getCurrentItem()));
			
			//注册传递数据
			String str=listDate.get(wh1.getCurrentItem());
			// Rebuilds the date by cutting the label at its year, month and day markers in turn.
			// For example, year Y, month 3, day 7 gives Y-3-7, with no zero padding.
			activity.yuyue_date=str.substring(0,str.indexOf("年"));
			str=str.substring(str.indexOf("年")+1);
			activity.yuyue_date+="-";
			activity.yuyue_date+=str.substring(0,str.indexOf("月"));
			str=str.substring(str.indexOf("月")+1);
			activity.yuyue_date+="-";
			activity.yuyue_date+=str.substring(0,str.indexOf("日"));
			
			// The slot label is stored unchanged, for example 13:00-15:00.
			activity.yuyue_extraDay=listDetail.get(wh2.getCurrentItem());
			
			hide();
		}
	};
	
	
	private View.OnClickListener cancel=new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
		   hide();
		}
	};
}
