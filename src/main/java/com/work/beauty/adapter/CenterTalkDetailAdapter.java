/*
 * Renders a consultation conversation as a list, one message per row. Each row layout holds two
 * alternate panels, llDoc and llMy. getView compares the message's sender id with the doctor uid
 * and shows the matching panel, hides the other, and has initView fill the visible one. initView
 * writes the message text, time and optional picture, then the sender's name and avatar from the
 * fixed doctor or user values held by the adapter.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.CenterTalkDetailInfo;
import com.work.beauty.widget.PreviewHorizontalImageView;

import java.util.List;

public class CenterTalkDetailAdapter extends BaseAdapter{
	private View v;
	private List<CenterTalkDetailInfo> CtdiList;
	private Activity activity;
	private ImageView iv;
	private TextView tv;
	private PreviewHorizontalImageView piv;
	private String doc_name,doc_thumb,doc_uid;
	private String user_name,user_thumb;
	
	/**
	 * The name, thumbnail and uid strings are stored once and shared by every row; doc_uid must be
	 * non-null, since getView calls equals on it.
	 */
	public CenterTalkDetailAdapter(Activity activity, List<CenterTalkDetailInfo> CtdiList,String doc_uid,String doc_name,String doc_thumb,String user_name,String user_thumb){
		this.activity=activity;
		this.CtdiList=CtdiList;
		this.doc_uid=doc_uid;
		this.doc_name=doc_name;;
		this.doc_thumb=doc_thumb;
		this.user_name=user_name;
		this.user_thumb=user_thumb;
	}
	
	@Override
	public int getCount() {
		return CtdiList.size();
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
		// A recycled row is reused as is; both panels get their visibility set on every call, so
		// no stale panel carries over from an earlier position.
		if(convertView!=null){
			v=convertView;
		}
		else{
			v=activity.getLayoutInflater().inflate(R.layout.activity_doctor_consult_detail_list, null);
	
		}
		// For example, with doc_uid "7" and getFuid() "7" the llDoc panel shows; any other sender
		// id, including null, shows llMy.
		if(doc_uid.equals(CtdiList.get(position).getFuid())){
			vg=(ViewGroup) v.findViewById(R.id.llDoc);
			vg.setVisibility(View.VISIBLE);
			this.initView(vg,position);
			vg=(ViewGroup) v.findViewById(R.id.llMy);
			vg.setVisibility(View.GONE);
		}else{
			vg=(ViewGroup) v.findViewById(R.id.llMy);
			vg.setVisibility(View.VISIBLE);
			this.initView(vg,position);
			vg=(ViewGroup) v.findViewById(R.id.llDoc);
			vg.setVisibility(View.GONE);
		}
		return v;
	}

	/**
	 * Scratch reference that getView points at whichever panel it is handling; it carries nothing
	 * between calls.
	 */
	private ViewGroup vg;

	private void initView(View view,int position){
		tv=(TextView)view.findViewById(R.id.tvContent);
		tv.setText(CtdiList.get(position).getContent());
		
		tv=(TextView)view.findViewById(R.id.tvDate);
		
		tv.setText(CtdiList.get(position).getcTime());
		piv=(PreviewHorizontalImageView) view.findViewById(R.id.pic);
		// A null or empty picture URL hides the preview view; otherwise the image is loaded, its
		// path is handed to the preview widget, and the view is made visible again in case a
		// recycled row had hidden it.
		if(CtdiList.get(position).getPic()==null||"".equals(CtdiList.get(position).getPic())){
			piv.setVisibility(  View.GONE );
		}else{
			MyUIHelper.loadImageByUrl( activity, piv,  CtdiList.get(position).getPic());
			
			piv.setPath(activity, CtdiList.get(position).getPic());
			
			piv.setVisibility(  View.VISIBLE );
		}
		// The panel's own id decides whose name and avatar fill it, matching the choice getView
		// made.
		if(view.getId()==R.id.llDoc){
			tv=(TextView)view.findViewById(R.id.tvName);
			tv.setText(doc_name);
			
			iv=(ImageView) view.findViewById(R.id.ivThumb);
			MyUIHelper.loadImageByUrl(activity, iv, doc_thumb );
		}else{
			tv=(TextView)view.findViewById(R.id.tvName);
			tv.setText(user_name);
			
			iv=(ImageView) view.findViewById(R.id.ivThumb);
			MyUIHelper.loadImageByUrl(activity, iv, user_thumb );
		}
	}

}
