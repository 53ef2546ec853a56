/*
 * Comment list page on BaseV2MessageFragment whose rows come from a GET to
 * diary/getTopicMyFollowCommentsList and are parsed into CenterMessageCommentWoInfo items. Each
 * row tap opens MiDetailActivity for that row's content id.
 */
package com.work.beauty.fragment.v2.center;

import android.content.Intent;
import android.os.Bundle;

import com.work.beauty.MiDetailActivity;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.CenterMessageCommentAdapter;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.bean.CenterMessageCommentWoInfo;
import com.work.beauty.other.IntentHelper;

import java.util.HashMap;

public class V2CommentPostFragment extends BaseV2MessageFragment<CenterMessageCommentWoInfo,CenterMessageCommentAdapter>{

    /**
     * Prefix for the per-page cache key.
     */
    public static String Comment_Post_CacheKey = "COMMENT_POST_CACHEKEY";



    public static V2CommentPostFragment newInstance() {
        V2CommentPostFragment newFragment = new V2CommentPostFragment();
        Bundle bundle = new Bundle();
        // An empty Bundle is attached, so the fragment always has arguments.
        newFragment.setArguments(bundle);
        return newFragment;
    }

    public static V2CommentPostFragment newInstance(Bundle bundle) {
        V2CommentPostFragment newFragment = new V2CommentPostFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected String onLoadCacheKey() {
        // Appends the inherited page field; for example, page 1 gives COMMENT_POST_CACHEKEY1.
        return Comment_Post_CacheKey+page;
    }

    @Override
    protected Object onLoadData(int page) {
        HashMap<String,String>params = new HashMap<>();
        params.put("page", ""+page);
        // The session id comes from CenterFragment.info, which must be set before loading.
        params.put("sessionid", CenterFragment.info.getSessionid());

        String data= apiInter.APIArrayList(params,"diary/getTopicMyFollowCommentsList", ServiceAPIInter.HTTP_TYPE.GET);
        // Parsed by element class through the generic list parser; handlerUI casts the result to
        // an ArrayList.
        Object result= apiInter. ParserArrayList(data,CenterMessageCommentWoInfo.class);
        return result;
    }

    @Override
    protected void onLoadAdapter() {
        // handlerUI calls this after list is set; 1 is passed as the adapter's last argument.
        adapter = new CenterMessageCommentAdapter(context,list,1);
    }

    @Override
    protected void onLoadListener() {

    }


    @Override
    protected void onListViewClick(int position) {
        Intent intent=new Intent(context,MiDetailActivity.class);
        // The row's content id is sent as weibo_id, together with its lastid and finalLoaded set
        // to true.
        intent.putExtra("weibo_id", list.get(position).getContentid());

        intent.putExtra("lastid", list.get(position).getLastid());

        intent.putExtra("finalLoaded",true);


        context.startActivity(intent);

        IntentHelper.setRightInAnim(context);
    }
}
