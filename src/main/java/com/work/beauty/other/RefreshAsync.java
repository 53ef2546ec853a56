/*
 * Loads one page of items off the UI thread and merges it into a caller-owned list behind a
 * RefreshListView. A subclass supplies getData, which runs in the background with the mode fixed
 * at construction. onPreExecute and onPostExecute run on the UI thread: they clear, append or
 * prepend the shared list by mode, then call the subclass hooks. Each instance serves one load in
 * one mode.
 */
package com.work.beauty.other;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.work.beauty.widget.RefreshListView;
import com.work.beauty.widget.progress.LoadingProgress;

import java.util.List;

public abstract class RefreshAsync<T> extends AsyncTask<String, Void, List<T>> {
	private List<T> list;
	protected RefreshListView lv;
	protected int mode;
	private View lastLoadWholeView;
	private TextView tvLastLoad;
	private LoadingProgress pb;

	private int fixSizePerPage;

	/**
	 * As handled below, FIRST and FINAL clear the list before and after the load, UP replaces the
	 * list on success, DOWN appends, and LAST inserts the page at the top.
	 */
	public static final int MODE_FIRST = 0;
	public static final int MODE_DOWN = 1;
	public static final int MODE_UP = 2;
	public static final int MODE_FINAL = 3;
	public static final int MODE_LAST = 4;
	

	/**
	 * Only this constructor sets the views and page size that MODE_LAST and MODE_FINAL read. The
	 * shorter ones leave them null and fixSizePerPage at 0.
	 */
	public RefreshAsync(Context context, List<T> list, RefreshListView lv,
			int mode,View lastLoadWholeView,TextView tvLastLoad,LoadingProgress pb,int fixSizePerPage) {
		super();
		this.list = list;
		this.lv = lv;
		this.mode = mode;
		this.lastLoadWholeView=lastLoadWholeView;
		this.tvLastLoad=tvLastLoad;
		this.pb=pb;
		this.fixSizePerPage=fixSizePerPage;
	}
	
	public RefreshAsync(Context context, List<T> list, RefreshListView lv,
			int mode) {
		super();
		this.list = list;
		this.lv = lv;
		this.mode = mode;
	}

	public RefreshAsync(List<T> list, RefreshListView lv,
			int mode) {
		super();
		this.list = list;
		this.lv = lv;
		this.mode = mode;
	}

	protected abstract List<T> getData(int mode, String... keyWord);

	@Override
	protected List<T> doInBackground(String... keyWord) {
		return getData(mode, keyWord);
	}

	@Override
	protected void onPreExecute() {
		if (mode == MODE_FIRST || mode == MODE_FINAL) {
			list.clear();
			lv.refresh();
			lv.resetData();
			doBeforeGetDataOnFirst();
		}
		if (mode == MODE_LAST) {
			tvLastLoad.setVisibility(View.INVISIBLE);
			pb.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPostExecute(List<T> result) {
		if (result != null) {
			// A null result leaves the list as it is. An empty result still clears the list in the
			// replacing modes and marks the view as having no data.
			if (mode == MODE_UP || mode == MODE_FIRST || mode == MODE_FINAL) {
				this.list.clear();
			}
			if (mode == MODE_LAST) {
				this.list.addAll(0, result);
			} else {
				this.list.addAll(result);
			}
			if (result.size()==0) {
				lv.setNoData();
			}

			lv.refresh();
			if (mode == MODE_FINAL) {
				lv.smoothScrollToPosition(lv.getAdapter().getCount() - 1);
			}else if(mode==MODE_LAST){
			}
			if(mode==MODE_LAST){
				tvLastLoad.setVisibility(View.VISIBLE);
				pb.setVisibility(View.GONE);
			}
			
			//判断下一页是否有数据，有数据刷新第一页的上一页才有效，如此避免，第一页没满的现象不存在
			if (mode == MODE_LAST||mode==MODE_FINAL) {
				// A page shorter than the page size hides the load-earlier view: with size 10, 4
				// rows hide it and 10 rows show it. With a page size of 0 the view always stays
				// visible.
				if (result.size() < fixSizePerPage
						&& fixSizePerPage > 0) {
					lastLoadWholeView.setVisibility(View.GONE);
				} else {
					lastLoadWholeView.setVisibility(View.VISIBLE);
				}
			}
			doPageAfterGetData(result,mode);
		} else if (mode == MODE_LAST) {
			tvLastLoad.setVisibility(View.VISIBLE);
			pb.setVisibility(View.GONE);
		}

		// These completion calls run even when getData returned null.
		if (mode == MODE_UP) {
			lv.onRefreshComplete();
		} else if (mode == MODE_DOWN) {
			lv.onDownComplete();
		}
		// This hook also receives a null result.
		if (mode == MODE_FIRST || mode == MODE_FINAL) {
			doFirstAfterGetData(result);
		}
	}

	/**
	 * 解决：若需要在第一页刷新和结束刷新之后执行某些操作
	 */
	protected abstract void doFirstAfterGetData(List<T> result);

	protected void doBeforeGetDataOnFirst() {

	}

	/**
	 * 解决：当页刷新之后的定制操作
	 */
	protected abstract void doPageAfterGetData(List<T> result,int mode);
}
