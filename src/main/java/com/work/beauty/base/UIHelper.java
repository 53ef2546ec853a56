/*
 * Static UI utilities shared across screens: they configure list and grid views, wire adapters
 * into pull-to-refresh lists, load images with fixed placeholder options, build confirmation and
 * update dialogs, and move data between preferences, the disk cache and image uploads. Callers
 * pass in every view, handler and cache, and the class keeps only a shared image loader and date
 * formatter. Results go back through small callback interfaces: OK/NO for dialog buttons, a string
 * variant for the order dialog, and CallBackQiuNiu for uploads. Many dialog and animation helpers
 * cast the given Context to Activity, or to MainHolderActivity, so callers must pass one.
 */
package com.work.beauty.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.work.beauty.MainHolderActivity;
import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.activity.module.StaticAddrInfo;
import com.work.beauty.anim.HideAnim;
import com.work.beauty.anim.ShowAnim;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.cache.lru.CacheManager;
import com.work.beauty.base.lib.cache.lru.util.DiskCacheStreamUtil;
import com.work.beauty.base.lib.net.NetHelper;
import com.work.beauty.base.lib.tool.QiNiuUploadUtil;
import com.work.beauty.bean.UserInfo;
import com.work.beauty.constant.Constant;
import com.work.beauty.fragment.newhui.sonview.BaseShanGouView;
import com.work.beauty.other.InputMethodHelper;
import com.work.beauty.other.MySpHelper;
import com.work.beauty.other.share.MyShare;
import com.work.beauty.other.share.MyShareDialog;
import com.work.beauty.other.update.AppUpdateUtil;
import com.work.beauty.other.update.slient.InstallUtil;
import com.work.beauty.parts.MainFragmentHelperHelper;
import com.work.beauty.tools.PhoneUtil;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.dialog.Effectstype;
import com.work.beauty.widget.dialog.NiftyDialogBuilder;
import com.work.beauty.widget.dialog.OrderDialog;
import com.work.beauty.widget.folderlayout.WeakHandler;
import com.work.beauty.widget.folderlayout.flip.UnfoldableView;
import com.work.beauty.widget.pulltorefresh.PullToRefreshGridView;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UIHelper {

	/**
	 * Shared Universal Image Loader singleton used by all three image helpers below; it must be
	 * configured elsewhere before displayImage is called.
	 */
	private static ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Shared formatter for the pull-to-refresh "last updated" label, month-day and 24-hour time,
	 * e.g. 5 March 14:07 becomes "03-05 14:07".
	 */
	private static SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * Image kinds accepted by getImageFromServiceByImageWUTUType to choose a placeholder drawable.
	 */
	public enum WUTU_IMAGE {Image_Big_C,Image_Big_Z};

	/**
	 * Styles a plain list: the transparent cache colour hint keeps the background from flashing a
	 * solid colour while scrolling, and the divider is removed along with fading edges, the
	 * fast-scroll thumb, the scrollbar and header/footer dividers.
	 */
	public static void setListViewAttribute(Context context,ListView myListView){
		myListView.setCacheColorHint(Color.parseColor("#00000000"));
		myListView.setDivider(null);
		myListView.setFadingEdgeLength(0);
		myListView.setFastScrollEnabled(false);
		myListView.setVerticalScrollBarEnabled(false);
		myListView.setHeaderDividersEnabled(false);
		myListView.setFooterDividersEnabled(false);
	}

	/**
	 * listview保留分隔线
	 * @param context
	 * @param myListView
	 */
	public static void setListViewAttributeWithLine(Context context, ListView myListView){
		// Same styling as setListViewAttribute except setDivider(null) is not called, so the
		// divider from the layout or theme stays.
		myListView.setCacheColorHint(Color.parseColor("#00000000"));
		myListView.setFadingEdgeLength(0);
		myListView.setVerticalScrollBarEnabled(false);
		myListView.setHeaderDividersEnabled(false);
		myListView.setFooterDividersEnabled(false);
	}

	/**
	 * Fixes the grid at two columns and, unlike the list helpers, keeps the vertical scrollbar
	 * visible.
	 */
	public static void setGridViewAttribute(Context context,GridView myGridView){
		myGridView.setCacheColorHint(Color.parseColor("#00000000"));
		myGridView.setFadingEdgeLength(0);
		myGridView.setFastScrollEnabled(false);
		myGridView.setVerticalScrollBarEnabled(true);
		myGridView.setNumColumns(2);
		myGridView.setFastScrollAlwaysVisible(false);
	}


	/**
	 * 设置PTR列表的属性
	 * @param pulltorefresh_listview
	 */
	public static void setPTRListViewAttribute(PullToRefreshListView pulltorefresh_listview){
		// Loading more is driven by scrolling to the end instead of by a pull-up gesture; the
		// label is stamped with the current time right away.
		pulltorefresh_listview.setPullLoadEnabled(false);
		pulltorefresh_listview.setScrollLoadEnabled(true);
		setPTRLastUpdatedTime(pulltorefresh_listview);
	}

	/**
	 * 设置PTR列表的属性
	 * @param pulltorefresh_gridview
	 */
	public static void setPTRGridViewAttribute(PullToRefreshGridView pulltorefresh_gridview){
		pulltorefresh_gridview.setPullLoadEnabled(false);
		pulltorefresh_gridview.setScrollLoadEnabled(true);
		setPTRLastUpdatedTime(pulltorefresh_gridview);
	}

	/**
	 * Wraps the real adapter so rows slide up from the bottom as they first appear, starting after
	 * 200 ms; setAbsListView has to be given the same list the wrapper is installed on so the
	 * animation can track its scroll position.
	 */
	public static void setListViewGoogleCardEffectAdapter(BaseAdapter adapter , ListView myListView) {
		SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);
		swingBottomInAnimationAdapter.setInitialDelayMillis(200);
		swingBottomInAnimationAdapter.setAbsListView(myListView);
		myListView.setAdapter(swingBottomInAnimationAdapter);
	}

	public static void setShanGouListViewGoogleCardEffectAdapter(BaseAdapter adapter , ListView myListView) {
		// Fade-in wrapper with no initial delay, used for the ShanGou list instead of the slide-up
		// effect.
		AlphaInAnimationAdapter swingBottomInAnimationAdapter = new AlphaInAnimationAdapter(adapter);
		swingBottomInAnimationAdapter.setAbsListView(myListView);
		myListView.setAdapter(swingBottomInAnimationAdapter);
	}

	public static void setGridViewGoogleCardEffectAdapter(BaseAdapter adapter , GridView myGridView) {
		SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);
		swingBottomInAnimationAdapter.setInitialDelayMillis(200);
		swingBottomInAnimationAdapter.setAbsListView(myGridView);
		myGridView.setAdapter(swingBottomInAnimationAdapter);
	}

	/**
	 * Installs the adapter, with or without the animation wrapper depending on googleCareEffect,
	 * then finishes both refresh directions, stamps the time, and tells the list whether another
	 * page can load, so a call after the first page arrives leaves the list idle and ready.
	 */
	public static void initAdapter(boolean hasMoreData ,Context context,BaseAdapter adapter,ListView myListView,PullToRefreshListView pulltorefresh_listview , boolean googleCareEffect){
		if (googleCareEffect) setListViewGoogleCardEffectAdapter(adapter, myListView);
		else myListView.setAdapter(adapter);
		setPTRRefreshComplete(pulltorefresh_listview);
		setPTRLastUpdatedTime(pulltorefresh_listview);
		pulltorefresh_listview.setHasMoreData(hasMoreData);
	}

	/**
	 * Same sequence as the overload above but always uses the slide-up animation wrapper.
	 */
	public static void initAdapter(boolean hasMoreData ,Context context,BaseAdapter adapter,ListView myListView,PullToRefreshListView pulltorefresh_listview){
		setListViewGoogleCardEffectAdapter(adapter, myListView);
		setPTRRefreshComplete(pulltorefresh_listview);
		setPTRLastUpdatedTime(pulltorefresh_listview);
		pulltorefresh_listview.setHasMoreData(hasMoreData);
	}

	public static void initAdapter(boolean hasMoreData ,Context context,BaseAdapter adapter,GridView myGridView,PullToRefreshGridView pulltorefresh_gridview){
		setGridViewGoogleCardEffectAdapter(adapter, myGridView);
		setPTRRefreshComplete(pulltorefresh_gridview);
		setPTRLastUpdatedTime(pulltorefresh_gridview);
		pulltorefresh_gridview.setHasMoreData(hasMoreData);
	}

	public static void initShanGouAdapter(boolean hasMoreData ,Context context,BaseAdapter adapter,ListView myListView,PullToRefreshListView pulltorefresh_listview){
		setShanGouListViewGoogleCardEffectAdapter(adapter, myListView);
		setPTRRefreshComplete(pulltorefresh_listview);
		setPTRLastUpdatedTime(pulltorefresh_listview);
		pulltorefresh_listview.setHasMoreData(hasMoreData);
	}

	/**
	 * For later pages: refreshes rows on the adapter that is already installed and ends the
	 * refresh states, but unlike initAdapter leaves the last-updated label unchanged.
	 */
	public static void notifyDataChange(boolean hasMoreData ,BaseAdapter adapter,PullToRefreshListView pulltorefresh_listview){
		adapter.notifyDataSetChanged();
		setPTRRefreshComplete(pulltorefresh_listview);
		pulltorefresh_listview.setHasMoreData(hasMoreData);
	}

	public static void notifyDataChange(boolean hasMoreData ,BaseAdapter adapter,PullToRefreshGridView pulltorefresh_gridview){
		adapter.notifyDataSetChanged();
		setPTRRefreshComplete(pulltorefresh_gridview);
		pulltorefresh_gridview.setHasMoreData(hasMoreData);
	}

	/**
	 * Both completion calls are made so this works whichever direction started the refresh.
	 */
	public static void setPTRRefreshComplete(PullToRefreshListView pulltorefresh_listview){
		pulltorefresh_listview.onPullDownRefreshComplete();
		pulltorefresh_listview.onPullUpRefreshComplete();
	}

	public static void setPTRRefreshComplete(PullToRefreshGridView pulltorefresh_gridview){
		pulltorefresh_gridview.onPullDownRefreshComplete();
		pulltorefresh_gridview.onPullUpRefreshComplete();
	}

	public static void setPTRLastUpdatedTime(PullToRefreshListView pulltorefresh_listview){
		String text = formatDateTime(System.currentTimeMillis());
		pulltorefresh_listview.setLastUpdatedLabel(text);
	}

	public static void setPTRLastUpdatedTime(PullToRefreshGridView pulltorefresh_gridview){
		String text = formatDateTime(System.currentTimeMillis());
		pulltorefresh_gridview.setLastUpdatedLabel(text);
	}

	/**
	 * A time of 0 yields an empty label; any other value is formatted with mDateFormat.
	 */
	private static String formatDateTime(long time) {
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}

	/**
	 * @param url
	 * @param imageview
	 * @param type
	 */
	public static void getImageFromServiceByImageWUTUType(String url,ImageView imageview,Enum type){
		// Every branch selects the same placeholder drawable, so the type argument does not change
		// the result; the same drawable shows while loading, for an empty URL and on failure.
		int drawableID = 0;
		if (type == WUTU_IMAGE.Image_Big_C){
			drawableID = com.work.beauty.R.drawable.image_backgroud;
		}else if (type == WUTU_IMAGE.Image_Big_Z){
			drawableID = com.work.beauty.R.drawable.image_backgroud;
		}else {
			drawableID = com.work.beauty.R.drawable.image_backgroud;
		}
		// RGB_565 halves bitmap memory compared with ARGB_8888 by dropping alpha, and
		// IN_SAMPLE_INT downsamples by whole-number factors to fit the view; results are cached in
		// memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(drawableID)
				.showImageForEmptyUri(drawableID)
				.showImageOnFail(drawableID)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new SimpleBitmapDisplayer())
				.build();
		imageLoader.displayImage(url,imageview,options,null);
	}

	/**
	 * @param url
	 * @param imageview
	 */
	public static void getImageFromServiceByImageLoader(String url,ImageView imageview){
		// Same options as the typed variant, built freshly on each call.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(com.work.beauty.R.drawable.image_backgroud)
				.showImageForEmptyUri(com.work.beauty.R.drawable.image_backgroud)
				.showImageOnFail(com.work.beauty.R.drawable.image_backgroud)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new SimpleBitmapDisplayer())
				.build();

		imageLoader.displayImage(url,imageview,options);

	}

	/**
	 * @param url
	 * @param imageview
	 * @param isFromLocal
	 */
	public static void getImageForChatFile(String url, ImageView imageview ,Boolean isFromLocal){

		if (isFromLocal){
			url = "file://"+url;
		}

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(com.work.beauty.R.drawable.image_backgroud)
				.showImageForEmptyUri(com.work.beauty.R.drawable.image_backgroud)
				.showImageOnFail(com.work.beauty.R.drawable.image_backgroud)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new SimpleBitmapDisplayer())
				.build();

		imageLoader.displayImage(url,imageview,options,null);
	}

	/**
	 * @param isBigStar
	 * @param gradeString
	 * @param iv1
	 * @param iv2
	 * @param iv3
	 * @param iv4
	 * @param iv5
	 */
	public static void setStarByGrade(Boolean isBigStar,String gradeString,ImageView iv1,ImageView iv2,ImageView iv3,
									  ImageView iv4,ImageView iv5){

		// star1 is the drawable for a reached step and star2 for an unreached one, picked by size.
		int star1, star2;
		if (isBigStar){
			star1 = R.drawable.starbig2;
			star2 = R.drawable.starbig1;
		}else {
			star1 = R.drawable.hui_icon46;
			star2 = R.drawable.hui_icon45;
		}

		// A null or empty grade returns before any image is touched, leaving the five views as
		// they were.
		if (gradeString==null||"".equals(gradeString)) return;
		// The grade is on a 0–50 scale, ten points per star; a non-numeric string throws
		// NumberFormatException.
		int grade = Integer.valueOf(gradeString);
		// Each view is set independently against its threshold (iv1 at 10 up to iv5 at 50), e.g.
		// grade 35 gives star1 on iv1–iv3 and star2 on iv4–iv5; there are no half stars.
		if (grade>=50){
			iv5.setImageResource(star1);
		}else {
			iv5.setImageResource(star2);
		}
		if (grade>=40){
			iv4.setImageResource(star1);
		}else {
			iv4.setImageResource(star2);
		}
		if (grade>=30){
			iv3.setImageResource(star1);
		}else {
			iv3.setImageResource(star2);
		}
		if (grade>=20){
			iv2.setImageResource(star1);
		}else {
			iv2.setImageResource(star2);
		}
		if (grade>=10){
			iv1.setImageResource(star1);
		}else {
			iv1.setImageResource(star2);
		}
	}

//MARK---------------------------------------dialog---------------------------------------//
	/**
	 * 选择返回一个string的dialog，点确定返回orderstring
	 */
	public interface InterfaceAlertOKWithString { void doStringAfterOK(String orderString); }
	/**
	 * 选择,确定按钮的点击事件
	 */
	public static void setAlertDialog(final Context context, String Title, String messageInfo, final InterfaceAlertOK alertOK){
		AlertDialog.Builder builder;
		// Above SDK level 10 the holo light theme is requested through the two-argument
		// constructor; older devices get the default builder.
		if (PhoneUtil.getSDKIntNum()>10) {
			builder = new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT);
		}else {
			builder = new AlertDialog.Builder(context);
		}
		builder.setTitle(Title);
		builder.setMessage(messageInfo);
		// Not cancelable, so the back key cannot close it; only the two buttons can.
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog is dismissed before the callback runs, so the callback may safely
				// open another dialog; alertOK must not be null.
				dialog.dismiss() ;
				alertOK.doStringAfterOK();
			}
		}) ;
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss() ;
			}
		}) ;
		Dialog noticeDialog = builder.create();
		noticeDialog.show();
	}

	/**
	 * 单按钮dialog
	 * @param activity
	 * @param Title
	 * @param messageInfo
	 * @param alertOK
	 */
	public static void getCustomEffectDialogOneButton( final Activity activity, String Title, String messageInfo,final Boolean isNeedFinishActivity, final InterfaceAlertOK alertOK){
		// The soft keyboard is hidden first so it does not cover the dialog.
		InputMethodHelper.hideMethod(activity);

		final NiftyDialogBuilder dialogBuilder=NiftyDialogBuilder.getInstance(activity, isNeedFinishActivity);
		dialogBuilder.withTitle(Title)
				.withMessage(messageInfo)
				.withEffect(Effectstype.RotateBottom)
				.withDuration(500)
				.isCancelableOnTouchOutside(true)
				.withButton1Text("知道了")
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The callback runs first, and dismiss is skipped if the callback or
						// anything else has already begun finishing the activity.
						if (alertOK!=null) alertOK.doStringAfterOK();
						if (!activity.isFinishing())
							dialogBuilder.dismiss();
					}
				}).show();
	}

	/**
	 * 显示自定义样式的dialog
	 */
	public static void getCustomEffectDialogTwoButton( final Context context, String Title, String messageInfo, final Boolean isNeedFinishActivity, final InterfaceAlertOK alertOK){
		// Cancel only dismisses; confirm runs alertOK, which must be non-null, and then dismisses
		// unless the activity is finishing, which requires context to be an Activity.
		final NiftyDialogBuilder dialogBuilder=NiftyDialogBuilder.getInstance(context, isNeedFinishActivity);
		dialogBuilder.withTitle(Title)
				.withMessage(messageInfo)
				.withEffect(Effectstype.RotateBottom)
				.withButton1Text("取消")
				.withButton2Text("确定")
				.withDuration(500)
				.isCancelableOnTouchOutside(true)
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialogBuilder.dismiss();
					}
				})
				.setButton2Click(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						alertOK.doStringAfterOK();
						if (!((Activity) context).isFinishing())
							dialogBuilder.dismiss();
					}
				})
				.show();
	}

	/**
	 * 显示两个按键都有不同效果
	 * @param context
	 * @param Title
	 * @param messageInfo
	 * @param isNeedFinishActivity
	 * @param alertOK
	 * @param alertNO
	 */
	public static void getCustomEffectDialogTwoButtonTwoInter( final Context context, String Title, String messageInfo, final Boolean isNeedFinishActivity, final InterfaceAlertOK alertOK,final InterfaceAlertNO alertNO){

		final NiftyDialogBuilder dialogBuilder=NiftyDialogBuilder.getInstance(context, isNeedFinishActivity);
		dialogBuilder.withTitle(Title)
				.withMessage(messageInfo)
				.withEffect(Effectstype.RotateBottom)
				.withButton1Text("取消")
				.withButton2Text("确定")
				.withDuration(500)
				.isCancelableOnTouchOutside(true)
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// alertNO and alertOK must both be non-null here; each button runs its
						// callback and then dismisses 100 ms later on a new main-thread Handler,
						// checking isFinishing at that moment since the callback may have closed
						// the activity.
						alertNO.doStringAfterNO();
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (!((Activity) context).isFinishing())
									dialogBuilder.dismiss();
							}
						}, 100);
					}
				})
				.setButton2Click(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						alertOK.doStringAfterOK();
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (!((Activity) context).isFinishing())
									dialogBuilder.dismiss();
							}
						}, 100);

					}
				})
				.show();
	}

	/**
	 * 显示自定义样式的dialog 有自定义布局
	 */
	public static void getCustomEffectDialogTwoButtonWithLayout(final Context context, String Title, String messageInfo, final Boolean isNeedFinishActivity, final int layoutViewID, final InterfaceAlertOK alertOK){
		// setCustomView inflates layoutViewID into the dialog body; confirm dismisses 500 ms after
		// alertOK runs.
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context, isNeedFinishActivity);
		dialogBuilder.withTitle(Title)
				.withMessage(messageInfo)
				.withEffect(Effectstype.RotateBottom)
				.setCustomView(layoutViewID,context)
				.isCancelableOnTouchOutside(true)
				.withButton1Text("取消")
				.withButton2Text("确定")
				.withDuration(500)
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialogBuilder.dismiss();
					}
				})
				.setButton2Click(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						alertOK.doStringAfterOK();
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (!((Activity) context).isFinishing())
									dialogBuilder.dismiss();
							}
						}, 500);

					}
				})
				.show();
	}
	/**
	 * 绑定手机号dialog
	 */
	public static void getCustomEffectDialogBindPhone(final Context context, String Title, String messageInfo, final String mPositive, final String mCancel, final Boolean isNeedFinishActivity, final InterfaceAlertOK alertOK, final InterfaceAlertNO alertNO){
		// Touching outside does not close this dialog; the cancel button tolerates a null alertNO,
		// while the confirm button needs alertOK.
		final NiftyDialogBuilder dialogBuilder=NiftyDialogBuilder.getInstance(context, isNeedFinishActivity);
		dialogBuilder.withTitle(Title)
				.withMessage(messageInfo)
				.withEffect(Effectstype.RotateBottom)
				.withButton1Text(mCancel)
				.withButton2Text(mPositive)
				.withDuration(500)
				.isCancelableOnTouchOutside(false)
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (alertNO!=null) alertNO.doStringAfterNO();
						dialogBuilder.dismiss();
					}
				})
				.setButton2Click(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						alertOK.doStringAfterOK();
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (!((Activity) context).isFinishing())
									dialogBuilder.dismiss();
							}
						}, 500);

					}
				})
				.show();
	}

	public static void getCustomEffectDialogBindPhone(final Context context, String Title, String messageInfo, final Boolean isNeedFinishActivity, final InterfaceAlertOK alertOK){
		// Supplies the default positive and cancel labels and passes true as the finish flag and
		// null as alertNO, so cancel only dismisses.
		getCustomEffectDialogBindPhone(context, Title, messageInfo, "立即绑定",
				"暂不绑定", true, alertOK, null);
	}

	/**
	 * 提示更新的dialog
	 * @param context
	 * @param Title
	 * @param messageInfo
	 * @param alertOK
	 */
	public static void getCustomEffectDialogUpdate( final Context context, String Title, String messageInfo, final Boolean isNeedFinishActivity, final InterfaceAlertOK alertOK){
		// Message text is left-aligned for multi-line update notes; outside touches do not close
		// it, and confirm dismisses 500 ms after alertOK.
		final NiftyDialogBuilder dialogBuilder=NiftyDialogBuilder.getInstance(context, isNeedFinishActivity);
		dialogBuilder.withTitle(Title)
				.withMessage(messageInfo)
				.withEffect(Effectstype.RotateBottom)
				.withButton1Text("取消")
				.withButton2Text("确定")
				.withDuration(500)
				.withSetTextInLeft(true)
				.isCancelableOnTouchOutside(false)
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialogBuilder.dismiss();
					}
				})
				.setButton2Click(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						alertOK.doStringAfterOK();
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (!((Activity) context).isFinishing())
									dialogBuilder.dismiss();
							}
						}, 500);

					}
				})
				.show();
	}

	/**
	 * 提示更新的dialog
	 * @param context
	 * @param Title
	 * @param messageInfo
	 * @param alertOK
	 */
	public static void getCustomEffectDialogUpdate( final Context context, String Title, String messageInfo, final Boolean isNeedFinishActivity, final InterfaceAlertOK alertOK, final InterfaceAlertNO alertNO){
		final NiftyDialogBuilder dialogBuilder=NiftyDialogBuilder.getInstance(context, isNeedFinishActivity);
		dialogBuilder.withTitle(Title)
				.withMessage(messageInfo)
				.withEffect(Effectstype.RotateBottom)
				.withButton1Text("取消")
				.withButton2Text("确定")
				.withDuration(500)
				.withSetTextInLeft(true)
				.isCancelableOnTouchOutside(false)
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Unlike the overload above, both buttons dismiss first and then invoke
						// their callback, and either callback may be null.
						if (!((Activity) context).isFinishing()) dialogBuilder.dismiss();
						if (alertNO!=null) alertNO.doStringAfterNO();
					}
				})
				.setButton2Click(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (!((Activity) context).isFinishing()) dialogBuilder.dismiss();
						if (alertOK!=null) alertOK.doStringAfterOK();
					}
				})
				.show();
	}

	/**
	 * 提示更新的dialog
	 */
	public static void getCustomEffectDialogUpdateOneButton( final Activity activity, String Title, String messageInfo,final Boolean isNeedFinishActivity, final InterfaceAlertOK alertOK){
		// The only way out is the single button: both back-key cancel and outside-touch cancel are
		// disabled, and the callback runs before dismissal.
		InputMethodHelper.hideMethod(activity);
		final NiftyDialogBuilder dialogBuilder=NiftyDialogBuilder.getInstance(activity, isNeedFinishActivity);
		dialogBuilder.withTitle(Title)
				.withMessage(messageInfo)
				.withEffect(Effectstype.RotateBottom)
				.withDuration(500)
				.withSetTextInLeft(true)
				.isCancelable(false)
				.isCancelableOnTouchOutside(false)
				.withButton1Text("下载更新")
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (alertOK!=null) alertOK.doStringAfterOK();
						if (!activity.isFinishing())
							dialogBuilder.dismiss();
					}
				}).show();
	}
//MARK---------------------------------------end---------------------------------------//
	/**
	 * 不加密保存数据
	 * @param context
	 * @param map
	 */
	public static void setSpWithoutAES(Context context,HashMap<String,String> map){
		// Writes each map entry through MySpHelper without the AES step used by setSP.
		MySpHelper sp = new MySpHelper(context);
		sp.setData(map);
	}

	/**
	 * 加密保存数据
	 * @param context
	 * @param map
	 */
	public static void setSP(Context context,HashMap<String,String> map){
		MySpHelper sp = new MySpHelper(context);
		sp.setDataWithAESCode(map);
	}

	/**
	 * @param context
	 * @param key
	 */
	public static String getSP(Context context,String key){
		MySpHelper sp = new MySpHelper(context);
		// Reads a single value through MySpHelper's decoding path; the key should match one
		// written by setSP.
		return sp.getDataWithDESCode(key);
	}

	/**
	 * 设置保存对象
	 */
	public static void setClazzSP(Context context){
		MySpHelper sp = new MySpHelper(context);
		// Always stores CenterFragment.info under the key "info", so getClazzSP should be called
		// with "info" to read it back.
		sp.setObject("info", CenterFragment.info);
	}

	/**
	 * 获取保存的对象
	 */
	public static Object getClazzSP(Context context,String key){
		MySpHelper sp = new MySpHelper(context);
		// Whatever key is given, the stored value is read back as a UserInfo.
		return sp.getObject(key, UserInfo.class);
	}

	/**
	 * @param context
	 * @param phone
	 */
	public static void getCustomEffectPhoneDialog(final Context context, final String phone){
		// ACTION_DIAL only opens the dialer with the number filled in, so no call is placed
		// without the user; the dialog closes 500 ms after the dialer starts.
		final NiftyDialogBuilder dialogBuilder=NiftyDialogBuilder.getInstance(context, true);
		dialogBuilder.withTitle("电话咨询").withMessage("现在就拨打电话"+phone+"咨询").withEffect(Effectstype.RotateBottom)
				.withButton1Text("取消").withButton2Text("确定")
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialogBuilder.dismiss();
					}
				}).setButton2Click(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
				((Context)context).startActivity(intent);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogBuilder.dismiss();
					}
				}, 500);
			}
		}).show();
	}

	/**
	 * @param context
	 * @param alertOK
	 */
	public static void getOrdereDialog(final Context context,final InterfaceAlertOKWithString alertOK){
		// Shown before the listener is set; context must be an Activity for the cast that follows.
		final OrderDialog orderDialog = new OrderDialog(context, R.style.dialog_untran);
		orderDialog.show();
		final Activity activity = ((Activity) context);
		orderDialog.setClicklistener(new OrderDialog.ClickListenerInterface() {
			@Override
			public void doCancel() {
				orderDialog.dismiss();
			}
			@Override
			public void doConfirm(String text) {
				// A null selection shows a toast and keeps the dialog open, so the user must pick
				// a reason before the callback fires.
				if (text!=null){
					if (alertOK!=null) alertOK.doStringAfterOK(text);
					if (!activity.isFinishing())
						orderDialog.dismiss();
				}else {
					ToastUtil.showCustomeToast("请选择一个退款原因");
				}
			}
		});
	}
	/**
	 * 显示更新的dialog_欢众汇
	 */
	public static void getUpdateDialog(final Context context,final Activity activity,WeakHandler w_handler){
		// Nothing is posted unless an update was flagged; the 50 ms delay lets the current screen
		// finish laying out before the dialog appears, and the first-use flag is cleared once it
		// is shown.
		if (Constant.ISNEEDUPDATE) {
			w_handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					AppUpdateUtil.getUpdateManager().showMainActivityDialog(context,activity,Constant.UPDATEMESSAGE);
					MySpHelper.saveBooleanData(context, Constant.SP_FIRST_USE_APP, false);
				}
			}, 50);
		}
	}
	/**
	 * 新的下载方式
	 * @param activity
	 */
	public static void getNewUpdateDialog(final Activity activity,WeakHandler w_handler){
		if (Constant.ISNEEDUPDATE) {
			w_handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Hands the update message to InstallUtil instead of showing AppUpdateUtil's
					// dialog; otherwise the gating and first-use flag work as in getUpdateDialog.
					InstallUtil.getInstace().startInstall(activity,Constant.UPDATEMESSAGE);
					MySpHelper.saveBooleanData(activity, Constant.SP_FIRST_USE_APP, false);
				}
			}, 50);
		}
	}

	/**
	 * 显示更新的dialog_欢众汇
	 */
	public static void getShouldUpdateDialog(final Context context,final Activity activity,WeakHandler w_handler){
		if (Constant.ISNEEDUPDATE) {
			w_handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// w_handler is passed through so the update manager can post on it as well.
					AppUpdateUtil.getUpdateManager().showShouldUpdateDialog(context,activity,Constant.UPDATEMESSAGE,w_handler);
					MySpHelper.saveBooleanData(activity, Constant.SP_FIRST_USE_APP, false);
				}
			}, 50);
		}
	}
	/**
	 * 一直滚动到最后一个项
	 * @param listView
	 */
	public static void scrollToBottom(final ListView listView,BaseAdapter adapter,WeakHandler handler) {

		// Compares the visible row span with the item count, e.g. rows 0–7 visible out of 20 gives
		// 7 <= 20 and stacking from the top; only a span larger than the count turns
		// stack-from-bottom on.
		if (listView.getLastVisiblePosition()-listView.getFirstVisiblePosition()<=listView.getCount()){
			listView.setStackFromBottom(false);
		}else {
			listView.setStackFromBottom(true);
		}
		adapter.notifyDataSetChanged();

		// Selection waits 300 ms so the notified adapter has laid out its new rows, then is
		// applied once more on the next handler turn after clearFocus, because a focused row can
		// pull the list back off the last item.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				listView.setSelection(listView.getAdapter().getCount() - 1);

				handler.post(new Runnable() {
					@Override
					public void run() {
						listView.clearFocus();
						listView.setSelection(listView.getAdapter().getCount() - 1);
					}
				});
			}
		}, 300);
	}

	public static void getShareApp(String message , Context context) {
		// Sends plain text to any app that accepts ACTION_SEND, without a chooser; if no app can
		// handle it, startActivity throws ActivityNotFoundException.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT,message);
		context.startActivity(intent);
	}

	public static void getMyShareAppDialog(Activity activity , String title , String imageURL,String summary,String contentURL) {
		// Prepares share content before showing the dialog; outside-touch cancel is turned off
		// after show.
		MyShareDialog myShareDialog = new MyShareDialog(activity);
		myShareDialog.share(title, imageURL, summary, contentURL, false);
		myShareDialog.show();
        myShareDialog.setCanceledOnTouchOutside(false);
	}


	public static void getMyShareAppForActivity(Activity activity , String title , String imageURL , String summary, String contentURL) {
		// Shares without a dialog; init must run before share.
		MyShare share = new MyShare(activity);
		share.init();
		share.share(title, imageURL, summary, contentURL, false);

	}

	@SuppressLint("NewApi")
	public static void setBackDrawableAPI(Context context,ImageView imageView,int resourceId){
		// setBackground exists only from API 16, so older devices fall back to the deprecated
		// setBackgroundDrawable with the same drawable.
		if (Build.VERSION.SDK_INT >= 16){
			imageView.setBackground(context.getResources().getDrawable(resourceId));
		}else {
			imageView.setBackgroundDrawable(context.getResources().getDrawable(resourceId));
		}
	}

	/**
	 * 善购顶部底部显示动画
	 * @param context
	 */
	public static void setShanGouTopBootomShow(Activity context , View parentView){
		// The activity must contain llBottom and cl and must be a MainHolderActivity, since it is
		// cast for init_bottom; the bottom bar animation also needs the five tab ids inside
		// llBottom.
		View view = context.findViewById(R.id.llBottom);
		view.startAnimation(MainFragmentHelperHelper.getBottomShowAnimation(view,R.id.llMi,R.id.llQuan,R.id.llhui,R.id.llCenter,R.id.llShort));
		view = context.findViewById(R.id.cl);
		view.startAnimation(MainFragmentHelperHelper.getClShowAnimation(context,view));
		((MainHolderActivity)context).init_bottom(false);
	}

	/**
	 * 善购顶部底部隐藏动画
	 * @param context
	 */
	public static void setShanGouTopBootomClose(Activity context , View parentView){
		// Mirror of setShanGouTopBootomShow: hide animations on the same views, then
		// init_bottom(true).
		View view = context.findViewById(R.id.llBottom);
		view.startAnimation(MainFragmentHelperHelper.getBottomHideAnimation(view,R.id.llMi,R.id.llQuan,R.id.llhui,R.id.llCenter,R.id.llShort));
		view = context.findViewById(R.id.cl);
		view.startAnimation(MainFragmentHelperHelper.getClHideAnimation(context,view));
		((MainHolderActivity)context).init_bottom(true);
	}

	public static void setShanGouKeyBack(final Activity context , final View parentView , UnfoldableView mUnfoldableView , WeakHandler weakHandler){
		// Acts only when the view is open or opening: it folds back, clears the shared open flag,
		// and restores the bars after 600 ms so the fold animation can finish first; otherwise
		// nothing happens.
		if(mUnfoldableView!=null && (mUnfoldableView.isUnfolded() || mUnfoldableView.isUnfolding())){
			mUnfoldableView.foldBack();
			BaseShanGouView.isOpen = false;
			weakHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					UIHelper.setShanGouTopBootomShow(context, parentView);
				}
			},600);
		}
	}


	public static SwipeLayout setSwipeLayoutAnim(View view, int postion){
		// The row view must contain both swipe and swipelayout_trash; each call adds one more
		// listener that plays the trash icon animation whenever the row swipes open.
		SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
		final ImageView swipelayout_trash = (ImageView) view.findViewById(R.id.swipelayout_trash);
		swipeLayout.addSwipeListener(new SimpleSwipeListener() {
			@Override
			public void onOpen(SwipeLayout layout) {
				BaseAnimHelp.startHuiBannerAnim(swipelayout_trash);
			}
		});
		return swipeLayout;
	}

	public static Boolean isHasCacheBykey(CacheManager cacheManager,String yourCacheKey){
		return cacheManager.isHasCacheBykey(yourCacheKey);
	}

	public static Object getObjectFileCache(CacheManager cacheManager,String yourCacheKey){
		// Reads the cached bytes for the key and deserializes them into an object; callers cast
		// the result to the type they stored with setObjectFileCache.
		byte[] cacheByte = cacheManager.getFileCache(yourCacheKey);

		Object fileCache = (Object)DiskCacheStreamUtil.byteToObject(cacheByte);
		return fileCache;
	}

	public static String getJSONFileCache(CacheManager cacheManager,String yourCacheKey){
		byte[] cacheByte = cacheManager.getFileCache(yourCacheKey);

		// Converts the cached bytes back into the JSON string stored by setJSONFileCache.
		String fileCache = DiskCacheStreamUtil.byteToJsonString(cacheByte);
		return fileCache;
	}

	public static void setObjectFileCache(CacheManager cacheManager,String yourCacheKey, Object obj){
		// The object is turned into bytes by DiskCacheStreamUtil, so it must be a type that helper
		// can serialize.
		byte[] fileCache = DiskCacheStreamUtil.objToByte(obj);
		cacheManager.saveFileCache(yourCacheKey, fileCache);

	}
	public static void setJSONFileCache(CacheManager cacheManager,String yourCacheKey, String json){
		byte[] fileCache = DiskCacheStreamUtil.jsonStringToByte(json);
		cacheManager.saveFileCache(yourCacheKey, fileCache);
	}

	public static void setllProgressShow( FrameLayout llProgress){
		llProgress.setVisibility(View.VISIBLE);
	}
	public static void setllProgressHide(Context context, final FrameLayout llProgress ,WeakHandler w_handler){

		// Hides the progress frame after one second only on Wi-Fi; on any other connection it
		// stays visible until the caller hides it.
		if (NetHelper.isWIFINetWork(context)) {
			w_handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					llProgress.setVisibility(View.GONE);
				}
			}, 1000);
		}
	}


	public static void setShowViewByAnim(View view){
		view.startAnimation(new ShowAnim().getAnim(view));
	}

	public static void setHideViewByAnim(View view){
		view.startAnimation(new HideAnim().getAnim(view));
	}

	/**
	 * Finishes the activity and then ends the whole process, so no later lifecycle callbacks or
	 * pending handler posts run.
	 */
	public static void closeAPP(Activity activity) {
		activity.finish();
		System.exit(0);
	}

	public static String getLocationCity() {
		// A null GPS city from the shared address info comes back as an empty string.
		return StaticAddrInfo.getInstance().gps != null ? StaticAddrInfo.getInstance().gps : "";
	}

	/**
	 * 判断手机是否有导航栏
	 * @param activity
	 * @return 是否有导航栏
	 */
	@SuppressLint("NewApi")
	public static boolean checkDeviceHasNavigationBar(Context activity) {
		boolean hasNavigationBar = false;

		// On SDK levels above 14, a device with neither a permanent menu key nor a hardware back
		// key is taken to show an on-screen navigation bar; older levels always report false.
		if (Build.VERSION.SDK_INT>14){
			boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
			boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
			if(!hasMenuKey && !hasBackKey){
				hasNavigationBar = true;
			}
		}

		return hasNavigationBar;
	}


	public static int getNavigationBarHeight(Context activity) {
		Resources resources = activity.getResources();
		// Looks up the framework dimension by name; if the system has no such resource the id is 0
		// and getDimensionPixelSize throws Resources.NotFoundException.
		int resourceId = resources.getIdentifier("navigation_bar_height",
				"dimen", "android");
		//获取NavigationBar的高度
		int height = resources.getDimensionPixelSize(resourceId);
		return height;
	}

	public int getScreentHeight(Activity context) {
		WindowManager w = context.getWindowManager();
		Display d = w.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		d.getMetrics(metrics);
		// getMetrics gives the usable height without system decorations; the branches below
		// replace it with the full physical height when the platform method exists.
		int heightPixels = metrics.heightPixels;
		// includes window decorations (statusbar bar/menu bar)
		if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17)
			try {
				// getRawHeight is not public API on 14–16, so it is called by reflection; if the
				// call fails, the metrics height is kept.
				heightPixels = (Integer) Display.class.getMethod("getRawHeight")
						.invoke(d);
			} catch (Exception ignored) {
			}
		// includes window decorations (statusbar bar/menu bar)
		if (Build.VERSION.SDK_INT >= 17)
			try {
				Point realSize = new Point();
				// From 17 getRealSize fills the point with the full display size; on failure
				// heightPixels keeps its earlier value.
				Display.class.getMethod("getRealSize", Point.class).invoke(d,
						realSize);
				heightPixels = realSize.y;
			} catch (Exception ignored) {
			}
		Log.e("realHightPixels-heightPixels", heightPixels + "width");
		return heightPixels;
	}

	/**
	 * pull to refresh 刷新toast
	 * @param context
	 */
	public static void getNetPtrFailToast(Context context){
		// Shows the toast only when there is no network connection at all.
		if (!NetHelper.hasNetwork(context))
			ToastUtil.showCustomeToast(QuickUtils.ui.getString(com.work.beauty.R.string.net_work_fail));
	}
	/**
	 * 获取网络失败时toast
	 * @param context
	 */
	public static void getNetFailToast(Context context ,CacheManager cacheManager,String yourCacheKey){
		// Without network the toast is still skipped when a cached copy exists, since the screen
		// can show that data instead.
		if (!NetHelper.hasNetwork(context) && !isHasCacheBykey(cacheManager, yourCacheKey)) {
			ToastUtil.showCustomeToast(QuickUtils.ui.getString(com.work.beauty.R.string.hui_work_fail));
		}
	}
	/**
	 * 获取网络失败时toast
	 * @param context
	 */
	public static void getNetFailToast(Context context ,String yourCacheKey){
		// Same as the overload above but fetches the CacheManager from the context itself.
		if (!NetHelper.hasNetwork(context) && !isHasCacheBykey(CacheManager.getCacheManager(context), yourCacheKey)) {
			ToastUtil.showCustomeToast(QuickUtils.ui.getString(com.work.beauty.R.string.hui_work_fail));
		}
	}
	public static void setTextViewFlag(TextView tv){
		// setFlags replaces the whole paint flag set rather than adding to it, so flags such as
		// anti-aliasing are cleared along with any others.
		tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}

	/**
	 * onSuccess and onFail must be implemented; cancel and network-broken outcomes do nothing
	 * unless overridden.
	 */
	public static abstract class CallBackQiuNiu {
		public abstract void onSuccess(String hashData);
		public abstract void onFail();
		public void onCancell() {}
		public void onNetBroken() {}
	}

	public static void pushQianNiuImage(String postPath , final CallBackQiuNiu callback){
		// An empty or null path returns without any callback; "".equals is null-safe, so the order
		// of the two checks does not matter.
		if (!"".equals(postPath) && postPath != null){

			// Needs the logged-in user info for the upload token; if it is null nothing is
			// uploaded and the callback is never called.
			if (CenterFragment.info!=null){
				final UploadManager singleton = new QiNiuUploadUtil().getSingleton();

				// Uploads the file bytes with a null key, leaving the name to the service; the
				// handler maps the outcome: success passes the "hash" field to onSuccess, a
				// response without "hash" becomes onFail, and a failed upload goes to onCancell,
				// onNetBroken or onFail in that order of checks.
				singleton.put(QiNiuUploadUtil.File2byte(postPath),null, CenterFragment.info.getUploadImageToken(),new UpCompletionHandler() {
					@Override
					public void complete(String key, ResponseInfo info, JSONObject response) {
						if (info.isOK()) {
							if (callback!=null) {
								try {
									callback.onSuccess(response.getString("hash"));
								} catch (JSONException e) {
									e.printStackTrace();
									callback.onFail();
								}
							}
						} else {
							if (info.isCancelled()) {

								if (callback!=null) {
									callback.onCancell();
								}
							} else if (info.isNetworkBroken()) {
								if (callback!=null) {
									callback.onNetBroken();
								}
							} else {
								if (callback!=null) {
									callback.onFail();
								}
							}
						}
					}
				}, null);
			}
		}
	}

	public static void pushQianNiuImage(String postPath,String uploadImageToken , final CallBackQiuNiu callback){
		if (!"".equals(postPath) && postPath != null){

			// Same upload and outcome mapping as the overload above, but the caller supplies the
			// token, so no user info is needed.
			final UploadManager singleton = new QiNiuUploadUtil().getSingleton();

			singleton.put(QiNiuUploadUtil.File2byte(postPath),null, uploadImageToken,new UpCompletionHandler() {
				@Override
				public void complete(String key, ResponseInfo info, JSONObject response) {

					if (info.isOK()) {
						if (callback!=null) {
							try {
								callback.onSuccess(response.getString("hash"));
							} catch (JSONException e) {
								e.printStackTrace();
								callback.onFail();
							}
						}
					} else {
						if (info.isCancelled()) {

							if (callback!=null) {
								callback.onCancell();
							}
						} else if (info.isNetworkBroken()) {
							if (callback!=null) {
								callback.onNetBroken();
							}
						} else {
							if (callback!=null) {
								callback.onFail();
							}
						}
					}
				}
			}, null);
		}
	}

	public interface InterfaceAlertNO{ void doStringAfterNO();}

	public interface InterfaceAlertOK{ void doStringAfterOK();}
}
