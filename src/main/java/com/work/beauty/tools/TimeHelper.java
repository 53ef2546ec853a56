package com.work.beauty.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({ "SimpleDateFormat", "UseValueOf" })
public class TimeHelper {
	private static final String DATE_FORMAT_CN = "yyyy年MM月dd日";
	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	// Shared static field: concurrent getTime calls can overwrite each other's result.
	private static ArrayList<Integer> distanceTime;
	private static final String Time_For_Format = "yyyy年MM月dd日";
	private static Timer timer;

	// 将秒转换成 用于显示的 正常的日期格式
	public static String MSToData(String milliSecond) {
		String dateStr = null;
		if (milliSecond != null) {
			Long long_time = Long.parseLong(milliSecond);
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_CN);
			Date date = new Date(long_time * 1000);
			dateStr = sdf.format(date);
		}
		return dateStr;
	}

	/**
	 * 限定时间的定时器
	 * 
	 * @param time
	 */
	public static void TaskTime(String time, final Context context,
			final TextView hui_detail_end_time) {
		// Each call cancels the previous timer and starts a new one that ticks once a second.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {

			}
		}, 0, 1000);

	}

	/**
	 * 获取当前时间
	 * 
	 * @return 当前时间
	 */
	public static String getNowData() {
		SimpleDateFormat formatter = new SimpleDateFormat(TIME_FORMAT);
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		return str;
	}

	/**
	 * 将s秒转换为 yyyy-MM-dd HH:mm:ss 格式
	 * 
	 * @param milliSecond
	 *            秒
	 * @return 字符串格式的时间
	 */
	public static String MSToData2(String milliSecond) {
		String dateStr = null;
		if (milliSecond != null) {
			Long long_time = Long.parseLong(milliSecond);
			SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
			Date date = new Date(long_time * 1000);
			dateStr = sdf.format(date);
		}
		return dateStr;
	}

	// Same as MSToData2 but with a caller-supplied SimpleDateFormat pattern.
	public static String MSToData3(String milliSecond, String format) {
		String dateStr = null;
		if (milliSecond != null) {
			Long long_time = Long.parseLong(milliSecond);
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			Date date = new Date(long_time * 1000);
			dateStr = sdf.format(date);
		}
		return dateStr;
	}

	/**
	 * 计算与现在时间的时间差
	 * 
	 * @param timestamp
	 *            时间戳
	 * @return 一个含有 天 时 分 秒的集合 下标0-3
	 */
	public static ArrayList<Integer> getTime(String timestamp) {
		ArrayList<Integer> result = null;
		if (timestamp != null) {
			Date currentdate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
			String currenttimestamp = sdf.format(currentdate);

			try {
				String now = MSToData2(timestamp);
				// If MSToData2 returns null, the previous shared distanceTime is returned
				// unchanged.
				if (now != null)
					distanceTime = getDistanceTime(now, currenttimestamp);
			} catch (ParseException e) {
				return null;
			}
			result = distanceTime;
		}

		return result;
	}

	/**
	 * 获取两个时间类型的天 时 分 秒
	 * 
	 * @param str1
	 *            时间1
	 * @param str2
	 *            时间2
	 * @return 包含四个时间类型的数组
	 * @throws ParseException
	 */
	public static ArrayList<Integer> getDistanceTime(String str1, String str2)
			throws ParseException {
		ArrayList<Integer> list = new ArrayList<Integer>();
		SimpleDateFormat df = new SimpleDateFormat(TIME_FORMAT);

		Date one;
		Date two;

		one = df.parse(str1);
		two = df.parse(str2);

		Long time1 = one.getTime();
		Long time2 = two.getTime();

		// Signed: when time1 is already past, the parts come out negative.
		long diff = time1 - time2;
		// Splits the millisecond gap into parts, e.g. 90061000 ms gives 1 day, 1 hour, 1 minute, 1
		// second.
		long day = diff / (24 * 60 * 60 * 1000);
		long hour = (diff / (60 * 60 * 1000) - day * 24);
		long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
		long sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

		int intday = new Long(day).intValue();// 类型转换
		int inthour = new Long(hour).intValue();
		int intmin = new Long(min).intValue();
		int intsec = new Long(sec).intValue();

		list.add(intday);
		list.add(inthour);
		list.add(intmin);
		list.add(intsec);

		return list;
	}

	/**
	 * 将秒转换为毫秒
	 * 
	 * @param i
	 * @return
	 */
	public static long IntToLong(int i) {
		return (long) i * 1000;
	}

	/**
	 * 判断指定时间是否晚于当前时间
	 * 
	 * @param timestamp
	 * @return
	 */
	public static Boolean compareToTime(String timestamp) {
		Date currentdate = new Date();
		// The current time in seconds is formatted with the same pattern as DATE_FORMAT_CN.
		String now = MSToData3(String.valueOf(currentdate.getTime() / 1000), Time_For_Format);

		String left = timestamp;
		String right = now;
		int same = 0;
		// Plain string order: correct only when both strings use the same fixed-width format.
		int res = left.compareTo(right);
		if (res > same) {
			return true;
		} else {
			return false;
		}
	}

}
