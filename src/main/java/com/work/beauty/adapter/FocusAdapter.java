/*
 * Backs the grid of followed topics, with one extra leading cell that opens the add-follow screen.
 * getView shifts every position down by one, so index -1 is that add cell and every other index
 * maps straight into list. Each real cell gets a drag listener; dropping it onto one of three
 * target slots swaps the topic into the top area through FocusHelper, then redraws the top section
 * and this grid. A tap opens the topic, or for the add cell the follow-adding screen once the
 * login check passes.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.bean.FirstInfo;
import com.work.beauty.other.FocusHelper;
import com.work.beauty.widget.FocusMovableLinearLayout;

import java.util.List;

public class FocusAdapter extends BaseAdapter {

    private Activity activity;
    private View view;
    /**
     * Holder of the cell being bound; it is reassigned on every getView call.
     */
    private ViewHolder vh;
    private LayoutInflater li;
    private List<FirstInfo> list;

    public FocusAdapter(Activity activity, List<FirstInfo> list) {
        this.activity = activity;
        this.li = activity.getLayoutInflater();
        this.list = list;
    }

    @Override
    public int getCount() {
        // One more than the data size, to make room for the add cell at grid position 0.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Grid position 0 becomes -1, the add cell; grid position 3 reads list.get(2).
        position = position - 1;
        if (convertView != null) {
            view = convertView;
        } else {
            view = li.inflate(R.layout.activity_focus_gv, null);
            vh = new ViewHolder();
            vh.iv = (ImageView) view.findViewById(R.id.iv);
            vh.tv = (TextView) view.findViewById(R.id.tv);
            vh.vg = (FocusMovableLinearLayout) view.findViewById(R.id.tgvg);
            view.setTag(vh);
        }

        // Read back from the tag so that a reused view binds through its own holder, not the one
        // created last.
        vh = (ViewHolder) view.getTag();

        if (position != -1) {
            MyUIHelper.initImageView(activity, vh.iv, list.get(position).getSurl());
            MyUIHelper.initTextView(vh.tv, list.get(position).getName());
        } else {
            MyUIHelper.initImageView(vh.iv, R.drawable.category4);
            MyUIHelper.initTextView(vh.tv, "添加关注");
        }

        if (position != -1) {
            vh.vg.setGridView((GridView) activity.findViewById(R.id.gv), position, new ImageViewMoving(), new ItemClick(position));
        } else {
            // The add cell gets no moving listener, so only real topics can be dragged.
            vh.vg.setGridView((GridView) activity.findViewById(R.id.gv), position, null, new ItemClick(position));
        }
        return view;
    }

    private class ItemClick implements FocusMovableLinearLayout.OnFocusClickListener {

        private int position;

        public ItemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick() {
            // Opens the follow-adding screen with request code 2 only when intentToLoginActivity
            // returns false; when it returns true, navigation is left to that helper.
            if (position == -1) {
                if (!MyIntentHelper.intentToLoginActivity(activity)) {
                    MyIntentHelper.intentToFocusAddActivityForResult(activity, 2);
                }
            } else {
                // Real cells open the topic screen keyed by the topic name.
                MyIntentHelper.intentToMiTopicActivity(activity, list.get(position).getName());
            }
        }
    }

    /**
     * Drag handler for a real cell; x is passed unchanged to FocusHelper.exchangeFocus together
     * with the index of the slot it was dropped on.
     */
    private class ImageViewMoving implements FocusMovableLinearLayout.OnImageViewMovingListener {

        private boolean bMovingViewShow = false;

        @Override
        public void onMoving(int x, MotionEvent event) {
            // Shows the drop targets once at the start of a drag and hides them again on
            // ACTION_UP or ACTION_CANCEL, with the flag tracking which state is current.
            if (!bMovingViewShow) {
                activity.findViewById(R.id.llMoving).setVisibility(View.VISIBLE);
                bMovingViewShow = !bMovingViewShow;
            }
            move(R.id.cate1Moving, x, event);
            move(R.id.cate2Moving, x, event);
            move(R.id.cate3Moving, x, event);
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                activity.findViewById(R.id.llMoving).setVisibility(View.GONE);
                bMovingViewShow =! bMovingViewShow;
            }
        }

        /**
         * Tests one drop target against the event's raw screen coordinates. Outside the target, or
         * on release, it turns white. Inside it while the drag goes on, it takes the main style
         * colour. A release inside it triggers the swap.
         */
        private void move(int vgResId, int x, MotionEvent event) {
            ViewGroup vp = (ViewGroup) activity.findViewById(vgResId);
            Rect rect = new Rect();
            vp.getGlobalVisibleRect(rect);

            if (event.getAction() == MotionEvent.ACTION_UP || !rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                vp.setBackgroundColor(Color.parseColor("#ffffffff"));
            }
            if (rect.contains((int) event.getRawX(), (int) event.getRawY()) && event.getAction() != MotionEvent.ACTION_UP) {
                vp.setBackgroundColor(QuickUtils.ui.setMainStyleColor());
            }
            if (rect.contains((int) event.getRawX(), (int) event.getRawY()) && event.getAction() == MotionEvent.ACTION_UP) {
                exchangePosition(vgResId, x);
            }
        }

        private void exchangePosition(int vgResId, int x) {
            // The swap must come before both resets so that the top slots and this grid redraw
            // from the updated data.
            new FocusHelper(activity).exchangeFocus(getMovingPosition(vgResId), x);
            resetTopFocus();
            resetBottomFocus();
        }

        private void resetTopFocus() {
            new FocusHelper(activity).showTopFocus(FocusHelper.listTop);
        }

        private void resetBottomFocus() {
            notifyDataSetChanged();
        }

        /**
         * Maps the three drop targets to slots 0, 1 and 2; any other id yields -1.
         */
        private int getMovingPosition(int vgResId) {
            int i = -1;
            switch (vgResId) {
                case R.id.cate1Moving:
                    i = 0;
                    break;
                case R.id.cate2Moving:
                    i = 1;
                    break;
                case R.id.cate3Moving:
                    i = 2;
                    break;
            }
            return i;
        }

        @Override
        public boolean canMove() {
            // Dragging is allowed only when intentToLoginActivity returns false.
            return !MyIntentHelper.intentToLoginActivity(activity);
        }
    }

    /**
     * Caches the cell's image, label and drag-aware container so that getView skips findViewById
     * on reused views.
     */
    private class ViewHolder {
        public ImageView iv;
        public TextView tv;
        public FocusMovableLinearLayout vg;
    }
}
