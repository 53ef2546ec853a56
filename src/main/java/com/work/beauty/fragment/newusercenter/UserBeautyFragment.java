/*
 * Builds this fragment through two static factories that set an argument Bundle; it adds no views
 * or behavior beyond Fragment's own.
 */
package com.work.beauty.fragment.newusercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class UserBeautyFragment extends Fragment {

    public static UserBeautyFragment newInstance(Bundle args) {
        UserBeautyFragment newFragment = new UserBeautyFragment();
        newFragment.setArguments(args);
        return newFragment;
    }
    /**
     * Sets an empty Bundle, so getArguments() returns a Bundle rather than null.
     */
    public static UserBeautyFragment newInstance(){
        UserBeautyFragment newFragment = new UserBeautyFragment();
        Bundle args = new Bundle();
        newFragment.setArguments(args);
        return newFragment;
    }
}
