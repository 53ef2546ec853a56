/*
 * Drives a search overlay on a host Activity and reports the picked entry through
 * OnCompleteListener. init must run first to bind the edit box, result list and cancel button.
 * showOrigin either slides the overlay in for institution, doctor or free-label search, or opens
 * ProjectAddActivity for item modes, whose reply comes back through onActivityResult. Each text
 * change starts a SearchTask that clears and refills the shared listSearch behind the adapter. The
 * host must forward onBackPressed and onActivityResult.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.work.beauty.ProjectAddActivity;
import com.work.beauty.R;
import com.work.beauty.adapter.SearchAdapter;
import com.work.beauty.bean.SearchInfo;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.InputMethodHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 搜索
 */
public class SearchModule
{
	// 跳转到项目选择界面时的请求码
	public static final int SEARCH_ITEM = 8888;
	/**
	 * Backing list of the SearchAdapter; it is changed only on the UI thread, and each change is
	 * followed by notifyDataSetChanged.
	 */
	private List<SearchInfo> listSearch = new ArrayList<SearchInfo>();
	private OnCompleteListener listener;
	/**
	 * Newest SearchTask, set in its onPreExecute; any other task's onPostExecute drops its reply.
	 */
	private SearchTask lastTask;
	
	//////////////////
	// 适配器
	private ListView lv;
	//////////////////
	
	// 检索的类型
	public static final int MODE_ITEM = 0;
	public static final int MODE_INS = 1;
	public static final int MODE_DOC = 2;
	/**
	 * Like MODE_ITEM, this opens ProjectAddActivity, but it sends bNeedPrice as true.
	 */
	public static final int MODE_ITEM_AND_PRICE = 3;
	public static final int MODE_OTHER = 4;
	
	// 选择文字或者检索文字的类型，不同模式下，会去检索不同的数据
	private int mode = MODE_ITEM;

	/**
	 * params[0] prefills the box in MODE_DOC and MODE_INS; item modes forward the array as the
	 * "params" extra.
	 */
	private String[] params;
	
	private Activity activity;
	
	public void init(final Activity activity)
	{
		this.activity = activity;
		init_id_edSearchEdit();
		
		init_id_lvSearch();
		
		init_id_tvSearchCancel();
		
		// 让背景不点击的
		View view = (View) activity.findViewById(R.id.llSearchForm);
		// Consuming every touch keeps taps on the form from reaching views beneath it.
		view.setOnTouchListener(new View.OnTouchListener()
		{	
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return true;
			}
		});
	}
	
	/**
	 * Passing no varargs makes params an empty array, so in MODE_DOC or MODE_INS the prefill check
	 * fails and the box keeps its text.
	 */
	public void show(int mode, OnCompleteListener listener, boolean bSingle)
	{
		showOrigin(mode, listener, bSingle);
	}
	
	// 模式是MODE_DOC、MODE_INS和MODE_OTHER时在当前界面显示搜索框和lvSearch，
	// 其他模式跳转到项目选择界面
	public void showOrigin(int mode, OnCompleteListener listener, boolean bSingle, String... params)
	{
		InputMethodHelper.hideMethod(activity);
		this.mode = mode;
		this.listener = listener;
		if(mode == MODE_DOC || mode == MODE_INS || mode == MODE_OTHER)
		{
			// MODE_OTHER keeps the previous params and skips the prefill.
			if(mode != MODE_OTHER)
			{
				this.params = params;
				init_id_edSearchEdit_params();
			}
			// 这里是用于显示搜索，
			showAnim();
			// 让输入框获得焦点并弹出软键盘
			((EditText)activity.findViewById(R.id.edSearchEdit)).requestFocus();
			InputMethodHelper.showMethod(activity, (EditText)activity.findViewById(R.id.edSearchEdit));
		}
		else
		{
			this.params = params;
			
			Intent intent = new Intent(activity, ProjectAddActivity.class);
			intent.putExtra("params", params);
			intent.putExtra("bSingle", bSingle);
			intent.putExtra("bNeedPrice", mode == MODE_ITEM_AND_PRICE ? true : false);
			
			activity.startActivityForResult(intent, SEARCH_ITEM);
			activity.overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);

		}
	}

	private void init_id_edSearchEdit_params()
	{
		EditText ed = (EditText)activity.findViewById(R.id.edSearchEdit);
		// A null array, an empty array or a null first element all leave the box unchanged.
		if(params != null && params.length >= 1 && params[0] != null) 
		{
			// This also fires the text watcher, so a non-blank prefill starts a search at once.
			ed.setText(params[0]);
			ed.setSelection(ed.getText().toString().length());
		}
	}

	private void init_id_tvSearchCancel()
	{
		activity.findViewById(R.id.tvSearchCancel).setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				hideAnim();
				InputMethodHelper.hideMethod(activity);
			}
		});
	}

	private void init_id_lvSearch()
	{
		lv = (ListView)activity.findViewById(R.id.lvSearch);
		lv.setAdapter(new SearchAdapter(activity,listSearch));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if(listener != null) {
					// Row 0 is the synthetic row from onPreExecute; stripping its prefix hands the
					// listener the raw typed text. Only onActivityResult supplies the middle price
					// argument.
					if(mode == SearchModule.MODE_OTHER && position == 0) {// 处理输入自己的标签的情况，否则直接跳过
						listener.onComplete(listSearch.get(position).getName().replace("添加一个标签：", ""),null,null);
					}
					else 
						listener.onComplete(listSearch.get(position).getName(),null,listSearch.get(position).getCompany());
				}
				hideAnim();
				InputMethodHelper.hideMethod(activity);
			}
		});
	}
	
	/**
	 * 每输入一个字符，就请求一下服务器，然后检索一下
	 */
	private void init_id_edSearchEdit()
	{
		EditText ed = (EditText)activity.findViewById(R.id.edSearchEdit);
		ed.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				// Blank text starts no request and keeps the list as it is; this also stops the
				// setText("") in hideAnim from starting a search.
				if(s.toString().trim().length() == 0)
				{
					return;
				}
				
				// A new task runs per keystroke on the shared pool, so replies can arrive out of
				// order; only the newest task's reply is appended to the list.
				new SearchTask(s.toString()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		});
	}

	/**
	 * The form is made visible before animating; it fades in while sliding down from one own
	 * height above, both over 500 ms.
	 */
	private void showAnim()
	{
		final View view = activity.findViewById(R.id.llSearchForm);
		view.setVisibility(View.VISIBLE);
		AnimationSet set = new AnimationSet(false);
		
		Animation aa = new AlphaAnimation(0,1);
		aa.setDuration(500);
		set.addAnimation(aa);
		
		Animation aa1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, 
				Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);

		aa1.setDuration(500);
		set.addAnimation(aa1);
		
		view.startAnimation(set);
	}

	/**
	 * The form stays VISIBLE until the 500 ms animation ends, so onBackPressed still treats it as
	 * shown in the meantime.
	 */
	private void hideAnim()
	{
		final View view = activity.findViewById(R.id.llSearchForm);
		AnimationSet set = new AnimationSet(false);
		
		Animation aa = new AlphaAnimation(1,0);
		aa.setDuration(500);
		set.addAnimation(aa);
		
		Animation aa1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, 
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);

		aa1.setDuration(500);
		aa1.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}
			
			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}
			
			@Override
			public void onAnimationEnd(Animation animation)
			{
				// 0通常代表的是VISIBLE，8的话代表的是GONE，4代表的是INVISIBLE
				view.setVisibility(View.GONE);
				
				// clear data 结束动画了，搜索的关键字也就会相应被清除，listView也需要相应被清除
				((EditText)activity.findViewById(R.id.edSearchEdit)).setText("");
				ListView lv = (ListView)activity.findViewById(R.id.lvSearch);
				listSearch.clear();
				((BaseAdapter)lv.getAdapter()).notifyDataSetChanged();
			}
		});
		set.addAnimation(aa1);
		
		view.startAnimation(set);
	}
	
	/**
	 * True means the back press was used to start hiding the overlay; false leaves the back press
	 * to the host.
	 */
	public boolean onBackPressed()
	{
		View view = activity.findViewById(R.id.llSearchForm);
		if(view.getVisibility() == View.VISIBLE)
		{
			hideAnim();
			return true;
		}
		return false;
	}

	/**
	 * 预留一个接口
	 */
	public interface OnCompleteListener
	{ public abstract void onComplete(String string, String string2, String string3); }
	
	/**
	 * 跟下拉刷新或者上拉加载更多不一样
	 */
	private class SearchTask extends AsyncTask<String, Void, List<SearchInfo>>
	{
		/**
		 * Query text fixed at the keystroke; execute passes no arguments, so doInBackground reads
		 * this field.
		 */
		private String param;
		
		public SearchTask(String param) {
			this.param = param;
		}

		@Override
		protected void onPreExecute()
		{
			// Set on the UI thread at start, so the last started task wins. Example: typing "a"
			// then "ab" starts two tasks; if the "a" reply arrives last, it is dropped.
			lastTask = this;
			listSearch.clear();
			if(mode == MODE_OTHER) {
				SearchInfo info = new SearchInfo();
				// Kept at index 0, which onItemClick relies on in MODE_OTHER.
				info.setName("添加一个标签："+param);
				listSearch.add(info);
			}
			((BaseAdapter)lv.getAdapter()).notifyDataSetChanged();
		}
		
		@Override
		protected List<SearchInfo> doInBackground(String... arg0)
		{
			List<SearchInfo> list = null;
			NetConnect connect = new NetConnect();
			Map<String, String> map = new HashMap<String, String>();
			String result = null;
			// Item modes send no request; result stays null and the task returns null.
			switch (mode) {
			case MODE_INS:
				map.put("yy", param);
				result = connect.new_get("yiyuan/jsearch", map);
				break;
			case MODE_DOC:
				map.put("ys", param);
				result = connect.new_get("doctor/jsearch", map);
	 			break;
			case MODE_OTHER:
				map.put("xm", param);
				result = connect.new_get("items/jsearch", map);
				break;
			default: break;
			}
			if(result != null) {
				try {
					// org.json only checks that the reply is an array and logs it; a non-array
					// reply throws JSONException and the list stays null. fastjson then maps the
					// same string to beans.
					JSONArray arr = new JSONArray(result); 
					Logg.NET(arr);
					list = JSON.parseArray(result, SearchInfo.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return list;
		}
		
		@Override
		protected void onPostExecute(List<SearchInfo> result)
		{
			// On a null result the list keeps what onPreExecute put in, which in MODE_OTHER is
			// just the custom-label row.
			if(result != null && this == lastTask)
			{
				listSearch.addAll(result);
				((BaseAdapter)lv.getAdapter()).notifyDataSetChanged();
			}
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only the request code and data are tested; the listener gets the "result" and "price"
		// extras and a null third argument.
		if(requestCode == SEARCH_ITEM && data != null) {
			String result = data.getStringExtra("result");
			String price = data.getStringExtra("price");
			if(listener != null) {
				listener.onComplete(result,price,null); 
			}
		}
	}
}
