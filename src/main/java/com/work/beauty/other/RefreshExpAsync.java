/*
 * Follows the same page-loading flow for a RefreshExpListView. getData runs in the background,
 * then the shared list is cleared or extended by mode and the groups are expanded.
 */
package com.work.beauty.other;

import android.content.Context;
import android.os.AsyncTask;

import com.work.beauty.widget.RefreshExpListView;

import java.util.List;

public abstract class RefreshExpAsync<T> extends AsyncTask<String, Void, List<T>> {
	private List<T> list;
	protected RefreshExpListView exp;
	protected int mode;
	
	public static final int MODE_FIRST=0;
	public static final int MODE_DOWN=1;
	public static final int MODE_UP=2;
	
	public RefreshExpAsync(Context context,List<T> list,RefreshExpListView exp,int mode) {
		super();
		this.list=list;
		this.exp=exp;
		this.mode=mode;
	}
	
	public RefreshExpAsync(List<T> list,RefreshExpListView exp,int mode) {
		super();
		this.list=list;
		this.exp=exp;
		this.mode=mode;
	}
	
	protected abstract List<T> getData(int mode, String... keyWord);
	
	@Override
	protected List<T> doInBackground(String... keyWord) {
		return getData(mode,keyWord);
	}
	
	@Override
	protected void onPreExecute() {
		// Only MODE_FIRST empties the list before loading. DOWN and UP keep the list until the
		// result arrives.
		if(mode==MODE_FIRST){
			list.clear();
			exp.refresh();
			exp.resetData();
			doBeforeGetDataOnFirst();
		}
	}
	
	/**
	 * 解决：在第一页刷新之前，某些操作
	 */
	protected void doBeforeGetDataOnFirst() {
		
	}

	@Override
	protected void onPostExecute(List<T> result) {
		if(result!=null){
			if(mode==MODE_UP||mode==MODE_FIRST){
				this.list.clear();
			}
			this.list.addAll(result);
			if(result.size()==0){
				exp.setNoData();
			}
			
			exp.refresh();
			// The list size is used as the group count, so 3 entries expand groups 0, 1 and 2.
			for (int i = 0; i < list.size(); i++) {
				exp.expandGroup(i);
			}
			if(mode==MODE_UP){
				exp.onRefreshComplete();
			}
			else if(mode==MODE_DOWN){
				exp.onDownComplete();
			}
		doPageAfterGetData(result,mode);
		}
		else if(mode==MODE_UP){
			exp.onRefreshComplete();
		}
		else if(mode==MODE_DOWN){
			exp.onDownComplete();
		}
		// 0 is MODE_FIRST, and this hook also receives a null result.
		if (mode==0) {
			doFirstAfterGetData(result);
		}
	}
	
	/**
	 * 解决：若需要在第一页刷新和结束刷新之后执行某些操作
	 */
	protected abstract void doFirstAfterGetData(List<T> result);
	
	/**
	 * 解决：当页刷新之后的定制操作
	 */
	protected abstract void doPageAfterGetData(List<T> result,int mode);
}
