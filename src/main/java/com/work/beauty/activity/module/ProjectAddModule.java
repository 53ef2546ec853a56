/*
 * Manages choosing items from a two-level catalogue: category names fill the left list, the
 * children of the chosen category fill the right list, and selected items show as chips in an
 * AutoLineViewGroup. The selected list is the caller's own List passed to init, shared with the
 * chip and right-list adapters, so each change made here is visible to them and to the caller.
 * init must come before netInit, because the right adapter is built from listSelected and
 * max_item_num when the catalogue arrives.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.work.beauty.R;
import com.work.beauty.adapter.ProjectAddAutoAdapter;
import com.work.beauty.adapter.ProjectAddLeftAdapter;
import com.work.beauty.adapter.ProjectAddRightAdapter;
import com.work.beauty.anim.HideAnim;
import com.work.beauty.anim.ShowAnim;
import com.work.beauty.bean.ConsultTagInfo;
import com.work.beauty.bean.ItemsInfo;
import com.work.beauty.other.ItemCacheHelper;
import com.work.beauty.widget.AutoLineViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ProjectAddModule {
    private int                 max_item_num;
    private List<ItemsInfo>     listSelected;
    private Activity            activity;
    /**
     * This one list instance is kept for the right column's whole life. It is cleared and refilled
     * in place so that the adapter created with it sees each new category after
     * notifyDataSetChanged.
     */
    private List<ItemsInfo>     listRight  = new ArrayList<>();

    public ProjectAddModule(Activity activity){
        this.activity = activity;
    }

    public void init(List<ItemsInfo> listSelected, int max_item_num){
        this.listSelected = listSelected;
        this.max_item_num = max_item_num;
        refreshAlvg();
    }

    public void netInit() {
        ItemCacheHelper.getListItems(new ItemCacheHelper.OnItemGetterListener() {
            @Override
            public void onItemGetter(final List<ItemsInfo> listItems, List<ConsultTagInfo> listTags) {
                ListView lvLeft = (ListView) activity.findViewById(R.id.lvLeft);
                final ListView lvRight = (ListView) activity.findViewById(R.id.lvRight);
                final ProjectAddLeftAdapter adapter = new ProjectAddLeftAdapter(activity, listItems);
                lvLeft.setAdapter(adapter);

                lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        adapter.setCurrentItem(position);
                        listRight.clear();
                        listRight.addAll(listItems.get(position).getChild());
                        ((BaseAdapter)lvRight.getAdapter()).notifyDataSetChanged();
                    }
                });
                // The first category's children are shown before any click; with an empty
                // catalogue the right list stays empty.
                if(listItems.size() != 0) listRight.addAll(listItems.get(0).getChild());

                lvRight.setAdapter(new ProjectAddRightAdapter(activity, listRight, listSelected, ProjectAddModule.this, max_item_num));

                View view = activity.findViewById(R.id.ll);
                // Once both lists are filled, the content container animates in and the loading
                // indicator animates out.
                view.startAnimation(new ShowAnim().getAnim(view));
                view = activity.findViewById(R.id.pbLoad);
                view.startAnimation(new HideAnim().getAnim(view));
            }
        });
    }

    public List<ItemsInfo> getListSelected(){
        return listSelected;
    }

    public void refreshListSelected(String result) {
        // Names are the identity here. A name already selected is ignored; otherwise a new item
        // carrying only that name is added, and both the chips and the right list are redrawn.
        if(!hasSame(result)) {
            ItemsInfo info = new ItemsInfo();
            info.setName(result);
            listSelected.add(info);
            refreshAlvg();
            refreshLvRight();
        }
    }

    public void refreshAlvg() {
        AutoLineViewGroup alvg = (AutoLineViewGroup) activity.findViewById(R.id.alvg);
        alvg.setAdapter(new ProjectAddAutoAdapter(activity, listSelected, this));
    }

    public boolean hasSame(String name) {
        boolean flag = false;
        for(int i = 0;i < listSelected.size();i++){
            if(listSelected.get(i).getName().equals(name)){
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Removes only the first item with that name and redraws nothing, so callers must refresh the
     * views themselves.
     */
    public void removeSame(String name){
        for(int i = 0;i < listSelected.size();i++){
            if(listSelected.get(i).getName().equals(name)){
                listSelected.remove(i);
                break;
            }
        }
    }

    public void refreshLvRight(){
        ListView lvRight = (ListView) activity.findViewById(R.id.lvRight);
        BaseAdapter adapter = (BaseAdapter) lvRight.getAdapter();
        // The adapter is null until netInit's callback sets it, so calls before then do nothing.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }
}
