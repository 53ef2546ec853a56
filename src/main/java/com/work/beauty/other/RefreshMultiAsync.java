/*
 * Loads one page in the background and appends it to the list behind a RefreshMultiColumnListView,
 * without clearing it first. An empty page shows a toast. The mode decides which completion call
 * and hook run.
 */
package com.work.beauty.other;

import android.content.Context;
import android.os.AsyncTask;

import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.RefreshMultiColumnListView;

import java.util.List;

public abstract class RefreshMultiAsync<T> extends AsyncTask<String, Void, List<T>> {
	private Context context;
	private List<T> list;
	private RefreshMultiColumnListView lv;
	private int mode;
	
	public static final int MODE_FIRST=0;
	public static final int MODE_DOWN=1;
	
	public RefreshMultiAsync(Context context,List<T> list,RefreshMultiColumnListView lv,int mode) {
		super();
		this.context=context;
		this.list=list;
		this.lv=lv;
		this.mode=mode;
	}
	
	protected abstract List<T> getData(int mode, String... keyWord);
	
	@Override
	protected List<T> doInBackground(String... keyWord) {
		return getData(mode,keyWord);
	}
	
	@Override
	protected void onPreExecute() {
	}
	
	@Override
	protected void onPostExecute(List<T> result) {
		if(result!=null){
			this.list.addAll(result);
			if(result.size()==0){
				ToastUtil.showCustomeToast(context, "已经没有更多数据了");
			}
			
			lv.refresh();
			// Only MODE_DOWN closes the load-more indicator, and it does so on success and on null
			// alike.
			if(mode==MODE_DOWN){
				lv.onDownComplete();
			}
			
		doPageAfterGetData(result,mode);
		}else if(mode==MODE_DOWN){
			lv.onDownComplete();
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
