/*
 * Binds a mixed feed of MainListInfo rows to three row layouts chosen by each item's type string:
 * "1" an ad image, "3" a flash-sale card and "2" a user diary post. When no convertView is given,
 * getView resolves the type, inflates the layout and caches its child views in a holder stored as
 * the view tag. It then puts the row's item in info and dispatches to adView, shangouView or
 * topicView. The diary branch reads the owning MainFragment's bOneDailyShown flag to pick image
 * scaling, image size and whether flOrigin shows, and like and follow toggles write back into the
 * bound MainListInfo.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.mainfragment.MainFragment;
import com.work.beauty.activity.module.BannerModule;
import com.work.beauty.activity.module.FocusNewModule;
import com.work.beauty.activity.module.UserInfoModule;
import com.work.beauty.activity.module.ZanNewModule;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.MainListInfo;
import com.work.beauty.bean.MiDailyListPicItemsInfo;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.other.TagGo;
import com.work.beauty.widget.LevelImageView;
import com.work.beauty.widget.MultiPointHorizontalImageViewClickable;

import java.util.List;

public class MainListAdapter extends BaseAdapter {
	public class AdViewHolder {
		public ImageView ivAd;
	}

	private class DailyViewHolder {
		public TextView tvName, tvDate, tvViewNum, tvCommentNum, tvBasicInfo, tvHeartNum, tvFocus;
		public ImageView ivThumb, ivOrigin;
		public LevelImageView ivLevel;
		public MultiPointHorizontalImageViewClickable phiv;
		public View vContent, vHome, vZan, vPic, flOrigin;

		public TextView tvCity, tvAge;// 用户信息
		public ImageView ivSex;
		public TextView tvContent;
	}

	public class ShangouViewHolder {
		public ImageView ivShangou_image, ivShangou_flag;
		public TextView tvShangou_title, tvShangou_discount, tvShangou_city, tvShangou_numorcontent,
				tvShangou_info_time_text;
	}

	/**
	 * Holder fields are scratch variables reassigned on every getView; the holder that counts is
	 * the one stored in each row's tag.
	 */
	private AdViewHolder adHolder;
	private DailyViewHolder dailyHolder;
	private ShangouViewHolder sgHolder;
	private View view;
	private List<MainListInfo> list;
	private Activity activity;
	private LayoutInflater li;
	/**
	 * Overwritten on every getView, so code that runs later, such as click listeners, must first
	 * copy it into a final local, as shangouView and topicView do.
	 */
	private MainListInfo info;// 当前绑定的数据
	private MainFragment fragment;
	private BannerModule banner;

	/**
	 * Row view-type ids returned by getItemViewType, matching the count of 3 reported by
	 * getViewTypeCount.
	 */
	private static final int AD = 0;
	private static final int SHANGOU = 1;
	private static final int DAILY = 2;
	/**
	 * Kind of the row being bound; it is set at the start of getView and read by both switches
	 * there.
	 */
	private int type;
	public static final int LOGIN = 999;

	public MainListAdapter(Activity activity, MainFragment fragment, List<MainListInfo> list) {
		this.list = list;
		this.fragment = fragment;
		this.activity = activity;
		li = activity.getLayoutInflater();
		banner = new BannerModule(activity);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	// 覆写 getItemViewType 和 getViewTypeCount 两个方法 //
	@Override
	public int getItemViewType(final int position) {
		// Maps the type string to a row kind, e.g. type "3" yields SHANGOU; any other string,
		// including null, yields -1 because the literal is the receiver of equals.
		if ("1".equals(list.get(position).getType())) {
			return AD;
		} else if ("3".equals(list.get(position).getType())) {
			return SHANGOU;
		} else if ("2".equals(list.get(position).getType())) {
			return DAILY;
		} else {
			return -1;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		type = getItemViewType(position);
		// A non-null convertView is reused as is; the list is expected to supply one of the same
		// view type, so its tag already holds the matching holder.
		if (convertView != null) {
			view = convertView;
		} else {
			// Only new rows are inflated here; each holder caches the findViewById results and is
			// stored as the view tag so later binds skip the lookups.
			switch (type) {
			case AD:
				view = li.inflate(R.layout.activity_main_list_2, null);
				adHolder = new AdViewHolder();
				adHolder.ivAd = (ImageView) view.findViewById(R.id.ivAd);
				view.setTag(adHolder);
				break;
			case SHANGOU:
				view = li.inflate(R.layout.activity_main_list_3, null);
				sgHolder = new ShangouViewHolder();
				sgHolder.ivShangou_image = (ImageView) view.findViewById(R.id.shangou_image);
				sgHolder.ivShangou_flag = (ImageView) view.findViewById(R.id.shangou_flag);
				sgHolder.tvShangou_info_time_text = (TextView) view.findViewById(R.id.shangou_info_time_text);
				sgHolder.tvShangou_discount = (TextView) view.findViewById(R.id.shangou_discount);

				sgHolder.tvShangou_title = (TextView) view.findViewById(R.id.shangou_title);
				sgHolder.tvShangou_numorcontent = (TextView) view.findViewById(R.id.shangou_numorcontent);
				sgHolder.tvShangou_city = (TextView) view.findViewById(R.id.shangou_city);
				view.setTag(sgHolder);
				break;
			case DAILY:
				view = li.inflate(R.layout.activity_main_list_1, null);
				dailyHolder = new DailyViewHolder();
				dailyHolder.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
				dailyHolder.tvName = (TextView) view.findViewById(R.id.tvName);
				dailyHolder.tvDate = (TextView) view.findViewById(R.id.tvDate);
				dailyHolder.tvViewNum = (TextView) view.findViewById(R.id.tvViewNum);
				dailyHolder.tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);
				dailyHolder.tvBasicInfo = (TextView) view.findViewById(R.id.tvBasicInfo);
				dailyHolder.tvHeartNum = (TextView) view.findViewById(R.id.tvHeartNum);

				dailyHolder.phiv = (MultiPointHorizontalImageViewClickable) view.findViewById(R.id.ivTopic);
				dailyHolder.phiv.setNeedScale(true);
				dailyHolder.tvContent = (TextView) view.findViewById(R.id.tvContent);
				dailyHolder.tvFocus = (TextView) view.findViewById(R.id.tvFocus);
				dailyHolder.vZan = view.findViewById(R.id.zan);
				dailyHolder.vHome = view.findViewById(R.id.llMyHome);
				dailyHolder.vContent = view.findViewById(R.id.llContent);

				dailyHolder.ivOrigin = (ImageView) view.findViewById(R.id.ivOrigin);
				dailyHolder.flOrigin = view.findViewById(R.id.flOrigin);
				dailyHolder.vPic = view.findViewById(R.id.llPic);

				dailyHolder.ivLevel = (LevelImageView) view.findViewById(R.id.ivLevel);
				dailyHolder.tvCity = (TextView) view.findViewById(R.id.tvCity);
				dailyHolder.tvAge = (TextView) view.findViewById(R.id.tvAge);
				dailyHolder.ivSex = (ImageView) view.findViewById(R.id.ivSex);

				view.setTag(dailyHolder);
				break;
			default:
				// Unknown types get a plain empty View with no tag; the bind switch below has no
				// case for them, so no tag is read.
				view = new View(activity);
				break;
			}
		}
		// info must be set before the bind helpers run, because they read the current row from
		// this field.
		info = list.get(position);
		switch (type) {
		case AD:
			adHolder = (AdViewHolder) view.getTag();
			adView(view, adHolder, position);
			break;
		case SHANGOU:
			sgHolder = (ShangouViewHolder) view.getTag();
			shangouView(view, sgHolder, position);
			break;
		case DAILY:
			dailyHolder = (DailyViewHolder) view.getTag();
			topicView(view, dailyHolder, position);
			break;
		}

		return view;
	}

	// 闪购 //
	private void shangouView(final View view, final ShangouViewHolder vh, final int position) {
		final MainListInfo fInfo = info;
		// flag picks the flag image: "1", "2" and "3" each show their own drawable, and any other
		// value hides it with INVISIBLE, which keeps its space in the layout.
		if ("1".equals(fInfo.getFlag())) {
			vh.ivShangou_flag.setVisibility(View.VISIBLE);
			UIHelper.setBackDrawableAPI(activity, vh.ivShangou_flag, R.drawable.sg_endcoming);
		} else if ("2".equals(fInfo.getFlag())) {
			vh.ivShangou_flag.setVisibility(View.VISIBLE);
			UIHelper.setBackDrawableAPI(activity, vh.ivShangou_flag, R.drawable.sg_forthcoming);
		} else if ("3".equals(fInfo.getFlag())) {
			vh.ivShangou_flag.setVisibility(View.VISIBLE);
			UIHelper.setBackDrawableAPI(activity, vh.ivShangou_flag, R.drawable.sg_newcoming);
		} else {
			vh.ivShangou_flag.setVisibility(View.INVISIBLE);
		}
		MyUIHelper.initImageView(activity, vh.ivShangou_image, fInfo.getLbanner());
		MyUIHelper.initTextView(vh.tvShangou_title, fInfo.getTitle());
		MyUIHelper.initTextView(vh.tvShangou_info_time_text, fInfo.getEnd());// end是结束日期
		MyUIHelper.initTextView(vh.tvShangou_discount, fInfo.getDiscount());
		// The buyer count is wrapped in fixed text around the value of getVbuy; a null count is
		// concatenated as the text "null".
		MyUIHelper.initTextView(vh.tvShangou_numorcontent, "已有" + fInfo.getVbuy() + "人抢购");
		MyUIHelper.initTextView(vh.tvShangou_city, fInfo.getCity());
		// The listener is replaced on every bind, so a recycled row opens the detail page for its
		// current item id, captured in fInfo.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				MyIntentHelper.intentToHuiShangouDetailActivity(activity, fInfo.getId());
			}
		});
	}

	// 用户日记 //
	private void topicView(final View view, final DailyViewHolder vh, final int position) {
		// fInfo copies the shared info field so the listeners below keep this row's item after
		// later binds overwrite info.
		final MainListInfo fInfo = info;
		// While the fragment's bOneDailyShown flag is set, flOrigin is removed from the layout
		// with GONE; otherwise it is shown.
		if (fragment.bOneDailyShown) {
			MyUIHelper.hideViewGONE(vh.flOrigin);
		} else {
			MyUIHelper.showView(vh.flOrigin);
		}

		vh.ivLevel.setLevel(info.getLevel());
		// 初始化用户信息
		UserInfoModule.init(vh.tvCity, vh.tvAge, vh.ivSex, info.getCity(), info.getAge(), info.getSex());

		// FocusNewModule starts from getFollow and reports toggles back; writing "1" or "0" into
		// fInfo keeps the model in step, so a later rebind of this item starts from the new state.
		FocusNewModule.init(activity, vh.tvFocus, fInfo.getUid(), fInfo.getFollow(),
				new FocusNewModule.OnFocusChangedListener() {
					@Override
					public void onFocusChanged(final boolean bFollow) {
						if (bFollow) {
							fInfo.setFollow("1");
						} else {
							fInfo.setFollow("0");
						}
					}

				});
		// Likes use the same write-back: isZan becomes "1" or "0" and the count string from the
		// module replaces zanNum, which tvHeartNum then shows on the next bind.
		ZanNewModule.init(activity, vh.vZan, "diary", fInfo.getNid(), fInfo.getIsZan(), fInfo.getZanNum(),
				new ZanNewModule.OnZanChangedListener() {
					@Override
					public void onZanChanged(final boolean bZan, final String zanNum) {
						if (bZan) {
							fInfo.setIsZan("1");
						} else {
							fInfo.setIsZan("0");
						}
						fInfo.setZanNum(zanNum);
					}

				});

		MyUIHelper.initImageView(activity, vh.ivThumb, fInfo.getThumb());
		MyUIHelper.initTextView(vh.tvName, fInfo.getUsername());
		MyUIHelper.initTextView(vh.tvDate, fInfo.getCreated_at());
		MyUIHelper.initImageView(activity, vh.ivOrigin, fInfo.getOperation_imgurl());
		MyUIHelper.initTextView(vh.tvViewNum, fInfo.getPageview());
		MyUIHelper.initTextViewNeverMoreThanThousand(vh.tvCommentNum, fInfo.getTotal_comments());
		MyUIHelper.initTextViewNeverMoreThanThousand(vh.tvHeartNum, fInfo.getZanNum());
		initPointImageView(vh.phiv, fInfo);
		MyUIHelper.initTextView(vh.tvBasicInfo, fInfo.getBasicinfo());
		MyUIHelper.initTextViewIncludeFace(activity, vh.tvContent, fInfo.getContent());

		if (MyUtilHelper.isStringHasData(fInfo.getCity())) {
		}

		vh.vHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				HomeAvailable.go(activity, fInfo.getUid());
			}
		});
		// The image, the picture area and the content area all open the same diary chooser, and
		// each click does nothing while the item has no nid.
		vh.phiv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (fInfo.getNid() != null) {
					MyIntentHelper.intentToMiDailyActivityChooser(activity, fInfo.getUid(), fInfo.getNcid(),
							fInfo.getNid());
				}
			}
		});
		vh.vPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (fInfo.getNid() != null) {
					MyIntentHelper.intentToMiDailyActivityChooser(activity, fInfo.getUid(), fInfo.getNcid(),
							fInfo.getNid());
				}
			}
		});

		vh.vContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (fInfo.getNid() != null) {
					MyIntentHelper.intentToMiDailyActivityChooser(activity, fInfo.getUid(), fInfo.getNcid(),
							fInfo.getNid());
				}
			}
		});

	}

	/**
	 * Prepares the tagged picture for one diary: it sets scaling from bOneDailyShown, registers
	 * the tag callbacks and rebuilds the points from getDiary_items. It then loads getSavepath_big
	 * when the flag is set, or getImgurl otherwise.
	 */
	private void initPointImageView(final MultiPointHorizontalImageViewClickable piv, final MainListInfo info) {
		if (fragment.bOneDailyShown) {
			piv.setNeedScale(false);
		} else {
			piv.setNeedScale(true);
		}
		// onItemClick looks the diary item up by index, so the indices the view reports must
		// follow the order of the addTopArgs calls below; the item_name argument is not used, and
		// the name is read from the list instead.
		piv.setOnTagClickListener(new MultiPointHorizontalImageViewClickable.OnTagClickListener() {
			@Override
			public void onItemClick(final int index, final String item_name) {
				TagGo.go(activity, info.getDiary_items().get(index).getItem_name(),
						info.getDiary_items().get(index).getOther(),
						info.getDiary_items().get(index).getEvent_id(),
						true);
			}

			@Override
			public void onInsClick(final String ins_name) {
				MyIntentHelper.intentToMiInsDetailActivity(activity, ins_name);
			}

			@Override
			public void onDoctorClick(final String doctor_name) {
				MyIntentHelper.intentToMiDocDetailActivity(activity, doctor_name);
			}

		});
		// Clears the tags left by the item previously bound to this recycled view before this
		// item's points are added.
		piv.removeAllTags();
		piv.setBottomArgs(info.getDoctor(), info.getHospital());

		List<MiDailyListPicItemsInfo> list = info.getDiary_items();// 得到数据
		// getDiary_items must not be null because the loop iterates it directly; each point's
		// coordinates are divided by 100, e.g. 45 and 30 become 0.45 and 0.30, and passed with its
		// name and price.
		for (MiDailyListPicItemsInfo point : list) {
			piv.addTopArgs(Float.valueOf(point.getPointX()) / 100f, Float.valueOf(point.getPointY()) / 100f,
					point.getItem_name(), // name
					point.getItem_price());// price
		}

		if (fragment.bOneDailyShown) {
			MyUIHelper.initImageView(activity, piv.getImageView(), info.getSavepath_big());
		} else {
			MyUIHelper.initImageView(activity, piv.getImageView(), info.getImgurl());
		}
	}

	private void adView(final View view, final AdViewHolder vh, final int position) {
		MyUIHelper.initImageView(activity, vh.ivAd, info.getPicture());

		// Unlike the other rows, this listener reads list.get(position) at click time instead of a
		// captured item, so it uses whatever entry sits at that position when tapped. It passes
		// that entry's id, title, spcid, tehuiid, flashid, subtype and event_id to banner.show.
		vh.ivAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				banner.show(list.get(position).getId(),
						list.get(position).getTitle(),
						list.get(position).getSpcid(),
						list.get(position).getTehuiid(),
						list.get(position).getFlashid(),
						list.get(position).getSubtype(),
						list.get(position).getEvent_id());
			}
		});
	}

}
