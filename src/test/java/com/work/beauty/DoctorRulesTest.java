/*
 * Robolectric tests that drive the doctor, institution, consultation, follow and diary-directory
 * screens through their checks and error paths. Small helpers at the top wrap the polling: toast
 * waits for a toast text, visible for a view state, talks for a number of chat messages and follow
 * for a follow flag. myQuestions and laterTalks read server state through the app's own request
 * and parse code, and focusNames flattens the follow lists that FocusHelper keeps in statics.
 * Screens are opened with DoctorTest.open. Dialogs are confirmed with okDialog or okAppDialog, and
 * started screens are checked with next.
 */
package com.work.beauty;

import static com.work.beauty.DoctorTest.findText;
import static com.work.beauty.DoctorTest.map;
import static com.work.beauty.DoctorTest.names;
import static com.work.beauty.DoctorTest.next;
import static com.work.beauty.DoctorTest.okAppDialog;
import static com.work.beauty.DoctorTest.okDialog;
import static com.work.beauty.DoctorTest.open;
import static com.work.beauty.DoctorTest.pickPhoto;
import static com.work.beauty.DoctorTest.text;
import static com.work.beauty.DoctorTest.writePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.DocAndInsPagerAdapter;
import com.work.beauty.base.DataHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.bean.CenterTalkDetailInfo;
import com.work.beauty.bean.FirstInfo;
import com.work.beauty.bean.FocusAddListCInfo;
import com.work.beauty.bean.MiDailyDetailForCenterInfo;
import com.work.beauty.fragment.chat.imagelib.ImageBean;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.FocusHelper;
import com.work.beauty.widget.folderlayout.WeakHandler;
import com.work.beauty.widget.myviewpager.LazyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Checks, branches and error paths of the doctor, consultation and diary-directory jobs (C10-C18). */
public class DoctorRulesTest extends AppTest {

	/**
	 * Polls until the latest toast equals the text. Calling equals on the expected text means that
	 * no toast yet just keeps the wait going.
	 */
	private static void toast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/**
	 * Compares the visibility against the wanted state, so the same helper waits for a view to
	 * show or to hide.
	 */
	private static Callable<Boolean> visible(final Activity a, final int id, final boolean shown) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return (a.findViewById(id).getVisibility() == View.VISIBLE) == shown;
			}
		};
	}

	/** The user's own consultations, newest first, as the server lists them. */
	private static JSONArray myQuestions() {
		// Only page one is read, and the tests take index 0 as the question just sent.
		return JSON.parseObject(new NetConnect().new_post("userV2/myQuestion/", map("sessionid", CenterFragment.info.getSessionid(), "page", "1"))).getJSONArray("data");
	}

	/** The talks after the question and the first answer, as the public thread reads them. */
	private static List<CenterTalkDetailInfo> laterTalks(String qid, String doctorUid) {
		// Takes the first page of the talks that come after the question and its first answer.
		return MyNetHelper.handleMiDoctorConsultOtherList(RuntimeEnvironment.getApplication(), qid, doctorUid, 0, 1);
	}

	private static Callable<Boolean> talks(final String qid, final int n) {
		return new Callable<Boolean>() {
			public Boolean call() {
				// The doctor uid is fixed at "503", so this condition fits only consults with that
				// doctor.
				return laterTalks(qid, "503").size() == n;
			}
		};
	}

	/**
	 * Top entries come first, then bottom ones, so one list holds every followed name.
	 */
	private static List<String> focusNames() {
		List<String> out = new ArrayList<String>();
		for (FirstInfo f : FocusHelper.listTop) {
			out.add(f.getName());
		}
		for (FirstInfo f : FocusHelper.listBottom) {
			out.add(f.getName());
		}
		return out;
	}

	/**
	 * A follow flag of "1" means followed and "0" means not, as the unfollow test reads it.
	 */
	private static Callable<Boolean> follow(final FocusAddListCInfo item, final String state) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return state.equals(item.getFollow());
			}
		};
	}

	/** C10: the title and the front photo are required; privacy and the side photos reach the server. */
	@Test
	public void directoryNeedsTitleAndFrontPhoto() throws Exception {
		signUpAndLogin("13920000010");
		// A null intent opens the form for a new directory.
		Activity a = open(NDailyNewActivity.class, null);
		// The title is checked before the front photo: with neither, the title message shows
		// first.
		a.findViewById(R.id.llNext).performClick();
		assertEquals("需要填入目录名称", ShadowToast.getTextOfLatestToast());
		((TextView) a.findViewById(R.id.edName)).setText("瘦脸记录");
		a.findViewById(R.id.llNext).performClick();
		assertEquals("需要选择你的正面照", ShadowToast.getTextOfLatestToast());

		// an album photo whose resized copy can't be written (no folder for it): a message, and no crop screen
		File temp = new File(a.getExternalCacheDir(), "temp");
		assertTrue(temp.createNewFile());
		File picture = new File(a.getCacheDir(), "album.png");
		writePicture(Uri.fromFile(picture));
		// The test media provider lists just this one picture.
		DoctorTest.Pictures.paths.clear();
		DoctorTest.Pictures.paths.add(picture.getPath());
		Robolectric.setupContentProvider(DoctorTest.Pictures.class, MediaStore.AUTHORITY);
		a.findViewById(R.id.fl1).performClick();
		a.findViewById(R.id.tvAblum).performClick();
		// The album's result points at the media URI, and the screen looks the picture up from
		// there.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
		toast("好像处理失败了,重新来次");
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(temp.delete());

		// fl1 takes the front photo and fl3 a side photo, which the server then holds as the right
		// one. The left stays empty.
		pickPhoto(a, R.id.fl1);
		pickPhoto(a, R.id.fl3);
		// Tapping tvPrivate marks the directory private, which the server reports as "0".
		a.findViewById(R.id.tvPrivate).performClick();
		a.findViewById(R.id.llNext).performClick();
		okDialog("上传成功");
		String ncid = shadowOf(a).getResultIntent().getStringExtra("ncid");
		MiDailyDetailForCenterInfo dir = MyNetHelper.handleMiDailyBaseInfo(a, ncid);
		assertEquals("0", dir.getIs());
		assertTrue(dir.getImgurl().length() > 0);
		assertTrue("the right photo is the right one", dir.getRightimgurl().length() > 0);
		assertEquals("", dir.getLeftimgurl());

		// The directory is reopened with the server's info for editing, and saving it unchanged
		// must keep it private.
		Activity e = open(NDailyNewActivity.class, new Intent().putExtra("intentData", dir).putExtra("ncid", ncid));
		waitFor(visible(e, R.id.llProgress, false));
		e.findViewById(R.id.llNext).performClick();
		okDialog("上传成功");
		assertEquals("a private directory stays private", "0", MyNetHelper.handleMiDailyBaseInfo(e, ncid).getIs());
	}

	/** C11: the sort and area filters reload the lists; an empty result shows the no-data view. */
	@Test
	public void doctorFiltersSortAndArea() throws Exception {
		// No login is needed to browse doctors.
		final DocAndInsActivity a = open(DocAndInsActivity.class, null);
		final DocAndInsPagerAdapter pages = (DocAndInsPagerAdapter) ((LazyViewPager) a.findViewById(R.id.vp)).getAdapter();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The doctor page is ready once its four doctors are loaded in the default order.
				return pages.doc != null && pages.doc.listDoc.size() == 4;
			}
		});
		assertEquals("[王丽华, 李建国, 陈静, 赵明]", names(pages.doc.listDoc).toString());
		// instantiateItem gives the doctor page's view, which holds the filter rows.
		View page = (View) pages.instantiateItem((LazyViewPager) a.findViewById(R.id.vp), DocAndInsPagerAdapter.DOC);
		page.findViewById(R.id.llSort).performClick();
		((ListView) page.findViewById(R.id.lvSort)).performItemClick(null, 1, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "[王丽华, 陈静, 李建国, 赵明]".equals(names(pages.doc.listDoc).toString());
			}
		});
		assertEquals("星级", ((TextView) page.findViewById(R.id.tvSort)).getText().toString());

		final View docPage = page;
		// The area list is created on first open, so the test waits for it to exist.
		page.findViewById(R.id.llAddress).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return docPage.findViewById(R.id.slv) != null;
			}
		});
		ListView areas = (ListView) page.findViewById(R.id.slv);
		// Area row 0 means every area. Row 1 (上海) leaves one doctor, and row 2 leaves none, which
		// shows the no-data view.
		assertEquals("全部地区", ((TextView) areas.getAdapter().getView(0, null, areas).findViewById(R.id.tv)).getText().toString());
		areas.performItemClick(null, 1, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "[陈静]".equals(names(pages.doc.listDoc).toString());
			}
		});
		assertEquals("上海", ((TextView) page.findViewById(R.id.tvAddress)).getText().toString());
		page.findViewById(R.id.llAddress).performClick();
		areas.performItemClick(null, 2, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pages.doc.listDoc.isEmpty() && docPage.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE;
			}
		});
	}

	/** C12, C13: a doctor or an institution the server doesn't know closes with a notice. */
	@Test
	public void unknownDoctorOrInstitution() throws Exception {
		// The name passed is one the server does not know. Each screen shows its notice and
		// finishes once that notice is confirmed.
		Activity doc = open(MiDocDetailNewActivity.class, new Intent().putExtra("name", "无此人"));
		okDialog("暂无专家信息");
		assertTrue(doc.isFinishing());
		Activity ins = open(MiInsDetailNewActivity.class, new Intent().putExtra("id", "399").putExtra("name", "无此机构"));
		okDialog("暂无机构信息");
		assertTrue(ins.isFinishing());
	}

	/** C12, C17: following a doctor from the profile follows that doctor, and a second tap unfollows. */
	@Test
	public void followADoctor() throws Exception {
		// Logged out, the follow row sends the user to the login screen.
		final MiDocDetailNewActivity out = open(MiDocDetailNewActivity.class, new Intent().putExtra("uid", "502").putExtra("name", "李建国"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return out.detail != null && out.findViewById(R.id.tvFocus).getVisibility() == View.VISIBLE;
			}
		});
		out.findViewById(R.id.llFocus).performClick();
		next(out, LoginActivity.class);

		signUpAndLogin("13920000012");
		final MiDocDetailNewActivity a = open(MiDocDetailNewActivity.class, new Intent().putExtra("uid", "502").putExtra("name", "李建国"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.detail != null && a.findViewById(R.id.tvFocus).getVisibility() == View.VISIBLE;
			}
		});
		// The row reads 求关注 while unfollowed and 取消关注 while followed.
		assertEquals("求关注", text(a, R.id.tvFocus));
		a.findViewById(R.id.llFocus).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "取消关注".equals(text(a, R.id.tvFocus)) && a.findViewById(R.id.tvFocus).getVisibility() == View.VISIBLE;
			}
		});
		// Type 8 is what this state query uses for following the doctor, and the server must
		// report the follow as "1".
		assertEquals("1", JSON.parseObject(new NetConnect().new_post("sns/getstate",
				map("followuser", "502", "type", "8", "sessionid", CenterFragment.info.getSessionid()))).getString("follow"));
		// A second tap unfollows, and the row returns to 求关注.
		a.findViewById(R.id.llFocus).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "求关注".equals(text(a, R.id.tvFocus)) && a.findViewById(R.id.tvFocus).getVisibility() == View.VISIBLE;
			}
		});
	}

	/** C14: asking needs a login and a tag; a private question stays off the doctor's page; the quick route's tag is chosen already. */
	@Test
	public void consultNeedsLoginAndTag() throws Exception {
		// Logged out, asking goes to the login screen before any other check.
		Activity out = open(ConsultActivity.class, new Intent().putExtra("doc_uid", "501").putExtra("doc_name", "王丽华"));
		out.findViewById(R.id.tvPost).performClick();
		next(out, LoginActivity.class);

		signUpAndLogin("13920000014");
		final Activity a = open(ConsultActivity.class, new Intent().putExtra("doc_uid", "501").putExtra("doc_name", "王丽华"));
		a.findViewById(R.id.tvPost).performClick();
		// The tag check happens at once with no server call. The tags themselves load later, so
		// the test waits for them.
		assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ViewGroup) a.findViewById(R.id.alvg)).getChildCount() > 1;
			}
		});
		findText(a.findViewById(R.id.alvg), "双眼皮").performClick();
		((TextView) a.findViewById(R.id.edContent)).setText("只想私下问问");
		// llShare is tapped before sending, and the question then does not appear in the doctor's
		// public consult list.
		a.findViewById(R.id.llShare).performClick();
		a.findViewById(R.id.tvPost).performClick();
		okDialog("咨询发送成功,专家会尽快回复您");
		assertEquals("只想私下问问", myQuestions().getJSONObject(0).getString("title"));
		assertTrue(MyNetHelper.handleMiDocDetailConsultList(a, "501", 1).listConsult.isEmpty());

		// On the quick route the tag comes in the intent as already chosen, so only the text is
		// set.
		final Activity quick = open(ConsultActivity.class, new Intent().putExtra("tag_name", "开眼角"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ViewGroup) quick.findViewById(R.id.alvg)).getChildCount() > 1;
			}
		});
		((TextView) quick.findViewById(R.id.edContent)).setText("开眼角会留疤吗?");
		quick.findViewById(R.id.tvPost).performClick();
		okDialog("咨询发送成功,专家会尽快回复您");
		JSONObject q = myQuestions().getJSONObject(0);
		assertEquals("开眼角会留疤吗?", q.getString("title"));
		// The question is saved with the quick route's tag.
		assertEquals("开眼角", q.getString("tags"));
	}

	/** C14, the prompt after login: the server's text as its hint; blank text is refused; the picture goes as a file; "不再提醒". */
	@Test
	public void loginConsultPrompt() throws Exception {
		signUpAndLogin("13920000114");
		MainHolderActivity main = openApp();
		// handlerOpenwindow is what starts the prompt after a login, and next hands back the
		// intent it started.
		DataHelper.handlerOpenwindow(main, new WeakHandler());
		final Activity a = open(LoginConsultActivity.class, next(main, LoginConsultActivity.class));
		assertEquals("说说您想改变的地方，超级专家免费为您解答",
				((TextView) a.findViewById(R.id.activity_login_consult_ed_content)).getHint().toString());
		a.findViewById(R.id.tvPost).performClick();
		assertEquals("亲,先输入您想咨询的内容哦~", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.activity_login_consult_im_gotopic).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		// The picture picker is limited to a single image.
		assertEquals(1, pick.getIntExtra("chat_image_config_num", 0));
		File picture = new File(a.getCacheDir(), "consult.png");
		writePicture(Uri.fromFile(picture));
		ArrayList<ImageBean> images = new ArrayList<ImageBean>();
		images.add(new ImageBean(picture.getPath(), picture.getName()));
		// The chosen picture comes back as a list of ImageBean in the images extra.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("images", images));
		((TextView) a.findViewById(R.id.activity_login_consult_ed_content)).setText("做完双眼皮多久能化妆?");
		a.findViewById(R.id.tvPost).performClick();
		toast("咨询发送成功");
		assertTrue(a.isFinishing());
		JSONObject q = myQuestions().getJSONObject(0);
		// With no project chosen, the question is saved under 全部.
		assertEquals("全部", q.getString("tags"));

		final Activity b = open(LoginConsultActivity.class, null);
		b.findViewById(R.id.activity_login_consult_ll_gototype).performClick();
		Intent project = next(b, ProjectAddActivity.class);
		// The project picker's answer is read from the result extra, and the result code here is
		// 0.
		shadowOf(b).receiveResult(project, 0, new Intent().putExtra("result", "隆鼻"));
		assertEquals("隆鼻", text(b, R.id.activity_login_consult_tx_tresult));
		((TextView) b.findViewById(R.id.activity_login_consult_ed_content)).setText("隆鼻能维持几年?");
		b.findViewById(R.id.tvPost).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return b.isFinishing();
			}
		});
		assertEquals("隆鼻", myQuestions().getJSONObject(0).getString("tags"));

		Activity c = open(LoginConsultActivity.class, null);
		// ivRightText sets 不再提醒, and the prompt finishes once its dialog is confirmed.
		c.findViewById(R.id.ivRightText).performClick();
		okAppDialog("以后不再提醒成功");
		assertTrue(c.isFinishing());
		// the next login opens no prompt
		ServiceAPIInter api = new ServiceAPIInter(main);
		CenterFragment.info = api.ParserLogin(api.APILogin("13920000114", "123456"));
		DataHelper.handlerOpenwindow(main, new WeakHandler());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** C16: a blank reply is refused; a photo and a text go as separate messages; a doctor is rated once. */
	@Test
	public void chatMessagesAndOneRating() throws Exception {
		signUpAndLogin("13920000016");
		// The consult is posted to doctor 503 directly, and the server's answer fills in the first
		// answer, so laterTalks starts from zero.
		MyNetHelper.handlePostConsult(true, "祛斑", "雀斑能去掉吗?", "503", null);
		final String qid = DoctorTest.lastConsultOf("503").getId();
		server.answerConsult(qid, "503", "可以,激光");
		final CenterMyZiXunChatActivity chat = open(CenterMyZiXunChatActivity.class, new Intent().putExtra("qid", qid).putExtra("fromuid", "503"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) chat.findViewById(R.id.zixun_chat_edittext)) != null && laterTalks(qid, "503") != null;
			}
		});
		((TextView) chat.findViewById(R.id.zixun_chat_edittext)).setText("  ");
		chat.findViewById(R.id.zixun_chat_send_text).performClick();
		assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());

		((TextView) chat.findViewById(R.id.zixun_chat_edittext)).setText("第一句");
		chat.findViewById(R.id.zixun_chat_send_text).performClick();
		// Each send adds one talk: the text makes 1, the photo 2, the second text 3.
		waitFor(talks(qid, 1));
		chat.findViewById(R.id.zixun_chat_goto_sysimage).performClick();
		Intent pick = shadowOf(chat).getNextStartedActivity();
		File picture = new File(chat.getCacheDir(), "chat.png");
		writePicture(Uri.fromFile(picture));
		ArrayList<ImageBean> images = new ArrayList<ImageBean>();
		images.add(new ImageBean(picture.getPath(), picture.getName()));
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("images", images));
		waitFor(talks(qid, 2));
		((TextView) chat.findViewById(R.id.zixun_chat_edittext)).setText("第二句");
		chat.findViewById(R.id.zixun_chat_send_text).performClick();
		waitFor(talks(qid, 3));
		List<CenterTalkDetailInfo> sent = laterTalks(qid, "503");
		assertEquals("第一句", sent.get(0).getContent());
		assertEquals("", sent.get(0).getPic());
		assertEquals("the photo goes alone", "", sent.get(1).getContent());
		assertTrue(sent.get(1).getPic().length() > 0);
		assertEquals("第二句", sent.get(2).getContent());
		assertEquals("the text goes alone", "", sent.get(2).getPic());

		// The same intent is used for both tries, so the second rating names the same consult and
		// doctor.
		Intent rateIntent = new Intent().putExtra("qid", qid).putExtra("name", "陈静").putExtra("login", "haslogin").putExtra("uid", "503");
		Activity rate = open(CenterMyZiXunAppraiseActivity.class, rateIntent);
		// With no text the rating is refused before any star counts.
		rate.findViewById(R.id.tvPost).performClick();
		assertEquals("请输入您的评价内容", ShadowToast.getTextOfLatestToast());
		rate.findViewById(R.id.iv2).performClick();
		((TextView) rate.findViewById(R.id.edContent)).setText("一般");
		rate.findViewById(R.id.tvPost).performClick();
		okAppDialog("评论成功");
		// The server accepts one rating per doctor; the second is refused and the screen stays
		// open.
		Activity again = open(CenterMyZiXunAppraiseActivity.class, rateIntent);
		((TextView) again.findViewById(R.id.edContent)).setText("再评一次");
		again.findViewById(R.id.tvPost).performClick();
		okAppDialog("已评价过该专家");
		assertFalse(again.isFinishing());

		// The chat's own rating entry meets the same refusal and starts no rating screen.
		chat.findViewById(R.id.tvPost).performClick();
		okAppDialog("已评价过该专家");
		assertNull(shadowOf(chat).getNextStartedActivity());
	}

	/** C17: adding follows needs a login; a followed project tapped again is unfollowed everywhere. */
	@Test
	public void unfollowAProject() throws Exception {
		// The cached follow lists are cleared so the screen starts from nothing.
		FocusHelper.listTop = null;
		FocusHelper.listBottom = null;
		Activity out = open(FocusActivity.class, null);
		GridView gv = (GridView) out.findViewById(R.id.gv);
		// Logged out, tapping a tile asks for a login.
		DoctorTest.tap(gv.getAdapter().getView(0, null, gv).findViewById(R.id.tgvg));
		next(out, LoginActivity.class);

		signUpAndLogin("13920000017");
		final FocusAddActivity add = open(FocusAddActivity.class, null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return add.list.size() > 0;
			}
		});
		// The first two projects of the first group are taken so that one can be unfollowed while
		// the other stays.
		final FocusAddListCInfo first = add.list.get(0).getChild().get(0);
		final FocusAddListCInfo second = add.list.get(0).getChild().get(1);
		// onChildClick for group 0, child 0 switches that project's follow, and the item's flag
		// changes once the server answers.
		add.onChildClick(null, null, 0, 0, 0);
		waitFor(follow(first, "1"));
		add.onChildClick(null, null, 0, 1, 0);
		waitFor(follow(second, "1"));
		assertTrue(focusNames().containsAll(Arrays.asList(first.getName(), second.getName())));
		// A second tap on the first project unfollows it, and it leaves the cached lists while the
		// second stays.
		add.onChildClick(null, null, 0, 0, 0);
		waitFor(follow(first, "0"));
		assertFalse(focusNames().contains(first.getName()));
		assertTrue(focusNames().contains(second.getName()));
		// The server's list agrees: "0" for the first and "1" for the second.
		assertEquals("0", MyNetHelper.handleFocusAddList(add).get(0).getChild().get(0).getFollow());
		assertEquals("1", MyNetHelper.handleFocusAddList(add).get(0).getChild().get(1).getFollow());
	}
}
