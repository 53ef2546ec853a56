/*
 * Supplies the tab pages of MainHolderActivity to a pager as fragments. getItem builds a new
 * fragment for each requested position and stores the main, Mi and Hui fragments in fields where
 * the activity and other code can reach them. destroyItem does nothing, so pages, once created,
 * are never torn down.
 */
package com.work.beauty.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.work.beauty.MainHolderActivity;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.activity.mainfragment.HuiMainFragment4;
import com.work.beauty.activity.mainfragment.MainFragment;
import com.work.beauty.activity.mainfragment.MiNewFragment;

public class MainHolderAdapter extends FragmentStatePagerAdapter {

    public static final int MAIN=0;
    public static final int MI=1;
    public static final int HUI=2;
    public static final int CENTER=3;
    /**
     * getCount returns 4, so getItem is never asked for this position; if it were, its case would
     * return null.
     */
    public static final int RECOMMAND=4;

    private MainHolderActivity activity;
    public MiNewFragment miNew;
    public HuiMainFragment4 huiNew;

    public MainHolderAdapter(MainHolderActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * Not calling super skips FragmentStatePagerAdapter's removal and state saving, so every
     * created fragment stays attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面，保留已创建的Fragment
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case MAIN:
                // Stored on the activity so it can reach the main page directly.
                activity.mainFragment = new MainFragment();
                fragment = activity.mainFragment;
                break;
            case MI:
                miNew=new MiNewFragment();
                fragment = miNew;
                break;
            case HUI:
                huiNew = new HuiMainFragment4();
                fragment = huiNew;
                break;
            case CENTER:
                fragment = new CenterFragment();
                break;
            case RECOMMAND:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Four pages, at positions 0 to 3 (MAIN to CENTER).
        return 4;
    }



}
