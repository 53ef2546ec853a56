/*
 * Robolectric tests for the community screens, run against a live server reached through
 * NetConnect. Each test first signs up a fresh user. The static helpers then seed topics, diary
 * directories, entries and comments straight through the network layer, using the session held in
 * CenterFragment.info, so a sign-up must come before any of them. The tests build real activities
 * and fragments, tap or touch their views, and carry results between screens by hand with
 * receiveResult, taking the place of the system. They then read the server back through comments,
 * diaryComments and the detail endpoints. MediaScanner stands in for the media provider, and
 * picture, copy and takePhoto supply distinct PNG files as the camera, crop and album output.
 */
package com.work.beauty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.activity.mainfragment.MiFragment;
import com.work.beauty.activity.mainfragment.MiNewFragment;
import com.work.beauty.activity.mainfragment.MiSecondNewFragment;
import com.work.beauty.base.lib.tool.QiNiuUploadUtil;
import com.work.beauty.bean.ItemsInfo;
import com.work.beauty.bean.MiDailyDetailCommentInfo;
import com.work.beauty.bean.MiDetailListInfo;
import com.work.beauty.bean.UserInfo;
import com.work.beauty.net.NetConnect;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Community (JOBS.md C1-C9). */
public class CommunityTest extends AppTest {

	/** Posts a topic as the signed-in user, through the app's network layer; returns its weibo_id. */
	static String postTopic(String content, String items) {
		// Without photos, has_pics is "0". The items value is sent as given, and callers pass one
		// project or a comma-joined list such as a category then a project. It reads the session
		// from CenterFragment.info, so it throws a NullPointerException if nobody has signed in.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("items", items);
		map.put("content", content);
		map.put("has_pics", "0");
		map.put("sessionid", CenterFragment.info.getSessionid());
		// fastjson's getString returns null when the response has no weibo_id key, so a failed
		// post shows up later as a null id, not here.
		return JSON.parseObject(new NetConnect().new_upload("topic/addTopicWithPics/", map)).getString("weibo_id");
	}

	/** C1: the community tab shows hot projects, banners, topics, diaries and top users; its rows open their pages. */
	@Test
	public void communityTabShowsItsLists() throws Exception {
		// The writer's user name is expected among the ranking rows checked at the end of this
		// test.
		UserInfo writer = signUpAndLogin("13900010001");
		String id = postTopic("割了双眼皮一个月", "双眼皮");
		String nid = postDiary("术后第三天", "双眼皮");
		// Clears the static user that the seeding helpers read, after the topic and diary have
		// been posted, so the app starts with no user held in CenterFragment.info.
		CenterFragment.info = null;
		final MainHolderActivity main = openApp();
		main.findViewById(R.id.llMi).performClick();
		// A one-element array lets the anonymous Callable hand the found view back, because a
		// captured local must be final.
		final View[] tab = new View[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// getFragments can hold null entries. instanceof is false for null, so those
				// entries are skipped without a separate check.
				for (Fragment f : main.getSupportFragmentManager().getFragments()) {
					// The tab counts as ready only once MiNewFragment's view exists and its llMain
					// is visible, meaning the fragment has finished its first load.
					if (f instanceof MiNewFragment && f.getView() != null && f.getView().findViewById(R.id.llMain).getVisibility() == View.VISIBLE) {
						tab[0] = f.getView();
					}
				}
				return tab[0] != null;
			}
		});
		// eight hot project tiles as the server orders them; one opens its project page
		JSONArray hot = JSON.parseObject(new NetConnect().new_get("items/getHotTags", null)).getJSONObject("data").getJSONArray("hot_tags");
		// The tiles are compared by index with the first eight hot_tags. If the server returned
		// fewer than eight, getJSONObject would throw IndexOutOfBoundsException.
		int[] tiles = { R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7, R.id.item8 };
		for (int i = 0; i < tiles.length; i++) {
			assertEquals(hot.getJSONObject(i).getString("name"), ((TextView) tab[0].findViewById(tiles[i]).findViewById(R.id.tvItem)).getText().toString());
		}
		// item2 is the second tile, so the name it sends must be hot_tags entry 1.
		tab[0].findViewById(R.id.item2).performClick();
		// getNextStartedActivity removes the intent it returns, so each later call sees only
		// activities started after this one.
		Intent project = shadowOf(main).getNextStartedActivity();
		assertEquals(MiTopicActivity.class.getName(), project.getComponent().getClassName());
		assertEquals(hot.getJSONObject(1).getString("name"), project.getStringExtra("name"));
		// The banner adapter's item count must equal the length of the data array from
		// index/getNewAdBanner.
		assertEquals(JSON.parseObject(new NetConnect().new_get("index/getNewAdBanner", null)).getJSONArray("data").size(),
				((RecyclerView) tab[0].findViewById(R.id.recyclerBanner)).getAdapter().getItemCount());
		// the pages 美帖, 美人记, 美神榜
		final ViewPager vp = (ViewPager) tab[0].findViewById(R.id.vp);
		// getChildCount is checked first so that the && short-circuits, and rows never reads a
		// page the ViewPager has not created yet.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return vp.getChildCount() == 3 && rows(vp, 0) > 0 && rows(vp, 1) > 0 && rows(vp, 2) > 0;
			}
		});
		// the newest first
		ListView topics = (ListView) vp.getChildAt(0).findViewById(R.id.lv);
		// The position is passed straight to the list, so position 0 must be the topic posted
		// above. That holds only while it is the newest.
		topics.performItemClick(null, 0, 0);
		// The topic opened through the list must carry the weibo_id returned by postTopic.
		assertEquals(id, shadowOf(main).getNextStartedActivity().getStringExtra("weibo_id"));
		ListView diaries = (ListView) vp.getChildAt(1).findViewById(R.id.lv);
		// A diary row opens on a click of its inner llContent view, not on a list item click. So
		// the row is built through the adapter and that view is clicked.
		diaries.getAdapter().getView(0, null, diaries).findViewById(R.id.llContent).performClick();
		Intent diary = shadowOf(main).getNextStartedActivity();
		assertEquals(MiDailyActivity.class.getName(), diary.getComponent().getClassName());
		assertEquals(nid, diary.getStringExtra("nid"));
		ListView darens = (ListView) vp.getChildAt(2).findViewById(R.id.lv);
		List<String> names = new ArrayList<String>();
		// Every ranking row is bound fresh through the adapter and its name is collected. The
		// assertion message is the whole list, so a failure shows who was ranked.
		for (int i = 0; i < rows(vp, 2); i++) {
			names.add(((TextView) darens.getAdapter().getView(i, null, darens).findViewById(R.id.tvName)).getText().toString());
		}
		assertTrue(names.toString(), names.contains(writer.getUsername()));
	}

	/**
	 * C1, the older community pages (no screen hosts them now): recommended topics, and the
	 * doctors page the second one opens on.
	 */
	@Test
	public void olderCommunityPages() throws Exception {
		// These pages are checked only for loading. Each fragment gets its own fresh
		// FragmentActivity, and commitNow attaches it at once so getView is ready for the wait
		// below.
		signUpAndLogin("13900010014");
		postTopic("瘦脸针打完一周", "瘦脸针");
		final MiFragment first = new MiFragment();
		Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, first).commitNow();
		final MiSecondNewFragment second = new MiSecondNewFragment();
		Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, second).commitNow();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// rows returns -1 when a page has no lv list, so a missing list keeps the wait
				// going instead of throwing.
				return rows(first.getView()) > 0 && rows(second.getView()) > 0;
			}
		});
	}

	/** Rows of the first list in a page, less its header and footer rows. */
	private static int rows(View page) {
		// For example, a list with 12 items, one header and one footer reports 10.
		ListView lv = (ListView) page.findViewById(R.id.lv);
		return lv == null ? -1 : lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** Rows of a community page's list, less its header and footer rows. */
	private static int rows(ViewPager vp, int page) {
		// Unlike the other overloads, there is no null check: the page and its lv must already
		// exist.
		ListView lv = (ListView) vp.getChildAt(page).findViewById(R.id.lv);
		return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** A comment list's row as the list binds it (row 0 is the header). */
	@SuppressWarnings("unchecked")
	static View row(RecyclerView recycler, int position) {
		// The unchecked cast lets createViewHolder and bindViewHolder take a generic holder.
		RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = recycler.getAdapter();
		// A new holder is created and bound for the position rather than read from the laid-out
		// children, so this works before the recycler lays out. The returned view is a detached
		// copy, but its listeners act on that position.
		RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
		adapter.bindViewHolder(holder, position);
		return holder.itemView;
	}

	/** Types the text into the InputActivity the host started and hands its answer back to the host. */
	static void answerInput(Activity host, String text) {
		// The host must have just started InputActivity. The started intent is reused so its
		// extras reach the input screen.
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(InputActivity.class.getName(), started.getComponent().getClassName());
		InputActivity input = Robolectric.buildActivity(InputActivity.class, started).setup().get();
		((EditText) input.findViewById(R.id.edContent)).setText(text);
		input.findViewById(R.id.llSend).performClick();
		// A finished input screen shows that the send went through. Its result code and intent are
		// then passed to the host, whose onActivityResult sees the original request code.
		assertTrue(input.isFinishing());
		shadowOf(host).receiveResult(started, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
	}

	/** C2: a topic and its replies; a reply to the topic, to its comment, and from the comment's own screen. */
	@Test
	public void readATopicAndReply() throws Exception {
		// Signing up the second user moves the session to the reader, so the replies come from
		// someone other than the topic's author. The uid check at the end depends on this.
		signUpAndLogin("13900010002");
		final String id = postTopic("割了双眼皮一个月", "双眼皮");
		final UserInfo reader = signUpAndLogin("13900010003");
		final MiDetailActivity detail = Robolectric.buildActivity(MiDetailActivity.class,
				new Intent().putExtra("weibo_id", id)).setup().get();
		final RecyclerView recycler = (RecyclerView) detail.findViewById(R.id.recycler);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// tvContent can still be missing while the topic loads, so a null view counts as
				// not ready.
				TextView tv = (TextView) detail.findViewById(R.id.tvContent);
				return tv != null && tv.getText().toString().contains("割了双眼皮一个月") && recycler.getVisibility() == View.VISIBLE;
			}
		});
		// the fake edit box opens the input screen for a reply to the topic
		detail.findViewById(R.id.edContent).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		answerInput(detail, "恢复得真好");
		// Position 0 is the header, so once the count passes two, the new comment is read at
		// position 1.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return recycler.getAdapter().getItemCount() > 2;
			}
		});
		// The toast is checked right after the wait, so a later toast would replace it.
		assertEquals("回复发送成功", ShadowToast.getTextOfLatestToast());
		// The row at position 1 must show the comment just sent.
		assertEquals("恢复得真好", ((TextView) row(recycler, 1).findViewById(R.id.tvComment)).getText().toString());
		// its "回复" answers the comment: shown at once, then sent
		row(recycler, 1).findViewById(R.id.llReturn).performClick();
		answerInput(detail, "谢谢关心");
		// The reply is added under the comment locally before the server has it. The wait that
		// follows then checks the server's copy.
		assertEquals(1, ((ViewGroup) row(recycler, 1).findViewById(R.id.llv)).getChildCount());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return comments(id).contains("谢谢关心");
			}
		});
		// the comment's own screen: a tap on its reply answers the replier, through the topic screen
		MiDetailListInfo info = JSON.parseObject(comments(id)).getJSONArray("data").getObject(0, MiDetailListInfo.class);
		// The more screen is started from the detail screen with the INPUT request code, so its
		// result later goes to the detail screen's onActivityResult under that code.
		detail.startActivityForResult(new Intent(detail, MiDetailMoreActivity.class).putExtra("info", info).putExtra("position", 0),
				MiDetailActivity.INPUT);
		// The recorded intent builds the more screen, so it gets the same info and position
		// extras.
		Intent started = shadowOf(detail).getNextStartedActivity();
		MiDetailMoreActivity more = Robolectric.buildActivity(MiDetailMoreActivity.class, started).setup().get();
		assertEquals("恢复得真好", ((TextView) more.findViewById(R.id.tvComment)).getText().toString());
		((ViewGroup) more.findViewById(R.id.llv)).getChildAt(0).performClick();
		answerInput(more, "不客气");
		assertTrue(more.isFinishing());
		// The more screen finished after the input, and its result is passed on to the topic
		// screen, which sends the reply. The wait below checks the server for the text.
		shadowOf(detail).receiveResult(started, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return comments(id).contains("不客气");
			}
		});
		JSONObject comment = JSON.parseObject(comments(id)).getJSONArray("data").getJSONObject(0);
		assertEquals(reader.getUid(), comment.getString("uid"));
		// The topic endpoint spells its replies key as "replay". Both replies are listed oldest
		// first.
		JSONArray replies = comment.getJSONArray("replay");
		assertEquals(2, replies.size());
		assertEquals("谢谢关心", replies.getJSONObject(0).getString("comment"));
		assertEquals("不客气", replies.getJSONObject(1).getString("comment"));
	}

	/** C8: a diary entry and its comments; a comment on it, a reply to the comment, and one from the comment's own screen. */
	@Test
	public void readADiaryEntryAndComment() throws Exception {
		// The first user owns the entry. The second sign-up makes the comment and replies come
		// from a different user.
		signUpAndLogin("13900010004");
		final String nid = postDiary("术后第一天", "双眼皮");
		signUpAndLogin("13900010005");
		final MiDailyDetailActivity detail = Robolectric.buildActivity(MiDailyDetailActivity.class,
				new Intent().putExtra("nid", nid)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// recyclerView, headView, listComment and detail are read as fields of the
				// activity, not found by id.
				return detail.recyclerView.getVisibility() == View.VISIBLE
						&& "术后第一天".equals(((TextView) detail.headView.findViewById(R.id.tv)).getText().toString());
			}
		});
		detail.findViewById(R.id.edContent).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		answerInput(detail, "加油");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// listComment counts only comments, with no header, so one comment means a size of
				// 1.
				return detail.listComment.size() == 1;
			}
		});
		assertEquals("回复发送成功", ShadowToast.getTextOfLatestToast());
		// The entry's total_comments is kept as a string and must read "1" after the single
		// comment.
		assertEquals("1", detail.detail.getTotal_comments());
		row(detail.recyclerView, 1).findViewById(R.id.llReturn).performClick();
		answerInput(detail, "谢谢");
		// As with topics, the reply is shown under the comment at once, before the server is
		// checked.
		assertEquals(1, ((ViewGroup) row(detail.recyclerView, 1).findViewById(R.id.llv)).getChildCount());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return diaryComments(nid).contains("谢谢");
			}
		});
		// Sorted ASC with one comment, entry 0 is the "加油" comment. It is bound to the bean the
		// more screen expects.
		MiDailyDetailCommentInfo info = JSON.parseObject(diaryComments(nid)).getJSONArray("data").getObject(0, MiDailyDetailCommentInfo.class);
		detail.startActivityForResult(new Intent(detail, MiDailyDetailMoreActivity.class).putExtra("info", info).putExtra("position", 0),
				MiDailyDetailActivity.INPUT);
		Intent started = shadowOf(detail).getNextStartedActivity();
		MiDailyDetailMoreActivity more = Robolectric.buildActivity(MiDailyDetailMoreActivity.class, started).setup().get();
		((ViewGroup) more.findViewById(R.id.llv)).getChildAt(0).performClick();
		answerInput(more, "不谢");
		assertTrue(more.isFinishing());
		// The more screen's result goes back to the diary screen, which sends the reply to the
		// replier.
		shadowOf(detail).receiveResult(started, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return diaryComments(nid).contains("不谢");
			}
		});
		JSONObject comment = JSON.parseObject(diaryComments(nid)).getJSONArray("data").getJSONObject(0);
		assertEquals("加油", comment.getString("content"));
		// The diary endpoint uses "reply" and "content" where the topic endpoint uses "replay" and
		// "comment".
		JSONArray replies = comment.getJSONArray("reply");
		assertEquals(2, replies.size());
		assertEquals("谢谢", replies.getJSONObject(0).getString("content"));
		assertEquals("不谢", replies.getJSONObject(1).getString("content"));
	}

	/** C3: like and unlike a topic, a diary entry and a comment on it, each from its own screen. */
	@Test
	public void likeAndUnlike() throws Exception {
		// The first user posts the topic and the entry, and the second user does all the liking,
		// so every count starts at 0.
		signUpAndLogin("13900010006");
		String id = postTopic("隆鼻三个月", "隆鼻");
		String nid = postDiary("消肿了", "隆鼻");
		signUpAndLogin("13900010007");
		// The comment to be liked is posted straight through the network layer as the second user,
		// not through the UI.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("nid", nid);
		map.put("content", "好看");
		map.put("pcid", "0");
		map.put("sessionid", CenterFragment.info.getSessionid());
		// Only the server's stored comment matters here, so the response is ignored.
		new NetConnect().new_upload("diary/saveComment", map);

		final MiDetailActivity topic = Robolectric.buildActivity(MiDetailActivity.class, new Intent().putExtra("weibo_id", id)).setup().get();
		toggleLike(topic.findViewById(R.id.llZan));
		final MiDailyDetailActivity diary = Robolectric.buildActivity(MiDailyDetailActivity.class, new Intent().putExtra("nid", nid)).setup().get();
		toggleLike(diary.findViewById(R.id.llZan));
		// The comment just saved is entry 0 and becomes the more screen's info extra.
		MiDailyDetailCommentInfo info = JSON.parseObject(diaryComments(nid)).getJSONArray("data").getObject(0, MiDailyDetailCommentInfo.class);
		MiDailyDetailMoreActivity more = Robolectric.buildActivity(MiDailyDetailMoreActivity.class,
				new Intent().putExtra("info", info).putExtra("position", 0)).setup().get();
		// On the more screen the like button has the id llZanList, not llZan.
		toggleLike(more.findViewById(R.id.llZanList));
	}

	/** Taps a like button twice, waiting for the server's count each time: 0, 1, 0. */
	private static void toggleLike(final View zan) throws Exception {
		// The screen counts as loaded once the button has a click listener and the heart icon is
		// visible.
		final TextView num = (TextView) zan.findViewById(R.id.tvHeartNum);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return zan.hasOnClickListeners() && zan.findViewById(R.id.ivZan).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("0", num.getText().toString());
		// expected is a final loop variable so the Callable can capture it. The first tap must
		// bring the count to 1 and the second back to 0.
		for (final String expected : new String[] { "1", "0" }) {
			zan.performClick();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					// The icon must be visible again as well, so each wait lasts until the
					// server's answer has been shown.
					return expected.equals(num.getText().toString()) && zan.findViewById(R.id.ivZan).getVisibility() == View.VISIBLE;
				}
			});
		}
	}

	/** C4: a new topic with two camera photos, their captions and a tag from the picker; the photos go to Qiniu first. */
	@Test
	public void postATopicWithAPhoto() throws Exception {
		// The provider is registered under the media authority, so the app's media calls and
		// queries reach MediaScanner.
		signUpAndLogin("13900010008");
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		final NewTopicActivity topic = Robolectric.buildActivity(NewTopicActivity.class).setup().get();
		String[] captions = { "术后一个月", "术后两个月" };
		// After the loop this holds the second photo's crop, which is compared below with the
		// server's images entry 1.
		File cropped = null;
		// Each pass opens the camera, then the crop screen. takePhoto takes those two intents in
		// that order, then the caption screen follows.
		for (int i = 0; i < 2; i++) {
			topic.findViewById(R.id.ivAdd).performClick();
			topic.findViewById(R.id.tvPhoto).performClick();
			takePhoto(topic, MediaStore.ACTION_IMAGE_CAPTURE);
			cropped = takePhoto(topic, "com.android.camera.action.CROP");
			// the new photo opens its caption screen
			Intent edit = shadowOf(topic).getNextStartedActivity();
			NewTopicEditActivity caption = Robolectric.buildActivity(NewTopicEditActivity.class, edit).setup().get();
			((EditText) caption.findViewById(R.id.edContent)).setText(captions[i]);
			caption.findViewById(R.id.llComplete).performClick();
			shadowOf(topic).receiveResult(edit, shadowOf(caption).getResultCode(), shadowOf(caption).getResultIntent());
			ListView photos = (ListView) topic.findViewById(R.id.lv);
			// The photo list has header rows, so photo i is at header count plus i.
			View row = photos.getAdapter().getView(photos.getHeaderViewsCount() + i, null, photos);
			assertEquals(captions[i], ((TextView) row.findViewById(R.id.tv)).getText().toString());
		}
		// a tag from the project picker
		topic.findViewById(R.id.llTag).performClick();
		Intent pick = shadowOf(topic).getNextStartedActivity();
		final ProjectAddActivity picker = Robolectric.buildActivity(ProjectAddActivity.class, pick).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) picker.findViewById(R.id.lvRight)).getAdapter() != null;
			}
		});
		// The second tile of the first row is the tag the server is expected to store.
		tile(picker, 0, 1).performClick();
		picker.findViewById(R.id.tvProjectOK).performClick();
		// The picker's result, with its chosen project, is handed back to the new-topic screen.
		shadowOf(topic).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		((EditText) topic.findViewById(R.id.edContent)).setText("双眼皮一个月了");
		topic.findViewById(R.id.llSend).performClick();
		// The success dialog's OK button is pressed. Idling the main looper then runs the posted
		// work that starts the topic page and finishes this screen.
		HomeTest.waitForDialog("发表成功").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent shown = shadowOf(topic).getNextStartedActivity();
		assertEquals(MiDetailActivity.class.getName(), shown.getComponent().getClassName());
		assertTrue(topic.isFinishing());
		// the server has the topic, its tag and the photo the app uploaded
		Map<String, String> map = new HashMap<String, String>();
		// The new topic is looked up with the weibo_id the app put into the page it opened.
		map.put("weibo_id", shown.getStringExtra("weibo_id"));
		JSONObject data = JSON.parseObject(new NetConnect().new_get("topic/view", map)).getJSONObject("data");
		assertEquals("双眼皮一个月了", data.getString("title"));
		assertEquals("埋线双眼皮", data.getString("tag"));
		assertEquals(2, data.getJSONArray("images").size());
		assertEquals("术后两个月", data.getJSONArray("images").getJSONObject(1).getString("remark"));
		// The bytes at the stored savepath must equal the cropped file, so the photo was uploaded
		// unchanged.
		assertArrayEquals(QiNiuUploadUtil.File2byte(cropped.getPath()), fetch(data.getJSONArray("images").getJSONObject(1).getString("savepath")));
		// the topic's page shows both photos
		final MiDetailActivity page = Robolectric.buildActivity(MiDetailActivity.class, shown).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// lvOther may not exist or have an adapter until the page loads, so both are
				// checked before the count of two.
				ListView other = (ListView) page.findViewById(R.id.lvOther);
				return other != null && other.getAdapter() != null && other.getAdapter().getCount() == 2;
			}
		});
	}

	/**
	 * Reads the whole response of a URL into memory.
	 */
	static byte[] fetch(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		// read returns -1 at the end of the stream, and it never returns 0 here because the buffer
		// is non-empty, so the loop stops only at the end.
		while ((n = in.read(b)) > 0) {
			out.write(b, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/** Acts as the camera or the crop screen: writes a picture where the app asked for it and returns OK. */
	static File takePhoto(final Activity host, final String action) throws Exception {
		// The camera or crop launch can come after other work, so the next started activity is
		// polled until one appears. Each poll removes what it returns.
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(host).getNextStartedActivity();
				return started[0] != null;
			}
		});
		assertEquals(action, started[0].getAction());
		// The app names the output file through EXTRA_OUTPUT, and the picture is written to that
		// path. FileOutputStream does not create missing parent folders.
		Uri out = started[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File photo = new File(out.getPath());
		// A fresh picture is copied in, so every photo's bytes differ from the last.
		copy(picture(), photo);
		// The data intent is empty, so the app has to use its own output path rather than anything
		// in the returned intent.
		shadowOf(host).receiveResult(started[0], Activity.RESULT_OK, new Intent());
		return photo;
	}

	/** C5: the project picker, with a project already chosen, one more from the tiles and one found by name; the diary picker with one of the user's own. */
	@Test
	public void pickProjectsAndTags() throws Exception {
		// One project is selected in advance through params, and bSingle false allows several
		// choices.
		signUpAndLogin("13900010013");
		final ProjectAddActivity picker = Robolectric.buildActivity(ProjectAddActivity.class,
				new Intent().putExtra("params", new String[] { "双眼皮" }).putExtra("bSingle", false)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) picker.findViewById(R.id.lvRight)).getAdapter() != null;
			}
		});
		tile(picker, 0, 1).performClick();
		// the search box finds projects by name
		picker.findViewById(R.id.edEdit).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		((EditText) picker.findViewById(R.id.edSearchEdit)).setText("隆");
		final ListView found = (ListView) picker.findViewById(R.id.lvSearch);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return found.getAdapter().getCount() > 1;
			}
		});
		// The row at position 1 of the results must be the searched project, and it is the one
		// chosen.
		assertEquals("隆鼻", ((TextView) found.getAdapter().getView(1, null, found).findViewById(R.id.tvName)).getText().toString());
		found.performItemClick(null, 1, 0);
		picker.findViewById(R.id.tvProjectOK).performClick();
		// The result joins the choices with commas, in the order they were made: the one passed
		// in, the tile, then the search result.
		assertEquals("双眼皮,埋线双眼皮,隆鼻", shadowOf(picker).getResultIntent().getStringExtra("result"));
		// for a diary entry: a project of the user's own naming
		final NDailyProjectAddActivity diary = Robolectric.buildActivity(NDailyProjectAddActivity.class,
				new Intent().putExtra("operation_time", "2015-06-01")).setup().get();
		diary.findViewById(R.id.edEdit).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Touching the box on this screen starts a separate search screen instead of an inline
		// search.
		Intent find = shadowOf(diary).getNextStartedActivity();
		NDailySearchActivity search = Robolectric.buildActivity(NDailySearchActivity.class, find).setup().get();
		((EditText) search.findViewById(R.id.edSearchEdit)).setText("水光针");
		((ListView) search.findViewById(R.id.lvSearch)).performItemClick(null, 0, 0);
		shadowOf(diary).receiveResult(find, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		diary.findViewById(R.id.tvProjectOK).performClick();
		Intent info = shadowOf(diary).getNextStartedActivity();
		assertEquals(NDailyInfoActivity.class.getName(), info.getComponent().getClassName());
		// The chosen items travel as a serializable list of ItemsInfo.
		List<?> items = (List<?>) info.getSerializableExtra("items");
		assertEquals(1, items.size());
		assertEquals("水光针", ((ItemsInfo) items.get(0)).getName());
		assertEquals("2015-06-01", info.getStringExtra("operation_time"));
	}

	/** C9: a diary entry from an album photo: crop, sticker and filter, directory, project tag with price and doctor, text, upload. */
	@Test
	public void writeADiaryEntryWithAPhoto() throws Exception {
		signUpAndLogin("13900010009");
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		// The provider's query returns this file's path as its only row, whatever album URI the
		// app asks about.
		MediaScanner.photo = picture();
		// A directory is made in advance, so the tags screen has at least one directory to choose.
		makeDirectory("我的隆鼻日记");
		final NDailyActivity camera = Robolectric.buildActivity(NDailyActivity.class).setup().get();
		camera.findViewById(R.id.ivSystemAblum).performClick();
		Intent album = shadowOf(camera).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
		// The returned URI is ignored by MediaScanner.query, which answers with the photo set
		// above.
		shadowOf(camera).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		takePhoto(camera, "com.android.camera.action.CROP");
		// a sticker and a filter
		Intent editing = shadowOf(camera).getNextStartedActivity();
		final NDailyEditActivity edit = Robolectric.buildActivity(NDailyEditActivity.class, editing).setup().get();
		ViewGroup bar = (ViewGroup) ((ViewGroup) edit.findViewById(R.id.hb)).getChildAt(0);
		bar.getChildAt(0).performClick();
		edit.findViewById(R.id.rlFilter).performClick();
		bar.getChildAt(1).performClick();
		edit.findViewById(R.id.llNext).performClick();
		// The edit screen may start the tags screen only after finishing its image work, so the
		// next started activity is polled.
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(edit).getNextStartedActivity();
				return started[0] != null;
			}
		});
		final NDailyTagsActivity tags = Robolectric.buildActivity(NDailyTagsActivity.class, started[0]).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tags.listName.size() > 0;
			}
		});
		ListView names = (ListView) tags.findViewById(R.id.lv);
		// Clicking at the header count picks the first real row, the directory made above, whose
		// title then shows.
		names.performItemClick(null, names.getHeaderViewsCount(), 0);
		assertEquals("我的隆鼻日记", ((TextView) tags.findViewById(R.id.tvTitle)).getText().toString());
		// a tap on the photo places a project tag
		View photo = tags.findViewById(R.id.iv);
		// The touch goes to a point in the middle across and a quarter down the photo. The tap
		// opens the project picker for a tag at that spot.
		photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, photo.getWidth() / 2, photo.getHeight() / 4, 0));
		Intent pick = shadowOf(tags).getNextStartedActivity();
		final NDailyProjectAddActivity projects = Robolectric.buildActivity(NDailyProjectAddActivity.class, pick).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) projects.findViewById(R.id.lvRight)).getAdapter() != null;
			}
		});
		// Row 1's first tile is picked before row 0's. The entry's items come back in that order,
		// with the names asserted below.
		tile(projects, 1, 0).performClick();
		tile(projects, 0, 0).performClick();
		projects.findViewById(R.id.tvProjectOK).performClick();
		// their prices, the doctor found by name (with the doctor's institution)
		Intent details = shadowOf(projects).getNextStartedActivity();
		NDailyInfoActivity info = Robolectric.buildActivity(NDailyInfoActivity.class, details).setup().get();
		// The info list's children are used directly: children 1 and 3 hold the price boxes of the
		// first and second project, which carry 6800 and 3000 below.
		ViewGroup rows = (ViewGroup) info.findViewById(R.id.lv);
		((EditText) rows.getChildAt(1).findViewById(R.id.edPrice)).setText("6800");
		((EditText) rows.getChildAt(3).findViewById(R.id.edPrice)).setText("3000");
		// edDoc is an activity field. Touching it opens a doctor search screen.
		info.edDoc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Intent find = shadowOf(info).getNextStartedActivity();
		final NDailySearchActivity search = Robolectric.buildActivity(NDailySearchActivity.class, find).setup().get();
		((EditText) search.findViewById(R.id.edSearchEdit)).setText("王");
		final ListView found = (ListView) search.findViewById(R.id.lvSearch);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return found.getAdapter().getCount() > 0;
			}
		});
		found.performItemClick(null, 0, 0);
		shadowOf(info).receiveResult(find, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		// The results travel back up the chain one screen at a time: info to picker, which then
		// finishes, then picker to tags.
		info.findViewById(R.id.llNext).performClick();
		shadowOf(projects).receiveResult(details, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		assertTrue(projects.isFinishing());
		shadowOf(tags).receiveResult(pick, shadowOf(projects).getResultCode(), shadowOf(projects).getResultIntent());
		tags.findViewById(R.id.llNext).performClick();
		// The final screen's intent carries imagePath, the edited picture. Its bytes are compared
		// at the end with the uploaded image.
		Intent last = shadowOf(tags).getNextStartedActivity();
		final NDailyFinalActivity post = Robolectric.buildActivity(NDailyFinalActivity.class, last).setup().get();
		((EditText) post.findViewById(R.id.edContent)).setText("隆鼻第一天");
		post.findViewById(R.id.llNext).performClick();
		// As with topics, OK is pressed and the looper idled before the detail page's intent is
		// read.
		HomeTest.waitForDialog("美人记发送成功").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent shown = shadowOf(post).getNextStartedActivity();
		assertEquals(MiDailyDetailActivity.class.getName(), shown.getComponent().getClassName());
		// the server has the entry with its tag, price, doctor, institution and the edited photo
		Map<String, String> map = new HashMap<String, String>();
		map.put("nid", shown.getStringExtra("nid"));
		// getDiaryDetail wraps the entry in a data array, and entry 0 is the one just posted.
		JSONObject entry = JSON.parseObject(new NetConnect().new_get("diary/getDiaryDetail", map)).getJSONArray("data").getJSONObject(0);
		assertEquals("隆鼻第一天", entry.getString("content"));
		assertEquals("我的隆鼻日记", entry.getString("title"));
		JSONArray items = entry.getJSONArray("diary_items");
		assertEquals(2, items.size());
		assertEquals("开眼角", items.getJSONObject(0).getString("item_name"));
		assertEquals("6800", items.getJSONObject(0).getString("item_price"));
		assertEquals("双眼皮", items.getJSONObject(1).getString("item_name"));
		assertEquals("3000", items.getJSONObject(1).getString("item_price"));
		// The tag positions are checked within a tolerance of 0.1.
		assertEquals(50f, items.getJSONObject(0).getFloatValue("pointX"), 0.1f);
		assertEquals(45f, items.getJSONObject(1).getFloatValue("pointX"), 0.1f);
		assertEquals("王丽华", entry.getString("doctor"));
		assertEquals("北京美丽整形医院", entry.getString("hospital"));
		assertArrayEquals(QiNiuUploadUtil.File2byte(last.getStringExtra("imagePath")), fetch(entry.getString("imgurl")));
	}

	/** The picker's project tile: row of the right list, tile in that row. */
	static View tile(Activity picker, int row, int tile) {
		// A fresh row is built through the adapter, so this does not need the list to be laid out.
		ListView right = (ListView) picker.findViewById(R.id.lvRight);
		View view = right.getAdapter().getView(row, null, right);
		// alvp holds the row's tiles, and the tv inside a tile is the view that takes the click.
		return ((ViewGroup) view.findViewById(R.id.alvp)).getChildAt(tile).findViewById(R.id.tv);
	}

	/**
	 * The phone's media provider, as far as an old app's camera intent and the album need it:
	 * Android hands it the file:// output to scan and puts the address it answers in the intent
	 * (here the file's own); the album's pictures are one photo.
	 */
	public static class MediaScanner extends ContentProvider {
		/** the photo the album holds */
		static File photo;

		/**
		 * Reports the provider as loaded. It holds no data of its own.
		 */
		public boolean onCreate() {
			return true;
		}

		public Bundle call(String method, String arg, Bundle extras) {
			Bundle b = new Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return b;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The cursor has the single DATA column, the one the app reads a file path from.
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.MediaColumns.DATA });
			// With no photo set, the cursor is empty, so any album lookup finds nothing.
			if (photo != null) {
				c.addRow(new Object[] { photo.getPath() });
			}
			return c;
		}

		public String getType(Uri uri) {
			// No MIME type is reported for any URI.
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			// Nothing is stored: inserts return null, and deletes and updates report zero rows.
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** C6: a project's page with its topics and diaries and its introduction; the category and tag pages. */
	@Test
	public void projectAndTagPages() throws Exception {
		signUpAndLogin("13900010010");
		// The topic is tagged with both the category and the project, so it appears on the
		// project, tag and category pages alike.
		String id = postTopic("祛眼袋第三天", "眼部,祛眼袋");
		postDiary("祛眼袋拆线了", "祛眼袋");
		final MiTopicActivity topic = Robolectric.buildActivity(MiTopicActivity.class, new Intent().putExtra("name", "祛眼袋")).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The wait needs the list shown, one diary row in mlv, and the description loaded.
				return topic.findViewById(R.id.lv).getVisibility() == View.VISIBLE && rows(topic, R.id.mlv) == 1
						&& ((TextView) topic.findViewById(R.id.tvDes)).length() > 0;
			}
		});
		assertEquals("去除眼袋更显年轻。", ((TextView) topic.findViewById(R.id.tvDes)).getText().toString());
		// The server's numbers show with a line break before their unit.
		assertEquals("90\n%", ((TextView) topic.findViewById(R.id.tvSatisfy)).getText().toString());
		assertEquals("4800\n元", ((TextView) topic.findViewById(R.id.tvAvg)).getText().toString());
		assertEquals(1, topic.listTopic.size());
		((ListView) topic.findViewById(R.id.lv)).performItemClick(null, 0, 0);
		assertEquals(id, shadowOf(topic).getNextStartedActivity().getStringExtra("weibo_id"));
		topic.findViewById(R.id.llProject).performClick();
		// The project page is built from the intent that the llProject click recorded.
		final MiProjectActivity project = Robolectric.buildActivity(MiProjectActivity.class, shadowOf(topic).getNextStartedActivity()).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return project.findViewById(R.id.lv).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("去除眼袋更显年轻。", ((TextView) project.findViewById(R.id.tv)).getText().toString());
		// the tag page: topics, then diaries
		final NoneNameTopicActivity tag = Robolectric.buildActivity(NoneNameTopicActivity.class,
				new Intent().putExtra("name", "祛眼袋").putExtra("index", 0)).setup().get();
		// Switching to the second section loads its list before the row counts are checked.
		tag.findViewById(R.id.ll2).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(tag, R.id.lv) == 1 && rows(tag, R.id.mlv) == 1;
			}
		});
		// the category page opens on its circle: topics and diaries of the category
		final MiTopicNewActivity category = Robolectric.buildActivity(MiTopicNewActivity.class, new Intent().putExtra("name", "眼部")).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(category, R.id.lvTopic) == 1 && rows(category, R.id.lvItem) == 3;
			}
		});
		// a project's own pages: topics, diaries, and all of them mixed
		final MiTopicNewInActivity in = Robolectric.buildActivity(MiTopicNewInActivity.class,
				new Intent().putExtra("name", "祛眼袋").putExtra("toDaily", true)).setup().get();
		final MiTopicNewMoreActivity more = Robolectric.buildActivity(MiTopicNewMoreActivity.class, new Intent().putExtra("name", "祛眼袋")).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The mixed list shows both the topic and the diary, hence two rows.
				return rows(in, R.id.lvTopic) == 1 && rows(in, R.id.lvDaily) == 1 && rows(more, R.id.lv) == 2;
			}
		});
		// the footer rows below a project's topics and diaries open nothing
		for (int list : new int[] { R.id.lvTopic, R.id.lvDaily }) {
			ListView lv = (ListView) in.findViewById(list);
			lv.performItemClick(null, lv.getCount() - 1, 0);
		}
		assertNull(shadowOf(in).getNextStartedActivity());
	}

	/** Rows of a screen's list, less its header and footer rows. */
	private static int rows(Activity activity, int id) {
		// Returns -1 when the screen has no such list, so the waits above treat a missing list as
		// not ready.
		ListView lv = (ListView) activity.findViewById(id);
		return lv == null ? -1 : lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** C7: a diary directory: its entries by day, an entry's likers, and the owner's new cover. */
	@Test
	public void readADiary() throws Exception {
		UserInfo owner = signUpAndLogin("13900010011");
		// The owner makes the directory and both entries before the second sign-up changes the
		// session.
		final String ncid = makeDirectory("我的瘦脸日记");
		final String first = postEntry(ncid, "打了瘦脸针", "瘦脸针");
		final String second = postEntry(ncid, "一周了", "瘦脸针");
		UserInfo fan = signUpAndLogin("13900010012");
		// The fan likes only the first entry, through new_post with the fan's own session.
		Map<String, String> like = new HashMap<String, String>();
		like.put("nid", first);
		like.put("type", "diary");
		like.put("sessionid", fan.getSessionid());
		new NetConnect().new_post("diary/addZan", like);
		final MiDailyActivity diary = Robolectric.buildActivity(MiDailyActivity.class,
				new Intent().putExtra("uid", owner.getUid()).putExtra("ncid", ncid)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// detail is filled once the directory's details arrive, and the wait needs it
				// together with the visible list.
				return diary.findViewById(R.id.exp).getVisibility() == View.VISIBLE && diary.detail != null;
			}
		});
		assertEquals("我的瘦脸日记", ((TextView) diary.headView.findViewById(R.id.tvTitle)).getText().toString());
		ExpandableListView exp = (ExpandableListView) diary.findViewById(R.id.exp);
		ExpandableListAdapter days = exp.getExpandableListAdapter();
		// postEntry sends day "1" for both entries, so they fall into one group with two children.
		assertEquals(1, days.getGroupCount());
		assertEquals(2, days.getChildrenCount(0));
		// the newest entry comes first; a tap opens it
		View row = days.getChildView(0, 0, false, null, exp);
		assertEquals("一周了", ((TextView) row.findViewById(R.id.tv)).getText().toString());
		row.findViewById(R.id.llContent).performClick();
		Intent open = shadowOf(diary).getNextStartedActivity();
		assertEquals(MiDailyDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(second, open.getStringExtra("nid"));
		// who liked the first entry
		final MiDailyZanActivity likers = Robolectric.buildActivity(MiDailyZanActivity.class, new Intent().putExtra("nid", first)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return likers.listZan.size() == 1;
			}
		});
		assertEquals(fan.getUid(), likers.listZan.get(0).getUid());
		// the owner picks the newer entry's photo as the cover (the first one's is the cover now)
		CenterFragment.info = owner;
		final MiDailyForCenterActivity mine = Robolectric.buildActivity(MiDailyForCenterActivity.class, new Intent().putExtra("ncid", ncid)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return mine.detail != null;
			}
		});
		mine.headView.findViewById(R.id.iv).performClick();
		Intent cover = shadowOf(mine).getNextStartedActivity();
		final MiDailyPicActivity pictures = Robolectric.buildActivity(MiDailyPicActivity.class, cover).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pictures.listPic.size() == 2;
			}
		});
		// The order of listPic is not assumed. The index of the second entry's picture is found by
		// its nid: 0 if it comes first, otherwise 1.
		int newer = pictures.listPic.get(0).getNid().equals(second) ? 0 : 1;
		((GridView) pictures.findViewById(R.id.gv)).performItemClick(null, newer, 0);
		HomeTest.waitForDialog("封面背景设置成功").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(mine).receiveResult(cover, shadowOf(pictures).getResultCode(), shadowOf(pictures).getResultIntent());
		String picture = pictures.listPic.get(newer).getImgurl();
		// picture makes each file differ, so the two images differ and a change of cover can be
		// seen.
		assertFalse(picture.equals(pictures.listPic.get(1 - newer).getImgurl()));
		assertEquals(picture, mine.detail.getImgurl());
		Map<String, String> map = new HashMap<String, String>();
		map.put("ncid", ncid);
		// The server's directory image must now be the chosen picture, not only the screen's copy.
		assertEquals(picture, JSON.parseObject(new NetConnect().new_get("diary/getNoteCategoryDetail", map)).getJSONObject("data").getString("imgurl"));
	}

	/** Posts an entry with a photo into a directory of the signed-in user; returns its nid. */
	static String postEntry(String ncid, String content, String item) throws Exception {
		// Entries get fixed price and position fields, a fresh photo and day "1". The session
		// comes from CenterFragment.info, as with every seeding helper.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ncid", ncid);
		map.put("content", content);
		map.put("item_name", item);
		map.put("item_price", "3000");
		map.put("x", "30");
		map.put("y", "40");
		map.put("diaryPic", picture());
		map.put("day", "1");
		map.put("sessionid", CenterFragment.info.getSessionid());
		// Returns null when the response has no nid key.
		return JSON.parseObject(new NetConnect().new_upload("diary/saveUserDiary", map)).getString("nid");
	}

	/** Makes a diary directory and an entry with a photo as the signed-in user; returns the entry's nid. */
	static String postDiary(String content, String item) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// Each call makes a new directory, so two calls never share one.
		map.put("ncid", makeDirectory("我的日记"));
		map.put("content", content);
		map.put("item_name", item);
		map.put("item_price", "3000");
		map.put("x", "30");
		map.put("y", "40");
		map.put("diaryPic", picture());
		map.put("day", "1");
		map.put("sessionid", CenterFragment.info.getSessionid());
		return JSON.parseObject(new NetConnect().new_upload("diary/saveUserDiary", map)).getString("nid");
	}

	/** Makes a public diary directory as the signed-in user; returns its ncid. */
	static String makeDirectory(String title) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("title", title);
		map.put("desc", title);
		// The "is" field set to "1" is what makes the directory public. An empty ncid asks for a
		// new directory rather than an edit.
		map.put("is", "1");
		map.put("type", "1");
		map.put("ncid", "");
		map.put("operation_time", "2015-06-01");
		map.put("sessionid", CenterFragment.info.getSessionid());
		// The new id sits under the "return" key, not "data".
		return JSON.parseObject(new NetConnect().new_upload("diary/addNoteCategory", map)).getJSONObject("return").getString("ncid");
	}

	/**
	 * Counts the pictures made so far. Its low byte is appended to each one to tell the files
	 * apart.
	 */
	private static int photos;

	/** A PNG file, as a photo on the phone; each one differs from the last. */
	static File picture() throws Exception {
		// Each picture is a new temporary file, removed when the JVM exits.
		File f = File.createTempFile("photo", ".png");
		f.deleteOnExit();
		copy(null, f);
		// The stream is opened in append mode, so the counter byte follows the copied image.
		// write(int) keeps only the low 8 bits: the first call appends 1, the second 2, and the
		// 257th appends 1 again.
		FileOutputStream out = new FileOutputStream(f, true);
		out.write(++photos);
		out.close();
		return f;
	}

	static void copy(File from, File to) throws Exception {
		// A null source means the avatar.png resource on the test classpath. getResourceAsStream
		// returns null if it is missing, and the read below would then throw.
		InputStream in = from == null ? CommunityTest.class.getResourceAsStream("/server/avatar.png") : new FileInputStream(from);
		FileOutputStream out = new FileOutputStream(to);
		byte[] b = new byte[8192];
		int n;
		// Copies in 8 KB chunks until read returns -1. The output file is overwritten, not
		// appended.
		while ((n = in.read(b)) > 0) {
			out.write(b, 0, n);
		}
		in.close();
		out.close();
	}

	static String diaryComments(String nid) {
		// Returns the raw JSON, so callers can test for a text with contains or parse it
		// themselves.
		Map<String, String> map = new HashMap<String, String>();
		map.put("nid", nid);
		// ASC lists the oldest comment first, which is why the tests read entry 0 as the first
		// comment.
		map.put("sort", "ASC");
		map.put("type", "1");
		return new NetConnect().new_get("diary/getAndroidComments", map);
	}

	/** The topic's comments as the server gives them to the app. */
	static String comments(String weiboId) {
		Map<String, String> map = new HashMap<String, String>();
		// Comments are looked up by type "topic" and the topic's weibo_id as contentid, sorted
		// oldest first.
		map.put("type", "topic");
		map.put("contentid", weiboId);
		map.put("sort", "ASC");
		return new NetConnect().new_get("comments/getAndroidComments", map);
	}
}
