/*
 * Lists a user's fans or followed users. OnBeginPTR reads uid, username, ismyself and type from
 * the launching Intent and sets the title. Each page request then sends uid, type and page, with
 * the endpoint chosen by whether CenterFragment.info is set. A tapped row opens the center info
 * screen for that row's uid.
 */
package com.work.beauty.fragment.center;

import android.content.Intent;
import android.graphics.Color;

import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.CenterFansListAdapter;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.SimpleBaseActivity;
import com.work.beauty.bean.CenterFansListInfo;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.widget.SizeAdjustingTextView;

public class CenterBaseFansActivity extends SimpleBaseActivity<CenterFansListInfo, CenterFansListAdapter> {
	
	private String type,uid,username;
	private Boolean ismyself;
	
	@Override
	protected void OnBeginPTR() {
		needLineForListView=false;
		Intent intent=getIntent();
		uid=intent.getStringExtra("uid");
		username=intent.getStringExtra("username");
		// ismyself defaults to false, so a missing extra gives the titles built from username.
		ismyself=intent.getBooleanExtra("ismyself", false);
		// type must be present in the Intent, since type.equals below would throw on null.
		type=intent.getStringExtra("type");
		
//		根据是否本人以及type（0为粉丝，否则为关注）设置标题
		SizeAdjustingTextView tvTitle = (SizeAdjustingTextView) findViewById(R.id.tvTitle);
		if(ismyself){
			if(type.equals("0")){
				tvTitle.setText("我的粉丝");
			}
			else{
				tvTitle.setText("我的关注");
			}
		}else{
			if(type.equals("0")){
				tvTitle.setText(username+"的粉丝");
			}
			else{
				tvTitle.setText(username+"的关注");
			}
		}
		findViewById(R.id.util_base_listview_backgroud_ll).setBackgroundColor(Color.parseColor("#ffECECEC"));
	}

	@Override
	protected Object OnSendData(int page) {
		
			// With CenterFragment.info set, the request adds sessionid and goes to sns/getfans/;
			// otherwise it omits sessionid and uses sns/getfansv2/.
			if (CenterFragment.info!=null) {
				paramsMap.put("sessionid", CenterFragment.info.getSessionid());
				paramsMap.put("page", page+"");
				paramsMap.put("uid", uid);
				paramsMap.put("type", type);
				String json = apiInter.APIArrayList(paramsMap, "sns/getfans/", ServiceAPIInter.HTTP_TYPE.GET);
				
				//处理Array数据时，一定要自己传入Class字节码
				return apiInter.ParserArrayList(json,CenterFansListInfo.class);			
			}else{
				paramsMap.put("page", page+"");
				paramsMap.put("uid", uid);
				paramsMap.put("type", type);
				
				String json = apiInter.APIArrayList(paramsMap, "sns/getfansv2/", ServiceAPIInter.HTTP_TYPE.GET);
				
				//处理Array数据时，一定要自己传入Class字节码
				return apiInter.ParserArrayList(json,CenterFansListInfo.class);

			}
	}

	@Override
	protected void OnNewAdapter() {
		adapter=new CenterFansListAdapter(context, list);
	}

	@Override
	protected void OnSetListener() {
		
	}

	@Override
	protected void OnYourM() {
		
	}

	@Override
	protected void onListViewItemClick(int position) {
		
			IntentHelper.ActivityGoToCenterInfo(context, list.get(position).getUid());
			
	}

}
