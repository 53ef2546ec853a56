/*
 * Builds this fragment through two static factories that set an argument Bundle; it adds no views
 * or behavior beyond Fragment's own.
 */
package com.work.beauty.fragment.newusercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class UserPostFragment extends Fragment {

    public static UserPostFragment newInstance(Bundle args) {
        UserPostFragment newFragment = new UserPostFragment();
        newFragment.setArguments(args);
        return newFragment;
    }
    /**
     * Sets an empty Bundle, so getArguments() returns a Bundle rather than null.
     */
    public static UserPostFragment newInstance(){
        UserPostFragment newFragment = new UserPostFragment();
        Bundle args = new Bundle();
        newFragment.setArguments(args);
        return newFragment;
    }
}
