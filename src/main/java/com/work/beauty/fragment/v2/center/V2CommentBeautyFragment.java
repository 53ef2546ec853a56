/*
 * One comment list page built directly on BaseListViewRootViewFragment, following the same
 * first-load and next-page flow as BaseV2MessageFragment. Rows are fetched through apiInter with
 * the page number and session id. The adapter is a CenterMessageCommentAdapter given the value 3.
 * A row tap opens MiDailyDetailActivity for that row's entry.
 */
package com.work.beauty.fragment.v2.center;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.work.beauty.MiDailyDetailActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.CenterMessageCommentAdapter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.repeat.BaseListViewRootViewFragment;
import com.work.beauty.bean.CenterMessageCommentWoBeautyInfo;
import com.work.beauty.bean.MiDailyListPicInfo;
import com.work.beauty.other.IntentHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class V2CommentBeautyFragment extends BaseListViewRootViewFragment {

    /**
     * Prefix for the per-page cache key built in init_son_cache.
     */
    public static String Comment_Beauty_CacheKey = "COMMENT_BEAUTY_CACHEKEY";

    private CenterMessageCommentAdapter adapter;


    /**
     * The rows on screen; item clicks index it by list position.
     */
    ArrayList<CenterMessageCommentWoBeautyInfo> list;




    /**
     * Attaches an empty argument Bundle, so the fragment always has arguments.
     */
    public static V2CommentBeautyFragment newInstance() {
        V2CommentBeautyFragment newFragment = new V2CommentBeautyFragment();
        Bundle bundle = new Bundle();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Uses the caller's Bundle as the arguments.
     */
    public static V2CommentBeautyFragment newInstance(Bundle bundle) {
        V2CommentBeautyFragment newFragment = new V2CommentBeautyFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected View setDynamicAddView(LayoutInflater inflater) {
        return null;
    }


    @Override
    protected void init_son_FindView() {
        rootView.findViewById(R.id.util_common_title).setVisibility(View.GONE);
        // Tells the base list page not to draw its line for the list view.
        needLineForListView = false;
    }

    @Override
    protected void init_listview_head() {
    }

    @Override
    protected void setYourOwnListViewAttribute() {
        super.setYourOwnListViewAttribute();
        rootView.findViewById(R.id.ivBackTop).setVisibility(View.GONE);
        util_listview_linearhead.setBackgroundColor(Color.parseColor("#ffECECEC"));
        myListView.setSelector(context.getResources().getDrawable(R.drawable.transparent));
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void someYourOwnMethod() {
    }


    @Override
    protected String init_son_cache() {
        // Appends the base class's page field; for example, page 2 gives COMMENT_BEAUTY_CACHEKEY2,
        // so each page is cached separately.
        return Comment_Beauty_CacheKey + page;
    }

    @Override
    protected Object handlerAsyncParams(int page) {

        HashMap<String,String>params = new HashMap<>();
        // The page number is sent as a decimal string, so 3 becomes "3"; the session id requires
        // CenterFragment.info to be set.
        params.put("page", ""+page);
        params.put("sessionid", CenterFragment.info.getSessionid());

        String data= apiInter.APIMessageCommentWoDiaryList(params);
        // The parsed object must be an ArrayList of CenterMessageCommentWoBeautyInfo, because
        // handlerUI casts it without a check.
        Object result= apiInter. ParserMessageCommentWoDiaryList(data);
        return result;
    }

    @Override
    protected void handlerUI(Object result) {
        // On a first load or refresh, the rows are replaced and a new adapter is built; otherwise
        // the result is appended as the next page.
        if (isFirstStartPTR) {
            if (list != null) {
                // Empties the previous list object before the field points at the new result.
                list.removeAll(list);
            }
            if (adapter != null) {
                adapter = null;
            }
            list = (ArrayList<CenterMessageCommentWoBeautyInfo>)result;
            int listItemSize = list.size();
            if (listItemSize == 0) {
                mEmptyLayout.showNodata();
            }
            if (listItemSize > 0) {
                mEmptyLayout.showView();
            }
            // Fewer than 10 rows on a first load means no further pages; for example, 4 rows stops
            // paging.
            if (listItemSize < 10) {
                hasMoreData = false;
            }


             // Built after list is assigned, so it shows this result's rows; 3 is passed as the
             // adapter's last argument.
             adapter = new CenterMessageCommentAdapter(context,list,3);





            UIHelper.initAdapter(hasMoreData, context, adapter,
                    myListView, myPulltorefresh_listview);
        } else {
            ArrayList<CenterMessageCommentWoBeautyInfo> item =(ArrayList<CenterMessageCommentWoBeautyInfo>)result;
            // Later pages are appended, and the adapter is notified rather than rebuilt.
            list.addAll(item);
            if (item.size() == 0 || item == null || "".equals(item)) {

                hasMoreData = false;
            }
            UIHelper.notifyDataChange(hasMoreData, adapter,
                    myPulltorefresh_listview);
        }
    }

    @Override
    protected void setListViewItemClick(int position) {
        // The detail can be null, and then no nid extra is sent, only lastid and finalLoaded.
        MiDailyListPicInfo detail=list.get(position).getDetail();

        Intent intent=new Intent(context,MiDailyDetailActivity.class);

        if(detail!=null){
            intent.putExtra("nid", detail.getNid());
        }


        intent.putExtra("lastid", list.get(position).getLastid());
        // This screen always opens the detail with finalLoaded set to true.
        intent.putExtra("finalLoaded",true);



        context.startActivity(intent);

        IntentHelper.setRightInAnim(context);
    }
}
