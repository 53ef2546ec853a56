package com.work.beauty.other;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's city (chosen or located) in SharedPreferences "data".
 */
public class CityHelper {
	private static final String KEY_LOCATION_CITY = "location_city";
	private SharedPreferences sp;

	public CityHelper(Context context) {
		sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	/** null when no city was stored yet */
	public String getLocationCity() {
		return sp.getString(KEY_LOCATION_CITY, null);
	}

	public void setLocationCity(String city) {
		// commit writes synchronously on the calling thread, so the value can be read at once.
		sp.edit().putString(KEY_LOCATION_CITY, city).commit();
	}
}
