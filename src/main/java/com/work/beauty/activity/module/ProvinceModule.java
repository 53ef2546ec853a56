/*
 * Shows a province wheel picker inside the activity's province view and reports the chosen name
 * through OnProvinceModuleListener. init loads the province list from the local database into the
 * wheel, and OK reads the wheel's current index from that same list. Cancel only hides the picker.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.work.beauty.R;
import com.work.beauty.adapter.StringWheelAdapter;
import com.work.beauty.db.MySQLite;
import com.work.beauty.widget.WheelListView;

import java.util.ArrayList;
import java.util.List;

public class ProvinceModule implements View.OnClickListener{
    public interface OnProvinceModuleListener{
        public void onProvinceSelected(String provinceSelected);
    }

    private OnProvinceModuleListener listener;
    private View parentView;
    private Activity activity;
    private WheelListView wh;
    private List<String> provinces = new ArrayList<>();
    public ProvinceModule(Activity activity){
        this.activity = activity;
        parentView = activity.findViewById(R.id.province);
    }

    public void init(OnProvinceModuleListener listener){
        this.listener = listener;
        // Consuming every touch stops taps on the picker overlay from reaching the views beneath
        // it.
        this.parentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        init_id_tvWheelCancel();
        init_id_tvWheelOK();
        // This appends rather than replaces, so calling init twice lists each province twice.
        provinces.addAll(MySQLite.getInstance(activity).getProvinces());
        parentView.findViewById(R.id.ll1).setVisibility(View.GONE);
        wh = (WheelListView) parentView.findViewById(R.id.wh1);
        wh.setTextSizeFromSp(14);
        wh.setAdapter(new StringWheelAdapter(provinces));
    }

    private void init_id_tvWheelCancel() {
        parentView.findViewById(R.id.tvWheelCancel).setOnClickListener(this);
    }

    private void init_id_tvWheelOK() {
        parentView.findViewById(R.id.tvWheelOK).setOnClickListener(this);
    }

    public void show(){
        parentView.setVisibility(View.VISIBLE);
    }

    public void hide(){
        parentView.setVisibility(View.GONE);
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tvWheelOK){
            // The picker hides before the listener runs, and the listener is optional. The
            // selection is the province at the wheel's current index.
            hide();
            if(listener != null)
            listener.onProvinceSelected(provinces.get(wh.getCurrentItem()));
        }else if(v.getId() == R.id.tvWheelCancel){
            hide();
        }
    }
}
