/*
 * Shares drags between a RefreshListView and an enclosing ScrollView. After setScrollView, a touch
 * down stops the parent from intercepting, and up or cancel lets it intercept again. During moves,
 * onTouchEvent picks which view takes the drag by its direction. Pulling down with the list at its
 * top hands the drag to the parent, and pushing up hands it over while the parent can still scroll
 * down.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class RefreshPassListView extends RefreshListView {
    private View child;  
    private int[] loc = new int[2];
    private int[] mloc = new int[2];
    private ScrollView parentScrollView;
    public RefreshPassListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshPassListView(Context context) {
        super(context);
    }
    
    public void setScrollView(ScrollView parentScrollView){
    	this.parentScrollView=parentScrollView;
    }
    
    /**
     * Y of the last handled event; set on down and after each move to tell the direction.
     */
    int currentY;
    @Override
    public boolean dispatchTouchEvent( MotionEvent ev ) {
    	if(parentScrollView==null){
    		 return super.dispatchTouchEvent(ev); 
    	}else{
	        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
	            currentY = (int) ev.getY();
	            setParentScrollAble(false);
	        }else if (ev.getAction() == MotionEvent.ACTION_UP||ev.getAction() == MotionEvent.ACTION_CANCEL) {
	            setParentScrollAble(true);
	        }else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            
	        }
	        return super.dispatchTouchEvent(ev);
    	}
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	// An empty list gives every event to the parent and consumes none.
    	if(this.getAdapter()!=null&&this.getCount()!=0){
    		if(parentScrollView!=null&&ev.getAction()==MotionEvent.ACTION_MOVE){
               child = parentScrollView.getChildAt(0);  
               if(child ==null){
            	   return super.onTouchEvent(ev);
               }
               int y = (int) ev.getY();  
               if(currentY<y){
            	   if(this.getFirstVisiblePosition()==0){
            		   child = this.getChildAt(0);
            		   if(child ==null){
            			   return super.onTouchEvent(ev);
            		   }
            		   child.getLocationInWindow(loc);
            		   this.getLocationInWindow(mloc);
            		   // list is scrolled to its top: let the parent take the drag
            		   if(loc[1]>=mloc[1]){
            			   setParentScrollAble(true);
                           return false;  
                       }else{
                    	   setParentScrollAble(false);
                    	   return super.onTouchEvent(ev);
                       }
            	   }else{
            		   setParentScrollAble(false);
            	   }
               }else if(currentY>y){
                   // Parent scroll left is the content height minus the viewport minus scrollY;
                   // with 1500, 800 and 400 that is 300, so the parent scrolls first.
                   if(child.getMeasuredHeight()-parentScrollView.getHeight()-parentScrollView.getScrollY()>0){  
                       setParentScrollAble(true);  
                       return false;    
                   }else{  
                       setParentScrollAble(false);  
                   }  
               }
               currentY=y;
    		}
    	}else{
    		setParentScrollAble(true);
    		return false;
    	}
        return super.onTouchEvent(ev);
    }
  
    /**
     * True lets the parent intercept touches; false reserves them for this list.
     */
    private void setParentScrollAble(boolean flag){  
        if(parentScrollView!=null){
            parentScrollView.requestDisallowInterceptTouchEvent(!flag);   
        }
    }  
}
