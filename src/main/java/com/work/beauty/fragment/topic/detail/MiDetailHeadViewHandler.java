/*
 * Fills the header of a topic detail screen from a topic and two lists. It binds author info, a
 * title marked with hot, chosen and top badges and emoticons, tags, doctor answers, images, offers
 * and flash sales. Click handlers open the matching screens. Sections with no data are hidden or
 * left as they were. The topic itself is changed: a single url becomes a one-item image list.
 */
package com.work.beauty.fragment.topic.detail;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.adapter.MiDetailDoctorAnsAdapter;
import com.work.beauty.adapter.MiDetailOtherAdapter;
import com.work.beauty.adapter.MiDetailSlashAdapter;
import com.work.beauty.adapter.TagAdapter;
import com.work.beauty.adapter.V2NewHuiAllAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiDetailDoctorAnsInfo;
import com.work.beauty.bean.MiDetailOtherInfo;
import com.work.beauty.bean.MiDetailSlashInfo;
import com.work.beauty.bean.MiDetailTopicInfo;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.other.ContentHelper;
import com.work.beauty.other.DialogHelper;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.widget.LevelImageView;

import java.util.ArrayList;
import java.util.List;

public class MiDetailHeadViewHandler {
	/**
	 * topic is dereferenced at once, so it must not be null; the list arguments may be null or
	 * empty.
	 */
	public static void handleHeadView(final Activity activity, View headView,
			final MiDetailTopicInfo topic, final List<NewHuiListInfo> listTehui,
			final List<MiDetailSlashInfo> listSlash) {
		MyUIHelper.initImageView(activity, headView,
				R.id.ivThumb,
				topic.getThumb());
		MyUIHelper.initTextView(headView, R.id.tvName,
				topic.getUname());
		MyUIHelper.initTextView(headView, R.id.tvCtime,
				topic.getCtime());
		// A daren value of "1" shows the badge; any other value, null included, removes it from
		// the layout.
		if ("1".equals(topic.getDaren())) {
			MyUIHelper.showView(headView, R.id.ivDaren);
		} else {
			MyUIHelper.hideViewGONE(headView, R.id.ivDaren);
		}
		((LevelImageView) headView.findViewById(R.id.ivLevel)).setLevel(topic.getLevel());
		String content = topic.getTitle();
		// The title is parsed as HTML first, so badges are inserted into the styled text.
		SpannableStringBuilder ss = new SpannableStringBuilder(Html.fromHtml(content));

		// Badges are applied in the order hot, chosen, top, each call returning a new builder that
		// the next one uses.
		if ("1".equals(topic.getHot())) {
			ss = ContentHelper.insertHot(activity, ss);
		}
		if ("1".equals(topic.getChosen())) {
			ss = ContentHelper.insertChosen(activity, ss);
		}
		if ("1".equals(topic.getTop())) {
			ss = ContentHelper.insertTop(activity, ss);
		}
		FaceHelper faceHelper = new FaceHelper(activity);
		faceHelper.text2Face((TextView) headView.findViewById(R.id.tvContent), ss);

		if (MyUtilHelper.isListHasData(topic.getTagss())) {
			MyUIHelper.initAutoLineViewGroup(headView, R.id.alvg, new TagAdapter(activity,
					topic.getTagss()));
			MyUIHelper.showView(headView, R.id.alvg);
		} else {
			MyUIHelper.hideView(headView, R.id.alvg);
		}

		// With no doctor answers the section is not hidden here and keeps whatever visibility it
		// had.
		if (MyUtilHelper.isListHasData(topic.getDoctor())) {
			MyUIHelper.showView(headView, R.id.llDoc);
			MyUIHelper.initListView(headView, R.id.lvDoc, new MiDetailDoctorAnsAdapter(activity,
					topic.getDoctor()), new android.widget.AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					MyIntentHelper.intentToMiDocDetailActivity(activity,
							((MiDetailDoctorAnsInfo) topic.getDoctor().get(position)).getUid(),
							((MiDetailDoctorAnsInfo) topic.getDoctor().get(position)).getUname());
				}
			});
		}

		// 单张图片的url转为图片列表
		if (topic.getUrl() != null) {
			// Clearing the url afterwards sends later calls straight to the images list, which
			// replaces any images the topic had.
			List<MiDetailOtherInfo> images = new ArrayList<MiDetailOtherInfo>();
			MiDetailOtherInfo image = new MiDetailOtherInfo();
			image.setSavepath(topic.getUrl());
			images.add(image);
			topic.setImages(images);
			topic.setUrl(null);
		}
		if (MyUtilHelper.isListHasData(topic.getImages())) {
			MyUIHelper.initListView(headView, R.id.lvOther, new MiDetailOtherAdapter(activity,
					topic.getImages()), null);
		}

		// Gives the reply area a click listener that does nothing.
		MyUIHelper.initView(headView, R.id.llForReply, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		MyUIHelper.initView(headView, R.id.llMyHome, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the home page of the topic's author.
				HomeAvailable.go(activity, topic.getUid());
			}
		});

		// The offers section is shown only when there are offers; tapping one opens its product
		// detail by id.
		if (MyUtilHelper.isListHasData(listTehui)) {
			MyUIHelper.showView(headView, R.id.llTehui);
			MyUIHelper.initListView(headView, R.id.lvTehui, new V2NewHuiAllAdapter(activity,
					listTehui),
					new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adapterView, View view, int position,
								long l) {
							MyIntentHelper.intentToHuiProdcutDetailActivity(activity,
									listTehui.get(position).getId());
						}
					});
		}
		if (MyUtilHelper.isListHasData(listSlash)) {
			MyUIHelper.showView(headView, R.id.llSlash);
			MyUIHelper.initListView(headView, R.id.lvSlash, new MiDetailSlashAdapter(activity,
					listSlash),
					new android.widget.AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> adapterView, View view, int position,
								long l) {
							MiDetailSlashInfo bean = listSlash.get(position);
							// A flag of "5" marks an ended flash sale: a notice dialog is shown
							// instead of opening its detail.
							if ("5".equals(bean.getFlag())) {
								DialogHelper.show(activity, "提示", "该闪购活动已经结束", "知道了", null);
							} else {
								MyIntentHelper.intentToHuiShangouDetailActivity(activity, bean
										.getId());
							}
						}
					});
		}
	}
}
