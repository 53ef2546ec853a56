/*
 * Gathers shared values in one class: string keys and action names that senders and receivers must
 * both reference, request codes, and a few mutable static fields for the update state and a
 * storage path. The static final String and int fields are compile-time constants, so classes that
 * use them copy the values in when they are compiled. The non-final statics are shared across the
 * whole process and return to these defaults whenever the process restarts.
 */
package com.work.beauty.constant;

import android.os.Environment;

/**
 * Keys, actions, request codes and the update state shared across the app.
 */
public class Constant {

	/*************** 版本更新 (written by AppUpdateUtil) ***************/
	public static boolean ISNEEDUPDATE = false;
	/**
	 * UPDATEURL, UPDATEMESSAGE and UPDATEVERSION start as null and are not final, so any reader
	 * must handle null until they have been assigned.
	 */
	public static String UPDATEURL;
	public static String UPDATEMESSAGE;
	public static String UPDATEVERSION;
	/** Stays null until a version check has answered. */
	public static String UPDATEVERSIONNAME = null;

	/** 表情包下载的目录 */
	public static String FACE_PATH = Environment.getExternalStorageDirectory().getPath() + "/meilishenqi/faces";

	/*************** SharedPreferences keys ***************/
	public static final String SP_FIRST_USE_APP = "sp_first_use_app";
	/**
	 * Changing one of these key strings leaves any values stored under the old key unread.
	 */
	public static final String SP_COUNT_USERCENTER_NUM = "sp_count_usercenter_num";
	public static final String SP_COUNT_OPENIM_NUM = "sp_count_openim_num";

	/*************** 广播 ***************/
	public static final String BroadCastLoginOut = "com.work.beauty.broadcast.loginout";
	/**
	 * The action strings share one prefix. A receiver matches only when its filter uses exactly
	 * the same string as the sender.
	 */
	public static final String BroadCastChangeHeadView = "com.work.beauty.broadcast.changeheadview";
	public static final String BroadCastChangeHeadViewKey = "headview";
	public static final String BroadCastChangeNameKey = "name";
	public static final String BroadCastQuitCenterOrder = "com.work.beauty.broadcast.quitcenterorder";
	public static final String BroadCastFragmentHUIView = "com.work.beauty.broadcast.fragmenthuiview";

	/*************** Intent extras ***************/
	public static final String INTENT_NAME_LOGINTYPE = "logintype";
	public static final String LOGINTYPE_PHONE = "phone";
	public static final String LOGINTYPE_THIRED = "thired";
	public static final String Intent_Hui_DetailMore_Key = "hui_detailmore";
	public static final String Intent_Hui_BindPhone_Key = "hui_bindphone";
	public static final String Intent_Hui_BindAddressList_Key = "hui_bindaddresslist";

	/*************** Map / Bundle keys ***************/
	public static final String key_Base_HuiSonMap_tagid = "tagid";
	/**
	 * Renaming one of these key values breaks any map or Bundle that was filled under the old
	 * text.
	 */
	public static final String key_Base_HuiSonMap_cityid = "cityid";
	public static final String Mapkey_HuiDetail_BaseInfo = "base_info";
	public static final String Mapkey_HuiDetail_MeiRenInfo = "meiren_info";
	public static final String Mapkey_HuiDetail_ProductInfo = "product_info";
	public static final String Mapkey_HuiDetail_TeHuiInfo = "tehui_info";

	/*************** requestCode (each distinct, below 0xffff) ***************/
	public static final int Code_Hui_GetCityId_requestCode = 1001;
	/**
	 * The codes run from 1001 to 1007 in order. A new code should take the next free value so that
	 * onActivityResult can still tell results apart.
	 */
	public static final int Code_Hui_BindPhone_requestCode = 1002;
	public static final int Code_Hui_BindAddressList_requestCode = 1003;
	public static final int Code_Hui_ClosePage_requestCode = 1004;
	public static final int Code_Register_requestCode = 1005;
	public static final int Code_LRFor_login_requestCode = 1006;
	public static final int Code_LRFor_regist_requestCode = 1007;
}
