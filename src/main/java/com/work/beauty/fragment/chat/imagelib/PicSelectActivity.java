/*
 * Lists every picture in the phone's media store in a grid, lets the user pick up to a limit, and
 * hands the picks back to the caller. onCreate reads the limit, builds the button and the grid,
 * then starts LoadTask, which queries the pictures off the UI thread and fills listImage when it
 * is done. Each tap toggles a picture in listSelected, and both the button text and each row's
 * check mark are redrawn from that list.
 */
package com.work.beauty.fragment.chat.imagelib;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.BaseActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: the phone's pictures in a grid; at most the extra ChatImageConfig.select_count_num
 * (default ChatImageConfig.getLimit()) can be chosen. 完成 returns them with RESULT_OK as an
 * ArrayList of ImageBean in the extra "images".
 */
public class PicSelectActivity extends BaseActivity {

	private List<ImageBean> listImage = new ArrayList<ImageBean>();
	/**
	 * This is kept as an ArrayList because it goes into the result Intent as a Serializable extra.
	 */
	private ArrayList<ImageBean> listSelected = new ArrayList<ImageBean>();
	private int limit;
	private PicAdapter adapter;
	private TextView tvOK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_select);
		limit = getIntent().getIntExtra(ChatImageConfig.select_count_num, ChatImageConfig.getLimit());
		init();
		// The thread pool runs the query alongside other AsyncTasks instead of queuing it behind
		// them serially.
		new LoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void init() {
		init_id_llBack();
		tvOK = (TextView) findViewById(R.id.tvOK);
		showCount();
		tvOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The list may be empty when nothing was picked; the caller still gets RESULT_OK.
				intent.putExtra("images", listSelected);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		GridView gv = (GridView) findViewById(R.id.gv);
		adapter = new PicAdapter();
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageBean bean = listImage.get(position);
				// contains compares the very objects held in listImage, so a second tap on a
				// picture removes it.
				if (listSelected.contains(bean)) {
					listSelected.remove(bean);
				} else if (listSelected.size() >= limit) {
					ToastUtil.showCustomeToast(activity, "最多只能选择" + limit + "张图片");
					return;
				} else {
					listSelected.add(bean);
				}
				showCount();
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void showCount() {
		// For example, two of nine picked reads 完成(2/9).
		tvOK.setText("完成(" + listSelected.size() + "/" + limit + ")");
	}

	/** 读取手机里的图片, newest first */
	private class LoadTask extends AsyncTask<Void, Void, List<ImageBean>> {

		@Override
		protected List<ImageBean> doInBackground(Void... params) {
			List<ImageBean> list = new ArrayList<ImageBean>();
			Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME }, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			// A null cursor gives an empty list, which then shows the tvNone text.
			if (cursor != null) {
				while (cursor.moveToNext()) {
					list.add(new ImageBean(cursor.getString(0), cursor.getString(1)));
				}
				cursor.close();
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<ImageBean> result) {
			// This runs on the UI thread, so listImage is only changed there, never during the
			// query.
			listImage.addAll(result);
			adapter.notifyDataSetChanged();
			findViewById(R.id.pbLoad).setVisibility(View.GONE);
			if (listImage.size() == 0) {
				findViewById(R.id.tvNone).setVisibility(View.VISIBLE);
			}
		}
	}

	private class PicAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listImage.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.activity_pic_select_item, parent, false);
			}
			MyUIHelper.loadImageByPath(activity, (ImageView) view.findViewById(R.id.iv), listImage.get(position).path);
			// The mark is set on every bind because a recycled row may still show the mark of
			// another picture.
			view.findViewById(R.id.tvCheck).setVisibility(
					listSelected.contains(listImage.get(position)) ? View.VISIBLE : View.GONE);
			return view;
		}
	}
}
