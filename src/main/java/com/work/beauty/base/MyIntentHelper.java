package com.work.beauty.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.work.beauty.AblumActivity;
import com.work.beauty.AddressActivity;
import com.work.beauty.BannerActivity;
import com.work.beauty.BannerTopicSignActivity;
import com.work.beauty.BannerTopicSpecialActivity;
import com.work.beauty.ConsultActivity;
import com.work.beauty.DarenActivity;
import com.work.beauty.DocAndInsActivity;
import com.work.beauty.DocInsTehuiActivity;
import com.work.beauty.EventsActivity;
import com.work.beauty.FocusActivity;
import com.work.beauty.FocusAddActivity;
import com.work.beauty.HuiProdcutDetailActivity;
import com.work.beauty.HuiShangouDetailActvity;
import com.work.beauty.InputActivity;
import com.work.beauty.LoginActivity;
import com.work.beauty.MainHolderActivity;
import com.work.beauty.MiDailyActivity;
import com.work.beauty.MiDailyDetailActivity;
import com.work.beauty.MiDailyForCenterActivity;
import com.work.beauty.MiDailyPicActivity;
import com.work.beauty.MiDailyZanActivity;
import com.work.beauty.MiDetailActivity;
import com.work.beauty.MiDocDetailNewActivity;
import com.work.beauty.MiDocDetailNewCaseActivity;
import com.work.beauty.MiDocDetailNewIntroActivity;
import com.work.beauty.MiDocDetailNewTopicActivity;
import com.work.beauty.MiDoctorConsultDetailActivity;
import com.work.beauty.MiInsDetailNewActivity;
import com.work.beauty.MiMainSearchActivity;
import com.work.beauty.MiProjectActivity;
import com.work.beauty.MiTopicActivity;
import com.work.beauty.MiTopicNewInActivity;
import com.work.beauty.MiTopicNewMoreActivity;
import com.work.beauty.NDailyActivity;
import com.work.beauty.NDailyEditActivity;
import com.work.beauty.NDailyFinalActivity;
import com.work.beauty.NDailyInfoActivity;
import com.work.beauty.NDailyNewActivity;
import com.work.beauty.NDailyProjectAddActivity;
import com.work.beauty.NDailySearchActivity;
import com.work.beauty.NDailyTagsActivity;
import com.work.beauty.NewTopicActivity;
import com.work.beauty.PreviewActivity;
import com.work.beauty.R;
import com.work.beauty.RecommandActivity;
import com.work.beauty.RequestProjectActivity;
import com.work.beauty.SpecialActivity;
import com.work.beauty.YuyueActivity;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.bean.DailyEditNameInfo;
import com.work.beauty.bean.ItemsInfo;
import com.work.beauty.bean.MiDailyDetailForCenterInfo;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.fragment.message.NewMessageActivity;
import com.work.beauty.widget.MultiPointHorizontalImageView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 启动activity的一些常用方法集合
 **/
public class MyIntentHelper {

    /**
     * 普通跳转
     */
    public static void intentTo(Activity context, Class<? extends Activity> class_2_intent, Bundle b) {
        // Builds an explicit intent to the given activity class. Every helper below goes through
        // here or through intentToForResult, so all screens share the same slide transition.
        Intent intent = new Intent(context, class_2_intent);
        // A null bundle means the target screen gets no extras.
        if (b != null) {
            intent.putExtras(b);
        }
        context.startActivity(intent);
        // Must run after startActivity, because overridePendingTransition applies to the
        // transition just requested; called earlier it would not affect this launch.
        context.overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
    }

    /**
     * 跳转带返回值
     */
    public static void intentToForResult(Activity context, Class<? extends Activity> class_2_intent, Bundle b, int requestCode) {
        // Same as intentTo, except the started screen can send a result back to the caller's
        // onActivityResult under requestCode.
        Intent intent = new Intent(context, class_2_intent);
        if (b != null) {
            intent.putExtras(b);
        }
        // Android only delivers a result when requestCode is zero or greater; a negative code
        // behaves like a plain start.
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
    }

    /**
     * <dl>
     * <dt>方法名: intentToDocInsTehuiActivity</dt>
     * <dd>描述: 跳转到每日特惠选项的详细页面</dd>	
     * <dd>必要参数:HOMEDAILYTEHUIINFOS</dd>
     * <dt>@param baseActivity</dt>
     * <dt>@param HOMEDAILYTEHUIINFOS</dt>
     * </dl>
     */
    public static void intentToDocInsTehuiActivity(Activity baseActivity, ArrayList<NewHuiListInfo> HOMEDAILYTEHUIINFOS) {
        // The target reads the list under the key "DATA". The list travels in the intent as a
        // Serializable, so its elements must be serializable too.
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", HOMEDAILYTEHUIINFOS);
        intentTo(baseActivity, DocInsTehuiActivity.class, bundle);
    }


    /**
     * <dl>
     * <dt>方法名: intentToMiTopicNewMoreActivity</dt>
     * <dd>描述: 跳转到米话题对应的活动列表页</dd>	
     * <dt>@param context</dt>
     * <dt>@param name</dt>
     * </dl>
     */
    public static void intentToMiTopicNewMoreActivity(Activity context, String name) {
        Bundle bundle = new Bundle();
        // The target reads the topic under the key "name".
        bundle.putString("name", name);
        intentTo(context, MiTopicNewMoreActivity.class, bundle);
    }

    /**
     * 米话题详情页
     *
     * @param name
     */
    public static void intentToMiTopicNewInActivity(Activity baseActivity, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        intentTo(baseActivity, MiTopicNewInActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToEventsActivity</dt>
     * <dd>描述: 跳转到医美活动</dd>	
     * <dt>@param baseActivity</dt>
     * </dl>
     */
    public static void intentToEventsActivity(Activity baseActivity) {
        intentTo(baseActivity, EventsActivity.class, null);
    }

    /**
     * <dl>
     * <dt>方法名: intentToSpecialActivity</dt>
     * <dd>描述: 跳转到特惠项目</dd>	
     * <dt>@param baseActivity</dt>
     * </dl>
     */
    public static void intentToSpecialActivity(Activity baseActivity) {
        intentTo(baseActivity, SpecialActivity.class, null);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiTopicNewInActivityToDaily</dt>
     * <dd>描述: 跳转到米话题对应的话题页面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param name</dt>
     * </dl>
     */
    public static void intentToMiTopicNewInActivityToDaily(Activity baseActivity, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        // Opens the same screen as intentToMiTopicNewInActivity; the "toDaily" flag set to true is
        // the only difference.
        bundle.putBoolean("toDaily", true);
        intentTo(baseActivity, MiTopicNewInActivity.class, bundle);
    }

    /**
     * Overload that also passes "uid". The name-only overload further down sends no uid, so the
     * target must cope with that key being absent.
     */
    public static void intentToMiDocDetailActivity(Activity baseActivity, String uid, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("name", name);
        intentTo(baseActivity, MiDocDetailNewActivity.class, bundle);
    }

    public static void intentToDocAndInsActivity(Activity baseActivity) {
        intentTo(baseActivity, DocAndInsActivity.class, null);
    }

    public static void intentToMiMainSearchActivity(Activity baseActivity) {
        intentTo(baseActivity, MiMainSearchActivity.class, null);
    }

    public static void intentToRecommandActivity(Activity baseActivity) {
        intentTo(baseActivity, RecommandActivity.class, null);
    }

    /**
     * <dl>
     * <dt>方法名: intentToNDailyActivity</dt>
     * <dd>描述: 跳转到每日米拍界面，未登录时跳转到登录界面</dd>	
     * <dt>@param baseActivity</dt>
     * </dl>
     */
    public static void intentToNDailyActivity(Activity baseActivity) {
        // The login check runs first. When it returns true, the login screen has already been
        // started and the daily screen is not opened.
        if (!intentToLoginActivity(baseActivity)) {
            intentTo(baseActivity, NDailyActivity.class, null);
        }
    }

    /**
     * <dl>
     * <dt>方法名: intentToNDailySearchActivityByItemForResult</dt>
     * <dd>描述: 跳转到按项目搜索的界面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param requestCode</dt>
     * </dl>
     */
    public static void intentToNDailySearchActivityByItemForResult(Activity baseActivity, int requestCode) {
        Bundle bundle = new Bundle();
        // The three search helpers differ only in "mode": 0 searches by item, 1 by doctor, 2 by
        // institution. All three open NDailySearchActivity, which reads this value.
        bundle.putInt("mode", 0);
        intentToForResult(baseActivity, NDailySearchActivity.class, bundle, requestCode);
    }

    /**
     * <dl>
     * <dt>方法名: intentToNDailySearchActivityByDocForResult</dt>
     * <dd>描述: 跳转到按医生搜索的界面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param requestCode</dt>
     * </dl>
     */
    public static void intentToNDailySearchActivityByDocForResult(Activity baseActivity, int requestCode) {
        Bundle bundle = new Bundle();
        // Mode 1 selects the doctor search in the shared search screen.
        bundle.putInt("mode", 1);
        intentToForResult(baseActivity, NDailySearchActivity.class, bundle, requestCode);
    }

    /**
     * <dl>
     * <dt>方法名: intentToNDailySearchActivityByInsForResult</dt>
     * <dd>描述: 跳转到按机构搜索的界面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param requestCode</dt>
     * </dl>
     */
    public static void intentToNDailySearchActivityByInsForResult(Activity baseActivity, int requestCode) {
        Bundle bundle = new Bundle();
        // Mode 2 selects the institution search in the shared search screen.
        bundle.putInt("mode", 2);
        intentToForResult(baseActivity, NDailySearchActivity.class, bundle, requestCode);
    }

    /**
     * <dl>
     * <dt>方法名: intentToNDailyProjectAddActivityForResult</dt>
     * <dd>描述: 跳转到添加项目页面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param operation_time</dt>
     * <dt>@param requestCode</dt>
     * </dl>
     */
    public static void intentToNDailyProjectAddActivityForResult(Activity baseActivity, String operation_time, int requestCode) {
        Bundle bundle = new Bundle();
        // The target reads the operation time under "operation_time".
        bundle.putString("operation_time", operation_time);
        intentToForResult(baseActivity, NDailyProjectAddActivity.class, bundle, requestCode);
    }

    /**
     * <dl>
     * <dt>方法名: intentToNDailyInfoActivityForResult</dt>
     * <dd>描述: 跳转到来源输入页面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param listSelected</dt>
     * <dt>@param operation_time</dt>
     * <dt>@param requestCode</dt>
     * </dl>
     */
    public static void intentToNDailyInfoActivityForResult(Activity baseActivity, ArrayList<ItemsInfo> listSelected, String operation_time, int requestCode) {
        Bundle bundle = new Bundle();
        // The selected items travel as a Serializable list under "items", alongside the same
        // "operation_time" key used by the add-project helper.
        bundle.putSerializable("items", listSelected);
        bundle.putString("operation_time", operation_time);
        intentToForResult(baseActivity, NDailyInfoActivity.class, bundle, requestCode);
    }

    /**
     * <dl>
     * <dt>方法名: intentToNDailyFinalActivityByUpdateForResult</dt>
     * <dd>描述: 跳转到最终修改页面</dd>	
     * <dt>@param baseActivity</dt>
     * </dl>
     */
    public static void intentToNDailyFinalActivityByUpdateForResult(Activity baseActivity, int groupPosition, int childPosition, String nid, ArrayList<MultiPointHorizontalImageView.PointSerializable> list, DailyEditNameInfo myName, String content, String imagePath, int requestCode) {
        // This update flow stores the image under "urlPath" and carries nid plus both list
        // positions. intentToNDailyFinalActivity instead uses "imagePath" and "daily_time", so the
        // two flows use different keys for the image.
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putString("urlPath", imagePath);
        bundle.putSerializable("myName", myName);
        bundle.putString("content", content);
        bundle.putString("nid", nid);
        // The group and child positions are sent out so the result can be matched back to the row
        // that was being edited.
        bundle.putInt("groupPosition", groupPosition);
        bundle.putInt("childPosition", childPosition);

        intentToForResult(baseActivity, NDailyFinalActivity.class, bundle, requestCode);
    }

    /**
     * <dl>
     * <dt>方法名: intentToNDailyFinalActivity</dt>
     * <dd>描述: 跳转到每日米拍最终修改页面</dd>	
     * <dt>@param baseActivity</dt>
     * </dl>
     */
    public static void intentToNDailyFinalActivity(Activity baseActivity, ArrayList<MultiPointHorizontalImageView.PointSerializable> list, DailyEditNameInfo myName, String daily_time, String imagePath) {
        // The new-entry flow for the same final screen; it sends no nid and no positions, and
        // starts without a request code.
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putString("imagePath", imagePath);
        bundle.putString("daily_time", daily_time);
        bundle.putSerializable("myName", myName);
        intentTo(baseActivity, NDailyFinalActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToNDailyEditActivity</dt>
     * <dd>描述: 跳转到编辑界面</dd>	
     * <dt>@param baseActivity</dt>
     * @param imagePath 
     * </dl>
     */
    public static void intentToNDailyEditActivity(Activity baseActivity, String imagePath) {
        Bundle bundle = new Bundle();
        // The editing screen reads the image path under the key "image".
        bundle.putString("image", imagePath);
        intentTo(baseActivity, NDailyEditActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToNDailyTagsActivity</dt>
     * <dd>描述: 跳转到标签界面</dd>	
     * <dt>@param baseActivity</dt>
     * @param imagePath 
     * </dl>
     */
    public static void intentToNDailyTagsActivity(Activity baseActivity, String imagePath) {
        Bundle bundle = new Bundle();
        // The same "image" key as the editing helper, sent to the tags screen.
        bundle.putString("image", imagePath);
        intentTo(baseActivity, NDailyTagsActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToNDailyNewActivityForResult</dt>
     * <dd>描述: 跳转到拍摄页面</dd>	
     * <dt>@param baseActivity</dt>
     * @param requestCode 
     * </dl>
     */
    public static void intentToNDailyNewActivityForResult(Activity baseActivity, int requestCode) {
        // Starts the capture screen with no extras; the overload further down also passes
        // intentData and ncid.
        intentToForResult(baseActivity, NDailyNewActivity.class, null, requestCode);
    }

    /**
     * <dl>
     * <dt>方法名: intentToHuiProdcutDetailActivity</dt>
     * <dd>描述: 跳转到每日特惠的详细页面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param huiid</dt>
     * </dl>
     */
    public static void intentToHuiProdcutDetailActivity(Activity baseActivity, String huiid) {
        Bundle bundle = new Bundle();
        // The product detail reads the id under "hui".
        bundle.putString("hui", huiid);
        intentTo(baseActivity, HuiProdcutDetailActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToHuiShangouDetailActivity</dt>
     * <dd>描述: 跳转到限时抢购的详细页面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param huiid</dt>
     * </dl>
     */
    public static void intentToHuiShangouDetailActivity(Activity baseActivity, String huiid) {
        Bundle bundle = new Bundle();
        // The flash-sale detail reads the same kind of id under "s_id", not "hui".
        bundle.putString("s_id", huiid);
        intentTo(baseActivity, HuiShangouDetailActvity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToInputActivityForResult</dt>
     * <dd>描述: 跳转到来源界面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param requestCode</dt>
     * </dl>
     */
    public static void intentToInputActivityForResult(Activity baseActivity, int requestCode) {
        // Login-gated: when not logged in, only the login screen opens and no result request is
        // made for InputActivity.
        if (!intentToLoginActivity(baseActivity)) {
            intentToForResult(baseActivity, InputActivity.class, null, requestCode);
        }
    }

    /**
     * 未登录时跳转到登录界面，返回是否进行了跳转
     */
    public static boolean intentToLoginActivity(Activity baseActivity) {
        // Login state is judged only by whether CenterFragment.info is non-null. Returns true when
        // LoginActivity has been started, so callers skip their own navigation.
        boolean task = false;
        if (CenterFragment.info != null) {
            task = false;
        } else {
            intentTo(baseActivity, LoginActivity.class, null);
            task = true;
        }
        return task;
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiDailyPicActivityForResult</dt>
     * <dd>描述: 跳转到MiDailyPicActivity</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param ncid</dt>
     * <dt>@param requestCode</dt>
     * </dl>
     */
    public static void intentToMiDailyPicActivityForResult(Activity baseActivity, String ncid, int requestCode) {
        // The picture screen reads ncid under "ncid" and answers through requestCode.
        Bundle bundle = new Bundle();
        bundle.putString("ncid", ncid);
        intentToForResult(baseActivity, MiDailyPicActivity.class, bundle, requestCode);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMainHolderActivity</dt>
     * <dd>描述: 跳转到Holder界面</dd>	
     * <dt>@param baseActivity</dt>
     * </dl>
     */
    public static void intentToMainHolderActivity(Activity baseActivity) {
        intentTo(baseActivity, MainHolderActivity.class, null);
    }

    /**
     * <dl>
     * <dt>方法名: intentToDailyActivity</dt>
     * <dd>描述: 跳转到每日米拍界面，未登录时跳转到登录界面</dd>	
     * <dt>@param bActivity</dt>
     * <dt>@param solid_tag</dt>
     * <dt>@param solid_tag_id</dt>
     * </dl>
     */
    public static void intentToDailyActivity(Activity bActivity, String solid_tag, String solid_tag_id) {
        // Login-gated. When logged in, it opens the same NDailyActivity as intentToNDailyActivity,
        // with "solid_tag" and "solid_tag_id" added.
        if (!intentToLoginActivity(bActivity)) {
            Bundle bundle = new Bundle();
            bundle.putString("solid_tag", solid_tag);
            bundle.putString("solid_tag_id", solid_tag_id);
            intentTo(bActivity, NDailyActivity.class, bundle);
        }
    }

    /**
     * <dl>
     * <dt>方法名: intentToNDailyNewActivityForResult</dt>
     * <dd>描述: 跳转到拍摄页面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param intentData</dt>
     * <dt>@param ncid</dt>
     * <dt>@param requestCode</dt>
     * </dl>
     */
    public static void intentToNDailyNewActivityForResult(Activity baseActivity, MiDailyDetailForCenterInfo intentData, String ncid, int requestCode) {
        Bundle bundle = new Bundle();
        // intentData goes in as a Serializable under "intentData", together with "ncid".
        bundle.putSerializable("intentData", intentData);
        bundle.putString("ncid", ncid);
        intentToForResult(baseActivity, NDailyNewActivity.class, bundle, requestCode);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiDocDetailActivity</dt>
     * <dd>描述: 跳转到米讯医生的详细页面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param name</dt>
     * </dl>
     */
    public static void intentToMiDocDetailActivity(Activity baseActivity, String name) {
        Bundle param = new Bundle();
        // Name-only variant of the doctor detail; no "uid" key is set.
        param.putString("name", name);
        intentTo(baseActivity, MiDocDetailNewActivity.class, param);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiInsDetailActivity</dt>
     * <dd>描述: 跳转到米讯医院的详细页面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param name</dt>
     * </dl>
     */
    public static void intentToMiInsDetailActivity(Activity baseActivity, String name) {
        Bundle param = new Bundle();
        param.putString("name", name);
        intentTo(baseActivity, MiInsDetailNewActivity.class, param);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiInsDetailActivity</dt>
     * <dd>描述: 跳转到米讯医院的详细页面</dd>	
     * <dd>必要参数:id, name</dd>
     * <dt>@param baseActivity</dt>
     * </dl>
     */
    public static void intentToMiInsDetailActivity(Activity baseActivity, String id, String name) {
        Bundle param = new Bundle();
        // Institution detail with both "name" and "id"; the two-argument overload sends only
        // "name".
        param.putString("name", name);
        param.putString("id", id);
        intentTo(baseActivity, MiInsDetailNewActivity.class, param);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiDailyActivityChooser</dt>
     * <dd>描述: 查看的是当前登录用户自己的每日米拍时跳转到个人页面，否则跳转到普通页面</dd>	
     * <dd>必要参数:uid, ncid, nid</dd>
     * <dt>@param act</dt>
     * </dl>
     */
    public static void intentToMiDailyActivityChooser(Activity act, String uid, String ncid, String nid) {
        // Each step is checked for null, so a missing login or a missing stored uid falls to the
        // public page. equals is called on the stored uid, so a null uid argument also ends in the
        // else branch.
        if (CenterFragment.info != null && CenterFragment.info.getUid() != null && CenterFragment.info.getUid().equals(uid)) {
            // nid is passed here so the personal page can target that entry.
            intentToMiDailyForCenterActivity(act, uid, ncid, nid);
        } else {
            // nid is passed here so the public page can target that entry.
            intentToMiDailyActivity(act, uid, ncid, nid);
        }
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiDailyZanActivity</dt>
     * <dd>描述: 跳转到点赞列表</dd>	
     * <dd>必要参数:nid</dd>
     * <dt>@param act</dt>
     * </dl>
     */
    public static void intentToMiDailyZanActivity(Activity act, String nid) {
        Bundle bundle = new Bundle();
        // The like list reads the entry id under "nid".
        bundle.putString("nid", nid);
        intentTo(act, MiDailyZanActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiDailyActivity</dt>
     * <dd>描述: 跳转到关注每日米拍</dd>	
     * <dd>必要参数:uid, ncid</dd>
     * <dt>@param act</dt>
     * </dl>
     */
    public static void intentToMiDailyActivity(Activity act, String uid, String ncid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("ncid", ncid);
        intentTo(act, MiDailyActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiDailyActivity</dt>
     * <dd>描述: 跳转到关注每日米拍</dd>	
     * <dd>必要参数:uid, ncid, nid</dd>
     * <dt>@param act</dt>
     * </dl>
     */
    public static void intentToMiDailyActivity(Activity act, String uid, String ncid, String nid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("ncid", ncid);
        // Adds "nid" to the uid and ncid keys set by the three-argument overload.
        bundle.putString("nid", nid);
        intentTo(act, MiDailyActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiDailyForCenterActivity</dt>
     * <dd>描述: 跳转到个人关注每日米拍</dd>	
     * <dd>必要参数:uid, ncid</dd>
     * <dt>@param act</dt>
     * </dl>
     */
    public static void intentToMiDailyForCenterActivity(Activity act, String uid, String ncid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("ncid", ncid);
        intentTo(act, MiDailyForCenterActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiDailyForCenterActivity</dt>
     * <dd>描述: 跳转到个人关注每日米拍</dd>	
     * <dd>必要参数:uid, ncid, nid</dd>
     * <dt>@param act</dt>
     * </dl>
     */
    public static void intentToMiDailyForCenterActivity(Activity act, String uid, String ncid, String nid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("ncid", ncid);
        // Adds "nid" to the uid and ncid keys set by the three-argument overload.
        bundle.putString("nid", nid);
        intentTo(act, MiDailyForCenterActivity.class, bundle);
    }

    /**
     * 跳转到咨询界面
     */
    public static void intentToConsultActivity(Activity act, String doc_uid, String doc_name) {
        // Consulting requires login; otherwise only the login screen is shown.
        if (!intentToLoginActivity(act)) {
            Bundle bundle = new Bundle();
            bundle.putString("doc_uid", doc_uid);
            bundle.putString("doc_name", doc_name);
            intentTo(act, ConsultActivity.class, bundle);
        }
    }

    /**
     * 话题跳转
     */
    public static void intentToNewTopicActivity(Activity from) {
        // Posting a topic requires login; without tag_name the target gets no extras.
        if (!intentToLoginActivity(from)) {
            intentTo(from, NewTopicActivity.class, null);
        }
    }

    /**
     * 话题跳转
     *
     * @param tag_name
     */
    public static void intentToNewTopicActivity(Activity from, String tag_name) {
        if (!intentToLoginActivity(from)) {
            // Passes a preset tag under "tag_name".
            Bundle bundle = new Bundle();
            bundle.putString("tag_name", tag_name);
            intentTo(from, NewTopicActivity.class, bundle);
        }
    }

    /**
     * <dl>
     * <dt>方法名: intentToNewTopicActivityByEventIdForResult</dt>
     * <dd>描述: 话题跳转</dd>	
     * <dt>@param from</dt>
     * <dt>@param name</dt>
     * <dt>@param id</dt>
     * <dt>@param score</dt>
     * <dt>@param requestCode</dt>
     * </dl>
     */
    public static void intentToNewTopicActivityByEventIdForResult(Activity from, String name, String id, String score, int requestCode) {
        if (!intentToLoginActivity(from)) {
            Bundle bundle = new Bundle();
            // The event id goes under "event_id", the name under "tag_name", and the score under
            // "event_score".
            bundle.putString("event_id", id);
            bundle.putString("tag_name", name);
            bundle.putString("event_score", score);
            intentToForResult(from, NewTopicActivity.class,
                    bundle, requestCode);
        }
    }

    /**
     * 咨询界面跳转
     *
     * @param from
     * @param tag_name
     */
    public static void intentToConsultActivity(Activity from, String tag_name) {
        if (!intentToLoginActivity(from)) {
            Bundle bundle = new Bundle();
            // This overload sends "tag_name" instead of the doctor keys used by the other consult
            // helper.
            bundle.putString("tag_name", tag_name);
            intentTo(from, ConsultActivity.class,
                    bundle);
        }
    }

    public static void intentToYuyueActivity(Activity from, String grade, String uid, String name, String thumb) {
        // Booking requires login. The uid argument is stored under the key "id", not "uid".
        if (!intentToLoginActivity(from)) {
            Bundle bundle = new Bundle();
            bundle.putString("grade", grade);
            bundle.putString("id", uid);
            bundle.putString("name", name);
            bundle.putString("thumb", thumb);
            intentTo(from, YuyueActivity.class,
                    bundle);
        }
    }

    /**
     * 跳转到消息中心
     *
     * @param baseActivity
     */
    public static void intentToCenterMessageMainActivity(Activity baseActivity) {
        // The message center requires login.
        if (!intentToLoginActivity(baseActivity)) {
            intentTo(baseActivity, NewMessageActivity.class, null);
        }
    }

    /**
     * <dl>
     * <dt>方法名: intentToAddressActivityForResult</dt>
     * <dd>描述: 跳转到地址界面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param requestCode</dt>
     * </dl>
     */
    public static void intentToAddressActivityForResult(Activity baseActivity, int requestCode) {
        // The address screen returns its choice through requestCode and is not login-gated.
        intentToForResult(baseActivity, AddressActivity.class, null, requestCode);
    }

    /**
     * <dl>
     * <dt>方法名: intentToPreviewActivity</dt>
     * <dd>描述: 预览界面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param url</dt>
     * </dl>
     */
    public static void intentToPreviewActivity(Activity baseActivity, String url) {
        Bundle bundle = new Bundle();
        // The preview screen reads the address under "url".
        bundle.putString("url", url);
        intentTo(baseActivity, PreviewActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiDetailActivity</dt>
     * <dd>描述: 跳转到详细界面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param weibo_id</dt>
     * </dl>
     */
    public static void intentToMiDetailActivity(Activity baseActivity, String weibo_id) {
        Bundle bundle = new Bundle();
        // The detail screen reads the id under "weibo_id".
        bundle.putString("weibo_id", weibo_id);
        intentTo(baseActivity, MiDetailActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToRequestProjectActivity</dt>
     * <dd>描述: 跳转到项目拼单主界面</dd>	
     * <dt>@param baseActivity</dt>
     * </dl>
     */
    public static void intentToRequestProjectActivity(Activity baseActivity) {
        intentTo(baseActivity, RequestProjectActivity.class, null);
    }

    /**
     * <dl>
     * <dt>方法名: intentToFocusActivity</dt>
     * <dd>描述: 跳转到关注的页面</dd>	
     * <dt>@param baseActivity</dt>
     * </dl>
     */
    public static void intentToFocusActivity(Activity baseActivity) {
        intentTo(baseActivity, FocusActivity.class, null);
    }

    /**
     * <dl>
     * <dt>方法名: intentToFocusAddActivityForResult</dt>
     * <dd>描述: 跳转到添加关注界面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param requestCode</dt>
     * </dl>
     */
    public static void intentToFocusAddActivityForResult(Activity baseActivity, int requestCode) {
        // Returns the added follow through requestCode.
        intentToForResult(baseActivity, FocusAddActivity.class, null, requestCode);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiTopicActivity</dt>
     * <dd>描述: 跳转到米话题对应的话题页面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param name</dt>
     * </dl>
     */
    public static void intentToMiTopicActivity(Activity baseActivity, String name) {
        Bundle bundle = new Bundle();
        // The name-only variant; the overload below also passes the tag id.
        bundle.putString("name", name);
        intentTo(baseActivity, MiTopicActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiTopicActivity</dt>
     * <dd>描述: 跳转到米话题对应的话题页面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param name</dt>
     * <dt>@param tag_id</dt>
     * </dl>
     */
    public static void intentToMiTopicActivity(Activity baseActivity, String name, String tag_id) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        // The tag id is stored under "id".
        bundle.putString("id", tag_id);
        intentTo(baseActivity, MiTopicActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiDailyDetailActivity</dt>
     * <dd>描述: 跳转到每日米拍的详情页面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param nid</dt>
     * </dl>
     */
    public static void intentToMiDailyDetailActivity(Activity baseActivity, String nid) {
        Bundle bundle = new Bundle();
        // Opens the detail without a request code or positions.
        bundle.putString("nid", nid);
        intentTo(baseActivity, MiDailyDetailActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiDailyDetailActivityForResult</dt>
     * <dd>描述: 跳转到每日米拍的详情页面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param nid</dt>
     * <dt>@param childPosition</dt>
     * <dt>@param requestCode</dt>
     * </dl>
     */
    public static void intentToMiDailyDetailActivityForResult(Activity baseActivity, String nid, int childPosition, int requestCode) {
        Bundle param = new Bundle();
        param.putString("nid", nid);
        // childPosition is sent under "position_1" so the caller can find the row when the result
        // comes back.
        param.putInt("position_1", childPosition);
        intentToForResult(baseActivity, MiDailyDetailActivity.class, param, requestCode);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiDailyDetailActivityForResult</dt>
     * <dd>描述: 跳转到每日米拍的详情页面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param nid</dt>
     * <dt>@param childPosition</dt>
     * <dt>@param from_fragment_for_result</dt>
     * <dt>@param bFromDaily</dt>
     * <dt>@param requestCode</dt>
     * </dl>
     */
    public static void intentToMiDailyDetailActivityForResult(Activity baseActivity, String nid, int childPosition, int from_fragment_for_result, boolean bFromDaily, int requestCode) {
        Bundle param = new Bundle();
        param.putString("nid", nid);
        param.putInt("position_1", childPosition);
        // The from_fragment_for_result value is sent under "position_2", and bFromDaily under
        // "bFromDaily".
        param.putInt("position_2", from_fragment_for_result);
        param.putBoolean("bFromDaily", bFromDaily);
        intentToForResult(baseActivity, MiDailyDetailActivity.class, param, requestCode);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiDoctorConsultDetailActivity</dt>
     * <dd>描述: 跳转到我的咨询主界面</dd>	
     * <dt>@param baseActivity</dt>
     * </dl>
     */
    public static void intentToMiDoctorConsultDetailActivity(Activity baseActivity, String qid, String doc_uid, String doc_name, String doc_thumb, String user_uid, String user_name, String user_thumb) {
        Bundle bundle = new Bundle();
        // Carries both the doctor's and the user's ids, names and thumbnails so the conversation
        // screen can show both sides.
        bundle.putString("qid", qid);
        bundle.putString("doc_uid", doc_uid);
        bundle.putString("doc_name", doc_name);
        bundle.putString("doc_thumb", doc_thumb);
        bundle.putString("user_uid", user_uid);
        bundle.putString("user_name", user_name);
        bundle.putString("user_thumb", user_thumb);
        intentTo(baseActivity, MiDoctorConsultDetailActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToAblumActivity</dt>
     * <dd>描述: 跳转到详情下的图片浏览</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param ablums</dt>
     * </dl>
     */
    public static void intentToAblumActivity(Activity baseActivity, Serializable ablums) {
        Bundle b = new Bundle();
        // ablums must be Serializable; it is read under "ablums".
        b.putSerializable("ablums", ablums);
        intentTo(baseActivity, AblumActivity.class, b);
    }

    /**
     * <dl>
     * <dt>方法名: intentToDarenActivity</dt>
     * <dd>描述: 跳转到达人分享主界面</dd>	
     * <dt>@param baseActivity</dt>
     * </dl>
     */
    public static void intentToDarenActivity(Activity baseActivity) {
        intentTo(baseActivity, DarenActivity.class, null);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiProjectActivity</dt>
     * <dd>描述: 跳转到项目详情界面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param pic_id</dt>
     * </dl>
     */
    public static void intentToMiProjectActivity(Activity baseActivity, String pic_id) {
        Bundle b = new Bundle();
        // pic_id is stored under the key "name", not under an id key.
        b.putString("name", pic_id);
        intentTo(baseActivity, MiProjectActivity.class, b);
    }

    /**
     * <dl>
     * <dt>方法名: intentToBannerTopicSignActivity</dt>
     * <dd>描述: 跳转到医美活动</dd>	
     * <dt>@param act</dt>
     * <dt>@param event_id</dt>
     * <dt>@param title</dt>
     * </dl>
     */
    public static void intentToBannerTopicSignActivity(Activity act, String event_id, String title) {
        Bundle b = new Bundle();
        b.putString("title", title);
        // event_id is stored under "id". The three-argument overload does not set "canOperation",
        // so the target sees that key as absent.
        b.putString("id", event_id);
        intentTo(act, BannerTopicSignActivity.class, b);
    }

    /**
     * <dl>
     * <dt>方法名: intentToBannerTopicSignActivity</dt>
     * <dd>描述: 跳转到医美活动</dd>	
     * <dt>@param act</dt>
     * <dt>@param event_id</dt>
     * <dt>@param title</dt>
     * <dt>@param canOperation</dt>
     * </dl>
     */
    public static void intentToBannerTopicSignActivity(Activity act, String event_id, String title, boolean canOperation) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("id", event_id);
        // Adds the "canOperation" flag to the title and id keys.
        b.putBoolean("canOperation", canOperation);
        intentTo(act, BannerTopicSignActivity.class, b);
    }

    /**
     * <dl>
     * <dt>方法名: intentToBannerTopicSpecialActivity</dt>
     * <dd>描述: 跳转到特惠活动</dd>	
     * <dt>@param act</dt>
     * <dt>@param event_id</dt>
     * <dt>@param title</dt>
     * </dl>
     */
    public static void intentToBannerTopicSpecialActivity(Activity act, String event_id, String title) {
        Bundle b = new Bundle();
        b.putString("title", title);
        // Same keys as the sign-up helper ("title" and "id"), but opens the special-offer screen.
        b.putString("id", event_id);
        intentTo(act, BannerTopicSpecialActivity.class, b);
    }

    /**
     * <dl>
     * <dt>方法名: intentToBannerTopicSpecialActivity</dt>
     * <dd>描述: 跳转到特惠活动</dd>	
     * <dt>@param act</dt>
     * <dt>@param event_id</dt>
     * <dt>@param title</dt>
     * <dt>@param canOperation</dt>
     * </dl>
     */
    public static void intentToBannerTopicSpecialActivity(Activity act, String event_id, String title, boolean canOperation) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("id", event_id);
        // Adds the "canOperation" flag to the title and id keys.
        b.putBoolean("canOperation", canOperation);
        intentTo(act, BannerTopicSpecialActivity.class, b);
    }

    /**
     * <dl>
     * <dt>方法名: intentToBannerActivity</dt>
     * <dd>描述: 跳转到宣传</dd>	
     * <dt>@param act</dt>
     * <dt>@param url</dt>
     * <dt>@param pic</dt>
     * </dl>
     */
    public static void intentToBannerActivity(Activity act, String url, String pic) {
        Bundle b = new Bundle();
        b.putString("url", url);
        // The banner screen reads "url" and "pic".
        b.putString("pic", pic);
        intentTo(act, BannerActivity.class, b);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiDocDetailNewCaseActivity</dt>
     * <dd>描述: 跳转到医生案例界面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param doc_name</dt>
     * </dl>
     */
    public static void intentToMiDocDetailNewCaseActivity(Activity baseActivity, String doc_name) {
        Bundle bundle = new Bundle();
        // The case list reads the doctor name under "doc_name".
        bundle.putString("doc_name", doc_name);
        intentTo(baseActivity, MiDocDetailNewCaseActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiDocDetailNewTopicActivity</dt>
     * <dd>描述: 跳转到医生话题界面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param doc_uid</dt>
     * <dt>@param doc_name</dt>
     * <dt>@param doc_thumb</dt>
     * </dl>
     */
    public static void intentToMiDocDetailNewTopicActivity(Activity baseActivity, String doc_uid, String doc_name, String doc_thumb) {
        Bundle bundle = new Bundle();
        bundle.putString("doc_uid", doc_uid);
        bundle.putString("doc_name", doc_name);
        bundle.putString("doc_thumb", doc_thumb);
        intentTo(baseActivity, MiDocDetailNewTopicActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToMiDocDetailNewIntroActivity</dt>
     * <dd>描述: 跳转到医生简介界面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param doc_intro</dt>
     * </dl>
     */
    public static void intentToMiDocDetailNewIntroActivity(Activity baseActivity, String doc_intro) {
        Bundle bundle = new Bundle();
        // The intro text is stored under "introduce", not "doc_intro".
        bundle.putString("introduce", doc_intro);
        intentTo(baseActivity, MiDocDetailNewIntroActivity.class, bundle);
    }

    /**
     * <dl>
     * <dt>方法名: intentToLoginActivityForResult</dt>
     * <dd>描述: 未登录时跳转到登录界面</dd>	
     * <dt>@param baseActivity</dt>
     * <dt>@param requestCode</dt>
     * <dt>@return 是否进行了跳转</dt>
     * </dl>
     */
    public static boolean intentToLoginActivityForResult(Activity baseActivity, int requestCode) {
        // The same check as intentToLoginActivity, but the login screen is started for a result so
        // the caller learns the outcome through requestCode.
        boolean task = false;
        if (CenterFragment.info != null) {
            task = false;
        } else {
            intentToForResult(baseActivity, LoginActivity.class, null, requestCode);
            task = true;
        }
        return task;
    }
}
