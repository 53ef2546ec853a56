/*
 * Hosts the login screen, which signs a user in either with an account name and password or
 * through QQ, Weibo or WeChat authorization. Account logins run in LoginTask, which posts the
 * credentials through ServiceAPIInter. Third-party logins gather an open id, nickname and avatar
 * from the provider and hand them to RegisterTask, which posts them to the quick registration
 * endpoint via registerByQuick. Both tasks store the parsed user in the static
 * CenterFragment.info, write login details to shared preferences through UIHelper, broadcast the
 * login and finish with RESULT_OK. On creation, init reads saved preferences and starts an
 * automatic login for each kind of saved identity it finds, while WeChat profiles arrive later as
 * EventBus events.
 */
package com.work.beauty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.UsersAPI;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.tool.log.BeautyLogUtil;
import com.work.beauty.bean.event.RegisterNickEvent;
import com.work.beauty.bean.event.WXLoginEvent;
import com.work.beauty.broadcast.LoginBroadcastManager;
import com.work.beauty.constant.Constant;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.FocusHelper;
import com.work.beauty.other.InputMethodHelper;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.other.update.AppPhoneUtil;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.wxapi.WXBeanUserInfo;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity itself, set in onCreate, and used wherever the helpers and toasts need a
     * Context.
     */
    private Activity context;
    /**
     * Created lazily on the first WeChat login tap and reused for later taps on the same activity
     * instance.
     */
    private IWXAPI weixin;
    private EditText edUser, edPwd;
    private ServiceAPIInter apiInter;
    /**
     * Tracks whether the password field currently shows plain text; show_pwd reads it and then
     * flips it.
     */
    private boolean bShowPwd = false;
    /**
     * Weibo single sign-on handler built in regist_thirdlogin; onActivityResult forwards results
     * to it so the authorize callback in login_weibo can fire.
     */
    private SsoHandler sso;
    /**
     * QQ SDK instance; its open id and access token are read again after the profile lookup
     * succeeds, in the nested listener and in RegisterTask.onPostExecute.
     */
    private Tencent tecent;
    /**
     * Receives the outcome of tecent.login; on success it does not log in directly but first
     * requests the QQ profile through the nested listener, because the nickname and avatar are
     * needed for quick registration.
     */
    private IUiListener QQlistener = new IUiListener() {

        @Override
        public void onError(UiError error) {
            Toast.makeText(LoginActivity.this, "登录出错", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onComplete(Object obj) {
            // Builds the profile request from the token the login just produced, so it only makes
            // sense after a completed authorization.
            UserInfo qqinfo = new UserInfo(LoginActivity.this, tecent.getQQToken());
            qqinfo.getUserInfo(listener);
        }

        @Override
        public void onCancel() {
            ToastUtil.showCustomeToast(context, "取消QQ授权");
        }

        // Parses the QQ profile response; name and thumb hold the nickname and avatar passed to
        // the RegisterTask started below.
        private IUiListener listener = new IUiListener() {// 用户信息接口

            private String name;
            private String thumb;

            @Override
            public void onError(UiError error) {
            }

            @Override
            public void onComplete(Object obj) {
                try {
                    JSONObject json = new JSONObject(obj.toString());
                    System.out.println("QQ：" + json);
                    // A response without a ret field is ignored, as is any ret other than the two
                    // handled here.
                    if (json.has("ret")) {
                        int ret = json.getInt("ret");
                        if (ret == 0) {
                            name = json.getString("nickname");
                            thumb = json.getString("figureurl_qq_2");
                            // Uses the QQ open id as the third-party token; sex is passed as null,
                            // which registerByQuick sends as "0".
                            new RegisterTask(tecent.getOpenId(), name, null, thumb, "qq").execute();
                        } else if (ret == 100030) {
                            Runnable r = new Runnable() {

                                @Override
                                public void run() {
                                    tecent.reAuth(LoginActivity.this, "all", listener);
                                }
                            };
                            runOnUiThread(r);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        apiInter = new ServiceAPIInter(context);
        EventBus.getDefault().register(this);
        init();
        initListener();
    }

    /**
     * Gates the account login button: onClick ignores taps on tvLogin while this is false.
     */
    private boolean isCanLogin = false;//在输入框内容有改变的时候改变
    /**
     * Latest username and password text as seen by the watchers; only their lengths are used.
     */
    private CharSequence str_user = "";
    private CharSequence str_pass = "";

    /**
     * Attaches one watcher to each field so that editing either one re-evaluates whether both have
     * content.
     */
    private void initListener() {
        edUser = (EditText) findViewById(R.id.edUser);
        edUser.addTextChangedListener(new watch(edUser));
        edPwd = (EditText) findViewById(R.id.edPwd);
        edPwd.addTextChangedListener(new watch(edPwd));
    }

    /**
     * Shared watcher class; edText records which field it is attached to so onTextChanged knows
     * which value s belongs to.
     */
    private class watch implements TextWatcher {
        private EditText edText = null;

        public watch(EditText id) {
            edText = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both values are first read from the fields and trimmed, then the one being edited is
            // replaced by the raw new text s. Example: user "ann" with an empty password gives a
            // password length of 0, so the button dims; typing "x" into the password makes both
            // lengths positive and enables it.
            str_user = edUser.getText().toString().trim();
            str_pass = edPwd.getText().toString().trim();
            if (edText == edUser) {
                str_user = s;
            } else if (edText == edPwd) {
                str_pass = s;
            }

            // The two checks are complementary, so after every change exactly one applies: white
            // text and enabled when both have content, translucent white and disabled otherwise.
            if (str_user.length() > 0 && str_pass.length() > 0) {
                //确立登录
                ((TextView) findViewById(R.id.tvLogin)).setTextColor(Color.parseColor("#FFFFFF"));
                isCanLogin = true;
            }
            if ((str_user.length() == 0 || str_pass.length() == 0)) {
                ((TextView) findViewById(R.id.tvLogin)).setTextColor(Color.parseColor("#60FFFFFF"));
                isCanLogin = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Registers the third-party SDKs first, because the automatic QQ path in
     * RegisterTask.onPostExecute reads tecent.
     */
    private void init() {
        regist_thirdlogin();
        //检测本地是否有用户id，第三方的需要自动登录
        String user_from_sp = UIHelper.getSP(context, "sp_username");
        String user_from_openid_sp = UIHelper.getSP(context, "sp_openid");
        String user_sp_weibo_name = UIHelper.getSP(context, "sp_weibo_name");
        String user_sp_weixin_name = UIHelper.getSP(context, "sp_weixin_name");

        if (user_from_sp != null)
            quickLoginForUS();
        if (user_from_openid_sp != null)
            quickLoginForOther(user_from_openid_sp);
        if (user_sp_weibo_name != null)
            quickLoginForWeibo();
        if (user_sp_weixin_name != null)
            quickLoginForWeixin();

        // Click listeners are attached only after any automatic logins have been started.
        init_id_tvLogin();
        init_id_sina();
        init_id_ivQQ();
        init_id_ivWeiXin();
        init_id_tvRegister();
        init_id_tvForgetPwd();
        init_id_back();
        init_id_showPwd();
    }

    /**
     * 注册第三方登录
     */
    private void regist_thirdlogin() {
        // qq登录
        tecent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        // 新浪登录sso
        WeiboAuth weibo = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY", "http://www.appsite.example", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // The WeiboAuth configuration supplies the app key, redirect URL and requested scopes; the
        // handler is kept in sso for login_weibo and onActivityResult.
        sso = new SsoHandler(this, weibo);
    }

    /**
     * sp中自动登录微信
     */
    private void quickLoginForWeixin() {
        // Replays a WeChat quick login from the id, nickname and avatar that
        // RegisterTask.onPostExecute stores under the weixin keys; sex is null, so it is sent as
        // "0".
        new RegisterTask(UIHelper.getSP(context, "sp_weixin_id"), UIHelper.getSP(context, "sp_weixin_name"), null, UIHelper.getSP(context, "sp_weixin_thume"), "weixin").execute();
    }

    /**
     * 微博sp中自动登录
     */
    private void quickLoginForWeibo() {
        // Reads the Weibo id from the generic "id" key, which RegisterTask also writes for QQ and
        // other logins, together with the Weibo-specific name and avatar keys.
        new RegisterTask(UIHelper.getSP(context, "id"), UIHelper.getSP(context, "sp_weibo_name"), null, UIHelper.getSP(context, "sp_weibo_thume"), "weibo").execute();
    }

    /**
     * 用户账号密码自动登录
     */
    private void quickLoginForUS() {
        // Fills both fields with the saved credentials so the screen shows what is being
        // submitted.
        String user_sp = UIHelper.getSP(context, "sp_username");
        String pwd_sp = UIHelper.getSP(context, "password");
        EditText ed_user = (EditText) findViewById(R.id.edUser);
        EditText ed_pwd = (EditText) findViewById(R.id.edPwd);
        ed_user.setText(user_sp);
        ed_pwd.setText(pwd_sp);
        // Set by hand because the text watchers are attached only in initListener, after init, so
        // the setText calls above do not update the button state.
        isCanLogin = true;
        ((TextView) findViewById(R.id.tvLogin)).setTextColor(Color.parseColor("#FFFFFF"));
        // This path skips inputLoginCheck and runs on AsyncTask's default executor.
        new LoginTask(user_sp, pwd_sp).execute();
    }

    /**
     * 第三方自动登录
     */
    private void quickLoginForOther(String open_id) {
        // Treats any saved open id as a QQ identity and reuses the saved QQ nickname and avatar.
        new RegisterTask(open_id, UIHelper.getSP(context, "sp_qq_name"), null, UIHelper.getSP(context, "sp_qq_thume"), "qq").execute();
    }

    private void init_id_showPwd() {
        findViewById(R.id.llShowPwd).setOnClickListener(this);
    }

    private void init_id_back() {
        findViewById(R.id.llBack).setOnClickListener(this);
    }

    private void init_id_tvForgetPwd() {
        findViewById(R.id.tvForgetPwd).setOnClickListener(this);
    }

    private void init_id_tvRegister() {
        findViewById(R.id.tvRegister).setOnClickListener(this);
    }

    private void init_id_tvLogin() {
        findViewById(R.id.tvLogin).setOnClickListener(this);
    }

    private void init_id_sina() {
        findViewById(R.id.sina).setOnClickListener(this);
    }

    private void init_id_ivQQ() {
        findViewById(R.id.ivQQ).setOnClickListener(this);
    }

    private void init_id_ivWeiXin() {
        findViewById(R.id.ivweixinlogin).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches each registered view by id; only tvLogin is guarded, while the third-party
        // buttons start their SDK flows immediately.
        if (v.getId() == R.id.tvLogin) {// 账号登录
            if (isCanLogin) {
                String user = ((EditText) findViewById(R.id.edUser)).getText().toString();
                String pwd = ((EditText) findViewById(R.id.edPwd)).getText().toString();
                // The login task runs on the thread pool executor only when both fields are
                // non-empty; the keyboard is hidden either way once isCanLogin allowed the tap.
                if (inputLoginCheck(user, pwd))
                    new LoginTask(user, pwd).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                InputMethodHelper.hideMethod(this);
            }
        } else if (v.getId() == R.id.sina) {// 新浪登录
            login_weibo();
        } else if (v.getId() == R.id.ivQQ) {// QQ登录
            login_qq();
        } else if (v.getId() == R.id.ivweixinlogin) {// 微信登录
            login_weixin();
        } else if (v.getId() == R.id.tvRegister) {
            register_new();// 注册新账号
        } else if (v.getId() == R.id.tvForgetPwd) {// 忘记密码
            forget_pwd();
        } else if (v.getId() == R.id.llBack) {
            // Handled by IntentHelper.setEnterCloseAnimBootom, the same call onKeyDown makes for
            // the hardware back key.
            IntentHelper.setEnterCloseAnimBootom(this);
        } else if (v.getId() == R.id.llShowPwd) {
            show_pwd();
        }
    }

    /**
     * 显示密码
     */
    private void show_pwd() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.llShowPwdBg);
        EditText pwd = (EditText) findViewById(R.id.edPwd);
        // Switches between masked and visible password text and swaps the indicator background to
        // match, then flips the flag, so each tap reverses the previous state.
        if (bShowPwd) {
            ll.setBackgroundResource(R.drawable.activity_consult_gray_circle);
            pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            ll.setBackgroundResource(R.drawable.activity_consult_circle);
            pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        bShowPwd = !bShowPwd;
    }

    /**
     * 检查登录输入的内容是否符合规范
     */
    private boolean inputLoginCheck(String user, String pwd) {
        // Returns true only when both strings are non-empty; the username is checked first, so
        // with both empty only its toast appears.
        boolean result = false;
        if (TextUtils.isEmpty(user))
            ToastUtil.showCustomeToast(context, "登录用户名不能为空");
        else if (TextUtils.isEmpty(pwd))
            ToastUtil.showCustomeToast(context, "登录密码不能为空");
        else
            result = true;
        return result;
    }

    /**
     * 保存用户信息到sp里面
     * 用户名
     * 密码
     * 第三方id
     * 第三方类型
     * uid
     */
    public void saveUserInfoToSp() {
        // Reads the credentials back from the fields at save time, trimmed, rather than from the
        // LoginTask that succeeded.
        String pwd = ((EditText) findViewById(R.id.edPwd)).getText().toString().trim();
        String user = ((EditText) findViewById(R.id.edUser)).getText().toString().trim();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sp_username", user);
        map.put("password", pwd);
        // Null entries for id and type are put beside the credentials, and uid comes from
        // CenterFragment.info, which must already be set by a successful LoginTask.
        map.put("id", null);
        map.put("type", null);
        map.put("uid", CenterFragment.info.getUid());
        UIHelper.setSP(context, map);
    }

    /**
     * 忘记密码
     */
    private void forget_pwd() {
        IntentHelper.ActivityGoToRightOther(context, ForgetPasswordActivity.class);
    }

    /**
     * 注册新账号
     */
    private void register_new() {
        Intent intent = new Intent(context, RegisterActivity.class);
        startActivity(intent);
        // Slides the registration screen in from the right with the in_to_right and out_to_left
        // animations.
        overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
    }

    /**
     * QQ登录
     */
    private void login_qq() {
        // Starts QQ authorization with the "all" scope; the result reaches QQlistener through the
        // tecent.onActivityResult call in onActivityResult.
        tecent.login(this, "all", QQlistener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to both SDKs, then closes this screen when a result for
        // Constant.Code_Register_requestCode comes back with RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        if (tecent != null)
            tecent.onActivityResult(requestCode, resultCode, data);
        if (sso != null)
            sso.authorizeCallBack(requestCode, resultCode, data);
        if (requestCode == Constant.Code_Register_requestCode && resultCode == Activity.RESULT_OK)
            finish();
    }

    /**
     * Performs a third-party quick registration or login for one provider identity; tokentype
     * selects which preference keys are written afterwards.
     */
    private class RegisterTask extends AsyncTask<Void, Void, Void> {

        /**
         * state is filled in the background and read in onPostExecute; sex may be null, in which
         * case registerByQuick sends "0".
         */
        private String id, name, sex, thumb, tokentype, state;

        public RegisterTask(String id, String name, String sex, String thumb, String tokentype) {
            this.id = id;
            this.name = name;
            this.sex = sex;
            this.thumb = thumb;
            this.tokentype = tokentype;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A null result skips parsing and leaves state null, so onPostExecute reports failure.
            String result = registerByQuick(name, sex, thumb, tokentype, id);
            System.out.println("QQ：/state:" + result);
            if (result != null) {
                try {
                    JSONObject json = new JSONObject(result);
                    state = json.getString("state");
                    if ("000".equals(state)) {
                        // Replaces the shared user object only on state "000"; the whole response
                        // is mapped onto the UserInfo bean with fastjson, and FocusHelper receives
                        // the same JSON.
                        CenterFragment.info = JSON.parseObject(json.toString(), com.work.beauty.bean.UserInfo.class);
                        new FocusHelper(LoginActivity.this).uploadFocusIfNecessary(json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Success needs both a user object and state "000"; checking state as well matters
            // because CenterFragment.info is static and can still hold an earlier user.
            if (CenterFragment.info != null && "000".equals(state)) {
                // 向sp中保存用户信息
                if ("qq".equals(tokentype)) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("sp_openid", id);
                    map.put("id", id);
                    // The access token is saved only when the QQ SDK holds one, with its expiry
                    // turned into an absolute time in milliseconds. Example: an expires-in of 3600
                    // seconds saved at time T gives T + 3,600,000.
                    if (tecent.getAccessToken() != null) {
                        map.put("sp_access_token", tecent.getAccessToken());
                        long expires_at = System.currentTimeMillis() + (tecent.getExpiresIn() * 1000L);
                        map.put("sp_expires_in", expires_at + "");
                    }
                    map.put("sp_qq_name", name);
                    map.put("sp_qq_thume", thumb);
                    map.put("type", tokentype);
                    UIHelper.setSP(context, map);
                } else if ("weibo".equals(tokentype)) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Null values are put for the account username and password entries beside the
                    // Weibo identity; the id and name written here are what quickLoginForWeibo
                    // reads on the next launch.
                    map.put("sp_username", null);
                    map.put("password", null);
                    map.put("id", id);
                    map.put("type", tokentype);
                    map.put("sp_weibo_name", name);
                    map.put("sp_weibo_thume", thumb);
                    UIHelper.setSP(context, map);
                } else if ("weixin".equals(tokentype)) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("sp_username", null);
                    map.put("password", null);
                    // WeChat uses its own sp_weixin_id key rather than the generic id, matching
                    // what quickLoginForWeixin reads.
                    map.put("sp_weixin_id", id);
                    map.put("type", tokentype);
                    map.put("sp_weixin_name", name);
                    map.put("sp_weixin_thume", thumb);
                    UIHelper.setSP(context, map);
                } else {
                    // Any other tokentype stores the generic id, type and uid; the callers in this
                    // class pass only qq, weibo or weixin.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("sp_username", null);
                    map.put("password", null);
                    map.put("id", id);
                    map.put("type", tokentype);
                    map.put("uid", CenterFragment.info.getUid());
                    UIHelper.setSP(context, map);
                }
                LoginBroadcastManager.sendBroadcast(context);
                if (CenterFragment.info != null) {
                    // A user flagged with isReg 1 is sent to VTRegisterNickNameActivity with
                    // intentthirdlogin set; otherwise a toast is shown when the score is not "0".
                    if (CenterFragment.info.getIsReg() == 1) {
                        Intent intent = new Intent();
                        intent.setClass(context,
                                VTRegisterNickNameActivity.class);
                        intent.putExtra("intentthirdlogin", true);
                        startActivity(intent);
                    } else {
                        if (!"0".equals(CenterFragment.info.getScore()))
                            ToastUtil.showMIUIToast(context, "20");
                    }

                }
                // The result and finish run on every success, including the nickname branch.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(LoginActivity.this, "登录失败...请重新尝试...", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Signs in with account name and password; the progress row replaces the login button while
     * running and the button returns on failure.
     */
    private class LoginTask extends AsyncTask<Void, Void, Void> {

        private String user, pwd, state, ustate;
        /**
         * Default failure message, replaced by the server's notice field when the response has
         * one.
         */
        private String notice = "登录失败";

        public LoginTask(String user, String pwd) {
            this.user = user;
            this.pwd = pwd;
        }

        @Override
        protected void onPreExecute() {
            findViewById(R.id.llLogining).setVisibility(View.VISIBLE);
            findViewById(R.id.tvLogin).setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // state is parsed but success is decided by ustate alone; if the response is not valid
            // JSON, both stay null and notice keeps its default.
            String result = apiInter.APILogin(user, pwd);
            QuickUtils.log.i(result);
            System.out.println("登陆"+result);
            JSONObject json = null;
            try {
                json = new JSONObject(result);
                BeautyLogUtil.i("login" + json);
                state = json.getString("state");
                ustate = json.getString("ustate");
                if (json.has("notice"))
                    notice = json.getString("notice");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On ustate "000" the user is parsed by ServiceAPIInter.ParserLogin from the raw
            // response string, and the JSON object goes to FocusHelper.
            if ("000".equals(ustate)) {
                CenterFragment.info = apiInter.ParserLogin(result);
                new FocusHelper(LoginActivity.this).uploadFocusIfNecessary(json);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // The score toast sits in its own try block so a failure there cannot stop saving,
            // broadcasting and finishing.
            if (CenterFragment.info != null && "000".equals(ustate)) {
                try {
                    if (!"0".equals(CenterFragment.info.getScore()))
                        ToastUtil.showMIUIToast(context, CenterFragment.info.getScore());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Must run after CenterFragment.info is set, since saveUserInfoToSp reads the uid
                // from it.
                saveUserInfoToSp();
                LoginBroadcastManager.sendBroadcast(context);
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // On failure the screen stays open, so the progress row is hidden and the button
                // shown again for a retry.
                findViewById(R.id.llLogining).setVisibility(View.GONE);
                findViewById(R.id.tvLogin).setVisibility(View.VISIBLE);
                ToastUtil.showCustomeToast(context, notice);
            }
        }
    }

    /**
     * 第三方账号快捷注册/登录
     */
    private String registerByQuick(String name, String sex, String thumb, String tokentype, String id) {
        // Builds the form for the user/reg endpoint: account fields are sent empty, the provider
        // id becomes token and its type tokentype, and sex is mapped m to "2", f to "1", anything
        // else including null to "0". For example, a WeChat user with sex 1 becomes "m" in
        // onEventMainThread and is sent as "2".
        NetConnect connect = new NetConnect();
        Map<String, String> map = new HashMap<String, String>();

        map.put("username", name);
        map.put("email", "");
        map.put("phone", "");
        map.put("device_sn", "");
        map.put("device_mac", "");
        map.put("password", "");
        map.put("version", AppPhoneUtil.getMyAppVersionName(context));
        map.put("confirmpassword", "");
        if ("m".equals(sex))
            map.put("sex", "2");
        else if ("f".equals(sex))
            map.put("sex", "1");
        else
            map.put("sex", "0");
        // 查询本地数据
        SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
        // City and client id come from the "data" preferences file and are added only when
        // present, so a device without them sends neither.
        if (sp != null) {
            String city = sp.getString("city", null);
            if (city != null)
                map.put("city", city);
            String clientid = sp.getString("cid", null);
            if (clientid != null)
                map.put("clientid", clientid);
        }

        // utype and type are the same fixed values for every quick registration.
        map.put("utype", "1");
        map.put("type", "2");
        map.put("thumb", thumb);// 头像
        map.put("tokentype", tokentype);
        map.put("token", id);
        Logg.NET_MAP(map);
        // Returns new_post's response unchanged; RegisterTask calls this from doInBackground, so
        // the network call stays off the UI thread.
        return connect.new_post("user/reg", map, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key uses IntentHelper's exit animation and other keys go to the superclass;
        // true is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            IntentHelper.setEnterCloseAnimBootom(this);
        } else
            super.onKeyDown(keyCode, event);
        return true;
    }

    /**
     * 调用完登录微信之后获取到用户信息和用户头像
     *
     * @param event
     */
    public void onEventMainThread(WXLoginEvent event) {
        // Receives the WeChat profile posted through EventBus after the authorization started in
        // login_weixin; onEventMainThread is delivered on the main thread, so the task is started
        // from here.
        WXBeanUserInfo WXUserinfo = event.getInfo();
        String id = WXUserinfo.getOpenid();
        String wx_name = WXUserinfo.getNickname();
        String name = null;
        try {
            // The nickname's characters are turned back into ISO8859-1 bytes and decoded as UTF-8,
            // recovering text whose UTF-8 bytes were read as Latin-1; if that fails, name stays
            // null.
            name = new String(wx_name.getBytes("ISO8859-1"), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sex;
        // Only sex 1 maps to "m"; every other value becomes "f".
        if (WXUserinfo.getSex() == 1)
            sex = "m";
        else
            sex = "f";
        String thumb = WXUserinfo.getHeadimgurl();
        new RegisterTask(id, name, sex, thumb, "weixin").execute();

    }

    /**
     * 收到注册昵称事件后关闭登录页
     *
     * @param event
     */
    public void onEventMainThread(RegisterNickEvent event) {
        // Finishes this screen whenever a RegisterNickEvent is posted while it is registered.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 微信登录
     */
    private void login_weixin() {
        // The API object is created once per activity, then the app is registered and an auth
        // request with the snsapi_userinfo scope is sent; the profile comes back later through
        // onEventMainThread.
        if (weixin == null)
            weixin = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (!weixin.isWXAppInstalled())
            ToastUtil.showCustomeToast(context, "么么哒需先装微信哦~");
        else {
            weixin.registerApp("YOUR_WECHAT_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_for_mlsq";
            weixin.sendReq(req);
        }
    }

    private void login_weibo() {
        // Starts Weibo SSO; onComplete reads the token and fetches the profile with UsersAPI,
        // whose response reaches RegisterTask through the request listener.
        sso.authorize(new WeiboAuthListener() {

            @Override
            public void onWeiboException(WeiboException e) {
                ToastUtil.showCustomeToast(context, e.getMessage());
            }

            // The IO, error and binary callbacks are empty, so only a successful text profile
            // leads to a login.
            private RequestListener request = new RequestListener() {

                @Override
                public void onIOException(IOException e) {
                }

                @Override
                public void onError(WeiboException e) {
                }

                @Override
                public void onComplete4binary(ByteArrayOutputStream responseOS) {
                }

                @Override
                public void onComplete(String response) {
                    // An empty response, or a missing id, name, gender or avatar_large field, ends
                    // here without a login; gender goes to registerByQuick unchanged, where only m
                    // or f is mapped.
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String id = json.getString("id");
                            String name = json.getString("name");
                            String sex = json.getString("gender");
                            String thumb = json.getString("avatar_large");
                            new RegisterTask(id, name, sex, thumb, "weibo").execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            @Override
            public void onComplete(Bundle bundle) {
                Oauth2AccessToken oauth = Oauth2AccessToken.parseAccessToken(bundle);
                // The uid string is parsed to a long for UsersAPI.show; an invalid or missing
                // session shows the bundle's code value instead.
                if (oauth != null && oauth.isSessionValid()) {
                    long uid = Long.valueOf(oauth.getUid());
                    // 获取用户信息接口
                    UsersAPI users = new UsersAPI(oauth);
                    users.show(uid, request);
                } else {
                    String code = bundle.getString("code", "");
                    ToastUtil.showCustomeToast(context, "新浪微博授权错误code:" + code);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
