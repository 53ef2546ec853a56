/*
 * Shows a district picker wheel inside the R.id.district panel for a chosen city. The constructor
 * finds the panel. init wires the OK and Cancel buttons and attaches a StringWheelAdapter over the
 * districts list, so it must run before show, which uses the wheel. show refills that list from
 * MySQLite for the city, refreshes the wheel and reveals the panel. OK hides the panel and passes
 * the selected district to the listener.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.work.beauty.R;
import com.work.beauty.adapter.StringWheelAdapter;
import com.work.beauty.db.MySQLite;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.WheelListView;

import java.util.ArrayList;
import java.util.List;

// 区
public class DistrictModule implements View.OnClickListener
{
    /**
     * Backing list shared with the wheel's adapter. show refills it in place so the adapter keeps
     * seeing the same instance.
     */
    private List<String> districts = new ArrayList<String>();

    private View parentView;
    private Activity activity;

    private WheelListView wh;

    private OnDistrictModuleListener listener;

    public DistrictModule(Activity activity)
    {
        super();
        this.activity = activity;
        // The panel must already exist in the activity's layout when the module is built.
        parentView = activity.findViewById(R.id.district);
    }

    public interface OnDistrictModuleListener
    {
        void onDistrictSelected(String value);
    }

    public void init(OnDistrictModuleListener listener)
    {
        this.listener = listener;

        // Consumes every touch on the panel so taps don't reach views beneath it while it is
        // shown.
        parentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return true;
            }
        });

        init_id_tvWheelCancel();
        init_id_tvWheelOK();

        // Only the wh1 wheel is used, so ll1 is hidden.
        parentView.findViewById(R.id.ll1).setVisibility(View.GONE);
        wh = (WheelListView) parentView.findViewById(R.id.wh1);
        wh.setTextSizeFromSp(14);

        wh.setAdapter(new StringWheelAdapter(districts));
    }

    private void init_id_tvWheelCancel()
    {
        parentView.findViewById(R.id.tvWheelCancel).setOnClickListener(this);
    }

    private void init_id_tvWheelOK()
    {
        parentView.findViewById(R.id.tvWheelOK).setOnClickListener(this);
    }

    public void show(String city)
    {
        // A null or whitespace-only city shows a toast and leaves the panel as it was.
        if (city == null || "".equals(city.trim()))
        {
            ToastUtil.showCustomeToast(activity, "请先选好所在市");
            return;
        }
        districts.clear();
        districts.addAll(MySQLite.getInstance(activity).getDistrictByCity(city));
        // reshow runs after the list changes so the wheel shows the new districts.
        wh.reshow();
        parentView.setVisibility(View.VISIBLE);
    }

    public void hide()
    {
        parentView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v)
    {
        // OK hides the panel first, then reports the district at the wheel's current index. Cancel
        // only hides and does not call the listener.
        if (v.getId() == R.id.tvWheelOK)
        {
            hide();
            if (listener != null)
                listener.onDistrictSelected(districts.get(wh.getCurrentItem()));

        }
        else if (v.getId() == R.id.tvWheelCancel)
        {
            hide();
        }
    }
}
