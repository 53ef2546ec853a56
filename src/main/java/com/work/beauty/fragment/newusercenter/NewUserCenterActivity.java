/*
 * Shows a user profile screen, either the signed-in user's own or another user's. Which one is
 * chosen by the STEPIN_TYPE intent extra, and another user's id comes from the "ncid" extra. Setup
 * reads the intent, builds the header, sticky drag layout, tab strip and pager, then starts
 * background tasks: one loads the header data, and, for another user with someone signed in, one
 * asks whether the viewer already follows them. The follow button runs an add or remove task
 * depending on isAttention, which the state, add and remove tasks set on the UI thread. While
 * resumed, the activity is registered on the default EventBus so it can receive touch-mode flags
 * for the drag layout.
 */
package com.work.beauty.fragment.newusercenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.work.beauty.LoginActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.bean.CenterMyBeautyDiaryUserInfo;
import com.work.beauty.bean.HuiTagNameInfo;
import com.work.beauty.constant.Constant;
import com.work.beauty.fragment.newhui.HuiHuoDongFragment;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.RoundImageView;
import com.work.beauty.widget.folderlayout.WeakHandler;
import com.work.beauty.widget.myviewpager.CustomViewPager;
import com.work.beauty.widget.myviewpager.LazyViewPager;
import com.work.beauty.widget.quickreturn.LazyViewPagerPagerSlidingTabStrip;
import com.work.beauty.widget.usercenter.dragtop.StickyTopUserCenterLayoutForMore;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewUserCenterActivity extends FragmentActivity implements View.OnClickListener {
    private Context context;
    private StickyTopUserCenterLayoutForMore dragLayout;
    private CustomViewPager vp;
    private LazyViewPagerPagerSlidingTabStrip tabs;
    private ServiceAPIInter apiInter;
    private LinearLayout llBack;
    /**
     * initContextParams overwrites this with the intent's STEPIN_TYPE extra. If that extra is
     * absent it becomes null, and the MYSelf/NotMYSelf checks below all fall through.
     */
    private Enum type = STEPIN_TYPE.MYSelf;// 判断是进入自己的还是别人的
    private Boolean isMySelf;//是否是进入自己的个人中心页面
    /**
     * Whether the viewer follows this user, as last reported by the server. It decides whether a
     * button click sends a remove or an add request, and it starts false, so a click before the
     * state task answers sends an add.
     */
    private Boolean isAttention = false;
    /**
     * Parameters for the profile task only; the follow tasks build their own local maps.
     */
    protected Map<String,String> paramsMap = new HashMap<String,String>();
    /**
     * Schedules the delayed top-view toggles in init_id_drag.
     */
    private WeakHandler weakHandler ;
    /**
     * Id of the profiled user, sent as followuser by the add, remove and state requests; set once
     * by setUID.
     */
    private String paramsUid ;
    /**
     * Raw "ncid" extra; used as the profiled id only for another user's profile.
     */
    private String uid ;
    private RoundImageView headView;
    private TextView tvTitle,home_head_guanzhu_num,home_head_fans_num,home_head_attention_text;
    private Button goto_addattention;
    /**
     * Progress row shown in place of the follow button while an add or remove request is pending.
     */
    private LinearLayout llattention;

    /**
     * Preferences file "data"; here it stores how many times this screen has opened.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    //进入的是自己的还是别人的个人中心
    public enum STEPIN_TYPE {
        /**
         * Travels in the intent as a serializable extra under the key "STEPIN_TYPE".
         */
        MYSelf, NotMYSelf
    };


    /**
     * Order matters: initContextParams sets type, the preferences, the handler and the API helper,
     * which the view setup and initDatas read. The tasks started in initDatas also touch views in
     * their callbacks, so the views must exist first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_center_formore);
        initContextParams();
        initComViews();
        initDatas();
    }

    private void initContextParams() {
        context = this;
        weakHandler = new WeakHandler();
        apiInter = new ServiceAPIInter(context);
        sp = this.getSharedPreferences("data", Context.MODE_PRIVATE);
        editor = sp.edit();

        //通过type判断进入的是自己的还是别人的个人中心
        Intent intent = getIntent();
        // A missing extra gives null here, leaving isMySelf unset and type null.
        type = (Enum) intent.getSerializableExtra("STEPIN_TYPE");
        uid = intent.getStringExtra("ncid");
        if (type == STEPIN_TYPE.MYSelf){
            isMySelf = true;
        }else if (type == STEPIN_TYPE.NotMYSelf) {
            isMySelf = false;
        }
        // Runs after type and uid are read, since setUID depends on both.
        setUID();
    }

    private void initComViews() {
        init_TopView();
        init_Views();
    }

    private void init_TopView() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        headView = (RoundImageView) findViewById(R.id.ivThumb);
        home_head_guanzhu_num = (TextView) findViewById(R.id.home_head_guanzhu_num);
        home_head_fans_num = (TextView) findViewById(R.id.home_head_fans_num);
        FrameLayout home_head_need_attention = (FrameLayout) findViewById(R.id.home_head_need_attention);
        goto_addattention = (Button) findViewById(R.id.goto_addattention);
        llattention = (LinearLayout) findViewById(R.id.llattention);
        home_head_attention_text = (TextView) findViewById(R.id.home_head_attention_text);
        //如果是来源于自己的个人中心，则不显示关注布局
        if (type == STEPIN_TYPE.MYSelf) {
            home_head_need_attention.setVisibility(View.INVISIBLE);
        }else if (type == STEPIN_TYPE.NotMYSelf) {
            home_head_need_attention.setVisibility(View.VISIBLE);
        }

        llBack.setOnClickListener(this);
    }

    /**
     * The tab strip and drag layout must be found before init_id_vp, which binds the strip to the
     * pager.
     */
    private void init_Views() {
        dragLayout = (StickyTopUserCenterLayoutForMore) findViewById(R.id.drag_layout);
        tabs = (LazyViewPagerPagerSlidingTabStrip)findViewById(R.id.tabs);
        vp = (CustomViewPager)findViewById(R.id.vp);
        init_id_drag();
        init_id_tab();
        init_id_vp();
    }

    /**
     * Toggles the top view 1000 ms after creation. During the first three visits it toggles again
     * at 1600 ms, so the top view is toggled twice, 600 ms apart.
     */
    private void init_id_drag() {
        weakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dragLayout.toggleTopView();
            }
        },1000);
        int sp_count_usercenter_num = sp.getInt(Constant.SP_COUNT_USERCENTER_NUM, 0);

        //前三次进来再切换一次顶部视图，进入次数保存在sp中
        if (sp_count_usercenter_num < 3){
            weakHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dragLayout.toggleTopView();
                }
            },1600);

            sp_count_usercenter_num =  sp_count_usercenter_num +1;
            editor.putInt(Constant.SP_COUNT_USERCENTER_NUM,sp_count_usercenter_num);
            // commit() writes synchronously, so the new count is stored before the method returns.
            editor.commit();
        }
    }

    private void init_id_tab() {
        tabs.setTabTypefaceStyle(Typeface.NORMAL);
        tabs.setAllCaps(false);
        tabs.setShouldExpand(true);
        tabs.setTextColor(Color.parseColor("#ff616161"));
        // Sizes are given in dip and converted to pixels for this screen's density.
        tabs.setTextSize(DipPxUtils.dip2px(context, 14));
        tabs.setUnderlineHeight(DipPxUtils.dip2px(context, 0.5f));
        tabs.setUnderlineColorResource(R.color.app_main_line_color);
        tabs.setDividerColor(context.getResources().getColor(android.R.color.transparent));
        tabs.setIndicatorColorResource(R.color.text_color);
        tabs.setIndicatorHeight(DipPxUtils.dip2px(context, 4));
        tabs.setDividerPadding(DipPxUtils.dip2px(context, 4));
        tabs.setSmoothScrollingEnabled(true);

        tabs.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The strip's first child holds one TextView per tab, in page order. The selected
                // tab gets the main style colour and the rest get the grey also set as default
                // text colour above.
                ViewGroup vg = (ViewGroup) (ViewGroup) tabs.getChildAt(0);
                for(int i = 0;i < vg.getChildCount(); i ++){
                    TextView tv = (TextView)vg.getChildAt(i);

                    if (i == position){
                        tv.setTextColor(QuickUtils.ui.setMainStyleColor());
                    }else {
                        tv.setTextColor(Color.parseColor("#ff616161"));
                    }
                }
            }
        });
    }

    private void init_id_vp() {
        ArrayList<HuiTagNameInfo> list = setYourTabName();
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(),list);
        vp.setAdapter(adapter);
        tabs.setViewPager(vp);

        // Colours the first tab, which starts selected, because the listener above recolours only
        // on a page-selection event.
        ViewGroup vg = (ViewGroup) (ViewGroup) tabs.getChildAt(0);
        TextView tv = (TextView) vg.getChildAt(0);
        tv.setTextColor(QuickUtils.ui.setMainStyleColor());
    }

    /**
     * Builds the three tab entries in display order; the adapter takes its page count and titles
     * from this list.
     */
    private ArrayList<HuiTagNameInfo> setYourTabName() {
        ArrayList<HuiTagNameInfo> list = new ArrayList<HuiTagNameInfo>();
        HuiTagNameInfo bean_one = new HuiTagNameInfo();
        bean_one.setId("1");
        bean_one.setName("帖子");

        HuiTagNameInfo bean_two = new HuiTagNameInfo();
        bean_two.setId("2");
        bean_two.setName("美人记");

        HuiTagNameInfo bean_three = new HuiTagNameInfo();
        bean_three.setId("3");
        bean_three.setName("关注");

        list.add(bean_one);
        list.add(bean_two);
        list.add(bean_three);
        return  list;
    }

    /**
     * Titles and page count come from the tag list. getItem returns a new HuiHuoDongFragment for
     * every position, including positions outside 0 to 2.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<HuiTagNameInfo> tag_info;

        public MyPagerAdapter( FragmentManager fragmentManager ,
                               ArrayList<HuiTagNameInfo> list) {
            super(fragmentManager);
            tag_info = list;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tag_info.get(position).getName();
        }

        @Override
        public int getCount() {
            return tag_info.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;

            switch (position) {
                case 0:
                    f = HuiHuoDongFragment.newInstance();
                    break;
                case 1:
                    f = HuiHuoDongFragment.newInstance();
                    break;
                case 2:
                    f = HuiHuoDongFragment.newInstance();
                    break;
                default:
                    f = HuiHuoDongFragment.newInstance();
            }

            return f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不调用父类实现，已创建的页面不被移除
        }
    }


    /**
     * The follow-state request needs the signed-in user's session id, so it runs only for another
     * user's profile with someone signed in. Otherwise isAttention stays false.
     */
    private void initDatas(){
        getUserInfoFromService();//获取个人信息

        if (type == STEPIN_TYPE.NotMYSelf && CenterFragment.info!=null) {
            getWhetherAttentionFromService();
        }
    }

    private void getUserInfoFromService(){
        // Runs on the thread pool so it can overlap the follow-state request. The add and remove
        // tasks use execute(), which queues them on AsyncTask's default serial executor.
        new CenterMyBeautyDiaryInfoTask().executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Called on the UI thread from the profile task's onPostExecute. The follow button's click
     * listener is attached only here, so the button ignores taps until profile data has loaded.
     */
    public void handlerUserInfoUIChange(CenterMyBeautyDiaryUserInfo info) {

        if (type == STEPIN_TYPE.MYSelf) {
            tvTitle.setText("我的个人中心");
        }else if (type == STEPIN_TYPE.NotMYSelf) {
            tvTitle.setText(info.getUsername()+"的个人中心");
        }

        home_head_guanzhu_num.setText(info.getFollowerCount());
        home_head_fans_num.setText(info.getFunCount());
        UIHelper.getImageFromServiceByImageLoader(info.getThumb(),headView);
        //关注按钮的点击事件
        goto_addattention.setOnClickListener(this);

    }

    //判断是否关注了他

    private void getWhetherAttentionFromService(){
        // Also runs on the thread pool, in parallel with the profile request started just before
        // it.
        new CenterWhetherAttentionTask().executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }

    //关注
    private void handlerPostAddAttention() {
        getAddAttentionFromService();
    }

    //取消关注
    private void handlerPostDelAttention(){
        getDelAttentionFromService();
    }

    private void getAddAttentionFromService(){
        new CenterAddAttentionTask().execute();
    }

    private void getDelAttentionFromService(){
        new CenterDelAttentionTask().execute();
    }


    public void setUID(){
        // For your own profile the id comes from the signed-in user in CenterFragment.info. For
        // another user's it is the "ncid" extra, and with a null type paramsUid stays null.
        if (type == STEPIN_TYPE.MYSelf){
            paramsUid = CenterFragment.info.getUid();
        }else if (type == STEPIN_TYPE.NotMYSelf){
            paramsUid = uid;
        }
    }

    //EventBus接收消息，设置拖动布局的触摸模式
    public void onEvent(Boolean b) {
        // EventBus delivers each posted Boolean here only while registered, between onResume and
        // onPause; the flag goes unchanged to the drag layout.
        dragLayout.setTouchMode(b);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack: //返回
                finish();
                break;
            case R.id.goto_addattention:
                // A signed-in user toggles the follow state; anyone else is sent to the login
                // screen instead.
                if (CenterFragment.info!=null&&!"".equals(CenterFragment.info)) {

                    if (isAttention == true) {//已经是关注，点击后取消关注
                        // The button is hidden and the progress row shown until the task replies;
                        // any reply brings the button back.
                        goto_addattention.setVisibility(View.INVISIBLE);
                        llattention.setVisibility(View.VISIBLE);
                        home_head_attention_text.setText("取消中");
                        handlerPostDelAttention();

                    }else{
                        // Same pending state for the add path. isAttention changes only when a
                        // task's result reports success.
                        goto_addattention.setVisibility(View.INVISIBLE);
                        llattention.setVisibility(View.VISIBLE);
                        home_head_attention_text.setText("关注中");
                        handlerPostAddAttention();
                    }
                }else{
                    IntentHelper.ActivityGoToRightOther(NewUserCenterActivity.this,
                            LoginActivity.class);
                }
                break;
        }
    }

    /**
     * 增加关注
     *
     */
    public class CenterAddAttentionTask extends AsyncTask<Void,Void,Object> {
        /**
         * Read from the response but not part of the task's result.
         */
        private String state;
        /**
         * The task's result: stays null when the response lacks "updateState", which onPostExecute
         * then treats as failure.
         */
        private  String updateState;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Void... params) {
            // A local map, separate from the activity's paramsMap, which the profile task fills.
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("followuser", paramsUid);
            paramsMap.put("type",  "8");
            paramsMap.put("sessionid",  CenterFragment.info.getSessionid());
            String data = apiInter.APIArrayList(paramsMap, "sns/add", ServiceAPIInter.HTTP_TYPE.POST);

            try {
                JSONObject json = new JSONObject(data);
                if(json.has("state")){
                    state = json.getString("state");
                }
                if (json.has("updateState")){
                    updateState = json.getString("updateState");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON yields null, handled like any other failure in onPostExecute.
                return null;
            }
            return updateState;
        }

        @Override
        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            // Success only when updateState is exactly "000": the button label flips and
            // isAttention becomes true. Any other string, or null, shows the failure toast and
            // restores the button without touching isAttention.
            if (obj instanceof String) {
                String updateState_new = (String)obj;
                if("000".equals(updateState_new)){
                    ToastUtil.showCustomeToast(context,"关注成功");
                    goto_addattention.setVisibility(View.VISIBLE);
                    llattention.setVisibility(View.INVISIBLE);
                    isAttention = true;
                    goto_addattention.setText("取消关注");
                }else{
                    ToastUtil.showCustomeToast(context,"关注失败");
                    goto_addattention.setVisibility(View.VISIBLE);
                    llattention.setVisibility(View.INVISIBLE);
                }
            }else if(obj == null) {
                ToastUtil.showCustomeToast(context, "关注失败");
                goto_addattention.setVisibility(View.VISIBLE);
                llattention.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 取消关注
     *
     */
    public class CenterDelAttentionTask extends AsyncTask<Void,Void,Object> {

        /**
         * Posts to sns/plus; ParserDelAttention's result decides the outcome in onPostExecute.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Void... params) {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("followuser", paramsUid);
            paramsMap.put("type",  "8");
            paramsMap.put("sessionid",  CenterFragment.info.getSessionid());
            String data = apiInter.APIArrayList(paramsMap, "sns/plus", ServiceAPIInter.HTTP_TYPE.POST);
            Object object = apiInter.ParserDelAttention(data);
            return object;
        }

        @Override
        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            // On "000" the button shows the add label again and isAttention becomes false. Another
            // string is toasted as the server's message, and null gives a generic error toast;
            // both restore the button.
            if (obj instanceof String && "000".equals(obj)) {
                String updateState_new = (String)obj;
                if("000".equals(updateState_new)){
                    goto_addattention.setVisibility(View.VISIBLE);
                    llattention.setVisibility(View.INVISIBLE);
                    isAttention = false;
                    goto_addattention.setText("添加关注");
                }
            }else if (obj instanceof String) {
                String message = (String) obj;
                Toast.makeText(context,message, Toast.LENGTH_LONG).show();
                goto_addattention.setVisibility(View.VISIBLE);
                llattention.setVisibility(View.INVISIBLE);
            }else if (obj == null) {
                Toast.makeText(context,"数据请求错误", Toast.LENGTH_LONG).show();
                goto_addattention.setVisibility(View.VISIBLE);
                llattention.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * 判断是否关注
     *
     */
    public class CenterWhetherAttentionTask extends AsyncTask<Void,Void,Object> {

        /**
         * Asks sns/getstate whether the viewer follows paramsUid. In onPostExecute, the string "0"
         * means not followed and any other string means followed.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Void... params) {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("followuser", paramsUid);
            paramsMap.put("type",  "8");
            paramsMap.put("sessionid",  CenterFragment.info.getSessionid());
            String data = apiInter.APIArrayList(paramsMap, "sns/getstate", ServiceAPIInter.HTTP_TYPE.POST);
            Object obj = apiInter.ParserWhetherAttention(data);
            return obj;
        }

        @Override
        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            // Both branches show the button, hide the progress row and set its label to match
            // isAttention.
            if (obj instanceof String) {
                String follow = (String) obj;
                if("0".equals(follow)){//没有被关注
                    goto_addattention.setVisibility(View.VISIBLE);
                    goto_addattention.setText("添加关注");
                    isAttention = false;
                    llattention.setVisibility(View.INVISIBLE);
                }else{//已经被关注
                    goto_addattention.setVisibility(View.VISIBLE);
                    goto_addattention.setText("取消关注");
                    isAttention = true;
                    llattention.setVisibility(View.INVISIBLE);
                }
            }else if (obj == null) {
                Toast.makeText(context,"数据请求错误", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 获取个人信息
     *
     */
    public class CenterMyBeautyDiaryInfoTask extends
            AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Void... params) {
            // The own-profile uid comes from the signed-in user and another user's from the "ncid"
            // extra. The two later branches run only when type is null.
            if (type == STEPIN_TYPE.MYSelf) {
                paramsMap.put("uid", CenterFragment.info.getUid());
            }else if (type == STEPIN_TYPE.NotMYSelf) {
                paramsMap.put("uid", uid);
            }else if (uid == CenterFragment.info.getUid()) {
                paramsMap.put("uid", CenterFragment.info.getUid());
            }else{
                paramsMap.put("uid", uid);
            }
            String data = apiInter.APIArrayList(paramsMap,
                    "diary/getMyNoteCategoryUserInfo",
                    ServiceAPIInter.HTTP_TYPE.POST);
            // onPostExecute handles three kinds of result: a user-info bean, a message string or
            // null.
            Object obj = apiInter.ParserBeanList(data,
                    CenterMyBeautyDiaryUserInfo.class);
            return obj;
        }

        @Override
        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);

            // A bean updates the header. A string is shown as the server's message, and null gives
            // a generic error toast.
            if (obj instanceof CenterMyBeautyDiaryUserInfo) {
                CenterMyBeautyDiaryUserInfo info = (CenterMyBeautyDiaryUserInfo) obj;

                handlerUserInfoUIChange(info);
            }else if (obj instanceof String) {
                String message = (String) obj;
                Toast.makeText(context,message, Toast.LENGTH_LONG).show();
            }else if (obj == null) {
                Toast.makeText(context,"数据请求错误", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Every finish, including the back row's, plays the slide-out animation pair.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the registration balanced, so events
        // posted while the activity is paused do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

}
