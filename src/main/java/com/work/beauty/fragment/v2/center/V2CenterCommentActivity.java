/*
 * Comment message screen: it labels the two tabs, takes its two page fragments from
 * FragmentFactory's comment set, and sends a GET carrying the session id when each tab's comments
 * are read.
 */
package com.work.beauty.fragment.v2.center;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.work.beauty.activity.factory.FragmentFactory;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.lib.net.http.definition.ResponerFailCode;
import com.work.beauty.base.lib.net.http.inter.RequestCallBack;

import java.util.HashMap;

public class V2CenterCommentActivity extends BaseV2CenterMessageActivity implements View.OnClickListener{





	@Override
	protected void onLoadText( TextView tvOne, TextView tvTwo) {
		tvOne.setText("美帖");
		tvTwo.setText("美人记");
	}

	@Override
	protected Fragment onLoadFragment(int position) {
		// Positions 0 and 1 are passed straight to createCommentFragments.
		return FragmentFactory.createCommentFragments(position);
	}

	@Override
	protected void onItmeOneRead() {
        HashMap<String,String> params = new HashMap<>();
        // The session id is read from CenterFragment.info, which must be set before this screen
        // loads.
        params.put("sessionid",CenterFragment.info.getSessionid());
        // The response is ignored: parsing returns null, and both success and failure do nothing.
        beautyHttp.sendGET("diary/onReadTopicComments", params, new RequestCallBack() {
            @Override
            public Object onParserJson(String jsonString) {
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(ResponerFailCode failCode) {
            }
        });
	}

	@Override
	protected void onItmeTwoRead() {
        HashMap<String,String> params = new HashMap<>();
        params.put("sessionid",CenterFragment.info.getSessionid());
        // Sent on the first tap of the second tab, and again on later taps until mFirst is
        // cleared.
        beautyHttp.sendGET("diary/onReadDiaryComments", params, new RequestCallBack() {
            @Override
            public Object onParserJson(String jsonString) {
                 // Clearing mFirst here stops the base class from repeating this request, but only
                 // once a response reaches the parse step.
                 mFirst = false;
                return null;
            }
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(ResponerFailCode failCode) {
            }
        });
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after the base teardown and pairs with the createCommentFragments calls made for
		// the pages.
		FragmentFactory.setCommentNULL();
	}

}
