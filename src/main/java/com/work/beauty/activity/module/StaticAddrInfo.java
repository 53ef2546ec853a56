/*
 * Keeps one shared city state: location, the saved or user-chosen city, and gps, the city a
 * location fix resolved through the local city table. init reports the saved city, then starts a
 * LocationClient whose callback requests again until a fix yields a city found in MySQLite. It
 * then stops the client, fills location only if it is empty, and reports location again. release
 * stops the client and drops the instance, so the next getInstance builds a fresh one.
 */
package com.work.beauty.activity.module;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.work.beauty.db.MySQLite;
import com.work.beauty.other.CityHelper;

/**
 * 基础定位功能实现
 * 这里使用了单例模式
 */
public class StaticAddrInfo {
	private CityHelper helper;
	/** 用户选择的城市，这是优先级最高的一个 */
	public String location; 
	/** 手机定位功能返回并在数据库中查到的城市 */
	public String gps;
	private LocationClient client;
	private static StaticAddrInfo instance;
	public static interface OnLocationListener { 
		abstract void onLocation(String location); 
	}
	private OnLocationListener listener;
	
	private StaticAddrInfo() {}
	public static StaticAddrInfo getInstance() {
		if(instance == null) 
			instance = new StaticAddrInfo();
		return instance;
	}
	public static void release() {
		if(instance != null && instance.client != null)
			instance.client.stop();
		instance = null;
	}
	/**
	 * Needs init first, since helper is created there.
	 */
	public void setLocation(String location) {
		this.location = location;
		helper.setLocationCity(location);
		if(this.listener != null) 
			listener.onLocation(this.location);
	}
	
	/**
	 * 初始化
	 * @param activity
	 * @param listener
	 */
	public void init(Activity activity, OnLocationListener listener) {
		this.listener = listener;
		helper = new CityHelper(activity);
		location = helper.getLocationCity();
		if(listener != null)
			listener.onLocation(location);
		initLocation(activity,listener);
	}
	private void initLocation(final Activity activity, final OnLocationListener listener) {
		// A repeated init stops the previous client before replacing it.
		if(client != null)
			client.stop();
		client = new LocationClient(activity);
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("gcj02");
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true); // 不设置时 null
		option.setScanSpan(1000);
		client.setLocOption(option);
		client.registerLocationListener(new BDLocationListener() {
			public void onReceiveLocation(BDLocation loc) {
				if (loc == null) {
					client.requestLocation();
					return;
				}
				String city = loc.getCity();
				if (city == null) {
					client.requestLocation();
					return;
				}
				// Maps the reported name to an entry in the local table; null there means the city
				// is unknown, so it asks again.
				city = MySQLite.getInstance(activity).getCityByName(city);
				if (city == null) {
					client.requestLocation();
					return;
				}
				
				// A saved or chosen city keeps priority; the fix only fills an empty location, and
				// listeners receive location, not gps.
				if(location == null) {
					helper.setLocationCity(city);
					location = city;
				}
				gps = city;
				client.stop();
				if(listener != null)
					listener.onLocation(location);
			}
		});
		client.start();
	}
}
