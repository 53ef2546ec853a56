/*
 * Shows one paged list on another user's center page, picked by the "position" argument: 0 loads
 * "diary/getUserDiary", 1 loads "topic/getMyTopicList", 2 loads "sns/getfans/", and getData also
 * has a visitor branch for "diary/getVisitorV2". onCreateView builds a pull-to-refresh list with a
 * header placeholder, then setAdapter requests page 1 for the host activity's uid. Each callback
 * either builds a fresh adapter (first load) or appends to the list that adapter already holds
 * (later pages). The fields page, hasMoreData and isFirstStartPTR are shared by all branches and
 * decide which path runs. An OtherCenterEvent restarts paging for the position-2 list.
 */
package com.work.beauty.fragment.v2.center;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.work.beauty.R;
import com.work.beauty.VTOtherCenterActivity;
import com.work.beauty.adapter.V2CenterFansListAdapter;
import com.work.beauty.adapter.V2CenterVistorAdapter;
import com.work.beauty.adapter.V2MainListAdapter;
import com.work.beauty.adapter.V2MiNewTopicAdapter;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.net.http.BeautyHttp;
import com.work.beauty.base.lib.net.http.definition.ResponerFailCode;
import com.work.beauty.base.lib.net.http.inter.RequestCallBack;
import com.work.beauty.bean.CenterFansListInfo;
import com.work.beauty.bean.MainListInfo;
import com.work.beauty.bean.MiNewTopicInfo;
import com.work.beauty.bean.V2CenterVistorInfo;
import com.work.beauty.bean.event.OtherCenterEvent;
import com.work.beauty.widget.handlerview.HandleFourStatus;
import com.work.beauty.widget.myviewpager.parallaxheader.ListViewFragment;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener only so that pulling up loads the next page, since pulling down is
 * turned off in onCreateView.
 */
public class BaseOtherCenterFragment extends ListViewFragment implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Taken from getActivity in onCreateView and used for resources and as the context given to
	 * UIHelper.initAdapter.
	 */
	private Activity context;
	/**
	 * Key under which the visitor branch stores every visitor whose type is not 1.
	 */
	public static final String HISTORY_TEXT = "历史记录";
	private BeautyHttp beautyHttp;
	private ServiceAPIInter apiInter;
	private V2MainListAdapter beauty_adapter;
	private ArrayList<MainListInfo> beauty_list;
	private V2MiNewTopicAdapter topic_adapter;
	private ArrayList<MiNewTopicInfo> topic_list;
	private V2CenterVistorAdapter vistor_adapter;
	private ArrayList<V2CenterVistorInfo> vistor_list;
	/**
	 * Map handed to the visitor adapter: each key is a heading and each value is the visitors
	 * listed under it.
	 */
	private HashMap<String, List<V2CenterVistorInfo>> vistor_map;
	private V2CenterFansListAdapter fans_adapter;
	private ArrayList<CenterFansListInfo> fans_list;

	/**
	 * Builds up across visitor responses: key_day maps to tody_list and key_all maps to all_list.
	 * Both lists are fields that are never cleared here, so each later response adds to the same
	 * lists.
	 */
	HashMap<String, List<V2CenterVistorInfo>> base_info = new HashMap<String, List<V2CenterVistorInfo>>();
	ArrayList<V2CenterVistorInfo> tody_list = new ArrayList<V2CenterVistorInfo>();
	ArrayList<V2CenterVistorInfo> all_list = new ArrayList<V2CenterVistorInfo>();
	/**
	 * Empty until a visitor response is parsed, then replaced by a label built from the response's
	 * Num and todayNum values.
	 */
	String key_day = "";
	String key_all = HISTORY_TEXT;
	private PullToRefreshListView ptr_ListView;
	public HandleFourStatus mEmptyLayout;

	/**
	 * The index stored here is read back into the inherited mPosition in onCreateView, and that
	 * value selects the list this fragment loads.
	 */
	public static Fragment newInstance(int i) {
		BaseOtherCenterFragment fragment = new BaseOtherCenterFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", i);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Page number starts at 1, is increased before each pull-up request, and is lowered again when
	 * that request fails.
	 */
	protected int page = 1;
	/**
	 * Set to false once a first page holds fewer than 10 items or a later page comes back empty,
	 * and passed to UIHelper on every refresh of the list.
	 */
	protected boolean hasMoreData = true;
	/**
	 * While true, callbacks take the first-load path (loading view, new list, new adapter).
	 * Pull-up sets it to false and onEvent sets it back to true.
	 */
	protected boolean isFirstStartPTR = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// Checked first because onCreateView can run again on the same instance when its view is
		// rebuilt, and EventBus refuses to register one subscriber twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		mPosition = getArguments().getInt("position");
		View view = inflater.inflate(R.layout.pxheaders_fragment_list_view,
				container, false);
		beautyHttp = new BeautyHttp();
		apiInter = new ServiceAPIInter(getActivity());
		ptr_ListView = (PullToRefreshListView) view
				.findViewById(R.id.listview);
		// The inner ListView gets the adapters and the header, while HandleFourStatus wraps it to
		// switch between the loading, no-data and content states.
		mListView = ptr_ListView.getRefreshableView();
		mEmptyLayout = new HandleFourStatus(getActivity(), mListView);
		// Only pull-up loading is used, which is why onPullDownToRefresh is left empty.
		ptr_ListView.setPullRefreshEnabled(false);
		UIHelper.setListViewAttribute(getActivity(), mListView);
		UIHelper.setPTRListViewAttribute(ptr_ListView);
		mListView.setSelector(context.getResources().getDrawable(
				R.drawable.transparent));
		view.findViewById(R.id.llOtherTop).setBackgroundColor(
				Color.parseColor("#F2F2EF"));
		// The placeholder header takes up the space of the page header. For the same reason, the
		// loading and empty views are later offset by header_height.
		View placeHolderView = inflater.inflate(
				R.layout.pxheader_header_placeholder, mListView, false);
		mListView.addHeaderView(placeHolderView);
		// Starts the first request, which uses page 1 and isFirstStartPTR true, before the refresh
		// listener is attached.
		setAdapter();
		setListViewOnScrollListener();
		ptr_ListView.setOnRefreshListener(this);
		return view;
	}

	/**
	 * Maps mPosition 0, 1 and 2 to a mode. Any other position loads nothing, and nothing loads if
	 * the fragment is no longer attached.
	 */
	private void setAdapter() {
		if (getActivity() != null) {
			if (mPosition == 0) {
				getData(MODE.MEIRENJI, page);
			} else if (mPosition == 1) {
				getData(MODE.MEITIE, page);
			} else if (mPosition == 2) {
				getData(MODE.FANS, page);
			}
		}
	}

	/**
	 * The cast requires the host activity to be a VTOtherCenterActivity. The first, second and
	 * fourth branches skip the request when its uid is null, while the fans branch checks only
	 * that the activity is present. Every branch follows the same callback pattern.
	 */
	private void getData(MODE mode, int page) {
		final VTOtherCenterActivity mActivity = (VTOtherCenterActivity) getActivity();
		if (mode == MODE.MEIRENJI) {
			if (mActivity.uid != null) {
				HashMap<String, String> map = QuickUtils.data.getHashMap();
				map.put("uid", mActivity.uid);
				// The page number goes to the server as a decimal string, for example "2" for the
				// second page.
				map.put("page", page + "");
				beautyHttp.sendGET("diary/getUserDiary", map,
						new RequestCallBack() {

							@Override
							public Object onParserJson(String data) {
								// Turns the response body into a list of MainListInfo, which
								// onSuccess casts back from its data argument.
								Object new_data = apiInter.ParserArrayList(data,
										MainListInfo.class);
								return new_data;
							}

							@Override
							public void onStrtLoading() {
								super.onStrtLoading();
								// The full-screen loading view appears only on the first load.
								// Later pages rely on the list's own pull-up footer.
								if (isFirstStartPTR) {
									mEmptyLayout.showLoading();
									mEmptyLayout.setloadingMargin(R.dimen.header_height);
								}
							}

							@Override
							public void onSuccess(Object data) {
								// First load: with 0 items the no-data view shows and paging
								// stops. With 7 items the list shows but hasMoreData becomes
								// false. With 10 items paging stays on for the next pull-up.
								if (isFirstStartPTR) {
									beauty_list = (ArrayList<MainListInfo>) data;
									int size = beauty_list.size();
									if (size == 0) {
										mEmptyLayout.showNodata();
										mEmptyLayout
												.setEmptyMargin(R.dimen.header_height);
									}
									if (size > 0) {
										mEmptyLayout.showView();
									}
									if (size < 10) {
										hasMoreData = false;
									}
									beauty_adapter = new V2MainListAdapter(
											getActivity(), beauty_list);
									UIHelper.initAdapter(hasMoreData, context, beauty_adapter, mListView, ptr_ListView);
								} else {
									// Later page: new items are added to the same list the adapter
									// holds, and notifyDataChange redraws it. An empty page stops
									// further paging.
									ArrayList<MainListInfo> newDataList = (ArrayList<MainListInfo>) data;
									beauty_list.addAll(newDataList);
									if (newDataList.size() == 0
											|| newDataList == null
											|| "".equals(newDataList)) {
										hasMoreData = false;
									}
									UIHelper.notifyDataChange(hasMoreData, beauty_adapter, ptr_ListView);
								}
							}

							@Override
							public void onFail(ResponerFailCode response) {
								// A failed first load shows the no-data view. A failed later page
								// lowers page again, so the next pull-up asks for the same page
								// number.
								if (isFirstStartPTR) {
									mEmptyLayout.showNodata();
									mEmptyLayout.setEmptyMargin(R.dimen.header_height);
								} else {
									BaseOtherCenterFragment.this.page--;
									UIHelper.notifyDataChange(hasMoreData, beauty_adapter, ptr_ListView);
								}
							}

							@Override
							public void onNetFail() {
								// Network failures reuse the onFail handling, with no fail code.
								onFail(null);
							}
						});
			}
		} else if (mode == MODE.MEITIE) {
			if (mActivity.uid != null) {
				HashMap<String, String> map = QuickUtils.data.getHashMap();
				map.put("uid", mActivity.uid);
				map.put("page", page + "");
				beautyHttp.sendGET("topic/getMyTopicList", map,
						new RequestCallBack() {

							@Override
							public Object onParserJson(String data) {
								Object new_data = apiInter.ParserArrayList(data,
										MiNewTopicInfo.class);
								return new_data;
							}

							@Override
							public void onStrtLoading() {
								super.onStrtLoading();
								if (isFirstStartPTR) {
									mEmptyLayout.showLoading();
									mEmptyLayout.setloadingMargin(R.dimen.header_height);
								}
							}

							@Override
							public void onSuccess(Object data) {
								// Data that is not an ArrayList is ignored, and the view keeps its
								// current state.
								if (data instanceof ArrayList<?>) {
									if (isFirstStartPTR) {
										topic_list = (ArrayList<MiNewTopicInfo>) data;
										int size = topic_list.size();
										if (size == 0) {
											mEmptyLayout.showNodata();
											mEmptyLayout
													.setEmptyMargin(R.dimen.header_height);
										}
										if (size > 0) {
											mEmptyLayout.showView();
										}
										if (size < 10) {
											hasMoreData = false;
										}
										topic_adapter = new V2MiNewTopicAdapter(
												getActivity(), topic_list);
										UIHelper.initAdapter(hasMoreData, context, topic_adapter, mListView, ptr_ListView);
									} else {
										ArrayList<MiNewTopicInfo> newDataList = (ArrayList<MiNewTopicInfo>) data;
										topic_list.addAll(newDataList);
										if (newDataList.size() == 0
												|| newDataList == null
												|| "".equals(newDataList)) {
											hasMoreData = false;
										}
										UIHelper.notifyDataChange(hasMoreData, topic_adapter, ptr_ListView);
									}
								}
							}

							@Override
							public void onFail(ResponerFailCode response) {
								if (isFirstStartPTR) {
									mEmptyLayout.showNodata();
									mEmptyLayout.setEmptyMargin(R.dimen.header_height);
								} else {
									BaseOtherCenterFragment.this.page--;
									UIHelper.notifyDataChange(hasMoreData, topic_adapter, ptr_ListView);
								}
							}

							@Override
							public void onNetFail() {
								onFail(null);
							}
						});
			}
		} else if (mode == MODE.FANS) {
			// Unlike the other branches, this one tests the activity itself, so uid is put into
			// the request map whatever its value.
			if (mActivity != null) {
				HashMap<String, String> map = QuickUtils.data.getHashMap();
				map.put("uid", mActivity.uid);
				map.put("page", page + "");
				beautyHttp.sendGET("sns/getfans/", map,
						new RequestCallBack() {

							@Override
							public Object onParserJson(String data) {
								Object new_data = apiInter.ParserArrayList(data,
										CenterFansListInfo.class);
								return new_data;
							}

							@Override
							public void onStrtLoading() {
								super.onStrtLoading();
								if (isFirstStartPTR) {
									mEmptyLayout.showLoading();
									mEmptyLayout.setloadingMargin(R.dimen.header_height);
								}
							}

							@Override
							public void onSuccess(Object data) {
								if (data instanceof ArrayList<?>) {
									if (isFirstStartPTR) {
										fans_list = (ArrayList<CenterFansListInfo>) data;
										int size = fans_list.size();
										if (size == 0) {
											mEmptyLayout.showNodata();
											mEmptyLayout
													.setEmptyMargin(R.dimen.header_height);
										}
										if (size > 0) {
											mEmptyLayout.showView();
										}
										if (size < 10) {
											hasMoreData = false;
										}

										fans_adapter = new V2CenterFansListAdapter(
												getActivity(), fans_list);
										UIHelper.initAdapter(hasMoreData, context, fans_adapter, mListView, ptr_ListView);
									} else {
										ArrayList<CenterFansListInfo> newDataList = (ArrayList<CenterFansListInfo>) data;
										fans_list.addAll(newDataList);
										if (newDataList.size() == 0
												|| newDataList == null
												|| "".equals(newDataList)) {
											hasMoreData = false;
										}
										UIHelper.notifyDataChange(hasMoreData, fans_adapter,
												ptr_ListView);
									}
								}
							}

							@Override
							public void onFail(ResponerFailCode response) {
								if (isFirstStartPTR) {
									mEmptyLayout.showNodata();
									mEmptyLayout.setEmptyMargin(R.dimen.header_height);
								} else {
									BaseOtherCenterFragment.this.page--;
									UIHelper.notifyDataChange(hasMoreData, fans_adapter, ptr_ListView);
								}
							}

							@Override
							public void onNetFail() {
								onFail(null);
							}
						});
			}
		} else if (mode == MODE.VISIT) {
			if (mActivity.uid != null) {
				HashMap<String, String> map = QuickUtils.data.getHashMap();
				// The visitor request names the viewed user with "touid" instead of "uid".
				map.put("touid", mActivity.uid);
				map.put("page", page + "");
				beautyHttp.sendGET("diary/getVisitorV2", map,
						new RequestCallBack() {

							@Override
							public Object onParserJson(String data) {
								// Returns the shared base_info map when state is "000", the notice
								// text when the response has one, and an empty string otherwise.
								// If parsing throws, it returns whatever was assigned before the
								// exception, which is null if nothing was.
								Object base_info = null;
								try {
									JSONObject json = new JSONObject(data);
									String state = json
											.getString("state");
									if ("000".equals(state)) {
										JSONArray user_array = json
												.getJSONArray("data");
										String todayNum = json
												.getString("todayNum");
										String Num = json
												.getString("Num");
										// For example, Num "12" and todayNum "3" give a label
										// holding 12 and 3 separated by two tabs. This label
										// becomes the key for type-1 visitors.
										key_day = "总人数：" + Num + "\t\t" + "今日："
												+ todayNum;
										for (int i = 0; i < user_array.length(); i++) {
											int type_int = user_array
													.getJSONObject(i)
													.getInt("type");
											// Both branches read the same fields from each entry.
											// Only the target list and its key differ: type 1 goes
											// to tody_list under key_day, and any other type goes
											// to all_list under key_all.
											if (1 == type_int) {
												V2CenterVistorInfo v2CenterVistorInfo = new V2CenterVistorInfo();
												String id = user_array
														.getJSONObject(i)
														.getString(
																"id");
												String uid = user_array
														.getJSONObject(i)
														.getString(
																"uid");
												String username = user_array
														.getJSONObject(i)
														.getString(
																"username");
												String age = user_array
														.getJSONObject(i)
														.getString(
																"age");
												String sex = user_array
														.getJSONObject(i)
														.getString(
																"sex");
												String city = user_array
														.getJSONObject(i)
														.getString(
																"city");
												String thumb = user_array
														.getJSONObject(i)
														.getString(
																"thumb");
												int level = user_array
														.getJSONObject(i)
														.getInt("level");
												int type = user_array
														.getJSONObject(i)
														.getInt("type");

												v2CenterVistorInfo.setId(id);
												v2CenterVistorInfo.setUid(uid);
												v2CenterVistorInfo
														.setUsername(username);
												v2CenterVistorInfo.setAge(age);
												v2CenterVistorInfo.setSex(sex);
												v2CenterVistorInfo.setCity(city);
												v2CenterVistorInfo
														.setThumb(thumb);
												v2CenterVistorInfo
														.setLevel(level);
												v2CenterVistorInfo.setType(type);

												tody_list
														.add(v2CenterVistorInfo);
												// The put runs once per visitor. Repeating it under
												// the same key only stores the same list object
												// again. A different key_day from a later response
												// would map a new key to that same list.
												BaseOtherCenterFragment.this.base_info.put(key_day, tody_list);
											} else {
												V2CenterVistorInfo v2CenterVistorInfo = new V2CenterVistorInfo();
												String id = user_array
														.getJSONObject(i)
														.getString(
																"id");
												String uid = user_array
														.getJSONObject(i)
														.getString(
																"uid");
												String username = user_array
														.getJSONObject(i)
														.getString(
																"username");
												String age = user_array
														.getJSONObject(i)
														.getString(
																"age");
												String sex = user_array
														.getJSONObject(i)
														.getString(
																"sex");
												String city = user_array
														.getJSONObject(i)
														.getString(
																"city");
												String thumb = user_array
														.getJSONObject(i)
														.getString(
																"thumb");
												int level = user_array
														.getJSONObject(i)
														.getInt("level");
												int type = user_array
														.getJSONObject(i)
														.getInt("type");

												v2CenterVistorInfo.setId(id);
												v2CenterVistorInfo.setUid(uid);
												v2CenterVistorInfo
														.setUsername(username);
												v2CenterVistorInfo.setAge(age);
												v2CenterVistorInfo.setSex(sex);
												v2CenterVistorInfo.setCity(city);
												v2CenterVistorInfo
														.setThumb(thumb);
												v2CenterVistorInfo
														.setLevel(level);
												v2CenterVistorInfo.setType(type);

												all_list.add(v2CenterVistorInfo);
												BaseOtherCenterFragment.this.base_info.put(key_all, all_list);
											}
										}
										// Returns the field map itself, so vistor_map and
										// base_info end up as the same object.
										base_info = BaseOtherCenterFragment.this.base_info;
									}else if (json.has("notice")) {
										String message = json
												.getString("notice");
										base_info = message;
									}else{
										base_info = "";
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								return base_info;
							}

							@Override
							public void onStrtLoading() {
								super.onStrtLoading();
								if (isFirstStartPTR) {
									mEmptyLayout.showLoading();
									mEmptyLayout.setloadingMargin(R.dimen.header_height);
								}
							}

							@Override
							public void onSuccess(Object data) {
								// The size here counts headings, not visitors, so any non-empty
								// heading set shows the list. Paging is then always turned off for
								// visitors.
								if (isFirstStartPTR) {
									vistor_map = (HashMap<String, List<V2CenterVistorInfo>>) data;
									int size = vistor_map.size();
									if (size == 0) {
										mEmptyLayout.showNodata();
										mEmptyLayout
												.setEmptyMargin(R.dimen.header_height);
									}
									if(size > 0){
										mEmptyLayout.showView();
									}
									hasMoreData = false;
									vistor_adapter = new V2CenterVistorAdapter(
											getActivity(), vistor_map);
									 UIHelper.initAdapter(hasMoreData, context, vistor_adapter, mListView, ptr_ListView);
								} else {
									HashMap<String, List<V2CenterVistorInfo>> newDataList = (HashMap<String, List<V2CenterVistorInfo>>) data;
									// Merging by key replaces each heading's list with the newly
									// returned one.
									vistor_map.putAll(newDataList);
									if (newDataList.size() == 0
											|| newDataList == null
											|| "".equals(newDataList)) {
										hasMoreData = false;
									}
									UIHelper.notifyDataChange(hasMoreData, vistor_adapter, ptr_ListView);
								}
							}

							@Override
							public void onFail(ResponerFailCode response) {
								if (isFirstStartPTR) {
									mEmptyLayout.showNodata();
									mEmptyLayout.setEmptyMargin(R.dimen.header_height);
								} else {
									BaseOtherCenterFragment.this.page--;
									UIHelper.notifyDataChange(hasMoreData, vistor_adapter, ptr_ListView);
								}
							}

							@Override
							public void onNetFail() {
								onFail(null);
							}
						});
			}
		}
	}

	/**
	 * Left empty because pull-down refreshing is disabled in onCreateView.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The flag is cleared and the page advanced before the request, so the callbacks take the
		// append path and ask for the next page, for example page 2 after the first load.
		isFirstStartPTR = false;
		page++;
		getData(getMode(mPosition), page);
	}

	/**
	 * Positions 0, 1 and 2 map to MEIRENJI, MEITIE and FANS. Any other position gives null, which
	 * matches no branch in getData, so no request is sent.
	 */
	private MODE getMode(int position) {
		return position == 0 ? MODE.MEIRENJI : 1 == position ? MODE.MEITIE : 2 == position ? MODE.FANS : null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreateView so that events stop reaching a destroyed
		// fragment.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus delivers OtherCenterEvent here. Only the position-2 list reacts: it resets paging
	 * and reloads page 1 through the first-load path, which replaces the list and the adapter.
	 */
	public void onEvent(OtherCenterEvent event) {
		if (mPosition == 2) {
			page = 1;
			isFirstStartPTR = true;
			hasMoreData = true;
			getData(MODE.FANS, page);
		}
	}

	private enum MODE {
		MEIRENJI, MEITIE, FANS, VISIT
	}

}
