/*
 * Lets the user compose a topic with text, a tag and optional pictures, each picture carrying its
 * own caption. A picture taken through PhotoOpenModule is appended to listPic and immediately
 * opened in NewTopicEditActivity; the caption comes back through onActivityResult under EDIT.
 * Sending requires a logged-in user and a non-blank tag. When there are pictures, ImageCounter
 * uploads them first and hands their keys to SendTask, which posts the form to
 * topic/addTopicWithPics/ and reports the outcome in a dialog or toast.
 */
package com.work.beauty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.activity.module.PhotoOpenModule;
import com.work.beauty.activity.module.SearchModule;
import com.work.beauty.adapter.NewTopicAdapter;
import com.work.beauty.adapter.NewTopicTypeAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.bean.NewTopicListInfo;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.DialogHelper;
import com.work.beauty.other.InputMethodHelper;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.ImageCounter;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.AutoLineViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewTopicActivity extends BaseActivity implements View.OnClickListener,PhotoOpenModule.OnPhotoOpenListener
{
	/**
	 * headView holds the content EditText that SendTask reads; footView holds the ivAdd button
	 * that adds a picture.
	 */
	private View headView, footView;
	/**
	 * Shared by the list adapter, the caption edit flow (by position) and SendTask, which pairs
	 * upload key i with the caption at index i.
	 */
	private List<NewTopicListInfo> listPic = new ArrayList<NewTopicListInfo>();
	private BaseAdapter adapter;
	/**
	 * Request code for NewTopicEditActivity; matched in onActivityResult.
	 */
	public static final int EDIT = 0x0004;
	private PhotoOpenModule photo;
	private SearchModule search;
	/**
	 * type is the chosen tag text, and null means no tag. event_id and event_score come from the
	 * intent and change what is sent and what the success dialog shows.
	 */
	private String type,event_id,event_score;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newtopic);
		TCAgent.onEvent(activity, "A 发送话题界面");
		// A tag_name extra preselects the tag, so init shows it at once.
		type = getIntent().getStringExtra("tag_name");
		event_id = getIntent().getStringExtra("event_id");
		event_score = getIntent().getStringExtra("event_score");
		init();
	}
	private void init()
	{
		photo=new PhotoOpenModule();
		// Registering this activity as listener is what makes the module call onResultPhoto after
		// a photo is chosen.
		photo.init(this, this);
		
		search=new SearchModule();
		search.init(this);
		
		init_id_llProgress();
		init_id_lv();
		init_id_llTag();
		init_id_llBack();
		init_id_llSend();
		
		if(type!=null)
		{
			((TextView)findViewById(R.id.tvTag)).setText("标签：");
			AutoLineViewGroup alvg=((AutoLineViewGroup)findViewById(R.id.alvg));
			alvg.setAdapter(new NewTopicTypeAdapter(this,type));
		}
		
	}
	private void init_id_llTag()
	{
		findViewById(R.id.llTag).setOnClickListener(this);
	}
	private void init_id_llSend()
	{
		findViewById(R.id.llSend).setOnClickListener(this);
	}
	private void init_id_lv()
	{
		headView = getLayoutInflater().inflate(R.layout.activity_newtopic_head, null);
		footView = getLayoutInflater().inflate(R.layout.activity_newtopic_foot, null);
		init_id_ivAdd();
		ListView lv = (ListView) findViewById(R.id.lv);
		// Header and footer are added before setAdapter, which older ListView versions require.
		lv.addHeaderView(headView);
		lv.addFooterView(footView);
		adapter = new NewTopicAdapter(this, listPic);
		lv.setAdapter(adapter);
	}
	private void init_id_ivAdd()
	{
		ImageView iv=(ImageView)footView.findViewById(R.id.ivAdd);
		iv.setOnClickListener(this);
	}
	@Override
	public void onClick(View v)
	{
		// Every click goes to the photo module first so it can handle its own views; the id
		// branches below then run as well.
		photo.onClick(v);
		
		if(v.getId()==R.id.llTag)
		{
			search.showOrigin(0, new SearchModule.OnCompleteListener()
			{
				@Override
				public void onComplete(String result, String price,String ins)
				{
					TextView tv = (TextView)findViewById(R.id.tvTag);
					// A null or empty result clears the tag and restores the label; the tag view
					// adapter is rebuilt in either case.
					if("".equals(result)||result==null)
					{
						type=null;
						tv.setText("添加标签");
					}else
					{
						type=result;
						tv.setText("标签：");
					}
					AutoLineViewGroup alvg=((AutoLineViewGroup)findViewById(R.id.alvg));
					alvg.setAdapter(new NewTopicTypeAdapter(NewTopicActivity.this,type));
				}
			}, false, type);
			
		}else if(v.getId()==R.id.llSend)
		{
			// A null CenterFragment.info is treated as logged out: the login screen opens and
			// nothing is sent.
			if(CenterFragment.info==null)
			{
				IntentHelper.ActivityGoToRightOther(this, LoginActivity.class);
			}else
			{
				
				// A tag that is only whitespace is rejected as well.
				if(type==null||"".equals(type.trim()))
					ToastUtil.showCustomeToast(this, "请选择标签");
				else
				{
					// The progress view stays up until SendTask's onPostExecute or ImageCounter's
					// onFail hides it.
					findViewById(R.id.llProgress).setVisibility(View.VISIBLE);
					if(listPic==null||listPic.size()==0)
					{
						// With no pictures, SendTask gets null keys and sends has_pics "0".
						new SendTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new Void[]{});
					}
					else
					{
						// upload the pictures first, then send the topic with their keys
						ImageCounter imageCounter =new ImageCounter(new ImageCounter.OnImageCounterEndListener()
						{
							@Override
							public void onSuccess(SparseArray<String> keys)
							{
								new SendTask(keys).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new Void[]{});
							}
							@Override
							public void onFail()
							{
								findViewById(R.id.llProgress).setVisibility(View.GONE);
								ToastUtil.showCustomeToast("请检查网络状态,图片上传失败...");
							}
						});
						// Paths are queued in list order, so the key at index i in onSuccess
						// belongs to listPic entry i.
						for (int i = 0; i <listPic.size(); i++)
						{
							imageCounter.addUploadImagePath(listPic.get(i).getFilePath());
						}
					}
				}
			}
		}else if (v.getId() == R.id.ivAdd)
		{
			photo.showPhoto(false);
		}
	}
	/**
	 * Builds the form on a background thread and stores the parsed response in fields that
	 * onPostExecute reads on the UI thread.
	 */
	private class SendTask extends AsyncTask<Void, Void, Boolean>
	{
		/**
		 * weibo_id and score stay null when the response lacks them.
		 */
		private String state,notice,score,weibo_id;
		private SparseArray<String> keys;

		SendTask(SparseArray<String> keys)
		{
			this.keys = keys;
		}

		@Override
		protected void onPreExecute()
		{
			InputMethodHelper.hideMethod(NewTopicActivity.this);
		}

		@Override
		protected Boolean doInBackground(Void... params)
		{
			EditText ed = (EditText) headView.findViewById(R.id.edContent);
			NetConnect connect = new NetConnect();
			Map<String, Object> map = new HashMap<String, Object>();
			int size=0;
			if(keys!=null)size=keys.size();
			// This writes back to the activity's type field, so an empty string is sent when no
			// tag is set.
			if(type==null)type="";
			map.put("items", type);
			if(event_id!=null)
				map.put("event_id", event_id);
			map.put("content", ed.getText().toString());
			map.put("has_pics", "" + (size));
			if (size != 0)
			{
				for (int i = 0; i < size; i++)
				{
					// For example, i=0 gives "key1" plus attachPicInfo[1][1][...] entries: remark
					// holds the caption of listPic entry 0, and every other entry is empty.
					map.put("key" + (i + 1), keys.get(i));
					map.put("attachPicInfo[" + (i + 1) + "][1][items]", "");
					map.put("attachPicInfo[" + (i + 1) + "][1][doctor]", "");
					map.put("attachPicInfo[" + (i + 1) + "][1][yiyuan]", "");
					map.put("attachPicInfo[" + (i + 1) + "][1][price]", "");
					map.put("attachPicInfo[" + (i + 1) + "][1][cdate]", "");
					map.put("attachPicInfo[" + (i + 1) + "][1][remark]", listPic.get(i).getContent());
					map.put("attachPicInfo[" + (i + 1) + "][1][points_x]", "");
					map.put("attachPicInfo[" + (i + 1) + "][1][points_y]", "");
				}
			}
			// The map is logged before sessionid is added, so the log omits it.
			Logg.NET_MAP_OBJ(map);
			map.put("sessionid", CenterFragment.info.getSessionid());
			String result = connect.new_upload("topic/addTopicWithPics/", map);
			// A null response returns false, which shows the generic failure toast.
			if (result == null)
				return false;
			else
			{
				try
				{
					JSONObject json = new JSONObject(result);
					Logg.NET(json);
					// state and notice are required; if either is missing, getString throws
					// JSONException and the task returns false.
					state = json.getString("state");
					notice = json.getString("notice");
					// weibo_id and score are optional, so any exception is swallowed and the field
					// stays null.
					try
					{
						weibo_id = json.getString("weibo_id");
					} catch (Exception e)
					{
					}
					try
					{
						score = json.getJSONObject("data").getString("score");
					} catch (Exception e)
					{
					}
					return true;
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			if (result)
			{
				// Only state "000" counts as success; any other state shows the server's notice as
				// a toast.
				if ("000".equals(state))
				{
					TCAgent.onEvent(activity, "A 发送话题成功");
					// The message is the server notice, unless event_score was passed in, in which
					// case it is built from event_score.
					DialogHelper.show(NewTopicActivity.this, "提示", event_score==null?notice:"参与成功,奖励"+event_score+"美豆", "知道了", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// The detail screen opens only for a non-event post that returned a
							// weibo_id; the activity finishes either way.
							if (weibo_id != null&&event_id==null)
							{
								MyIntentHelper.intentToMiDetailActivity(activity, weibo_id);
							}
							setResult(RESULT_CANCELED, new Intent());
							finish();
						}
					});
					// The score toast is skipped when score is absent or "0".
					if(score!=null&&!"0".equals(score))
					{
						ToastUtil.showMIUIToast(activity,score);
					}
				}
				else
				{
					ToastUtil.showCustomeToast(NewTopicActivity.this, notice);
				}
			}
			else
			{
				ToastUtil.showCustomeToast(NewTopicActivity.this, "话题发送失败");
			}
			// Runs on every outcome, so the progress view never stays visible.
			findViewById(R.id.llProgress).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Both modules see every result first; only EDIT is handled here.
		photo.onActivityResult(requestCode, resultCode, data);
		search.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case EDIT:
				if (data != null)
				{
					// -1 means no position came back, and then nothing changes; otherwise it
					// indexes listPic.
					int position = data.getIntExtra("position", -1);
					if (position != -1)
					{
						String text = data.getStringExtra("text");
						listPic.get(position).setContent(text);
						adapter.notifyDataSetChanged();
					}
				}
				break;
		}
	}
	
	/**
	 * position goes out and comes back unchanged, so the returned caption lands on the same
	 * listPic entry.
	 */
	public void showEditActivity(int position)
	{
		Intent intent = new Intent(this, NewTopicEditActivity.class);
		intent.putExtra("path", listPic.get(position).getFilePath());
		intent.putExtra("text", listPic.get(position).getContent());
		intent.putExtra("position", position);
		startActivityForResult(intent, EDIT);
		overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
	}
	private void insertPic(String path)
	{
		NewTopicListInfo info = new NewTopicListInfo();
		info.setFilePath(path);
		// A new picture starts with an empty caption so that remark is never null when sent.
		info.setContent("");
		listPic.add(info);
	}
	@Override
	public void onBackPressed()
	{
		// The activity closes only when neither the photo module nor the search module handles the
		// back press.
		if(!photo.onBackPressed())
		{
			if(!search.onBackPressed())
			{
				super.onBackPressed();
			}
		}
	}
	@Override
	public void doAfterClickTvDel()
	{
		
	}
	@Override
	public void onResultPhoto()
	{
		insertPic(photo.getFilePhoto().getPath());
		adapter.notifyDataSetChanged();
		// The new picture is last, so with two existing pictures the edit screen opens for index
		// 2.
		showEditActivity(listPic.size()-1);
	}
	@Override
	protected void onDestroy()
	{
		photo.onDestroy();
		super.onDestroy();
	}
}
