/*
 * Builds this fragment through two static factories that attach an argument Bundle; it adds no
 * views or behavior beyond Fragment's own.
 */
package com.work.beauty.fragment.newusercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class UserAttentionFragment extends Fragment {

    public static UserAttentionFragment newInstance(Bundle args) {
        UserAttentionFragment newFragment = new UserAttentionFragment();
        newFragment.setArguments(args);
        return newFragment;
    }
    /**
     * Attaches an empty Bundle, so getArguments() returns a Bundle rather than null.
     */
    public static UserAttentionFragment newInstance(){
        UserAttentionFragment newFragment = new UserAttentionFragment();
        Bundle args = new Bundle();
        newFragment.setArguments(args);
        return newFragment;
    }
}
