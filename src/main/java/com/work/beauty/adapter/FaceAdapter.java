/*
 * Splits the face list loaded by FaceHelper into ViewPager pages of up to 21 faces, each page a
 * grid inflated from a layout. The constructor computes the page count. instantiateItem builds a
 * page through createView the first time and caches it in listChild, and later requests for that
 * index reuse the cached view. Tapping a face inserts its URL into the activity's edContent field
 * through FaceHelper.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.FacesInfo;
import com.work.beauty.other.FaceHelper;

import java.util.ArrayList;
import java.util.List;

public class FaceAdapter extends PagerAdapter {

    /**
     * Faces per page, used both for the page count and for slicing listFaces in createView.
     */
    private static final int PER_MAX = 21;
    private int page_count = 0;
    private Activity activity;
    private List<ViewInfo> listChild;
    private List<FacesInfo> listFaces;

    public FaceAdapter(Activity activity) {
        this.activity = activity;
        listFaces = new FaceHelper(activity).getListFaces();
        listChild = new ArrayList<>();
        if (listFaces != null) {
            // Rounds the page count up: 42 faces give 2 full pages, and 45 give 45/21+1 = 3, with
            // 3 faces on the last page. A null list leaves the count at 0.
            if (listFaces.size() % PER_MAX == 0) {
                page_count = listFaces.size() / PER_MAX;
            } else {
                page_count = listFaces.size() / PER_MAX + 1;
            }
        }
    }

    @Override
    public int getCount() {
        return page_count;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the cached ViewInfo stays in listChild so the page can be added
        // again without rebuilding it.
        if (position < listChild.size()) {
            container.removeView(listChild.get(position).view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // Reuses the cached page when listChild already holds that index; otherwise createView
        // builds a new page and appends it.
        if (position < listChild.size()) {
            view = listChild.get(position).view;
        } else {
            view = createView(position);
        }
        container.addView(view);
        return view;
    }

    private View createView(int position) {
        ViewInfo info = new ViewInfo();
        List<FacesInfo> list = new ArrayList<>();
        // Copies the slice for this page; on page 2 of 45 faces, i runs from 42 to min(63, 45) =
        // 45, giving 3 faces.
        for (int i = position * PER_MAX; i < Math.min((position + 1) * PER_MAX, listFaces.size()); i++) {
            list.add(listFaces.get(i));
        }

        info.list = list;
        LinearLayout ll = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.activity_faces, null);
        MyUIHelper.initGridView(ll, R.id.gv, new FaceListAdapter(activity, list), new FaceClick(list));
        info.view = ll;
        listChild.add(info);
        return ll;
    }

    public class ViewInfo {
        public List<FacesInfo> list;
        public View view;
    }

    private class FaceClick implements AdapterView.OnItemClickListener {
        private List<FacesInfo> list;

        public FaceClick(List<FacesInfo> list) {
            this.list = list;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Skips faces without a URL; the grid position indexes this page's slice, not the full
            // face list.
            if (list != null && list.get(position).getUrl() != null) {
                new FaceHelper(activity).insertFace((EditText) activity.findViewById(R.id.edContent), list.get(position).getUrl());
            }
        }
    }
}
