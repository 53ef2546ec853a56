/*
 * Robolectric tests that drive the community screens (topic and diary detail pages, the new-topic
 * form, the project pickers, the diary-entry steps and a diary's list) against the test server,
 * checking refusals, paging and likes. Most tests log in a fresh phone number with signUpAndLogin,
 * build an activity, fire clicks or touch events, then use waitFor to poll until a toast or view
 * state appears. Results are then cross-checked by calling the server's endpoints directly through
 * NetConnect. State shared across steps lives in statics: CenterFragment.info as the logged-in
 * user, ShadowToast's latest toast, and BaseApplication's sServer address.
 */
package com.work.beauty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.activity.module.TopicZanModule;
import com.work.beauty.base.BaseApplication;
import com.work.beauty.base.lib.tool.QiNiuUploadUtil;
import com.work.beauty.bean.DailyEditNameInfo;
import com.work.beauty.bean.ItemsInfo;
import com.work.beauty.bean.MiDailyListPicInfo;
import com.work.beauty.bean.UserInfo;
import com.work.beauty.net.NetConnect;
import com.work.beauty.widget.MultiPointHorizontalImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Rules and error paths of the community jobs (JOBS.md C1-C9). */
public class CommunityRulesTest extends AppTest {

	/** An empty reply, to a topic or to a diary entry, is refused: the screen says so and no empty floor is kept. */
	@Test
	public void emptyRepliesAreRefused() throws Exception {
		// Each test in these files signs up its own phone number, so the posts and comments
		// counted below belong to this account alone.
		signUpAndLogin("13900020007");
		final String id = CommunityTest.postTopic("水光针一周", "水光针");
		final String nid = CommunityTest.postDiary("术后第三天", "双眼皮");
		// The topic page is opened by its weibo_id; the diary page below is opened by its nid.
		final MiDetailActivity topic = Robolectric.buildActivity(MiDetailActivity.class, new Intent().putExtra("weibo_id", id)).setup().get();
		// The test must not touch the comment box until the topic text is bound and the comment
		// list is visible, so the tap lands on a loaded screen.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				TextView tv = (TextView) topic.findViewById(R.id.tvContent);
				return tv != null && tv.getText().toString().contains("水光针一周") && topic.findViewById(R.id.recycler).getVisibility() == View.VISIBLE;
			}
		});
		// A bare ACTION_DOWN on the comment box opens the input screen, and answerInput answers
		// that screen with an empty text.
		topic.findViewById(R.id.edContent).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		CommunityTest.answerInput(topic, "");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The topic page refuses with its own empty-reply toast.
				return "回复内容不能为空".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The server holds no comment for the topic, so the refusal happened before anything was
		// sent.
		assertEquals(0, JSON.parseObject(CommunityTest.comments(id)).getJSONArray("data").size());
		// The diary page is checked the same way, but its wording differs.
		final MiDailyDetailActivity diary = Robolectric.buildActivity(MiDailyDetailActivity.class, new Intent().putExtra("nid", nid)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return diary.recyclerView.getVisibility() == View.VISIBLE
						&& "术后第三天".equals(((TextView) diary.headView.findViewById(R.id.tv)).getText().toString());
			}
		});
		diary.findViewById(R.id.edContent).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		CommunityTest.answerInput(diary, "");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// On a diary entry the empty reply ends in the generic send-failed toast rather
				// than the empty-reply one, and the test pins that wording.
				return "回复发送失败".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(0, JSON.parseObject(CommunityTest.diaryComments(nid)).getJSONArray("data").size());
	}

	/**
	 * A topic opened on its newest comments: the last page, then the page before it from the
	 * header, in order; a new comment (with a photo) then shows at once at the end.
	 */
	@Test
	public void topicCommentsPageBackFromTheNewest() throws Exception {
		signUpAndLogin("13900020001");
		String id = CommunityTest.postTopic("鼻综合三个月", "隆鼻");
		// Twelve top-level comments (pid "0") go straight through the API, so the screen has more
		// than one page to show.
		for (int i = 1; i <= 12; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("type", "topic");
			map.put("contentid", id);
			map.put("comment", "第" + i + "条");
			map.put("pid", "0");
			map.put("sessionid", CenterFragment.info.getSessionid());
			new NetConnect().new_upload("comments/sendcomment", map);
		}
		// With finalLoaded set, the page opens on the newest comments instead of the oldest.
		final MiDetailActivity detail = Robolectric.buildActivity(MiDetailActivity.class,
				new Intent().putExtra("weibo_id", id).putExtra("finalLoaded", true)).setup().get();
		final RecyclerView recycler = (RecyclerView) detail.findViewById(R.id.recycler);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return recycler.getVisibility() == View.VISIBLE && comments(recycler).size() > 0;
			}
		});
		List<String> list = comments(recycler);
		// Pages hold ten comments: of twelve, the newest page shows 3 to 12, which leaves 1 and 2
		// for the page before it.
		assertEquals(10, list.size());
		assertEquals("第3条", list.get(0));
		assertEquals("第12条", list.get(9));
		View more = detail.findViewById(R.id.llMore);
		assertEquals(View.VISIBLE, more.getVisibility());
		// The header's "more" row loads the earlier page. With two comments left, all twelve then
		// show in order and the row hides because nothing older remains.
		more.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return comments(recycler).size() == 12;
			}
		});
		list = comments(recycler);
		for (int i = 0; i < 12; i++) {
			assertEquals("第" + (i + 1) + "条", list.get(i));
		}
		assertEquals(View.GONE, more.getVisibility());
		// the last page is loaded, so a new comment with a photo is added at once; the photo goes
		// to Qiniu, then the comment with its key
		detail.findViewById(R.id.edContent).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// The touch started InputActivity. It is built from that same intent so that its result
		// can be handed back to the detail page.
		Intent started = shadowOf(detail).getNextStartedActivity();
		InputActivity input = Robolectric.buildActivity(InputActivity.class, started).setup().get();
		// The test media provider must be registered before the photo steps, because they read
		// what they store from it.
		Robolectric.setupContentProvider(CommunityTest.MediaScanner.class, MediaStore.AUTHORITY);
		input.findViewById(R.id.llPhoto).performClick();
		input.findViewById(R.id.tvPhoto).performClick();
		// Taking a photo is done in two steps, camera then crop. The crop's file is the one that
		// gets uploaded, so it is kept for the byte comparison.
		CommunityTest.takePhoto(input, MediaStore.ACTION_IMAGE_CAPTURE);
		File photo = CommunityTest.takePhoto(input, "com.android.camera.action.CROP");
		((EditText) input.findViewById(R.id.edContent)).setText("第13条");
		input.findViewById(R.id.llSend).performClick();
		// Handing the input screen's result to the detail page plays the part of onActivityResult.
		shadowOf(detail).receiveResult(started, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
		// No wait is needed here: because the last page is already loaded, the new row is added on
		// the spot.
		assertEquals("回复发送成功", ShadowToast.getTextOfLatestToast());
		assertEquals("第13条", comments(recycler).get(12));
		// With sort DESC, the page the server returns ends with the newest comment, which the code
		// reads as the last element.
		final Map<String, String> newest = new HashMap<String, String>();
		newest.put("type", "topic");
		newest.put("contentid", id);
		newest.put("sort", "DESC");
		// The server copy may appear after the toast, so the test polls for it before reading the
		// page.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return new NetConnect().new_get("comments/getAndroidComments", newest).contains("第13条");
			}
		});
		JSONArray page = JSON.parseObject(new NetConnect().new_get("comments/getAndroidComments", newest)).getJSONArray("data");
		JSONObject last = page.getJSONObject(page.size() - 1);
		assertEquals("第13条", last.getString("comment"));
		// The stored picture key is fetched back and must equal the cropped file byte for byte.
		assertArrayEquals(QiNiuUploadUtil.File2byte(photo.getPath()), CommunityTest.fetch(last.getString("picture")));
	}

	/**
	 * A new topic: logged out, send asks for a login; with no tag nothing is sent; the server's
	 * refusal (no text, no photo) is shown; a photo Qiniu refuses stops the post.
	 */
	@Test
	public void postingATopicChecksLoginTagAndUpload() throws Exception {
		// The logged-out case carries a tag, so the only thing that can stop the send is the
		// missing login.
		NewTopicActivity loggedOut = Robolectric.buildActivity(NewTopicActivity.class, new Intent().putExtra("tag_name", "隆鼻")).setup().get();
		loggedOut.findViewById(R.id.llSend).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
		UserInfo me = signUpAndLogin("13900020002");
		// This intent has no tag_name extra, so no tag is chosen.
		NewTopicActivity untagged = Robolectric.buildActivity(NewTopicActivity.class).setup().get();
		((EditText) untagged.findViewById(R.id.edContent)).setText("隆鼻一周");
		untagged.findViewById(R.id.llSend).performClick();
		assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
		// The progress view stays hidden, which shows the send stopped before any request.
		assertEquals(View.GONE, untagged.findViewById(R.id.llProgress).getVisibility());
		// This form has a tag but no text and no photo. The refusal comes from the server, so it
		// is awaited.
		final NewTopicActivity empty = Robolectric.buildActivity(NewTopicActivity.class, new Intent().putExtra("tag_name", "隆鼻")).setup().get();
		empty.findViewById(R.id.llSend).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "请输入内容".equals(ShadowToast.getTextOfLatestToast()) && empty.findViewById(R.id.llProgress).getVisibility() == View.GONE;
			}
		});
		// a photo the upload refuses: a message, and no topic
		Robolectric.setupContentProvider(CommunityTest.MediaScanner.class, MediaStore.AUTHORITY);
		final NewTopicActivity refused = Robolectric.buildActivity(NewTopicActivity.class, new Intent().putExtra("tag_name", "隆鼻")).setup().get();
		// The add button opens the photo choices, and tvPhoto picks the camera route, followed by
		// camera and crop.
		refused.findViewById(R.id.ivAdd).performClick();
		refused.findViewById(R.id.tvPhoto).performClick();
		CommunityTest.takePhoto(refused, MediaStore.ACTION_IMAGE_CAPTURE);
		CommunityTest.takePhoto(refused, "com.android.camera.action.CROP");
		// This takes the intent that the photo steps left queued, so it is not mistaken for a
		// later start.
		shadowOf(refused).getNextStartedActivity();
		((EditText) refused.findViewById(R.id.edContent)).setText("隆鼻一周");
		// The real token is kept so it can be restored for the unreachable-host case below.
		String token = me.getUploadImageToken();
		// A token the upload host refuses makes the photo upload fail before the topic is posted.
		me.setUploadImageToken("beauty-ak:forged:eyJzY29wZSI6ImJlYXV0eSJ9");
		refused.findViewById(R.id.llSend).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "请检查网络状态,图片上传失败...".equals(ShadowToast.getTextOfLatestToast())
						&& refused.findViewById(R.id.llProgress).getVisibility() == View.GONE;
			}
		});
		// an upload host that can't be reached ends the same way, not in an endless wait
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		// sServer is a private static, so it is set through reflection and stays changed for the
		// whole process until it is reset.
		Field setting = BaseApplication.class.getDeclaredField("sServer");
		setting.setAccessible(true);
		setting.set(null, "http://127.0.0.1:" + closed.getLocalPort() + "/");
		me.setUploadImageToken(token);
		// The same toast is already showing from the forged token, so it is cleared first;
		// otherwise the wait would pass at once.
		ShadowToast.reset();
		try {
			refused.findViewById(R.id.llSend).performClick();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return "请检查网络状态,图片上传失败...".equals(ShadowToast.getTextOfLatestToast())
							&& refused.findViewById(R.id.llProgress).getVisibility() == View.GONE;
				}
			});
		} finally {
			// Setting it back in finally means a failed wait still leaves the following tests on
			// the test server.
			setting.set(null, server.url());
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", me.getUid());
		// Neither upload failure left a topic under this user.
		assertEquals(0, JSON.parseObject(new NetConnect().new_get("topic/getMyTopicList", map)).getJSONArray("data").size());
	}

	/**
	 * The project picker keeps to its limit (three, or one when single), lets a chosen project go
	 * again, and asks a price when one is needed; the diary picker wants one project at least.
	 */
	@Test
	public void projectPickerLimits() throws Exception {
		// Three projects are preset, so the next tile tapped goes over the limit of three.
		final ProjectAddActivity three = picker(new Intent().putExtra("params", new String[] { "双眼皮,开眼角,隆鼻" }));
		CommunityTest.tile(three, 0, 1).performClick();
		assertEquals("最多3个项目", ShadowToast.getTextOfLatestToast());
		// Tapping a chosen tile lets it go and frees a slot, and the second tap then fits. The
		// result lists what is left in order with the new project last: 3 chosen, tap refused; 2
		// after the release; 3 after the add.
		CommunityTest.tile(three, 0, 0).performClick();
		CommunityTest.tile(three, 0, 1).performClick();
		three.findViewById(R.id.tvProjectOK).performClick();
		assertEquals("开眼角,隆鼻,埋线双眼皮", shadowOf(three).getResultIntent().getStringExtra("result"));
		// Clearing the toast means the single-mode message is read fresh.
		ShadowToast.reset();
		// In single mode the limit is one: the first tap fits and the second is refused.
		final ProjectAddActivity single = picker(new Intent().putExtra("bSingle", true));
		CommunityTest.tile(single, 0, 0).performClick();
		CommunityTest.tile(single, 0, 1).performClick();
		assertEquals("最多1个项目", ShadowToast.getTextOfLatestToast());
		// When a price is needed, OK shows the price panel with the chosen tag instead of
		// finishing. The price goes into the result only from llPriceOK.
		final ProjectAddActivity priced = picker(new Intent().putExtra("bNeedPrice", true).putExtra("bSingle", true));
		CommunityTest.tile(priced, 0, 0).performClick();
		priced.findViewById(R.id.tvProjectOK).performClick();
		assertEquals(View.VISIBLE, priced.findViewById(R.id.llPrice).getVisibility());
		assertEquals("双眼皮", ((TextView) priced.findViewById(R.id.tvMyTag)).getText().toString());
		((EditText) priced.findViewById(R.id.edPrice)).setText("2800");
		priced.findViewById(R.id.llPriceOK).performClick();
		assertEquals("双眼皮", shadowOf(priced).getResultIntent().getStringExtra("result"));
		assertEquals("2800", shadowOf(priced).getResultIntent().getStringExtra("price"));
		// The diary's own picker, confirmed with nothing chosen, refuses and starts nothing.
		NDailyProjectAddActivity diary = Robolectric.buildActivity(NDailyProjectAddActivity.class).setup().get();
		diary.findViewById(R.id.tvProjectOK).performClick();
		assertEquals("请先选择项目", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(diary).getNextStartedActivity());
	}

	/**
	 * Writing a diary entry: a directory first, then a project tag on the photo; the day after the
	 * operation, counted from its first day; no text is refused; a refused upload posts nothing.
	 */
	@Test
	public void diaryEntryNeedsDirectoryTagDayAndText() throws Exception {
		UserInfo me = signUpAndLogin("13900020003");
		// Exactly one directory exists, so the tag screen's name list is expected to load a single
		// entry.
		CommunityTest.makeDirectory("我的祛斑日记");
		String photo = CommunityTest.picture().getPath();
		final NDailyTagsActivity tags = Robolectric.buildActivity(NDailyTagsActivity.class, new Intent().putExtra("image", photo)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tags.listName.size() == 1;
			}
		});
		View image = tags.findViewById(R.id.iv);
		// A touch on the photo before a directory is chosen starts no tag screen.
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(null, shadowOf(tags).getNextStartedActivity());
		ListView names = (ListView) tags.findViewById(R.id.lv);
		// The list is hidden first so the test can see the refusal reopen it.
		names.setVisibility(View.GONE);
		tags.findViewById(R.id.llNext).performClick();
		assertEquals("请先设置美人记目录", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, names.getVisibility());
		// The first position after the headers is the first real directory row.
		names.performItemClick(null, names.getHeaderViewsCount(), 0);
		tags.findViewById(R.id.llNext).performClick();
		// With a directory set, the next check is that the photo carries at least one project tag.
		assertEquals("至少填写一个项目", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(tags).getNextStartedActivity());
		// the days since an operation two days ago: 第3天 today, and the days to pick from
		Calendar operation = Calendar.getInstance();
		operation.add(Calendar.DAY_OF_MONTH, -2);
		ArrayList<ItemsInfo> items = new ArrayList<ItemsInfo>();
		ItemsInfo item = new ItemsInfo();
		item.setName("祛斑");
		items.add(item);
		NDailyInfoActivity info = Robolectric.buildActivity(NDailyInfoActivity.class, new Intent().putExtra("items", items)
				.putExtra("operation_time", operation.get(Calendar.YEAR) + "-" + (operation.get(Calendar.MONTH) + 1) + "-" + operation.get(Calendar.DATE))).setup().get();
		assertEquals("第3天", ((TextView) info.findViewById(R.id.tvDay)).getText().toString());
		ListView days = (ListView) info.findViewById(R.id.lvDay);
		assertEquals(3, days.getCount());
		// Row 1 is 第2天, the middle of the three rows whichever way they run.
		days.performItemClick(null, 1, 0);
		assertEquals("第2天", ((TextView) info.findViewById(R.id.tvDay)).getText().toString());
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		// The chosen day comes back as a date: 第2天 is one day after the operation, which is
		// yesterday.
		info.findViewById(R.id.llNext).performClick();
		assertEquals(yesterday.get(Calendar.YEAR) + "-" + (yesterday.get(Calendar.MONTH) + 1) + "-" + yesterday.get(Calendar.DATE),
				shadowOf(info).getResultIntent().getStringExtra("myTime"));
		// the text screen: no text is refused, a refused upload posts nothing
		DailyEditNameInfo directory = new DailyEditNameInfo();
		directory.setTitle("我的祛斑日记");
		directory.setNcid(tags.listName.get(0).getNcid());
		ArrayList<MultiPointHorizontalImageView.PointSerializable> points = new ArrayList<MultiPointHorizontalImageView.PointSerializable>();
		// One tag point sits at the centre of the photo, given as 0.5 of its width and height.
		MultiPointHorizontalImageView.PointSerializable point = new MultiPointHorizontalImageView.PointSerializable();
		point.arg0 = "祛斑";
		point.arg1 = "900元";
		point.point_x_rate = 0.5f;
		point.point_y_rate = 0.5f;
		points.add(point);
		final NDailyFinalActivity post = Robolectric.buildActivity(NDailyFinalActivity.class, new Intent().putExtra("list", points)
				.putExtra("imagePath", photo).putExtra("daily_time", "2015-6-1").putExtra("myName", directory)).setup().get();
		// With empty text the screen refuses before any upload.
		post.findViewById(R.id.llNext).performClick();
		assertEquals("先填入内容", ShadowToast.getTextOfLatestToast());
		((EditText) post.findViewById(R.id.edContent)).setText("第三天");
		// With a token the upload host refuses, the photo upload fails and the entry is never
		// posted.
		me.setUploadImageToken("beauty-ak:forged:eyJzY29wZSI6ImJlYXV0eSJ9");
		post.findViewById(R.id.llNext).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "请检查网络状态,图片上传失败...".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		Map<String, String> map = new HashMap<String, String>();
		map.put("ncid", directory.getNcid());
		// The directory on the server still has no entries.
		assertEquals(0, JSON.parseObject(new NetConnect().new_get("diary/getDiaryList", map)).getJSONArray("data").size());
	}

	/**
	 * Logged out, a like or a comment asks for a login; a top-level comment the server refuses
	 * shows its notice, or the failure when there is none, and adds nothing.
	 */
	@Test
	public void commentsAndLikesNeedALoginAndShowRefusals() throws Exception {
		UserInfo me = signUpAndLogin("13900020004");
		final String id = CommunityTest.postTopic("祛斑一个疗程", "祛斑");
		final String nid = CommunityTest.postDiary("祛斑第一次", "祛斑");
		// The topic and the diary are posted first; clearing the static user afterwards makes the
		// screens act logged out.
		CenterFragment.info = null;
		final MiDetailActivity topic = Robolectric.buildActivity(MiDetailActivity.class, new Intent().putExtra("weibo_id", id)).setup().get();
		final MiDailyDetailActivity diary = Robolectric.buildActivity(MiDailyDetailActivity.class, new Intent().putExtra("nid", nid)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The wait holds until the topic is loaded and the like row has its click
				// listener, so the click below reaches a real handler.
				return topic.getTopic() != null && topic.findViewById(R.id.llZan).hasOnClickListeners()
						&& diary.findViewById(R.id.recycler).getVisibility() == View.VISIBLE;
			}
		});
		// Both pages are checked the same way.
		for (Activity screen : new Activity[] { topic, diary }) {
			screen.findViewById(R.id.llZan).performClick();
			// A like starts the login for a result, with TopicZanModule.LOGIN as the request code,
			// while the comment box starts the login as a plain start.
			ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
			assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
			assertEquals(TopicZanModule.LOGIN, login.requestCode);
			screen.findViewById(R.id.edContent).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
		// the topic is gone by the time the comment is sent: the server's notice
		CenterFragment.info = me;
		Map<String, String> map = new HashMap<String, String>();
		map.put("weibo_id", id);
		map.put("sessionid", me.getSessionid());
		new NetConnect().new_get("topic/del", map);
		topic.findViewById(R.id.edContent).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		CommunityTest.answerInput(topic, "还在吗");
		// The progress view shows as soon as the comment is sent, before the server answers.
		assertEquals(View.VISIBLE, topic.findViewById(R.id.llProgress).getVisibility());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "该帖子不存在或已删除".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The server's notice is shown and no row is added.
		assertEquals(0, comments((RecyclerView) topic.findViewById(R.id.recycler)).size());
		// the session has ended by the time the diary comment is sent
		me.setSessionid("ended");
		diary.findViewById(R.id.edContent).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		CommunityTest.answerInput(diary, "好看");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "回复发送失败".equals(ShadowToast.getTextOfLatestToast()) && diary.findViewById(R.id.llProgress).getVisibility() != View.VISIBLE;
			}
		});
		assertEquals(0, diary.listComment.size());
		// This checks the raw reply text, since the entry has no comments.
		assertTrue(CommunityTest.diaryComments(nid).contains("\"data\":[]"));
	}

	/** A like given on an entry's own page shows in its diary's list on return. */
	@Test
	public void aLikeInAnEntryComesBackToItsDiary() throws Exception {
		// One account writes two entries in one directory, and a second account then opens that
		// diary and likes the older entry.
		UserInfo owner = signUpAndLogin("13900020005");
		String ncid = CommunityTest.makeDirectory("我的吸脂日记");
		String older = CommunityTest.postEntry(ncid, "吸脂第一天", "吸脂");
		CommunityTest.postEntry(ncid, "吸脂第二天", "吸脂");
		signUpAndLogin("13900020006");
		final MiDailyActivity list = Robolectric.buildActivity(MiDailyActivity.class,
				new Intent().putExtra("uid", owner.getUid()).putExtra("ncid", ncid)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.findViewById(R.id.exp).getVisibility() == View.VISIBLE;
			}
		});
		ExpandableListView exp = (ExpandableListView) list.findViewById(R.id.exp);
		// Child 1 of the first group is the older entry, as the nid check confirms.
		exp.getExpandableListAdapter().getChildView(0, 1, true, null, exp).findViewById(R.id.llContent).performClick();
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(older, open.getStringExtra("nid"));
		final MiDailyDetailActivity entry = Robolectric.buildActivity(MiDailyDetailActivity.class, open).setup().get();
		final TextView likes = (TextView) entry.findViewById(R.id.tvHeartNum);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The like row is tapped only once the entry's like state has loaded.
				return entry.dailyZan != null && entry.findViewById(R.id.ivZan).getVisibility() == View.VISIBLE;
			}
		});
		// One like from this account raises the count to 1.
		entry.findViewById(R.id.llZan).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "1".equals(likes.getText().toString()) && entry.findViewById(R.id.ivZan).getVisibility() == View.VISIBLE;
			}
		});
		// Going back sets the entry's result, which is handed to the list as if it had returned.
		entry.onBackPressed();
		shadowOf(list).receiveResult(open, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
		// The row is bound again to read the new count. The list's model must agree, with the
		// picture marked as liked.
		View row = exp.getExpandableListAdapter().getChildView(0, 1, true, null, exp);
		assertEquals("1", ((TextView) row.findViewById(R.id.tvHeartNum)).getText().toString());
		assertEquals("1", ((MiDailyListPicInfo) list.list.get(0).getListPic().get(1)).getIsZan());
	}

	/**
	 * Builds a project picker and waits until its right-hand list has an adapter, so tiles exist
	 * to tap.
	 */
	private static ProjectAddActivity picker(Intent intent) throws Exception {
		final ProjectAddActivity picker = Robolectric.buildActivity(ProjectAddActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) picker.findViewById(R.id.lvRight)).getAdapter() != null;
			}
		});
		return picker;
	}

	/** The comments a comment list shows, as its rows bind them. */
	static List<String> comments(RecyclerView recycler) {
		List<String> out = new ArrayList<String>();
		// Rows are walked over the adapter's whole count, so comments not yet on screen are read
		// too.
		for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
			// header and footer rows have view types of their own, below zero
			if (recycler.getAdapter().getItemViewType(i) >= 0) {
				out.add(((TextView) CommunityTest.row(recycler, i).findViewById(R.id.tvComment)).getText().toString());
			}
		}
		return out;
	}
}
