/*
 * Shows one flash-sale event: a header with banner, title, HTML introduction and a countdown,
 * above a list of its discounted items. processLogic binds the header views and, when offline,
 * shows a cached copy. It then starts two requests: one fills city_list for the area drop-down,
 * and the other loads the event for s_id and the current city on a background task. That result
 * goes to handlerDetailUI, which caches it, fills the header and rebuilds the list adapter.
 * Picking a city in the drop-down sets s_city and repeats the event load, and tapping an item
 * opens its product page only while son_state is "1".
 */
package com.work.beauty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.work.beauty.adapter.V2NewHuiAllAdapter;
import com.work.beauty.base.BaseAsyncTaskEasyMoreWithPB;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.net.NetHelper;
import com.work.beauty.base.lib.net.http.BeautyHttp;
import com.work.beauty.base.lib.net.http.definition.ResponerFailCode;
import com.work.beauty.base.lib.net.http.inter.RequestCallBack;
import com.work.beauty.bean.HuiShangouCityInfo;
import com.work.beauty.bean.HuiShangouDetailInfo;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.TimeHelper;
import com.work.beauty.widget.TimeCountTextView;
import com.work.beauty.widget.folderlayout.WeakHandler;
import com.work.beauty.widget.handlerview.HandleFourStatus;
import com.work.beauty.widget.singlemenu.SingleCascadingMenuPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HuiShangouDetailActvity extends BaseSimpleActivtiy implements View.OnClickListener {
    private Activity context;
    private ImageView newhui_head_select_area_backgoundimage,
            newhui_head_select_price_backgoundimage;
    /**
     * True when the countdown runs to the end of a running event, false when it runs to the start;
     * handlerHeadUI passes it to the countdown view.
     */
    private Boolean isShowNowing = true;
    private LinearLayout newhui_head_select_area_ll, newhui_head_select_price_ll;
    private LayoutInflater inflater;
    private HandleFourStatus mEmptyLayout;
    private BeautyHttp beautyHttp;
    private ListView listView;
    private ArrayList<NewHuiListInfo> list;
    private V2NewHuiAllAdapter detail_adapter;
    private String s_id;
    private View detail_head;
    private HuiShangouDetailInfo info;
    /**
     * 当前的状态，是正在户外数活动，还是将要进行活动
     */
    private String son_state;
    private TimeCountTextView shangou_detail_timecount;
    private String yourCacheKey = "HuiShangouDetailActvity";// 初始化缓存key
    private LinearLayout goto_share_huigoods;
    private boolean mIsFirst = true;// 判断是不是第一次进来
    /**
     * 开始的时间或者结束的时间
     */
    String time_count = null;
    private TextView tvGo;// 闪购活动返现
    private String s_city;// 当前的地区
    private TextView newhui_head_select_area_text;// 地区选择
    /**
     * Cleared by openArea; until then the header shows the nationwide label instead of s_city.
     */
    private boolean isFirstArea = true;
    private TextView newhui_head_select_price_text;// 价格选择
    private SingleCascadingMenuPopWindow areaPop = null;// 地区选择的popWindow
    /**
     * Holds the same list object the area request returned, cast by convert; it stays null until
     * that request succeeds.
     */
    private List<java.lang.Object> city_list;// 用于绑定地区选择的的数据信息

    @Override
    protected void infalteView() {
        setContentView(R.layout.activity_hui_shangou_detail);
        context = this;
        beautyHttp = new BeautyHttp();
        Intent intent = getIntent();
        s_id = intent.getStringExtra("s_id");
        s_city = UIHelper.getLocationCity();
        // Built once from the located city. With s_city "Shanghai" and s_id "12" the key is
        // "HuiShangouDetailActvityShanghai12null", because son_state is still unassigned here and
        // string concatenation writes null as "null".
        yourCacheKey = yourCacheKey + s_city + s_id + son_state;// 作为缓存的key防止缓存覆盖
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void findViewById() {
        TextView tvTitle = ((TextView) findViewById(R.id.tvTitle));
        tvTitle.setText("闪购详情");
        goto_share_huigoods = (LinearLayout) findViewById(R.id.goto_share_huigoods);
        tvGo = (TextView) findViewById(R.id.tvGo);
        listView = (ListView) findViewById(R.id.listview);
        mEmptyLayout = new HandleFourStatus(context, listView);
        UIHelper.setListViewAttributeWithLine(context, listView);
        detail_head = inflater.inflate(R.layout.activity_hui_shangou_detail_head2, null);
        // Adding the header makes it list position 0, which the item click handler skips and
        // offsets by one.
        listView.addHeaderView(detail_head);
    }

    @Override
    protected void processLogic() {
        // Must run first: it binds the header fields used by the cache path and by the listener
        // calls below.
        handlerAddView();
        // 1.没有网络时获取缓存
        if (!NetHelper.hasNetwork(context)
                && UIHelper.isHasCacheBykey(cacheManager, yourCacheKey)) {
            java.lang.Object readObject = UIHelper.getObjectFileCache(cacheManager,
                    yourCacheKey);
            handlerDetailUI(readObject);
        }
        UIHelper.getNetFailToast(context, cacheManager, yourCacheKey);// 提示网络失败

        // 获取地区信息
        getAreaFromService();
        // 获取详情列表信息
        getDetailDataFromService(s_id, s_city);

        // 增加监听
        newhui_head_select_area_ll.setOnClickListener(this);
        newhui_head_select_price_ll.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so clickability is switched off again
        // afterwards; the area request turns it back on only after it succeeds.
        newhui_head_select_area_ll.setClickable(false);// 等拿到数据了才可以点击
        newhui_head_select_price_ll.setClickable(false);// 见上
    }

    /**
     * 获取服务器地区
     */
    private void getAreaFromService() {
        HashMap<String, String> map = new HashMap<>();
        map.put("s_id", s_id);
        // onStopLoading disables both header selectors, and onSuccess enables them again only for
        // a parsed city result.
        beautyHttp.sendGET("event/getflashSaleDetail", map, new RequestCallBack() {
            @Override
            public void onStopLoading() {
                super.onStopLoading();
                // 不可点击
                newhui_head_select_area_ll.setClickable(false);
                newhui_head_select_price_ll.setClickable(false);
            }

            @Override
            public java.lang.Object onParserJson(String result) {
                ServiceAPIInter inter = new ServiceAPIInter(context);
                java.lang.Object ParserOnlyData = inter.ParserOnlyData(result, HuiShangouCityInfo.class);
                return ParserOnlyData;
            }

            @Override
            public void onSuccess(java.lang.Object result) {
                // A result of any other type leaves city_list and the selectors' clickability as
                // they were.
                if (result instanceof HuiShangouCityInfo) {
                    HuiShangouCityInfo info = (HuiShangouCityInfo) result;
                    List<String> city = info.getCities();
                    city_list = convert(city, java.lang.Object.class);
                    // 可点击
                    newhui_head_select_area_ll.setClickable(true);
                    newhui_head_select_price_ll.setClickable(true);
                }
            }

            @Override
            public void onFail(ResponerFailCode resultCode) {

            }
        });
    }

    /**
     * 将list强制转换为指定元素类型的list
     */
    public static <T> List<T> convert(List<?> supers, Class<T> clazz) {
        // Returns the same list object cast to List<T>; no element is checked or copied, so a
        // List<String> comes back as a List<Object> holding the same strings.
        List<T> converts = (List<T>) supers;
        return converts;
    }

    /**
     * 添加头部的View
     */
    protected void handlerAddView() {
        newhui_head_select_area_ll = (LinearLayout) detail_head
                .findViewById(R.id.newhui_head_select_area);
        newhui_head_select_price_ll = (LinearLayout) detail_head
                .findViewById(R.id.newhui_head_select_price);
        newhui_head_select_area_text = (TextView) detail_head
                .findViewById(R.id.newhui_head_select_area_text);
        newhui_head_select_price_text = (TextView) detail_head
                .findViewById(R.id.newhui_head_select_price_text);
        newhui_head_select_area_backgoundimage = (ImageView) detail_head
                .findViewById(R.id.newhui_head_select_area_backgoundimage);
        newhui_head_select_price_backgoundimage = (ImageView) detail_head
                .findViewById(R.id.newhui_head_select_price_backgoundimage);
    }

    /**
     * 查询出服务器的信息
     */
    private void getDetailDataFromService(final String id, final String city) {
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the serial default executor; updateView receives whatever dataLoad
        // returns.
        new BaseAsyncTaskEasyMoreWithPB<java.lang.Object>(this, true,
                new BaseAsyncTaskEasyMoreWithPB.DataLoader<java.lang.Object>() {

                    @Override
                    public void updateView(java.lang.Object t) {
                        handlerDetailUI(t);
                    }

                    @Override
                    public java.lang.Object dataLoad() {
                        java.lang.Object backTask = handlerBackTask(id, city);
                        return backTask;
                    }

                    @Override
                    public void nullViewError() {
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Blocking request made from dataLoad. It returns a HuiShangouDetailInfo when state is "000",
     * the server's notice string for any other state, and null if the reply cannot be parsed as
     * expected.
     */
    protected java.lang.Object handlerBackTask(String id, String city) {
        NetConnect connect = new NetConnect();
        java.lang.Object object = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // The "" prefix turns a null id into the text "null" rather than a null map value.
        paramsMap.put("s_id", "" + id);
        paramsMap.put("city", city);
        paramsMap.put("web", "web");
        String result = connect.new_get(
                "event/getflashSaleByid", paramsMap);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("state");// 取出状态
            if ("000".equals(status)) {
                // 成功
                String data = jsonObject.getString("data");// 取出资料
                object = JSON.parseObject(data, HuiShangouDetailInfo.class);
            } else {
                String notice = jsonObject.getString("notice");
                object = notice;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 处理详情数据并刷新界面
     *
     * @param result
     */
    protected void handlerDetailUI(java.lang.Object result) {
        // Expects the object produced by handlerBackTask or read back from the cache.
        info = (HuiShangouDetailInfo) result;
        son_state = info.getNobegin();
        // Only data shown while online is written back, under the key built in infalteView. Loads
        // after an area change use that same key, so the cache holds the last city loaded.
        if (NetHelper.hasNetwork(context)) {
            UIHelper.setObjectFileCache(cacheManager, yourCacheKey, result);//缓存
        }
        handlerHeadUI(info);
        list = (ArrayList<NewHuiListInfo>) info.getTehui_list();
        int length = list.size();
        // The empty-state helper switches to the list only when there is at least one item.
        if (length > 0) {
            mEmptyLayout.showView();
        }
        // A new adapter is created on every load, so an area change replaces the whole list.
        detail_adapter = new V2NewHuiAllAdapter(context, list);
        listView.setAdapter(detail_adapter);
        UIHelper.setListViewGoogleCardEffectAdapter(detail_adapter, listView);
        // 监听,ListView的条目的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 is the header, so list item n sits at position n+1; for example, a
                // tap on position 3 opens list.get(2).
                if (position != 0) {
                    // son_state is read at tap time, so it reflects the most recent load.
                    if ("1".equals(son_state)) {// 如果是正在进行中。才可以进入详情页而且也是为true时候
                        Intent intent = new Intent(
                                context,
                                HuiProdcutDetailActivity.class);
                        intent.putExtra("hui", list.get(position - 1).getId());
                        context.startActivity(intent);
                        overridePendingTransition(R.anim.in_to_right,
                                R.anim.out_to_left);
                    } else {
                        UIHelper.getCustomEffectDialogOneButton(
                                HuiShangouDetailActvity.this, "提示",
                                "该特辑还未开始,敬请期待", true, null);
                    }
                }
            }
        });
    }

    /**
     * 处理头部状态
     */
    private void handlerHeadUI(HuiShangouDetailInfo info) {
        final RelativeLayout hui_tehui_head_top = (RelativeLayout) findViewById(R.id.hui_tehui_head_top);


        // On reloads the list is scrolled back. After 10 ms it jumps to the first item below the
        // header, and 10 ms later it scrolls up by the height of hui_tehui_head_top over 50 ms so
        // that part of the header shows again.
        if (!mIsFirst) {
            // 使用handler延迟滚动列表
            new WeakHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    listView.setSelection(1);
                    new WeakHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.smoothScrollBy(-(hui_tehui_head_top.getMeasuredHeight()), 50);
                        }
                    }, 10);
                }
            }, 10);
        }
        // 设置地区选择的时候默认得到当前地区
        if (isFirstArea) {
            // isFirstArea is cleared by openArea, so once the drop-down has been opened the label
            // shows s_city instead.
            newhui_head_select_area_text.setText("全国");
        } else {
            newhui_head_select_area_text.setText(s_city);
        }

        TextView shangou_detail_title = (TextView) detail_head
                .findViewById(R.id.shangou_detail_title);
        WebView shangou_detail_infointroduction = (WebView) detail_head
                .findViewById(R.id.shangou_detail_infointroduction);
        // 1.1 设置网页自适应
        shangou_detail_infointroduction.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ImageView shangou_image = (ImageView) detail_head
                .findViewById(R.id.shangou_image);
        shangou_detail_title.setText(info.getTitle());
        shangou_detail_timecount = (TimeCountTextView) detail_head
                .findViewById(R.id.shangou_detail_timecount);
        // Whatever getContext returns is rendered as HTML after toString and trim remove its outer
        // whitespace.
        shangou_detail_infointroduction.loadDataWithBaseURL("about:blank",
                info.getContext().toString().trim(), "text/html", "utf-8", null);

        UIHelper.getImageFromServiceByImageLoader(info.getBanner(), shangou_image);

        // "1" counts down to the end and "2" to the start. With son_state "2", for example,
        // time_count becomes i_begin and the view is told the event has not begun.
        if ("1".equals(son_state)) {
            // 判断是开始还是结束
            // 1.进行中 -> 结束的时间
            time_count = info.getI_end();
            isShowNowing = true;
        } else if ("2".equals(son_state)) {
            // 2.未开始 -> 开始的时间
            time_count = info.getI_begin();
            isShowNowing = false;
        }
        // Indexes 0 to 3 are read as day, hour, minute and second. With no result or no network
        // the countdown shows zero and is not started.
        ArrayList<Integer> time = TimeHelper.getTime(time_count);
        if (time != null && NetHelper.hasNetwork(context)) {
            int day = time.get(0);
            int hours = time.get(1);
            int mins = time.get(2);
            int second = time.get(3);
            shangou_detail_timecount.setTime(day, hours, mins, second, isShowNowing);
            shangou_detail_timecount.start();
        } else {
            shangou_detail_timecount.setTime(0, 0, 0, 0, isShowNowing);
        }
        // 刷新完毕
        mIsFirst = false;
    }

    @Override
    protected void setListener() {
        goto_share_huigoods.setOnClickListener(this);
        tvGo.setOnClickListener(this);

    }

    @Override
    protected void someYourOwnMethod() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGo:
                IntentHelper.ActivityGoToWebView(context, "返现", "http://www.beautyapp.example/banner/mobile/255.html");
                break;
            case R.id.newhui_head_select_area:// 地区选择
                openArea();
                break;
            case R.id.goto_share_huigoods:
                // 分享
                if (info != null) {
                    UIHelper.getMyShareAppDialog(HuiShangouDetailActvity.this, "悦颜宝盒", info.getBanner(), info
                            .getTitle(), "http://m.beautyapp.example/wx/#!/store/shangou/" + s_id);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开地区下拉
     */
    private void openArea() {
        // 1.判断点击的是否是第一次,用于设置地区选择的内容
        isFirstArea = false;

        // 3.改变颜色和箭头
        newhui_head_select_area_text.setTextColor(QuickUtils.ui.setMainStyleColor());
        newhui_head_select_price_text
                .setTextColor(Color.parseColor("#77333333"));
        newhui_head_select_area_backgoundimage
                .setBackgroundResource(R.drawable.sanjiao1);
        newhui_head_select_price_backgoundimage
                .setBackgroundResource(R.drawable.sanjiao4);

        // 4.点击打开或关闭
        if (areaPop == null) {
            areaPop = new SingleCascadingMenuPopWindow(context, city_list);
            areaPop.showAsDropDown(newhui_head_select_area_ll, 0, 2);
            areaPop.setMenuViewOnSelectListener(new TypeNMCascadingMenuViewOnSelectListener());
            // DisPopOnSelectListener
            areaPop.setDisPopOnSelectListener(new SingleCascadingMenuPopWindow.SingleMenuDisPopOnSelectListener() {
                @Override
                public void disPop() {
                    // 消失的时候,改变颜色
                    newhui_head_select_area_text.setTextColor(Color
                            .parseColor("#77333333"));
                    newhui_head_select_price_text.setTextColor(Color
                            .parseColor("#77333333")); // 排序点击不变色
                    newhui_head_select_area_backgoundimage
                            .setBackgroundResource(R.drawable.sanjiao4);
                    newhui_head_select_price_backgoundimage
                            .setBackgroundResource(R.drawable.sanjiao4);
                }
            });
        } else {
            if (areaPop != null && areaPop.isShowing()) {
                areaPop.dismiss();
            } else {
                areaPop.showAsDropDown(newhui_head_select_area_ll, 0, 2);
            }
        }
    }

    // 内部方法获得地区选择的item选择信息
    class TypeNMCascadingMenuViewOnSelectListener implements SingleCascadingMenuPopWindow.SingleMenuViewOnSelectListener {
        /**
         * Starts empty and keeps the last selected city. If a selection is not a String, the
         * previous value (initially "") is reused for s_city and for the reload.
         */
        private String city_ids = "";

        /**
         * Resets the header colours and arrows and, for a String, shows that city and closes the
         * popup; then it reloads the event for the chosen city.
         */
        @Override
        public void getValue(java.lang.Object obj) {
            // 根据不同返回值进行设置
            newhui_head_select_price_text.setTextColor(Color.parseColor("#77333333"));
            newhui_head_select_area_text.setTextColor(Color.parseColor("#77333333"));
            newhui_head_select_area_backgoundimage.setBackgroundResource(R.drawable.sanjiao4);
            newhui_head_select_price_backgoundimage.setBackgroundResource(R.drawable.sanjiao4);
            if (obj instanceof String) {
                String bean = (String) obj;
                city_ids = bean;
                if (areaPop != null) {
                    newhui_head_select_area_text.setText(bean);
                    newhui_head_select_area_text.setTextColor(Color.parseColor("#77333333"));
                    newhui_head_select_price_text.setTextColor(Color
                            .parseColor("#77333333"));
                    areaPop.dismiss();
                }
            }
            // 更新当前的地区
            s_city = city_ids;
            // 改变数据
            getDetailDataFromService(s_id, city_ids);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 用户退出关闭线程
        if (shangou_detail_timecount != null)
            shangou_detail_timecount.stop();
    }
}
