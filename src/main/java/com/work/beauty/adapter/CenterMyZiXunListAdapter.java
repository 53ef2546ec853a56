/*
 * Feeds a list view with question items, drawing each row with one of four layouts picked by how
 * many answers the item holds: none, one, two or three. getView first calls getItemViewType, which
 * also stores the current item in the shared bean field, and the binding code then reads that
 * field, so those two calls must stay in that order. Each newly inflated row gets a ViewHolder
 * filled with only the views its layout has, kept as the row's tag for reuse. Tapping an answer
 * block opens CenterMyZiXunChatActivity with the question id and that answer's uid.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.CenterMyZiXunChatActivity;
import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.bean.CenterZiXunInfo;
import com.work.beauty.other.IntentHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class CenterMyZiXunListAdapter extends BaseAdapter{
	
	/**
	 * Used to inflate row layouts, load the placeholder drawable and start the chat activity.
	 */
	private Activity context;
	/**
	 * Kept by reference, not copied, so the caller's later changes to this list show up once the
	 * list view redraws.
	 */
	private ArrayList<CenterZiXunInfo> list;
	/**
	 * Scratch slot overwritten on every getItemViewType call; getView relies on it holding the
	 * item for the position it is drawing.
	 */
	private CenterZiXunInfo bean;
	
    /**
     * Answer count of the last item looked at; it keeps its old value when the list is empty,
     * because the lookup is skipped then.
     */
    private int num = 0;
	
	/**
	 * Only stores both arguments; nothing is inflated or read until the list view asks for rows.
	 */
	public CenterMyZiXunListAdapter(Activity context,ArrayList<CenterZiXunInfo> list){
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// Fails if list is null, since the constructor does not check it.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}
	
    @Override  
    public int getViewTypeCount() {  
        // Must equal the number of TYPE_ constants, since the list view keeps one recycle pool per
        // type and every type value must be below this count.
        return 4;  
    }  
   
	// 根据数据源的position返回需要显示的的layout的type  
    // type的值必须从0开始  
    @Override  
    public int getItemViewType(int position) {
    	
    	// On an empty list nothing is read, and the previous num decides the type.
    	if (list.size() > 0) {
    		bean = list.get(position);
    		 
        	// A null answer list throws here and falls to the catch, so the item is drawn as
        	// having no answers.
        	try {
        		num = bean.getAns().size();
        	} catch (Exception e) {
        		e.printStackTrace();
        		num = 0;
        	}
		}
    	
    	// Maps 0 to 3 answers to the matching type and anything else to TYPE_NO_ANSWER; e.g. an
    	// item with 5 answers gives num = 5, fails each test and shows the unanswered layout with
    	// none of its answers.
    	return num == 0 ? TYPE_NO_ANSWER : num == 1 ? TYPE_ONE_ANSWER : num == 2 ? TYPE_TWO_ANSWER : num == 3 ? TYPE_THREE_ANSWER : TYPE_NO_ANSWER;
    }  
    
    /** 
     * 尚未有回答的
     */  
    public static final int TYPE_NO_ANSWER = 0;  
    /** 
     * 有一个回答
     */  
    public static final int TYPE_ONE_ANSWER = 1;  
    /** 
     * 有两个回答
     */  
    public static final int TYPE_TWO_ANSWER = 2;  
    /** 
     * 有三个回答
     */  
    public static final int TYPE_THREE_ANSWER = 3;   
   

    /** 
     * 根据type来动态创建view
     */  
    private View getInflateByType(int type) {  
        View view;  
        switch (type) {  
            case TYPE_NO_ANSWER:  
                view = View.inflate(context, R.layout.activity_center_message_consultation_unsolved_adapter, null);  
                break;  
            case TYPE_ONE_ANSWER:  
               view = View.inflate(context, R.layout.activity_center_message_consultation_solvedone_adapter, null);  
                break;  
            case TYPE_TWO_ANSWER:  
               view = View.inflate(context, R.layout.activity_center_message_consultation_solvedtwo_adapter, null);  
                break;  
            case TYPE_THREE_ANSWER:  
                view = View.inflate(context, R.layout.activity_center_message_consultation_solvedthree_adapter, null);  
                break;  
            // Not reached by getItemViewType, which returns only 0 to 3, but it keeps view
            // non-null for any other value.
            default:  
            	view = View.inflate(context, R.layout.activity_center_message_consultation_unsolved_adapter, null);  
                break;  
        }  
        return view;  
    } 

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// Called here so that bean is set to list.get(position) before any of the binding below
		// reads it.
		final int type = getItemViewType(position);  
        final ViewHolder holder;  

        // A recycled row is reused only when its root is a RelativeLayout; the list view hands
        // back views from the same type's pool, so the holder's fields match this type's layout.
        if ((convertView != null) && (convertView instanceof RelativeLayout)) { 
            holder = (ViewHolder) convertView.getTag();
        } else {  

            // Fields not looked up for the chosen type stay null, and the binding below touches
            // only the fields of that same type.
            holder = new ViewHolder();
            
            convertView = getInflateByType(type);  
            if (type == TYPE_NO_ANSWER) {  
            	
                //local_search 我提交的问题
                holder.zixun_tag = (TextView) convertView.findViewById(R.id.zixun_tag);
          		holder.zixun_time = (TextView) convertView.findViewById(R.id.zixun_time);
          		holder.zixun_status = (TextView) convertView.findViewById(R.id.zixun_status);
          		holder.zixun_title = (TextView) convertView.findViewById(R.id.zixun_title);
          		
       		
            } else if (type == TYPE_ONE_ANSWER) {  
            	
            	//local_search 我提交的问题
            	holder.zixun_tag = (TextView) convertView.findViewById(R.id.zixun_tag);
          		holder.zixun_time = (TextView) convertView.findViewById(R.id.zixun_time);
          		holder.zixun_status = (TextView) convertView.findViewById(R.id.zixun_status);
          		holder.zixun_title = (TextView) convertView.findViewById(R.id.zixun_title);
          		
                //local_search 醫生回答
              	holder.zixun_answer_doctoroneimage = (ImageView) convertView.findViewById(R.id.zixun_answer_doctoroneimage);
              	holder.zixun_answer_doctoronerenzhengimage = (ImageView) convertView.findViewById(R.id.zixun_answer_doctoronerenzhengimage);
              	holder.zixun_answer_doctoronename = (TextView) convertView.findViewById(R.id.zixun_answer_doctoronename);
              	holder.zixun_answer_doctoronerenzheng = (TextView) convertView.findViewById(R.id.zixun_answer_doctoronerenzheng);
              	holder.zixun_answer_doctoronetime = (TextView) convertView.findViewById(R.id.zixun_answer_doctoronetime);
              	holder.zixun_answer_doctoronecontent = (TextView) convertView.findViewById(R.id.zixun_answer_doctoronecontent);
              	
              	// The tappable block around the first answer; its click listener is set during
              	// binding, not here.
              	holder.goto_docone_zixunchat = (LinearLayout) convertView.findViewById(R.id.goto_docone_zixunchat);
       		
       		  } else if (type == TYPE_TWO_ANSWER) {  
          				
               //local_search 我提交的问题
            	holder.zixun_tag = (TextView) convertView.findViewById(R.id.zixun_tag);
          		holder.zixun_time = (TextView) convertView.findViewById(R.id.zixun_time);
          		holder.zixun_status = (TextView) convertView.findViewById(R.id.zixun_status);
          		holder.zixun_title = (TextView) convertView.findViewById(R.id.zixun_title);
          		
                //local_search 醫生回答
              	holder.zixun_answer_doctoroneimage = (ImageView) convertView.findViewById(R.id.zixun_answer_doctoroneimage);
              	holder.zixun_answer_doctoronerenzhengimage = (ImageView) convertView.findViewById(R.id.zixun_answer_doctoronerenzhengimage);
              	holder.zixun_answer_doctoronename = (TextView) convertView.findViewById(R.id.zixun_answer_doctoronename);
              	holder.zixun_answer_doctoronerenzheng = (TextView) convertView.findViewById(R.id.zixun_answer_doctoronerenzheng);
              	holder.zixun_answer_doctoronetime = (TextView) convertView.findViewById(R.id.zixun_answer_doctoronetime);
              	holder.zixun_answer_doctoronecontent = (TextView) convertView.findViewById(R.id.zixun_answer_doctoronecontent);
              	
              	holder.zixun_answer_doctortwoimage = (ImageView) convertView.findViewById(R.id.zixun_answer_doctortwoimage);
              	holder.zixun_answer_doctortworenzhengimage = (ImageView) convertView.findViewById(R.id.zixun_answer_doctortworenzhengimage);
              	holder.zixun_answer_doctortwoname = (TextView) convertView.findViewById(R.id.zixun_answer_doctortwoname);
              	holder.zixun_answer_doctortworenzheng = (TextView) convertView.findViewById(R.id.zixun_answer_doctortworenzheng);
              	holder.zixun_answer_doctortwotime = (TextView) convertView.findViewById(R.id.zixun_answer_doctortwotime);
              	holder.zixun_answer_doctortwocontent = (TextView) convertView.findViewById(R.id.zixun_answer_doctortwocontent);
              	
              	holder.goto_docone_zixunchat = (LinearLayout) convertView.findViewById(R.id.goto_docone_zixunchat);
              	holder.goto_doctwo_zixunchat = (LinearLayout) convertView.findViewById(R.id.goto_doctwo_zixunchat);

       		
       		  } else if (type == TYPE_THREE_ANSWER) {  
         				
                  //local_search 我提交的问题
               	holder.zixun_tag = (TextView) convertView.findViewById(R.id.zixun_tag);
             		holder.zixun_time = (TextView) convertView.findViewById(R.id.zixun_time);
             		holder.zixun_status = (TextView) convertView.findViewById(R.id.zixun_status);
             		holder.zixun_title = (TextView) convertView.findViewById(R.id.zixun_title);
             		
                   //local_search 醫生1回答
                 holder.zixun_answer_doctoroneimage = (ImageView) convertView.findViewById(R.id.zixun_answer_doctoroneimage);
                 holder.zixun_answer_doctoronerenzhengimage = (ImageView) convertView.findViewById(R.id.zixun_answer_doctoronerenzhengimage);
                 holder.zixun_answer_doctoronename = (TextView) convertView.findViewById(R.id.zixun_answer_doctoronename);
                 holder.zixun_answer_doctoronerenzheng = (TextView) convertView.findViewById(R.id.zixun_answer_doctoronerenzheng);
                 holder.zixun_answer_doctoronetime = (TextView) convertView.findViewById(R.id.zixun_answer_doctoronetime);
                 holder.zixun_answer_doctoronecontent = (TextView) convertView.findViewById(R.id.zixun_answer_doctoronecontent);
                 
                   //local_search 醫生2回答
              	holder.zixun_answer_doctortwoimage = (ImageView) convertView.findViewById(R.id.zixun_answer_doctortwoimage);
              	holder.zixun_answer_doctortworenzhengimage = (ImageView) convertView.findViewById(R.id.zixun_answer_doctortworenzhengimage);
              	holder.zixun_answer_doctortwoname = (TextView) convertView.findViewById(R.id.zixun_answer_doctortwoname);
              	holder.zixun_answer_doctortworenzheng = (TextView) convertView.findViewById(R.id.zixun_answer_doctortworenzheng);
              	holder.zixun_answer_doctortwotime = (TextView) convertView.findViewById(R.id.zixun_answer_doctortwotime);
              	holder.zixun_answer_doctortwocontent = (TextView) convertView.findViewById(R.id.zixun_answer_doctortwocontent);
              	
              	  //local_search 醫生3回答
               	holder.zixun_answer_doctorthreeimage = (ImageView) convertView.findViewById(R.id.zixun_answer_doctorthreeimage);
               	holder.zixun_answer_doctorthreerenzhengimage = (ImageView) convertView.findViewById(R.id.zixun_answer_doctorthreerenzhengimage);
               	holder.zixun_answer_doctorthreename = (TextView) convertView.findViewById(R.id.zixun_answer_doctorthreename);
               	holder.zixun_answer_doctorthreerenzheng = (TextView) convertView.findViewById(R.id.zixun_answer_doctorthreerenzheng);
               	holder.zixun_answer_doctorthreetime = (TextView) convertView.findViewById(R.id.zixun_answer_doctorthreetime);
               	holder.zixun_answer_doctorthreecontent = (TextView) convertView.findViewById(R.id.zixun_answer_doctorthreecontent);

              	holder.goto_docone_zixunchat = (LinearLayout) convertView.findViewById(R.id.goto_docone_zixunchat);
              	holder.goto_doctwo_zixunchat = (LinearLayout) convertView.findViewById(R.id.goto_doctwo_zixunchat);
              	holder.goto_docthree_zixunchat = (LinearLayout) convertView.findViewById(R.id.goto_docthree_zixunchat);

       		
       		}
            
            // Stored on the row so a later reuse can skip the findViewById lookups.
            convertView.setTag(holder);  
        }  
	
		// 填充问题信息
		holder.zixun_tag.setText(bean.getTags());
		holder.zixun_time.setText(bean.getCdate());
		
		// State "1" shows in the main style color, "2", "4" and "8" each have a fixed color and
		// label; any other state sets nothing, so a recycled row keeps the text and color from its
		// last use.
		if ("1".equals(bean.getState())) {holder.zixun_status.setTextColor(QuickUtils.ui.setMainStyleColor());holder.zixun_status.setText("回答中");
		} else if ("2".equals(bean.getState())) {holder.zixun_status.setTextColor(Color.parseColor("#E75C87"));holder.zixun_status.setText("关闭");
		} else if ("4".equals(bean.getState())) {holder.zixun_status.setTextColor(Color.parseColor("#464646"));holder.zixun_status.setText("已过期"); 
		} else if ("8".equals(bean.getState())) {holder.zixun_status.setTextColor(Color.parseColor("#EC2424"));holder.zixun_status.setText("已完结");
		}
				
		holder.zixun_title.setText(bean.getTitle());
		
		// Reads bean.getAns(), which holds exactly one entry for this type because the type came
		// from its size.
		if (type == TYPE_ONE_ANSWER) {
			holder.zixun_answer_doctoronename.setText(bean.getAns().get(0).getYname());
			// Verify "0" hides the badge with INVISIBLE so its space stays and the row keeps its
			// layout; "1" shows it; other values leave the badge and label as they were.
			if ("0".equals(bean.getAns().get(0).getVerify())) {holder.zixun_answer_doctoronerenzheng.setText("未认证");holder.zixun_answer_doctoronerenzhengimage.setVisibility(View.INVISIBLE);
			} else if ("1".equals(bean.getAns().get(0).getVerify())) {holder.zixun_answer_doctoronerenzheng.setText("认证");holder.zixun_answer_doctoronerenzhengimage.setVisibility(View.VISIBLE);
			}
			holder.zixun_answer_doctoronetime.setText(bean.getAns().get(0).getCdate());
			holder.zixun_answer_doctoronecontent.setText(bean.getAns().get(0).getContent());
			
			// A non-empty thumb is loaded through UIHelper; an empty one gets the placeholder so a
			// recycled row does not show the previous doctor's picture.
			if(!"".equals(bean.getAns().get(0).getThumb())){
				UIHelper.getImageFromServiceByImageLoader(bean.getAns().get(0).getThumb(), holder.zixun_answer_doctoroneimage);
			} else {
				holder.zixun_answer_doctoroneimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
			}
			
			// Set on every bind, replacing any listener left from an earlier use of this row.
			holder.goto_docone_zixunchat.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					HashMap<String, String> map = new HashMap<String, String>();
					// Looks up the item by the final position at click time rather than using
					// bean, which by then may point at a different row's item.
					map.put("qid", list.get(position).getId());
					// The chat screen receives two extras: qid is the question id and fromuid is
					// the uid of the tapped answer, here index 0.
					map.put("fromuid", list.get(position).getAns().get(0).getUid());
					IntentHelper.ActivityGoToRightOtherWithIntentKey(context, CenterMyZiXunChatActivity.class, map);
					
				}
			});
       		
       	} 
		
		// Same binding as the one-answer case, repeated for indexes 0 and 1; both indexes exist
		// because the type came from a size of 2.
		if (type == TYPE_TWO_ANSWER) {
			holder.zixun_answer_doctoronename.setText(bean.getAns().get(0).getYname());
			if ("0".equals(bean.getAns().get(0).getVerify())) {holder.zixun_answer_doctoronerenzheng.setText("未认证");holder.zixun_answer_doctoronerenzhengimage.setVisibility(View.INVISIBLE);
			} else if ("1".equals(bean.getAns().get(0).getVerify())) {holder.zixun_answer_doctoronerenzheng.setText("认证");holder.zixun_answer_doctoronerenzhengimage.setVisibility(View.VISIBLE);
			}
			holder.zixun_answer_doctoronetime.setText(bean.getAns().get(0).getCdate());
			holder.zixun_answer_doctoronecontent.setText(bean.getAns().get(0).getContent());
			
			holder.zixun_answer_doctortwoname.setText(bean.getAns().get(1).getYname());
			if ("0".equals(bean.getAns().get(1).getVerify())) {holder.zixun_answer_doctortworenzheng.setText("未认证");holder.zixun_answer_doctortworenzhengimage.setVisibility(View.INVISIBLE);
			} else if ("1".equals(bean.getAns().get(1).getVerify())) {holder.zixun_answer_doctortworenzheng.setText("认证");holder.zixun_answer_doctortworenzhengimage.setVisibility(View.VISIBLE);
			}
			holder.zixun_answer_doctortwotime.setText(bean.getAns().get(1).getCdate());
			holder.zixun_answer_doctortwocontent.setText(bean.getAns().get(1).getContent());
			
			// Images are set after the text fields, each with its own empty-thumb fallback.
			if(!"".equals(bean.getAns().get(0).getThumb())){
				UIHelper.getImageFromServiceByImageLoader(bean.getAns().get(0).getThumb(), holder.zixun_answer_doctoroneimage);
			} else {
				holder.zixun_answer_doctoroneimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
			}
			if(!"".equals(bean.getAns().get(1).getThumb())){
				UIHelper.getImageFromServiceByImageLoader(bean.getAns().get(1).getThumb(), holder.zixun_answer_doctortwoimage);
			} else {
				holder.zixun_answer_doctortwoimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
			}
			
			holder.goto_docone_zixunchat.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("qid", list.get(position).getId());
					map.put("fromuid", list.get(position).getAns().get(0).getUid());
					IntentHelper.ActivityGoToRightOtherWithIntentKey(context, CenterMyZiXunChatActivity.class, map);
					
				}
			});
			
			// Passes index 1's uid, so this block opens the chat with the second answer.
			holder.goto_doctwo_zixunchat.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("qid", list.get(position).getId());
					map.put("fromuid", list.get(position).getAns().get(1).getUid());
					IntentHelper.ActivityGoToRightOtherWithIntentKey(context, CenterMyZiXunChatActivity.class, map);
					
				}
			});
       		
       	} 
		
		// Binds indexes 0, 1 and 2; an item with more than three answers never gets here because
		// it was typed as TYPE_NO_ANSWER.
		if (type == TYPE_THREE_ANSWER) {
			holder.zixun_answer_doctoronename.setText(bean.getAns().get(0).getYname());
			if ("0".equals(bean.getAns().get(0).getVerify())) {holder.zixun_answer_doctoronerenzheng.setText("未认证");holder.zixun_answer_doctoronerenzhengimage.setVisibility(View.INVISIBLE);
			} else if ("1".equals(bean.getAns().get(0).getVerify())) {holder.zixun_answer_doctoronerenzheng.setText("认证");holder.zixun_answer_doctoronerenzhengimage.setVisibility(View.VISIBLE);
			}
			holder.zixun_answer_doctoronetime.setText(bean.getAns().get(0).getCdate());
			holder.zixun_answer_doctoronecontent.setText(bean.getAns().get(0).getContent());
			
			holder.zixun_answer_doctortwoname.setText(bean.getAns().get(1).getYname());
			if ("0".equals(bean.getAns().get(1).getVerify())) {holder.zixun_answer_doctortworenzheng.setText("未认证");holder.zixun_answer_doctortworenzhengimage.setVisibility(View.INVISIBLE);
			} else if ("1".equals(bean.getAns().get(1).getVerify())) {holder.zixun_answer_doctortworenzheng.setText("认证");holder.zixun_answer_doctortworenzhengimage.setVisibility(View.VISIBLE);
			}
			holder.zixun_answer_doctortwotime.setText(bean.getAns().get(1).getCdate());
			holder.zixun_answer_doctortwocontent.setText(bean.getAns().get(1).getContent());
			
			holder.zixun_answer_doctorthreename.setText(bean.getAns().get(2).getYname());
			if ("0".equals(bean.getAns().get(2).getVerify())) {holder.zixun_answer_doctorthreerenzheng.setText("未认证");holder.zixun_answer_doctorthreerenzhengimage.setVisibility(View.INVISIBLE);
			} else if ("1".equals(bean.getAns().get(2).getVerify())) {holder.zixun_answer_doctorthreerenzheng.setText("认证");holder.zixun_answer_doctorthreerenzhengimage.setVisibility(View.VISIBLE);
			}
			holder.zixun_answer_doctorthreetime.setText(bean.getAns().get(2).getCdate());
			holder.zixun_answer_doctorthreecontent.setText(bean.getAns().get(2).getContent());
			
			if(!"".equals(bean.getAns().get(0).getThumb())){
				UIHelper.getImageFromServiceByImageLoader(bean.getAns().get(0).getThumb(), holder.zixun_answer_doctoroneimage);
			} else {
				holder.zixun_answer_doctoroneimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
			}
			if(!"".equals(bean.getAns().get(1).getThumb())){
				UIHelper.getImageFromServiceByImageLoader(bean.getAns().get(1).getThumb(), holder.zixun_answer_doctortwoimage);
			} else {
				holder.zixun_answer_doctortwoimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
			}
			if(!"".equals(bean.getAns().get(2).getThumb())){
				UIHelper.getImageFromServiceByImageLoader(bean.getAns().get(2).getThumb(), holder.zixun_answer_doctorthreeimage);
			} else {
				holder.zixun_answer_doctorthreeimage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
			}
			
			holder.goto_docone_zixunchat.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("qid", list.get(position).getId());
					map.put("fromuid", list.get(position).getAns().get(0).getUid());
					IntentHelper.ActivityGoToRightOtherWithIntentKey(context, CenterMyZiXunChatActivity.class, map);
					
				}
			});
			
			holder.goto_doctwo_zixunchat.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("qid", list.get(position).getId());
					map.put("fromuid", list.get(position).getAns().get(1).getUid());
					IntentHelper.ActivityGoToRightOtherWithIntentKey(context, CenterMyZiXunChatActivity.class, map);
					
				}
			});
			
			// Passes index 2's uid; goto_docthree_zixunchat is looked up only in the three-answer
			// layout, so it is set only in this branch.
			holder.goto_docthree_zixunchat.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("qid", list.get(position).getId());
					map.put("fromuid", list.get(position).getAns().get(2).getUid());
					IntentHelper.ActivityGoToRightOtherWithIntentKey(context, CenterMyZiXunChatActivity.class, map);
					
				}
			});
       		
       	} 
		
		// Unanswered rows return after the question fields alone, since none of the answer
		// branches match type 0.
		return convertView;
	}
	
	/**
	 * Caches view references per row so rebinding skips repeated findViewById calls; which fields
	 * are filled depends on the type the row was first inflated with.
	 */
	static class ViewHolder {
		
		TextView zixun_tag,zixun_time,zixun_status,zixun_title;
		
		/**
		 * Views for the first answer; filled for one, two and three answers.
		 */
		ImageView zixun_answer_doctoroneimage,zixun_answer_doctoronerenzhengimage;
		TextView zixun_answer_doctoronename,zixun_answer_doctoronerenzheng,zixun_answer_doctoronetime,zixun_answer_doctoronecontent;
		
		/**
		 * Views for the second answer; filled only for two and three answers.
		 */
		ImageView zixun_answer_doctortwoimage,zixun_answer_doctortworenzhengimage;
		TextView zixun_answer_doctortwoname,zixun_answer_doctortworenzheng,zixun_answer_doctortwotime,zixun_answer_doctortwocontent;
		
		/**
		 * Views for the third answer; filled only for three answers.
		 */
		ImageView zixun_answer_doctorthreeimage,zixun_answer_doctorthreerenzhengimage;
		TextView zixun_answer_doctorthreename,zixun_answer_doctorthreerenzheng,zixun_answer_doctorthreetime,zixun_answer_doctorthreecontent;
		
		/**
		 * Click targets that open the chat for the first, second and third answer; a layout has
		 * only as many as it has answers.
		 */
		LinearLayout goto_docone_zixunchat,goto_doctwo_zixunchat,goto_docthree_zixunchat;
		
	}
}
