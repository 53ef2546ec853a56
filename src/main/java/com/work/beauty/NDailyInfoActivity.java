/*
 * Builds editable rows from the selected items: one spend-amount row per item, plus expert and
 * institution rows. It also shows the chosen date and which day it is counted from operation_time.
 * A drop-down list offers each day from today back to the operation day, and picking one moves
 * calNow and refreshes both labels. Next returns the rows and the calNow date with result code 0.
 * Results for requests DOC and INS fill edDoc and edIns.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.work.beauty.adapter.NDailyInfoAdapter;
import com.work.beauty.adapter.NDailyInfoDateAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.ItemsInfo;
import com.work.beauty.bean.NDailyInfoDateInfo;
import com.work.beauty.bean.NDailyItemsInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 选择美容项目数据之后的界面
 */
public class NDailyInfoActivity extends BaseActivity {

	private ArrayList<NDailyItemsInfo> listItems = new ArrayList<NDailyItemsInfo>();

	private ListView lv;
	private List<NDailyInfoDateInfo> listDate = new ArrayList<NDailyInfoDateInfo>();
	private Calendar calOperation;
	private Calendar calNow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ndaily_info);
		List<ItemsInfo> listSelected = (List<ItemsInfo>) getIntent()
				.getSerializableExtra("items");
		exchangeData(listSelected);
		operation_time = getIntent().getStringExtra("operation_time");
		calOperation = Calendar.getInstance();
		analyzeTime(operation_time, calOperation);
		init();
	}

	private String operation_time;

	/**
	 * Expects "year-month-day"; the month is reduced by one because Calendar months are
	 * zero-based. Any parse failure is swallowed and leaves cal unchanged, and the time of day is
	 * never touched.
	 */
	private void analyzeTime(String time, Calendar cal) {
		try {
			StringTokenizer token = new StringTokenizer(time, "-");
			cal.set(Integer.valueOf(token.nextToken()),
					Integer.valueOf(token.nextToken()) - 1,
					Integer.valueOf(token.nextToken()));
		} catch (Exception e) {
		}
	}

	private void init() {
		MyUIHelper.initBackButton(activity);
		MyUIHelper.initLinearListView(activity, R.id.lv, new NDailyInfoAdapter(
				this, listItems), R.layout.activity_ndaily_info_head);
		MyUIHelper.initView(activity, R.id.llNext, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("data", listItems);
				intent.putExtra("myTime", formatCalendar(calNow));
				setResult(0, intent);
				finish();
			}
		});
		// calNow must exist before makeDateList, which walks it backwards and then resets it to
		// the current moment.
		calNow = Calendar.getInstance();
		MyUIHelper.initTextView(activity, R.id.tvTime, formatCalendar(calNow));
		MyUIHelper.initTextView(activity, R.id.tvDay,
				"第" + daysBetween(calNow, calOperation) + "天");

		makeDateList();
		lv = MyUIHelper.initListView(activity, R.id.lvDay,
				new NDailyInfoDateAdapter(activity, listDate),
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Only the date of calNow changes here, so daysBetween keeps comparing
						// against the same time of day.
						analyzeTime(listDate.get(position).getTime(), calNow);
						lv.setVisibility(View.GONE);
						MyUIHelper.initTextView(activity, R.id.tvTime,
								formatCalendar(calNow));
						MyUIHelper.initTextView(activity, R.id.tvDay,
								"第" + daysBetween(calNow, calOperation) + "天");
					}
				});
		MyUIHelper.initView(activity, R.id.llDay, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (lv.getVisibility() == View.VISIBLE)
					lv.setVisibility(View.GONE);
				else
					lv.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Adds one entry per day, counting down from today's day number to 1, so the operation day is
	 * the last entry. With an operation two days ago, daysBetween starts at 3 and yields days 3, 2
	 * and 1, then stops at 0. A future operation date leaves the list empty.
	 */
	private void makeDateList() {
		if (daysBetween(calNow, calOperation) >= 0) {
			while (daysBetween(calNow, calOperation) != 0) {
				NDailyInfoDateInfo info = new NDailyInfoDateInfo();
				info.setTime(formatCalendar(calNow));
				info.setDay("第" + daysBetween(calNow, calOperation) + "天");
				listDate.add(info);
				calNow.add(Calendar.DAY_OF_MONTH, -1);
			}
			calNow = Calendar.getInstance();
		}
	}

	/**
	 * Both instants are truncated to whole epoch days in UTC and subtracted, then one is added so
	 * the operation day counts as day 1. The same day gives 1 and the next day gives 2.
	 */
	public static int daysBetween(Calendar wds, Calendar ins) {
		long wl = wds.getTimeInMillis() / 1000 / 3600 / 24;
		long il = ins.getTimeInMillis() / 1000 / 3600 / 24;
		long between_days = wl - il;
		return Integer.parseInt(String.valueOf(between_days)) + 1;
	}

	/**
	 * Uses no zero padding and the same dash format analyzeTime parses, so list entries can be
	 * read back into calNow.
	 */
	private String formatCalendar(Calendar cal) {
		return cal.get(Calendar.YEAR) + "-"
				+ (cal.get(Calendar.MONTH) + 1) + "-"
				+ cal.get(Calendar.DATE);
	}

	/**
	 * Each amount row starts with empty data. The expert and institution rows are always appended
	 * after the selected items, and a null list throws here.
	 */
	private void exchangeData(List<ItemsInfo> listSelected) {
		for (ItemsInfo info : listSelected) {
			NDailyItemsInfo item = new NDailyItemsInfo();
			item.setHint("消费金额");
			item.setIconId(R.drawable.icon_m_100);
			item.setItem(info.getName());
			item.setData("");
			listItems.add(item);
		}
		NDailyItemsInfo item = new NDailyItemsInfo();
		item.setHint("输入专家姓名");
		item.setIconId(R.drawable.icon_m_101);
		item.setItem("专家");
		listItems.add(item);
		item = new NDailyItemsInfo();
		item.setHint("输入机构姓名");
		item.setIconId(R.drawable.icon_m_102);
		item.setItem("机构");
		listItems.add(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A DOC result fills both the expert field (arg0) and the institution field (arg1), while
		// INS fills only the institution. Results with no data are ignored.
		if (requestCode == DOC && data != null) {
			String arg0 = data.getStringExtra("arg0");
			String arg1 = data.getStringExtra("arg1");
			edDoc.setText(arg0);
			edIns.setText(arg1);
		} else if (requestCode == INS && data != null) {
			String arg0 = data.getStringExtra("arg0");
			edIns.setText(arg0);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public EditText edDoc;
	public EditText edIns;
	public static final int INS = 2;
	public static final int DOC = 1;
}
