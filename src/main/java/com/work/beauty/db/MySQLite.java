/*
 * Serves region lookups from pcz.db, which is copied from a bundled raw resource, through one
 * lazily built shared instance. The constructor may re-copy the file through a FirstHelper
 * callback under the key "city", copies it again if it is still absent, and then opens it. Every
 * query method reads from that one handle, and close drops both the handle and the shared
 * instance.
 */
package com.work.beauty.db;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.work.beauty.R;
import com.work.beauty.other.FirstHelper;
import com.work.beauty.tools.SimplesRawOutput;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MySQLite {
	/**
	 * Shared instance: getInstance builds it on first use and close resets it to null.
	 */
	private static MySQLite sql = null;
	private SQLiteDatabase db;
	private String path = null;

	private MySQLite(final Context context) {
		super();
		db = null;
		path = null;
		path = context.getDatabasePath("pcz.db").getPath();
		final File file = new File(path);
		// The context is cast to Activity here, so the first getInstance call must pass an
		// Activity or construction throws ClassCastException.
		new FirstHelper((Activity) context).doMyBusiness(new FirstHelper.MyBusiness() {
			
			@Override
			public void onMyBusiness() {
				if (file.exists()) {
					file.delete();
				}
				SimplesRawOutput ro = new SimplesRawOutput(context);
				try {
					ro.output(R.raw.pcz, path);
				} catch (IOException e) {
					if (file.exists()) {
						file.delete();
					}
					e.printStackTrace();
				}
			}
		}, "city");
		
		

		// Whenever the file is still absent here, for example after the callback's copy failed and
		// deleted it, the copy is tried once more.
		if (file.exists() == false) {
			SimplesRawOutput ro = new SimplesRawOutput(context);
			try {
				ro.output(R.raw.pcz, path);
			} catch (IOException e) {
				if (file.exists()) {
					file.delete();
				}
				e.printStackTrace();
			}
		}
		db = SQLiteDatabase.openOrCreateDatabase(path, null);
		
	}

	/**
	 * Only the first caller's context is used; later contexts are ignored until close clears the
	 * instance.
	 */
	public static MySQLite getInstance(Context context) {
		if (sql == null) {
			sql = new MySQLite(context);
		}
		return sql;
	}

	public void close() {
		if (sql != null) {
			sql = null;
			db.close();
		}
	}
	//通过首字母得到City
	public List<String> getCityByAplha(char alpha) {
		List<String> list = new ArrayList<String>();
		Cursor cursor = db.query("province", new String[]{ "city" },"alpha = ?", new String[]{ String.valueOf(alpha) }, null,null, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		return list;
	}
	//由city得到全部区县
	public List<String> getDistrictByCity(String city) {
		List<String> list = new ArrayList<String>();
		Cursor cursor = db.query("city", new String[]{ "district" },"city = ?", new String[]{ String.valueOf(city) }, null,null, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		return list;
	}
	
	//得到全部的city  参数由provice的名字
	public List<String> getCityByProvince(String province) {
		List<String> list = new ArrayList<String>();
		Cursor cursor = db.query("province", new String[]{ "city" },"province = ?", new String[]{ String.valueOf(province) }, null,null, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		return list;
	}
	
	//得到全部的province
	public List<String> getProvinces() {
		List<String> list = new ArrayList<String>();
		// Grouping by province yields one row per distinct province name.
		Cursor cursor = db.query("province", new String[]{ "province" }, null, null, "province",null, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		return list;
	}
	
	//返回city的模糊查询
	public List<String> getCityByLike(String like) {
		List<String> list = new ArrayList<String>();
		// The term is wrapped in % on both sides, so "州" matches any city containing it; a % or _
		// inside the term also acts as a wildcard.
		Cursor cursor = db.query("province", new String[]{ "city" }, "city like ?", new String[]{ "%"+like+"%" }, null,null, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		return list;
	}
	
	//返回city根据名字模糊查询
	public String getCityByName(String city){
		String result = null;
		// A trailing 市 is dropped before searching, so "杭州市" is looked up as "杭州"; a null city
		// throws here.
		if (city.endsWith("市")) {
			city=city.substring(0, city.length()-1);
		}
		// Tries an exact match, then a prefix match, then a suffix-or-contains match, and returns
		// the first row of the first query that finds one, or null if none do.
		Cursor cursor = db.query("province", new String[]{ "city" }, "city = ?", new String[]{ city }, null,null, null);
		if (cursor.moveToNext()) {
			result = cursor.getString(0);
		}else {
			
			cursor.close();
			cursor = db.query("province", new String[]{ "city" }, "city like ?", new String[]{ city+"%" }, null,null, null);
			if (cursor.moveToNext()) {
				result = cursor.getString(0);
			}else {
				cursor.close();
				cursor = db.query("province", new String[]{ "city" }, "city like ? or city like ?", new String[]{ "%"+city, "%"+city+"%" }, null,null, null);
				if (cursor.moveToNext()) {
					result = cursor.getString(0);
				}
			}
		}
		
		
		cursor.close();
		return result;
	}
	
}
