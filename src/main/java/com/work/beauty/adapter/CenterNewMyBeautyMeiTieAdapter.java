/*
 * Lists a user's posts in swipe rows. A swipe reveals a delete control, and swiping is enabled
 * only when isMySelf is true. generateView inflates each row and sets up its swipe behaviour,
 * while fillValues rebinds the content and the delete click for a position every time the row is
 * shown. Confirming a delete calls handlerDel. It closes open rows after 100 ms and removes the
 * item from the local list after 500 ms, whatever the server answers. It also sends the delete
 * request through BaseSimpleHandler and shows a toast when the reply is not "000".
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.BaseAnimHelp;
import com.work.beauty.base.BaseSimpleHandler;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterMyHomeMeiTieInfo;
import com.work.beauty.net.NetConnect;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.AutoLineViewGroup;
import com.work.beauty.widget.OneLineViewGroup;
import com.work.beauty.widget.folderlayout.WeakHandler;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CenterNewMyBeautyMeiTieAdapter extends BaseSwipeAdapter {
	
	private LayoutInflater li;
	private Activity activity;
	
	private List<CenterMyHomeMeiTieInfo> list;
	
	/**
	 * alvg, olvg, iv and tv are scratch fields that fillValues overwrites for each row. After
	 * binding, they hold only the views of the last row bound.
	 */
	private AutoLineViewGroup alvg;
	private OneLineViewGroup olvg;
	private ImageView iv;
	private TextView tv;
	
	/**
	 * Holds the SwipeLayout from the most recent generateView call. handlerDel uses it as the row
	 * to keep open.
	 */
	private SwipeLayout swipeLayout;
	
	private WeakHandler w_handler;
	
	private String title = "";
	
 	private Boolean isMySelf = false;

	public CenterNewMyBeautyMeiTieAdapter(Activity context,List<CenterMyHomeMeiTieInfo> list,Boolean isMySelf) {
		
		this.list = list;
		activity = context;
		li = context.getLayoutInflater();
		w_handler = new WeakHandler();
		this.isMySelf = isMySelf;
	}

	
	@Override
	public int getCount() {
		
		return list.size();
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
	public void fillValues(final int position, View convertView) {
	
		convertView.findViewById(R.id.mi_topic_top_backimage).setVisibility(View.GONE);
		convertView.findViewById(R.id.mi_topic_bottom_backimage).setVisibility(View.GONE);
		convertView.findViewById(R.id.mi_topic_top2_backimage).setVisibility(View.GONE);
		
		// The listener is reattached on every bind, so a recycled row always captures its current
		// position.
		convertView.findViewById(R.id.swipelayout_delete).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A title longer than 21 characters is cut to its first 20; a 22-character title
				// shows characters 0 to 19. A title of exactly 21 characters is kept whole. The
				// dialog always adds "..." after the title.
				if (list.get(position).getTitle().length() > 21) {
					title = list.get(position).getTitle().substring(0, 20);
				}else{
					title = list.get(position).getTitle();
				}
				
				UIHelper.getCustomEffectDialogTwoButtonTwoInter(activity,
						"提示",
						"您确定要删除美帖“" + title + "...”", false,
						new UIHelper.InterfaceAlertOK() {
							@Override
							public void doStringAfterOK() {
								handlerDel(position);
							}
						}, new UIHelper.InterfaceAlertNO() {
							@Override
							public void doStringAfterNO() {
									// Cancelling closes this row after a 100 ms delay rather than
									// straight away.
									w_handler.postDelayed( new Runnable() {
										
										@Override
										public void run() {
											mItemManger.closeItem(position);
										}
									}, 100);
							}
						});
				
			}
		});
		
		alvg = (AutoLineViewGroup)convertView.findViewById(R.id.alvg);
		// The image grid and the tag row are hidden when their lists are null or empty. Because
		// views are reused, each case must set visibility explicitly.
		if (list.get(position).getImages() != null && list.get(position).getImages().size() != 0) {
			alvg.setVisibility(View.VISIBLE);
			alvg.setAdapter(new MiMainFirstImageAdapter(activity, list.get(position).getImages()));
		}else{
			alvg.setVisibility(View.GONE);
		}
		
		olvg = (OneLineViewGroup) convertView.findViewById(R.id.tags);
        if (list.get(position).getTagss() != null && list.get(position).getTagss().size() != 0) {
        	olvg.setVisibility(View.VISIBLE);
        	olvg.setAdapter(new TagAdapter(activity,list.get(position).getTagss()));
		}else{
			olvg.setVisibility(View.GONE);
		}
        
         iv = (ImageView) convertView.findViewById(R.id.ivThumb);
        MyUIHelper.loadImageByUrl(activity, iv, list.get(position).getThumb());
        
        tv = (TextView) convertView.findViewById(R.id.tvName);
        tv.setText(list.get(position).getShowname());

        tv = (TextView) convertView.findViewById(R.id.tvCdate);
        tv.setText(list.get(position).getCtime());

        tv = (TextView) convertView.findViewById(R.id.tvCommentNum);
        tv.setText(list.get(position).getComments());

        tv = (TextView) convertView.findViewById(R.id.tvContent);
        tv.setText(list.get(position).getContent());
        
	}
	
	@Override
	public View generateView(final int position, ViewGroup parent) {
		
		View convertView =  li.inflate(R.layout.activity_mi_topic_list_for_del, null);
		
		// The same resource id serves every position, because getSwipeLayoutResourceId always
		// returns R.id.swipe.
		swipeLayout = (SwipeLayout)convertView.findViewById(getSwipeLayoutResourceId(position));
		
		if (isMySelf) {
			swipeLayout.setSwipeEnabled(true);
		}else{
			swipeLayout.setSwipeEnabled(false);
		}
		
		
		final ImageView swipelayout_trash = (ImageView)convertView.findViewById(R.id.swipelayout_trash);
		
		swipeLayout.addSwipeListener(new SimpleSwipeListener() {
			
			@Override
			public void onOpen(SwipeLayout layout) {
				
				// Each time the row opens fully, the trash icon is animated.
				BaseAnimHelp.startHuiBannerAnim(swipelayout_trash);
			}
		});
		
		return convertView;
	}
	
	@Override
	public int getSwipeLayoutResourceId(int position) {
		
		return R.id.swipe;
	}
	
	/**
	 * The two delays set the order on the UI thread. Open rows close at 100 ms, and the item is
	 * removed and the list refreshed at 500 ms. The removal uses the position captured at click
	 * time.
	 */
	private void handlerDel(final int position) {
		final String weiboId = list.get(position).getWeibo_id();
		
		w_handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				mItemManger.closeAllExcept(swipeLayout);
			}
		}, 100);
	
		w_handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				list.remove(position);
				notifyDataSetChanged();
			}
		}, 500);
		
		new BaseSimpleHandler(activity, new BaseSimpleHandler.DataCallback<Object>() {

			private String delstate;
			
			@Override
			public Object getData() {
				
				NetConnect connect = new NetConnect();
				HashMap<String, String> hashMap = new HashMap<String, String>();
				// This runs in the background, so it uses the id read on the UI thread before the
				// 500 ms removal was posted.
				hashMap.put("weibo_id", weiboId);
				hashMap.put("sessionid", CenterFragment.info.getSessionid());
				String result = connect.new_post("topic/del", hashMap);
				try {
					JSONObject jsonObject = new JSONObject(result);
					delstate = jsonObject.getString("delState");
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that is not valid JSON, or has no delState key, returns null.
					// processData then ignores it and shows no toast.
					return null;
				}
				return delstate;
			}

			@Override
			public void processData(Object obj) {
				
				if (!(obj instanceof String)) {
					return;
				}
				
				String del_state = (String) obj;
				
				// Only the exact string "000" counts as success. Any other value shows the retry
				// toast, but by then the item has already been removed from the list.
				if (!"000".equals(del_state)) {
					ToastUtil.showCustomeToast(activity, "删除失败,请重试...");
				}
				
			}
		});
	}
}
