/*
 * Fills a card-effect list with 100 generated sample clinic entries that share fixed countdown and
 * sign-up texts; nothing is loaded from a server.
 */
package com.work.beauty;

import android.widget.ListView;

import com.work.beauty.adapter.HuiOnePlasticAdapter;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.HuiOnePlasticInfo;

import java.util.ArrayList;

public class HuiOnePlasticActivity extends BaseSimpleActivtiy
{

    private ListView activity_hui_one_main_listview;
    private HuiOnePlasticAdapter adapter;
    private ArrayList<HuiOnePlasticInfo> list;

    @Override
    protected void infalteView()
    {
        setContentView(R.layout.activity_hui_one_main);
    }

    @Override
    protected void findViewById()
    {
        activity_hui_one_main_listview = (ListView) findViewById(R.id.activity_hui_one_main_listview);
    }

    @Override
    protected void processLogic()
    {
        list = new ArrayList<HuiOnePlasticInfo>();
        // Each name is the index followed by the sample clinic text, so the entry at i = 3 gets
        // "3示例诊所".
        for (int i = 0; i < 100; i++) {
            HuiOnePlasticInfo bean = new HuiOnePlasticInfo();
            bean.setHuiOneName(i + "示例诊所");
            bean.setHuiOneOverTime("02天12时52分");
            bean.setHuiOneJoinnum("已有29人报名");
            list.add(bean);

        }
        adapter = new HuiOnePlasticAdapter(context, list);
        // The adapter is attached through UIHelper's card-effect helper instead of being set
        // directly on the list view.
        UIHelper.setListViewGoogleCardEffectAdapter(adapter, activity_hui_one_main_listview);
    }

    @Override
    protected void setListener()
    {

    }

    @Override
    protected void someYourOwnMethod()
    {

    }

}
