/*
 * Lists a user's beauty-diary categories as swipeable rows, optionally led by an add tile, and
 * deletes a category after the user confirms. generateView inflates each row and enables swiping
 * only for the owner, while fillValues binds the image, title and diary count and wires the delete
 * button through swipeDelUI. Confirming the dialog calls handlerDel, which closes swipe rows after
 * 100 ms, removes the entry from the shared list after 500 ms and sends the delete request to the
 * server, reporting the server's answer only through a toast.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.BaseSimpleHandler;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterMyBeautyDiaryListInfo;
import com.work.beauty.net.NetConnect;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.folderlayout.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** 美人记 带标题带删除适配器*/
public class CenterMyBeautyDiaryForListWithDelAdapter extends BaseSwipeAdapter {
	/**
	 * Backing data held by reference from the caller; handlerDel removes entries from it directly.
	 */
	private ArrayList<CenterMyBeautyDiaryListInfo> list;
	private Context context;
	/**
	 * When true, adapter row 0 is the add tile and every later row shows list entry position - 1.
	 */
	private Boolean isShowImageAdd;
	private WeakHandler w_handler;
	/**
	 * Holds the layout from the most recent generateView call; handlerDel keeps that one open when
	 * it closes the others.
	 */
	private SwipeLayout swipeLayout;
	private Boolean isMySelf_Boolean;
	public CenterMyBeautyDiaryForListWithDelAdapter(Context context,
			ArrayList<CenterMyBeautyDiaryListInfo> list, Boolean isShowImageAdd,Boolean isMySelf_Boolean) {
		this.context=context;
		this.list=list;
		this.isShowImageAdd=isShowImageAdd;
		this.w_handler=new WeakHandler();
		this.isMySelf_Boolean=isMySelf_Boolean;
	}
	@Override
	public int getCount() {
		// The add tile costs one extra row: 3 categories give 4 rows when isShowImageAdd is true,
		// and 3 otherwise.
		return isShowImageAdd?list.size()+1:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View generateView(final int position, ViewGroup parent) {
		View view = View.inflate(context, R.layout.activity_center_mybeauty_diary_for_listwithdel_adapter, null);
		swipeLayout =UIHelper.setSwipeLayoutAnim(view, position);
		//判断是否为本人
		if(isMySelf_Boolean){
			swipeLayout.setSwipeEnabled(true);
		}else{
			swipeLayout.setSwipeEnabled(false);
		}
		return view;
	}
	@Override
	public void fillValues(final int position, View view) {
		ImageView activity_center_mybeauty_diary_adapter_iamge=(ImageView) view.findViewById(R.id.activity_center_mybeauty_diary_adapter_iamge);
		TextView activity_center_mybeauty_diary_adapter_name=(TextView) view.findViewById(R.id.activity_center_mybeauty_diary_adapter_name);
		TextView activity_center_mybeauty_diary_adapter_num=(TextView) view.findViewById(R.id.activity_center_mybeauty_diary_adapter_num);
		LinearLayout activity_center_mybeauty_diary_adapter_name_ll=(LinearLayout) view.findViewById(R.id.activity_center_mybeauty_diary_adapter_name_ll);
		//滑动删除UI实现
		swipeDelUI(position, view);
		if(isShowImageAdd){
			// Row 0 shows the add image and hides the title and count bar instead of reading the
			// list.
			if(position==0){
				activity_center_mybeauty_diary_adapter_iamge.setImageResource(R.drawable.home_add_beauty);
				activity_center_mybeauty_diary_adapter_name_ll.setVisibility(View.GONE);
			}else{
				// An empty image URL falls back to a placeholder drawable rather than a network
				// load; rows after the add tile read entry position - 1, so row 2 shows entry 1.
				if(!"".equals(list.get(position-1).getImgurl())){
					UIHelper.getImageFromServiceByImageLoader(list.get(position-1).getImgurl(),activity_center_mybeauty_diary_adapter_iamge);
				}else{
					activity_center_mybeauty_diary_adapter_iamge.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
				}
				activity_center_mybeauty_diary_adapter_name.setText(list.get(position-1).getTitle());
				activity_center_mybeauty_diary_adapter_num.setText("("+list.get(position-1).getDiaryCount()+")");
			}
		}else{
			if(!"".equals(list.get(position).getImgurl())){
				UIHelper.getImageFromServiceByImageLoader(list.get(position).getImgurl(),activity_center_mybeauty_diary_adapter_iamge);
			}else{
				activity_center_mybeauty_diary_adapter_iamge.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
			}
			activity_center_mybeauty_diary_adapter_name.setText(list.get(position).getTitle());
			activity_center_mybeauty_diary_adapter_num.setText("("+list.get(position).getDiaryCount()+")");
		}
	}
	/**
	 * 滑动删除UI实现
	 * @param position
	 * @param view
	 */
	private void swipeDelUI(final int position, View view) {
		//滑出事件
		view.findViewById(R.id.swipelayout_delete).setOnClickListener(new View.OnClickListener() {
			//判断标题是否过长
			private String title;
			@Override
			public void onClick(View v) {
				// Maps the adapter row to a list index by skipping the add tile: with the tile,
				// row 3 deletes entry 2.
				final int index=isShowImageAdd?position-1:position;
				// Titles longer than 21 characters are cut to their first 20 for the dialog, so a
				// 25-character title shows 20 characters then the ellipsis; a title of exactly 21
				// stays whole.
				if(list.get(index).getTitle().length()>21){
					title=list.get(index).getTitle().substring(0, 20);
				}else{
					title=list.get(index).getTitle();
				}
				UIHelper.getCustomEffectDialogTwoButtonTwoInter(context, "提示", "您确定要删除美人记目录“"+title+"...”(该目录相关数据均将级联删除,请谨慎操作哦~)", false, new UIHelper.InterfaceAlertOK() {
                    @Override
                    public void doStringAfterOK() {
                    	//删除事件
        				handlerDel(index);
                    }
                },new UIHelper.InterfaceAlertNO() {
                    @Override
                    public void doStringAfterNO() {
                    	//取消事件
        				w_handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// On cancel the row is closed by its adapter position, which
								// counts the add tile, unlike index.
								mItemManger.closeItem(position);
							}
						}, 100);
                    }
                });
				
			}
		});
	}
	@Override
	public int getSwipeLayoutResourceId(int arg0) {
		return R.id.swipe;
	}
	/**
	 * 删除处理方法
	 * @param position
	 */
	private void handlerDel(final int position) {
		// ncid is read now because the entry at this index is gone once the 500 ms removal has
		// run.
		final String ncid=list.get(position).getNcid();
		//滑动UI干掉
		w_handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mItemManger.closeAllExcept(swipeLayout);
			}
		}, 100);
		//删除列表并通知适配器改变
		w_handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				list.remove(position);
				notifyDataSetChanged();
			}
		}, 500);
		//开始删除服务器数据
		new BaseSimpleHandler(context, new BaseSimpleHandler.DataCallback<Object>() {
			private String delstate;
			@Override
			public Object getData() {
				NetConnect connect = new NetConnect();
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("ncid", ncid);
				map.put("sessionid", CenterFragment.info.getSessionid());
				// The request is keyed by the entry's ncid, read before the 500 ms removal was
				// posted, plus the session id held in CenterFragment.info.
				String result = connect.new_get("diary/delMyNoteCategory", map);
				try {
					JSONObject jsonObject = new JSONObject(result);
					delstate = jsonObject.getString("state");
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that isn't valid JSON or lacks state yields null, which processData
					// ignores, so no toast appears.
					return null;
				}
				return delstate;
			}
			@Override
			public void processData(Object obj) {
				if(obj instanceof String){
					String del_state=(String)obj;
					// "000" is the only state reported as success; any other state shows the retry
					// toast.
					if("000".equals(del_state)){
						ToastUtil.showCustomeToast(context, "删除成功...");
					}else{
						ToastUtil.showCustomeToast(context, "删除失败,请重试...");
					}
				}
			}
		});
	}

}
