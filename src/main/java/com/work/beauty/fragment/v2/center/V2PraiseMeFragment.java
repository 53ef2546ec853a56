/*
 * Praise list page on BaseV2MessageFragment, fed by APIMessageZanWoList with the page number and
 * session id. A row tap is routed by the row's type: topic rows open MiDetailActivity by content
 * id, and any other type opens MiDailyDetailActivity by the nid of its detail.
 */
package com.work.beauty.fragment.v2.center;

import android.os.Bundle;

import com.work.beauty.MiDailyDetailActivity;
import com.work.beauty.MiDetailActivity;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.CenterMessageZanAdapter;
import com.work.beauty.bean.CenterMessageZanInfo;
import com.work.beauty.bean.MiDailyListPicInfo;
import com.work.beauty.other.IntentHelper;

import java.util.HashMap;

public class V2PraiseMeFragment extends BaseV2MessageFragment<CenterMessageZanInfo, CenterMessageZanAdapter>{

    /**
     * Prefix for the per-page cache key.
     */
    public static String Praise_Me_CacheKey = "PRAISE_ME_CACHEKEY";


    public static V2PraiseMeFragment newInstance() {
        V2PraiseMeFragment newFragment = new V2PraiseMeFragment();
        Bundle bundle = new Bundle();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    public static V2PraiseMeFragment newInstance(Bundle bundle) {
        V2PraiseMeFragment newFragment = new V2PraiseMeFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }



    @Override
    protected String onLoadCacheKey() {
        // Appends the inherited page field; for example, page 2 gives PRAISE_ME_CACHEKEY2.
        return Praise_Me_CacheKey + page;
    }

    @Override
    protected Object onLoadData(int page) {
        HashMap<String,String>params = new HashMap<>();
        params.put("page", ""+page);
        // The session id comes from CenterFragment.info, which must be set before loading.
        params.put("sessionid", CenterFragment.info.getSessionid());

        String data= apiInter.APIMessageZanWoList(params);
        // The parsed object must be an ArrayList of CenterMessageZanInfo, because handlerUI casts
        // it without a check.
        Object result= apiInter. ParserMessageZanWoList(data);
        return result;
    }

    @Override
    protected void onLoadAdapter() {
          // handlerUI calls this after list is set; 2 is passed as the adapter's last argument.
          adapter = new CenterMessageZanAdapter(context, list,
                2);
    }

    @Override
    protected void onLoadListener() {

    }


  @Override
    protected void onListViewClick(int position) {

        // The comparison is exact, so only the type string "topic" takes this branch, and a null
        // type falls to the else branch.
        if ("topic".equals(list.get(position).getType())) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("weibo_id", list.get(position).getContentid());

            IntentHelper.ActivityGoToRightOtherWithIntentKey(context,
                    MiDetailActivity.class, map);
        } else {
            HashMap<String, String> map = new HashMap<String, String>();

            MiDailyListPicInfo detail= list.get(position).getDetail();

            // With no detail, the map stays empty and MiDailyDetailActivity opens with no nid.
            if(detail!=null){
                map.put("nid", detail.getNid());
            }

            IntentHelper.ActivityGoToRightOtherWithIntentKey(context,
                    MiDailyDetailActivity.class, map);
        }

    }
}
