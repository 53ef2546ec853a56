/*
 * Robolectric tests that drive the app's doctor, institution, consultation, follow and album
 * screens, checking views, started intents and data read back through MyNetHelper and NetConnect.
 * Static helpers build activities, check the next started intent, read text, run the
 * album-then-crop photo flow, tap grid cells and press dialog buttons, and each test chains them
 * into one user path. Several tests seed data through MyNetHelper or NetConnect after
 * signUpAndLogin before opening a screen. Static state is shared between tests,
 * CenterFragment.info, FocusHelper's lists and Pictures.paths, so tests that depend on it reset it
 * first.
 */
package com.work.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.DocAndInsPagerAdapter;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.bean.CenterTalkDetailInfo;
import com.work.beauty.bean.FacesInfo;
import com.work.beauty.bean.FirstInfo;
import com.work.beauty.bean.FocusAddListCInfo;
import com.work.beauty.bean.MiDailyDetailForCenterInfo;
import com.work.beauty.bean.MiDailyListForOtherInfo;
import com.work.beauty.bean.MiDocConsultListInfo;
import com.work.beauty.bean.MiDocNewListInfo;
import com.work.beauty.fragment.chat.imagelib.ChatImageConfig;
import com.work.beauty.fragment.chat.imagelib.ImageBean;
import com.work.beauty.fragment.chat.imagelib.PicSelectActivity;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.other.FocusHelper;
import com.work.beauty.widget.myviewpager.LazyViewPager;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Doctors, institutions, consultations, follows, album (JOBS.md C10-C18). */
public class DoctorTest extends AppTest {

	/**
	 * setup() takes the activity through create, start and resume before returning it, so its
	 * views and first loads exist; tests pass a null intent where the screen needs no extras.
	 */
	static <T extends Activity> T open(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static Intent next(Activity a, Class<?> expected) {
		// getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
		// the activity started after it; if nothing was started, i is null and getComponent
		// throws.
		Intent i = shadowOf(a).getNextStartedActivity();
		// Compares class names, since the component only carries the name of the target class.
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return i;
	}

	static String text(Activity a, int id) {
		// Throws a ClassCastException if the id is not a TextView and a NullPointerException if
		// the view is absent.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Keeps list order, so toString gives the bracketed form a test compares to, e.g. one doctor
	 * yields "[王丽华]".
	 */
	static List<String> names(List<MiDocNewListInfo> list) {
		List<String> out = new ArrayList<String>();
		for (MiDocNewListInfo d : list) {
			out.add(d.getUsername());
		}
		return out;
	}

	/**
	 * Reads the arguments as key, value pairs: map("uid", "7", "qid", "9") gives {uid=7, qid=9}; a
	 * repeated key keeps its later value, and an odd count throws on the unpaired last key.
	 */
	static HashMap<String, String> map(String... kv) {
		HashMap<String, String> m = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	/** Finds the view showing the text under root, or null. */
	static TextView findText(View root, String text) {
		// Checks the view itself before its children, so the search is depth first and returns the
		// first exact text match in child order.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The picture a camera or crop app would write: a real PNG. */
	static void writePicture(Uri uri) throws Exception {
		// Copies the bundled PNG byte for byte, so screens that decode the picture get a valid
		// image; only uri.getPath() is used, so the URI has to be a file URI.
		InputStream in = server.BeautyServer.class.getResourceAsStream("/server/avatar.png");
		OutputStream out = new FileOutputStream(new File(uri.getPath()));
		byte[] buf = new byte[4096];
		// read returns -1 at the end of the stream, which ends the loop.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		out.close();
		in.close();
	}

	/** Picks a photo for a PhotoOpenModule slot: the panel, the album, then the crop screen. */
	static void pickPhoto(final Activity a, int slot) throws Exception {
		// The slot opens the photo panel, and tvAblum chooses the album over the camera.
		a.findViewById(slot).performClick();
		a.findViewById(R.id.tvAblum).performClick();
		Intent album = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
		// The PNG is written before the result is delivered so the app finds a real file behind
		// the returned URI.
		Uri picture = Uri.fromFile(new File(a.getCacheDir(), "album.png"));
		writePicture(picture);
		shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));
		// The condition given to waitFor peeks without consuming, so the crop intent is still
		// queued for getNextStartedActivity below.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(a).peekNextStartedActivity() != null;
			}
		});
		Intent crop = shadowOf(a).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop result carries no data, so the cropped picture is written to the file the crop
		// intent named in EXTRA_OUTPUT before the result arrives.
		writePicture((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
	}

	/** A touch on a grid cell (FocusMovableLinearLayout), as a tap: down then up. */
	static void tap(View v) {
		// The arguments are downTime, eventTime, action, x, y and metaState: a press at (1, 1)
		// released 10 ms later at the same point, with no movement between.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** Presses the positive button of the alert dialog showing the message, once it shows. */
	static void okDialog(final String message) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Matches the latest alert dialog only while it is showing and its message equals
				// the expected text, so an older dialog with other text does not satisfy the
				// condition.
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				return d != null && d.isShowing() && message.equals(shadowOf(d).getMessage().toString());
			}
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the button click posted before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the app's own dialog (NiftyDialogBuilder) with the message, then presses its button. */
	static void okAppDialog(final String message) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// This dialog is not an AlertDialog, so its message is found by searching the text
				// views under its decor view.
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && findText(d.getWindow().getDecorView(), message) != null;
			}
		});
		// The button is found by its label; if that text is absent, findText returns null and
		// performClick throws.
		findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了").performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The newest public consultation a doctor has, as the doctor's page lists it. */
	static MiDocConsultListInfo lastConsultOf(String doctorUid) {
		// Reads page 1 of the doctor's consultation list and takes index 0; an empty list makes
		// get(0) throw.
		return MyNetHelper.handleMiDocDetailConsultList(RuntimeEnvironment.getApplication(), doctorUid, 1).listConsult.get(0);
	}

	/** A media store with the phone's pictures, for the picture picker. */
	public static class Pictures extends ContentProvider {
		/**
		 * Static and shared by every test, so a test clears it before adding its files.
		 */
		static List<String> paths = new ArrayList<String>();

		public boolean onCreate() {
			return true;
		}

		/**
		 * Projection, selection and order are ignored: each stored path becomes one row with its
		 * full path and file name, in insertion order.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME });
			for (String p : paths) {
				c.addRow(new Object[] { p, new File(p).getName() });
			}
			return c;
		}

		/**
		 * The remaining operations are no-ops.
		 */
		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** C10: a new diary directory with its front photo, then edited under a new title. */
	@Test
	public void createAndEditDiaryDirectory() throws Exception {
		signUpAndLogin("13910000010");
		Activity a = open(NDailyNewActivity.class, null);
		((TextView) a.findViewById(R.id.edName)).setText("隆鼻日记");
		// Fills the front photo slot through the album and crop flow before the directory is sent.
		pickPhoto(a, R.id.fl1);
		a.findViewById(R.id.llNext).performClick();
		okDialog("上传成功");
		// The result intent carries the title and the new ncid, and the ncid is used to read the
		// directory back.
		Intent result = shadowOf(a).getResultIntent();
		assertEquals("隆鼻日记", result.getStringExtra("title"));
		String ncid = result.getStringExtra("ncid");
		MiDailyDetailForCenterInfo dir = MyNetHelper.handleMiDailyBaseInfo(a, ncid);
		assertEquals("隆鼻日记", dir.getTitle());
		// A new directory is expected with is set to "1".
		assertEquals("1", dir.getIs());
		// The URL is the assertion message, so a failure shows the image address that came back.
		assertTrue(dir.getImgurl(), dir.getImgurl().startsWith(server.url() + "img/"));

		// edit, from the owner's diary page
		Intent edit = new Intent().putExtra("intentData", dir).putExtra("ncid", ncid);
		// Opening with intentData and ncid puts the screen in edit mode, shown by the changed
		// title and the prefilled name.
		final Activity e = open(NDailyNewActivity.class, edit);
		assertEquals("修改美人记", text(e, R.id.tvTitle));
		assertEquals("隆鼻日记", text(e, R.id.edName));
		// The title is changed only after llProgress has left the visible state.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return e.findViewById(R.id.llProgress).getVisibility() != View.VISIBLE;
			}
		});
		((TextView) e.findViewById(R.id.edName)).setText("隆鼻三个月");
		e.findViewById(R.id.llNext).performClick();
		okDialog("上传成功");
		assertEquals(ncid, shadowOf(e).getResultIntent().getStringExtra("ncid"));
		dir = MyNetHelper.handleMiDailyBaseInfo(e, ncid);
		assertEquals("隆鼻三个月", dir.getTitle());
		// Editing only the title leaves is at "1".
		assertEquals("a public directory stays public", "1", dir.getIs());
	}

	/** C11: doctors and institutions from the server, a project filter, a row opens the profile. */
	@Test
	public void browseDoctorsAndInstitutionsWithFilters() throws Exception {
		final DocAndInsActivity a = open(DocAndInsActivity.class, null);
		// Holds the pager's adapter, whose doc and ins fields expose the loaded lists.
		final DocAndInsPagerAdapter pages = (DocAndInsPagerAdapter) ((LazyViewPager) a.findViewById(R.id.vp)).getAdapter();
		// Both pages must be loaded, four doctors and three institutions, before any filter is
		// used.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pages.doc != null && pages.doc.listDoc.size() == 4 && pages.ins != null && pages.ins.listIns.size() == 3;
			}
		});
		// instantiateItem returns the page view, so its filter and list can be reached without
		// swiping.
		View docPage = (View) pages.instantiateItem((LazyViewPager) a.findViewById(R.id.vp), DocAndInsPagerAdapter.DOC);
		docPage.findViewById(R.id.llType).performClick();
		final GridView gv = (GridView) docPage.findViewById(R.id.gvRight);
		// The filter grid fills asynchronously; it must hold at least two entries before position
		// 1 is clicked.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return gv.getAdapter() != null && gv.getAdapter().getCount() > 1;
			}
		});
		// Choosing the project at position 1 narrows the doctor list to the single doctor checked
		// below.
		gv.performItemClick(null, 1, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pages.doc.listDoc.size() == 1;
			}
		});
		assertEquals("[王丽华]", names(pages.doc.listDoc).toString());
		ListView lv = (ListView) docPage.findViewById(R.id.lv);
		// ListView positions count header rows, so getHeaderViewsCount() is the first data row.
		lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
		Intent doc = next(a, MiDocDetailNewActivity.class);
		assertEquals("501", doc.getStringExtra("uid"));
		assertEquals("王丽华", doc.getStringExtra("name"));

		View insPage = (View) pages.instantiateItem((LazyViewPager) a.findViewById(R.id.vp), DocAndInsPagerAdapter.INS);
		lv = (ListView) insPage.findViewById(R.id.lv);
		// One past the headers is the second institution.
		lv.performItemClick(null, lv.getHeaderViewsCount() + 1, 0);
		Intent ins = next(a, MiInsDetailNewActivity.class);
		assertEquals("302", ins.getStringExtra("id"));
		assertEquals("上海悦颜医疗美容", ins.getStringExtra("name"));
	}

	/** C12: a doctor's profile with its cases and public consultations, and the pages behind them. */
	@Test
	public void doctorProfileCasesAndConsultations() throws Exception {
		signUpAndLogin("13910000012");
		// Seeds a public consultation to doctor 501 and, below, a diary directory and note naming
		// the doctor, so the profile has one topic and one case.
		MyNetHelper.handlePostConsult(true, "双眼皮", "双眼皮多久消肿?", "501", null);
		Map<String, Object> cat = new HashMap<String, Object>();
		cat.put("title", "我的双眼皮");
		cat.put("type", "1");
		cat.put("is", "1");
		cat.put("sessionid", CenterFragment.info.getSessionid());
		// The new directory's ncid is read from the "return" object of the response.
		String ncid = new org.json.JSONObject(new NetConnect().new_upload("diary/addNoteCategory", cat)).getJSONObject("return").getString("ncid");
		Map<String, Object> note = new HashMap<String, Object>();
		note.put("ncid", ncid);
		note.put("content", "术后第三天");
		note.put("doctor", "王丽华");
		note.put("item_name", "双眼皮");
		note.put("sessionid", CenterFragment.info.getSessionid());
		new NetConnect().new_upload("diary/saveUserDiary", note);
		// The profile is then opened with CenterFragment.info cleared.
		CenterFragment.info = null;

		Intent i = new Intent().putExtra("uid", "501").putExtra("name", "王丽华");
		final MiDocDetailNewActivity a = open(MiDocDetailNewActivity.class, i);
		// Waits for all three lists: one topic, one case and three deals.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.listTopic.size() == 1 && a.listDaily.size() == 1 && a.listTehui.size() == 3;
			}
		});
		assertEquals("王丽华", text(a, R.id.tvName));
		assertEquals("北京美丽整形医院", text(a, R.id.tvCompany));
		// its counts are what it lists
		assertEquals("1", text(a, R.id.tvConsultNum));
		assertEquals("1", text(a, R.id.tvCaseNum));
		assertEquals("双眼皮多久消肿?", a.listTopic.get(0).getTitle());

		a.findViewById(R.id.tvIntroduceAll).performClick();
		Activity intro = open(MiDocDetailNewIntroActivity.class, next(a, MiDocDetailNewIntroActivity.class));
		assertEquals("从事眼部整形二十年，擅长双眼皮与开眼角手术。", text(intro, R.id.tv));

		a.findViewById(R.id.llDailyAll).performClick();
		final MiDocDetailNewCaseActivity cases = open(MiDocDetailNewCaseActivity.class, next(a, MiDocDetailNewCaseActivity.class));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return cases.listDaily.size() == 1;
			}
		});
		// three cases make two rows; a row handed on from one to the other keeps no stale case and lacks none
		for (String name : new String[] { "案例二", "案例三" }) {
			// A fastjson round trip copies the first case into a separate object, so renaming the
			// copy leaves the original alone; two copies make three cases.
			MiDailyListForOtherInfo more = JSON.parseObject(JSON.toJSONString(cases.listDaily.get(0)), MiDailyListForOtherInfo.class);
			more.setAlias(name);
			cases.listDaily.add(more);
		}
		ListView grid = (ListView) cases.findViewById(R.id.gv);
		// Unwraps the header adapter so positions index rows directly.
		ListAdapter rows = ((HeaderViewListAdapter) grid.getAdapter()).getWrappedAdapter();
		// Row 1 holds only the third case; passing that view back as convertView for row 0 must
		// show cases one and two, so its second cell reads 案例二.
		ViewGroup row = (ViewGroup) rows.getView(0, rows.getView(1, null, grid), grid);
		assertEquals("案例二", ((TextView) row.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
		// Reusing row 0's view for row 1 must clear its second cell, which is left with no
		// children.
		row = (ViewGroup) rows.getView(1, row, grid);
		assertEquals(0, ((ViewGroup) row.getChildAt(1)).getChildCount());

		a.findViewById(R.id.llConsultAll).performClick();
		final MiDocDetailNewTopicActivity topics = open(MiDocDetailNewTopicActivity.class, next(a, MiDocDetailNewTopicActivity.class));
		final ListView lv = (ListView) topics.findViewById(R.id.lv);
		// Data is present once the adapter holds more than its header and footer rows.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount();
			}
		});
		lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
		Intent thread = next(topics, MiDoctorConsultDetailActivity.class);
		// The thread is opened by the topic's id and the profile's doctor uid.
		assertEquals(a.listTopic.get(0).getId(), thread.getStringExtra("qid"));
		assertEquals("501", thread.getStringExtra("doc_uid"));
	}

	/** C13: an institution's page with its doctors and deals; a doctor opens the profile. */
	@Test
	public void institutionPage() throws Exception {
		Intent i = new Intent().putExtra("id", "301").putExtra("name", "北京美丽整形医院");
		final MiInsDetailNewActivity a = open(MiInsDetailNewActivity.class, i);
		// Waits until both doctors and all three deals are in.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.listDoc.size() == 2 && a.listTehui.size() == 3;
			}
		});
		assertEquals("北京美丽整形医院", text(a, R.id.tvName));
		assertEquals("北京市朝阳区建国路88号", text(a, R.id.tvAddress));
		assertEquals("86条", text(a, R.id.tvEvaluation));
		a.findViewById(R.id.tvIntroduceAll).performClick();
		assertEquals("北京美丽整形医院是一家专业整形美容医院。", next(a, MiDocDetailNewIntroActivity.class).getStringExtra("introduce"));
		// The right arrow moves the doctor gallery from item 0 to item 1.
		a.findViewById(R.id.right).performClick();
		assertEquals(1, ((ViewPager) a.findViewById(R.id.galleryDoctor)).getCurrentItem());
		ViewGroup gallery = (ViewGroup) a.findViewById(R.id.galleryDoctor);
		// ViewPager child order need not follow item order, so the doctor's page is found by its
		// text; with no match, next gets a null intent and fails.
		for (int k = 0; k < gallery.getChildCount(); k++) {
			if (findText(gallery.getChildAt(k), "李建国") != null) {
				gallery.getChildAt(k).performClick();
			}
		}
		assertEquals("502", next(a, MiDocDetailNewActivity.class).getStringExtra("uid"));
	}

	/** C14: asking a named doctor, with a project tag and a photo. */
	@Test
	public void askADoctor() throws Exception {
		signUpAndLogin("13910000014");
		Intent i = new Intent().putExtra("doc_uid", "502").putExtra("doc_name", "李建国");
		final ConsultActivity a = open(ConsultActivity.class, i);
		assertEquals("咨询李建国", text(a, R.id.tvTitle));
		final ViewGroup tags = (ViewGroup) a.findViewById(R.id.alvg);
		// The tags load after the screen opens; the wait ends once more than one child is present,
		// before the tag is searched for.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tags.getChildCount() > 1;
			}
		});
		findText(tags, "隆鼻").performClick();
		((TextView) a.findViewById(R.id.edContent)).setText("鼻子假体能用多久?");
		pickPhoto(a, R.id.ivPhoto);
		a.findViewById(R.id.tvPost).performClick();
		okDialog("咨询发送成功,专家会尽快回复您");
		// A successful post closes the screen once its dialog is confirmed.
		assertTrue(a.isFinishing());
		// Reads the question back from the doctor's public list to check its text, tag and single
		// attached picture.
		MiDocConsultListInfo asked = lastConsultOf("502");
		assertEquals("鼻子假体能用多久?", asked.getTitle());
		assertEquals("隆鼻", asked.getTagss().get(0).getTag());
		assertEquals(1, asked.getPictures().size());
	}

	/** C15: a public consultation thread, the question and the doctor's answer. */
	@Test
	public void readAPublicConsultation() throws Exception {
		signUpAndLogin("13910000015");
		// Seeds a question to doctor 503 and its answer, whose call must report success.
		MyNetHelper.handlePostConsult(true, "祛斑", "晒斑怎么祛?", "503", null);
		MiDocConsultListInfo q = lastConsultOf("503");
		assertTrue(server.answerConsult(q.getId(), "503", "先做皮肤检测再定方案"));
		CenterFragment.info = null;
		// The thread screen gets both parties' uids and names through extras; the thumbnails are
		// empty strings.
		Intent i = new Intent().putExtra("qid", q.getId()).putExtra("doc_uid", "503").putExtra("doc_name", "陈静")
				.putExtra("doc_thumb", "").putExtra("user_uid", q.getUser_id()).putExtra("user_name", q.getAlias()).putExtra("user_thumb", "");
		final MiDoctorConsultDetailActivity a = open(MiDoctorConsultDetailActivity.class, i);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The thread holds the question and then the answer, the answer's fuid being the
				// doctor's uid.
				return a.listTalk.size() == 2;
			}
		});
		assertEquals("晒斑怎么祛?", a.listTalk.get(0).getContent());
		assertEquals("先做皮肤检测再定方案", a.listTalk.get(1).getContent());
		assertEquals("503", a.listTalk.get(1).getFuid());
		ListView lv = (ListView) a.findViewById(R.id.lv);
		// Only data rows are counted, excluding headers and footers.
		assertEquals(2, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
	}

	/** C16: my consultations, the chat with the doctor who answered, and rating the doctor. */
	@Test
	public void myConsultationsChatAndRate() throws Exception {
		signUpAndLogin("13910000016");
		MyNetHelper.handlePostConsult(true, "瘦脸针", "瘦脸针多久打一次?", "504", null);
		final String qid = lastConsultOf("504").getId();
		// Seeds an answered question so the list has one row and the chat has two messages.
		server.answerConsult(qid, "504", "半年一次");

		final CenterMyZiXunListActivity list = open(CenterMyZiXunListActivity.class, null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.adapter != null && list.adapter.getCount() == 1;
			}
		});
		// Builds the row directly with a throwaway parent to reach its title and chat button.
		View row = list.adapter.getView(0, null, new FrameLayout(list));
		assertEquals("瘦脸针多久打一次?", ((TextView) row.findViewById(R.id.zixun_title)).getText().toString());
		row.findViewById(R.id.goto_docone_zixunchat).performClick();
		Intent chatIntent = next(list, CenterMyZiXunChatActivity.class);
		assertEquals(qid, chatIntent.getStringExtra("qid"));
		// fromuid is the answering doctor's uid.
		assertEquals("504", chatIntent.getStringExtra("fromuid"));

		final CenterMyZiXunChatActivity chat = open(CenterMyZiXunChatActivity.class, chatIntent);
		// The pull-to-refresh widget wraps a ListView, and the messages live in that inner list.
		final ListView lv = ((PullToRefreshListView) chat.findViewById(R.id.chat_listview)).getRefreshableView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 2;
			}
		});
		((TextView) chat.findViewById(R.id.zixun_chat_edittext)).setText("好的,谢谢");
		chat.findViewById(R.id.zixun_chat_send_text).performClick();
		// The sent text shows at once, checked with no wait: three data rows.
		assertEquals(3, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
		// The message is then confirmed by reading the thread back through MyNetHelper until its
		// one item carries the sent text.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				List<CenterTalkDetailInfo> talks = MyNetHelper.handleMiDoctorConsultOtherList(chat, qid, "504", 0, 1);
				return talks.size() == 1 && "好的,谢谢".equals(talks.get(0).getContent());
			}
		});

		chat.findViewById(R.id.tvPost).performClick();
		// The rating screen starts asynchronously after tvPost, so the condition peeks until an
		// intent is queued.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(chat).peekNextStartedActivity() != null;
			}
		});
		Intent rate = next(chat, CenterMyZiXunAppraiseActivity.class);
		assertEquals("504", rate.getStringExtra("uid"));
		Activity r = open(CenterMyZiXunAppraiseActivity.class, rate);
		assertEquals("评价\"赵明\"", text(r, R.id.tvTitle));
		// iv4 picks the score, and the text is the review.
		r.findViewById(R.id.iv4).performClick();
		((TextView) r.findViewById(R.id.edContent)).setText("很耐心");
		r.findViewById(R.id.tvPost).performClick();
		okAppDialog("评论成功");
		assertTrue(r.isFinishing());
		// user/isReview, queried with the user's uid and the qid, must report review "1" after the
		// post.
		String review = new NetConnect().new_get("user/isReview", map("uid", CenterFragment.info.getUid(), "qid", qid));
		assertEquals("1", new org.json.JSONObject(review).getString("review"));
	}

	/** C17: following a project from 我的关注's add page, which then shows in the grid; 查项目 lists it too. */
	@Test
	public void followProjects() throws Exception {
		// Clears FocusHelper's static lists so follows left by other tests do not change the grid
		// counts.
		FocusHelper.listTop = null;
		FocusHelper.listBottom = null;
		signUpAndLogin("13910000017");
		FocusActivity a = open(FocusActivity.class, null);
		assertEquals("术后恢复", text(a, R.id.tvCate1));
		final GridView gv = (GridView) a.findViewById(R.id.gv);
		// A fresh account's grid holds one cell, and tapping it opens the add page.
		assertEquals(1, gv.getAdapter().getCount());
		tap(gv.getAdapter().getView(0, null, gv).findViewById(R.id.tgvg));
		Intent addIntent = next(a, FocusAddActivity.class);

		final FocusAddActivity add = open(FocusAddActivity.class, addIntent);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return add.list.size() > 0;
			}
		});
		// The first child of the first group starts unfollowed.
		final FocusAddListCInfo item = add.list.get(0).getChild().get(0);
		assertEquals("0", item.getFollow());
		// Group 0, child 0, id 0: the same item held in item, whose follow field turns "1" once
		// the request completes.
		add.onChildClick(null, null, 0, 0, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "1".equals(item.getFollow());
			}
		});
		// A fresh read of the list shows the follow stored server side.
		assertEquals("1", MyNetHelper.handleFocusAddList(add).get(0).getChild().get(0).getFollow());
		add.findViewById(R.id.llOK).performClick();
		// The result is delivered to the focus screen by hand; afterwards its grid holds the
		// followed project as a second cell.
		shadowOf(a).receiveResult(addIntent, Activity.RESULT_CANCELED, null);
		assertEquals(2, gv.getAdapter().getCount());
		tap(gv.getAdapter().getView(1, null, gv).findViewById(R.id.tgvg));
		assertEquals(item.getName(), next(a, MiTopicActivity.class).getStringExtra("name"));

		Activity request = open(RequestProjectActivity.class, null);
		GridView followed = (GridView) request.findViewById(R.id.gv);
		// The project screen's bottom list starts with the followed project, and its grid holds
		// one cell.
		assertEquals(item.getName(), ((FirstInfo) FocusHelper.listBottom.get(0)).getName());
		assertEquals(1, followed.getAdapter().getCount());
	}

	/** C18: the album pages, saving a previewed picture, the face panel and the picture picker. */
	@Test
	public void albumPreviewFacesAndPictures() throws Exception {
		ArrayList<String> urls = new ArrayList<String>();
		urls.add(server.url() + "img/banner.png");
		urls.add(server.url() + "img/deal.png");
		urls.add(server.url() + "img/item.png");
		AblumActivity album = open(AblumActivity.class, new Intent().putExtra("ablums", urls));
		ViewPager vp = (ViewPager) album.findViewById(R.id.vp);
		// One page for each of the three URLs.
		assertEquals(3, vp.getAdapter().getCount());
		// llChange switches to the thumbnail grid and its label becomes 大图; picking thumbnail 2
		// moves the pager to page 2 and the label back to 小图.
		album.findViewById(R.id.llChange).performClick();
		assertEquals("大图", text(album, R.id.tvChange));
		GridView thumbs = (GridView) album.findViewById(R.id.gv);
		thumbs.performItemClick(null, 2, 0);
		assertEquals(2, vp.getCurrentItem());
		assertEquals("小图", text(album, R.id.tvChange));

		Activity preview = open(PreviewActivity.class, new Intent().putExtra("url", server.url() + "img/banner.png"));
		preview.findViewById(R.id.ivDown).performClick();
		// The save finishes asynchronously, shown by the toast text.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "图片已成功下载到相册".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The saved picture lands in a meilishenqi folder under the public Pictures directory, and
		// the first file there must be non-empty.
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "meilishenqi");
		assertTrue(saved.listFiles()[0].length() > 0);

		final Activity input = open(InputActivity.class, null);
		input.findViewById(R.id.face).performClick();
		// The face panel first raises the update dialog; the panel shows after it is confirmed.
		okDialog("表情包需要更新");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return input.findViewById(R.id.llFace).getVisibility() == View.VISIBLE;
			}
		});
		ViewPager faces = (ViewPager) input.findViewById(R.id.vpFace);
		View page = faces.getChildAt(0);
		GridView grid = (GridView) page.findViewById(R.id.gv);
		// Item 0 of the first face page inserts the first face from FaceHelper, written as its
		// name in square brackets.
		grid.performItemClick(null, 0, 0);
		String face = ((FacesInfo) new FaceHelper(input).getListFaces().get(0)).getName();
		assertEquals("[" + face + "]", text(input, R.id.edContent));

		File p1 = new File(input.getCacheDir(), "p1.png");
		File p2 = new File(input.getCacheDir(), "p2.png");
		writePicture(Uri.fromFile(p1));
		writePicture(Uri.fromFile(p2));
		Pictures.paths.clear();
		Pictures.paths.add(p1.getPath());
		Pictures.paths.add(p2.getPath());
		// Media queries now reach Pictures, which returns the two PNGs written above in that
		// order.
		Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
		// select_count_num of 1 caps the selection at one picture, so the button reads 完成(1/1)
		// after one pick.
		final Activity pick = open(PicSelectActivity.class, new Intent().putExtra(ChatImageConfig.select_count_num, 1));
		final GridView pics = (GridView) pick.findViewById(R.id.gv);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pics.getAdapter().getCount() == 2;
			}
		});
		// Position 1 is expected to be p2, the second row Pictures returns.
		pics.performItemClick(null, 1, 0);
		assertEquals("完成(1/1)", text(pick, R.id.tvOK));
		pick.findViewById(R.id.tvOK).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		// The chosen pictures come back as a serializable list of ImageBean under "images".
		List<?> images = (List<?>) shadowOf(pick).getResultIntent().getSerializableExtra("images");
		assertEquals(p2.getPath(), ((ImageBean) images.get(0)).path);
	}
}
