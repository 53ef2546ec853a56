/*
 * Seeds list.db from a bundled raw resource when the file is missing, then keeps one open handle
 * that the read and restore methods share. getList maps each row to a SortInfo, getListString
 * reduces those to names, and restore replaces the table's rows.
 */
package com.work.beauty.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.work.beauty.R;
import com.work.beauty.bean.SortInfo;
import com.work.beauty.tools.SimplesRawOutput;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListSQLite {
	private SQLiteDatabase db;
	private String path = null;
	/**
	 * Set when the file was missing at construction, and also when reading the list table throws.
	 */
	private boolean bFirst = false;

	public ListSQLite(final Context context) {
		super();
		db = null;
		path = null;
		path = context.getDatabasePath("list.db").getPath();
		File file = new File(path);

		if (file.exists() == false) {
			bFirst = true;
			SimplesRawOutput ro = new SimplesRawOutput(context);
			try {
				ro.output(R.raw.list, path);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		db = SQLiteDatabase.openOrCreateDatabase(path, null);

	}
	public boolean isFirst(){
		return bFirst;
	}
	//得到list的数据
	public List<SortInfo> getList(){
		List<SortInfo> list = new ArrayList<SortInfo>();
		Cursor cr = null;
		try{
		cr = db.query("list", new String [] {
				"id","pid","name","surl","burl"
		}, null, null, null, null, null);
		while(cr.moveToNext()){
			SortInfo info = new SortInfo();
			info.setId(cr.getString(0));
			info.setPid(cr.getString(1));
			info.setName(cr.getString(2));
			info.setSurl(cr.getString(3));
			info.setBurl(cr.getString(4));
			list.add(info);
		}		
		}catch (Exception e) {
			// A failed read returns the rows gathered so far and flags the first-run state instead
			// of throwing.
			bFirst =true;
		}finally {
			if (cr != null) {
				cr.close();
			}
		}
		return list;
	}
	//得到list全部数据的名称
	public List<String> getListString(){
		List<SortInfo> listSort = getList();
		List<String> list = new ArrayList<String>();
		for(SortInfo info:listSort){
			list.add(info.getName());
		}
		return list;
	}
	public void restore(List<SortInfo> list){
		// Deleting every row first leaves the table holding exactly the given list, inserted
		// positionally as id, pid, name, surl, burl.
		db.execSQL("delete from list");
		for (SortInfo sortInfo : list) {
			db.execSQL("insert into list values(?,?,?,?,?)", new Object[]{sortInfo.getId(), sortInfo.getPid(), sortInfo.getName(), sortInfo.getSurl(), sortInfo.getBurl()});			
		}
	}
}
