/*
 * Loads one page in the background and merges it into the list behind a RecyclerView. A
 * pull-to-refresh frame and a load-more container hold the UP and DOWN indicators. onPostExecute
 * clears, appends or prepends by mode and picks a matching adapter notification. After a MODE_LAST
 * load, a handler clears lastLoading 500 ms later.
 */
package com.work.beauty.other;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.work.beauty.newer.loadmore.LoadMoreRecyclerContainer;
import com.work.beauty.widget.progress.LoadingProgress;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public abstract class RefreshRecyclerAsync<T> extends AsyncTask<String, Void, List<T>> {
	private List<T> list;
	protected LoadMoreRecyclerContainer lm;
	protected PtrFrameLayout ptr;
	protected RecyclerView recyclerView;
	protected int mode;
	private View lastLoadWholeView;
	private TextView tvLastLoad;
	private LoadingProgress pb;

	private int fixSizePerPage;

	/**
	 * FIRST and FINAL clear the list and then fill it. UP replaces the list, DOWN appends, and
	 * LAST inserts the page after adapter position 0.
	 */
	public static final int MODE_FIRST = 0;
	public static final int MODE_DOWN = 1;
	public static final int MODE_UP = 2;
	public static final int MODE_FINAL = 3;
	public static final int MODE_LAST = 4;
	/**
	 * Set when a MODE_LAST load starts, and cleared by resetLastLoading 500 ms after the result is
	 * handled.
	 */
	private boolean lastLoading=false;
	private DelayHandler handler=new DelayHandler(this);

	public RefreshRecyclerAsync(Context context, List<T> list, RecyclerView recyclerView,
			int mode) {
		super();
		this.list = list;
		this.recyclerView = recyclerView;
		this.mode = mode;
	}

	/**
	 * Only this constructor sets lm, ptr and the load-earlier views, which MODE_UP, MODE_DOWN and
	 * MODE_LAST use. The other constructors leave them null and fixSizePerPage at 0.
	 */
	public RefreshRecyclerAsync(Context context, List<T> list, RecyclerView recyclerView,LoadMoreRecyclerContainer lm,
			PtrFrameLayout ptr,View lastLoadWholeView,TextView tvLastLoad,
			LoadingProgress pb,int mode,int fixSizePerPage) {
		super();
		this.list = list;
		this.lm=lm;
		this.ptr=ptr;
		this.recyclerView = recyclerView;
		this.lastLoadWholeView=lastLoadWholeView;
		this.tvLastLoad=tvLastLoad;
		this.fixSizePerPage=fixSizePerPage;
		this.pb=pb;
		this.mode=mode;
	}
	
	/**
	 * 同上
	 */
	public RefreshRecyclerAsync(List<T> list, RecyclerView recyclerView,
			int mode) {
		super();
		this.list = list;
		this.recyclerView = recyclerView;
		this.mode = mode;
	}

	protected abstract List<T> getData(int mode, String... keyWord);

	@Override
	protected List<T> doInBackground(String... keyWord) {
		return getData(mode, keyWord);
	}

	@Override
	protected void onPreExecute() {
		// FIRST and FINAL empty the list and redraw before fetching, so the old rows disappear
		// during the load.
		if (mode == MODE_FIRST || mode == MODE_FINAL) {
			list.clear();
			recyclerView.getAdapter().notifyDataSetChanged();;
			doBeforeGetDataOnFirst();
		}
		if (mode == MODE_LAST) {
			if(lastLoading){
				cancel(true);
				return;
			}
			lastLoading=true;
			tvLastLoad.setVisibility(View.INVISIBLE);
			pb.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPostExecute(List<T> result) {
		// hasResult is false for null and for an empty page. MODE_DOWN reports it to the load-more
		// container below.
		boolean hasResult=false;
		if(result!=null&&result.size()!=0){
			hasResult=true;
		}
		if (result != null) {
			if (mode == MODE_UP || mode == MODE_FIRST || mode == MODE_FINAL) {
				this.list.clear();
			}
			// Both positions are read before the list changes; topPosition needs at least one
			// child on screen, so it is read only for MODE_LAST (a hidden list has none).
			int oldPosition=recyclerView.getAdapter().getItemCount()-1;
			int topPosition=mode==MODE_LAST?recyclerView.getLayoutManager().getPosition(recyclerView.getChildAt(0)):0;
			if (mode == MODE_LAST) {
				this.list.addAll(0, result);
			} else {
				this.list.addAll(result);
			}
			
			// DOWN inserts from oldPosition, so 11 items before and 10 new gives
			// notifyItemRangeInserted(10, 10). LAST inserts at position 1. Other modes redraw
			// everything.
			if (mode == MODE_DOWN) {
				recyclerView.getAdapter().notifyItemRangeInserted(oldPosition, result.size());
			}else if (mode == MODE_LAST) {
				recyclerView.getAdapter().notifyItemRangeInserted(1, result.size());
			}else{
				recyclerView.getAdapter().notifyDataSetChanged();
			}
			
			if (mode == MODE_FINAL) {
				recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
			}else if(mode==MODE_LAST){
			}
			
			//加载时将item数量计算加入下面
			if(mode==MODE_LAST){
				// Scrolls past the inserted rows relative to the old top row: with topPosition 3
				// and 10 new rows, it goes to position 14.
				recyclerView.scrollToPosition(result.size()+topPosition+1);
				tvLastLoad.setVisibility(View.VISIBLE);
				pb.setVisibility(View.GONE);
			}
			
			//判断下一页是否有数据，有数据刷新第一页的上一页才有效，如此避免，第一页没满的现象不存在
			if ((mode == MODE_LAST||mode==MODE_FINAL) && lastLoadWholeView != null) {
				// With page size 10, a 4-row page hides the load-earlier view. A page size of 0
				// keeps it visible.
				if (result.size() < fixSizePerPage
						&& fixSizePerPage > 0) {
					lastLoadWholeView.setVisibility(View.GONE);
				} else {
					lastLoadWholeView.setVisibility(View.VISIBLE);
				}
			}
			// UP hides the load-earlier view and calls resetHasMore after a successful refresh.
			if(mode==MODE_UP){
				lastLoadWholeView.setVisibility(View.GONE);
			}
			if(mode==MODE_UP){
				lm.resetHasMore();
			}
			doPageAfterGetData(result,mode);
		} else if (mode == MODE_LAST) {
			tvLastLoad.setVisibility(View.VISIBLE);
			pb.setVisibility(View.GONE);
		}

		if (mode == MODE_UP) {
			ptr.refreshComplete();
		} else if (mode == MODE_DOWN) {
			// Passes !hasResult, then hasResult, so an empty or null page gives (true, false) and
			// a filled page gives (false, true).
			lm.loadMoreFinish(!hasResult, hasResult);
		}
		if (mode == MODE_FIRST || mode == MODE_FINAL) {
			doFirstAfterGetData(result);
		}
		if (mode == MODE_LAST) {
			// DelayHandler's message callback is empty, so only this posted runnable acts. It
			// clears lastLoading 500 ms later.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					resetLastLoading();
				}
			}, 500);
			
		}
	}

	protected void doBeforeGetDataOnFirst() {

	}

	protected abstract void doFirstAfterGetData(List<T> result);

	protected abstract void doPageAfterGetData(List<T> result, int mode);

	/**
	 * Handler with an empty message callback, used here only for postDelayed.
	 */
	static class DelayHandler extends StaticHandler<RefreshRecyclerAsync>{

		public DelayHandler(RefreshRecyclerAsync activity) {
			super(activity);
		}

		@Override
		public void handleMessageOnOwnerExist(Message msg) {
			
		}
		
	} 
	
	public void resetLastLoading(){
			lastLoading=false;
	}
}
