/*
 * Loads a doctor's profile screen. DetailTask fetches the detail by the activity's uid and name
 * and copies the returned uid and detail into the activity. It then fills the header views, star
 * rating and badges, and only after that starts a follow module and three further tasks. Those
 * tasks read the state just stored: ConsultTask uses activity.uid and TehuiTask uses
 * activity.detail. Each follow-up task appends a capped slice of its results to a list owned by
 * the activity and reveals its section only when that list is non-empty. A failed detail load
 * shows a dialog that closes the activity.
 */
package com.work.beauty.parts;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;

import com.work.beauty.MiDocDetailNewActivity;
import com.work.beauty.R;
import com.work.beauty.activity.module.FocusDocOrInsNewModule;
import com.work.beauty.adapter.MiDocDetailNewTagAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiDailyListForOtherInfo;
import com.work.beauty.bean.MiDocConsultListInfo;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.other.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class MiDocDetailNewActivityHelper {
	private MiDocDetailNewActivity activity;
	/**
	 * Created only after a successful detail load, so it stays null if the load fails or is still
	 * running.
	 */
	private FocusDocOrInsNewModule focusModule;

	public MiDocDetailNewActivityHelper(MiDocDetailNewActivity activity) {
		super();
		this.activity = activity;
	}

	private class DetailTask extends
			AsyncTask<Void, Void, MyNetHelper.MiDocDetailResult> {
		private String uid;
		private String name;

		public DetailTask(String uid, String name) {
			super();
			this.uid = uid;
			this.name = name;
		}

		@Override
		protected void onPreExecute() {
			MyUIHelper.showView(activity, R.id.llProgress);
		}

		@Override
		protected MyNetHelper.MiDocDetailResult doInBackground(Void... params) {
			return MyNetHelper.handleMiDocDetailInfo(activity, uid, name);
		}

		@Override
		protected void onPostExecute(MyNetHelper.MiDocDetailResult result) {
			// Both the result and its detail must be present; anything else goes to the fail
			// dialog, whose button finishes the activity.
			if (result != null && result.detail != null) {
				activity.uid = result.uid;
				activity.detail = result.detail;
				MyUIHelper.initImageViewByURL(activity, R.id.ivThumb,
						activity.detail.getThumb());
				MyUIHelper.initTextView(activity, R.id.tvName,
						activity.detail.getUsername());
				MyUIHelper.initTextView(activity, R.id.tvPosition,
						activity.detail.getPosition());
				MyUIHelper.initTextView(activity, R.id.tvCompany,
						activity.detail.getCompany());
				MyUIHelper.initTextView(activity, R.id.tvConsultNum,
						activity.detail.getTconsult());
				MyUIHelper.initTextView(activity, R.id.tvCaseNum,
						activity.detail.getCasenum());
				MyUIHelper.initTextView(activity, R.id.tvIntroduce,
						activity.detail.getIntroduce());
				MyUIHelper.initTextView(activity, R.id.tvFan,
						activity.detail.getFanCount());
				MyUIHelper.initOneLineViewGroup(activity, R.id.olvg,
						new MiDocDetailNewTagAdapter(activity,
								activity.detail.getDepartment()));

				showIvs();
				showChenghaoOrNot();
				showSuggestedOrNot();
				showVerifyOrNot();

				// Built with the uid just taken from the result rather than the one the task was
				// started with.
				focusModule = new FocusDocOrInsNewModule(activity, FocusDocOrInsNewModule.MODE_DOC, activity.uid);
				focusModule.init();
				focusModule.netInit();
				
				// Started here, after uid and detail are stored, because these tasks read them.
				initialDaily();
				initialConsult();
				initialTehui();

				MyUIHelper.hideViewByAnimation(activity, R.id.llProgress);
			} else {
				showFailDialog();
			}
		}

		private void showChenghaoOrNot() {
			// The title text is filled and shown only when getChenghao has data; otherwise the
			// view is hidden as GONE.
			if (MyUtilHelper.isStringHasData(activity.detail.getChenghao())) {
				MyUIHelper.initTextView(activity, R.id.tvChenghao,
						activity.detail.getChenghao());
				MyUIHelper.showView(activity, R.id.tvChenghao);
			} else {
				MyUIHelper.hideViewGONE(activity, R.id.tvChenghao);
			}
		}

		/**
		 * showSuggestedOrNot(显示是不是推荐医生)
		 * 
		 */
		private void showSuggestedOrNot() {
			// Only the exact string "1" shows the badge; null or any other value hides it.
			if ("1".equals(activity.detail.getSuggested())) {
				MyUIHelper.showView(activity, R.id.ivSuggested);
			} else {
				MyUIHelper.hideView(activity, R.id.ivSuggested);
			}
		}

		/**
		 * showVerifyOrNot(显示是不是认证医生)
		 * 
		 */
		private void showVerifyOrNot() {
			if ("1".equals(activity.detail.getVerify())) {
				MyUIHelper.showView(activity, R.id.ivVerify);
			} else {
				MyUIHelper.hideView(activity, R.id.ivVerify);
			}
		}

		/**
		 * showFailDialog(显示失败的对话框)
		 * 
		 */
		private void showFailDialog() {
			DialogHelper.show(activity, "提示", "暂无专家信息", "知道了",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							activity.finish();
						}
					});
		}

		/**
		 * 根据评分显示星级
		 * 
		 */
		private void showIvs() {
			if (MyUtilHelper.isStringHasData(activity.detail.getGrade())) {
				// Integer.valueOf throws NumberFormatException if the grade has data but is not a
				// whole number, and this runs on the UI thread.
				int grade = Integer.valueOf(activity.detail.getGrade());
				// Star k is set to star_new_1 when grade is at least 10 times k, and otherwise to
				// star_new_2, checked from the fifth star down. For example, grade 35 gives
				// star_new_1 to iv1 through iv3 and star_new_2 to iv4 and iv5, while grade 9 gives
				// star_new_2 to all five. With no grade data the star views are left untouched.
				if (grade >= 50) {
					MyUIHelper.initImageView(activity, R.id.iv5,
							R.drawable.star_new_1);
				} else {
					MyUIHelper.initImageView(activity, R.id.iv5,
							R.drawable.star_new_2);
				}

				if (grade >= 40) {
					MyUIHelper.initImageView(activity, R.id.iv4,
							R.drawable.star_new_1);
				} else {
					MyUIHelper.initImageView(activity, R.id.iv4,
							R.drawable.star_new_2);
				}

				if (grade >= 30) {
					MyUIHelper.initImageView(activity, R.id.iv3,
							R.drawable.star_new_1);
				} else {
					MyUIHelper.initImageView(activity, R.id.iv3,
							R.drawable.star_new_2);
				}

				if (grade >= 20) {
					MyUIHelper.initImageView(activity, R.id.iv2,
							R.drawable.star_new_1);
				} else {
					MyUIHelper.initImageView(activity, R.id.iv2,
							R.drawable.star_new_2);
				}

				if (grade >= 10) {
					MyUIHelper.initImageView(activity, R.id.iv1,
							R.drawable.star_new_1);
				} else {
					MyUIHelper.initImageView(activity, R.id.iv1,
							R.drawable.star_new_2);
				}
			}
		}
	}

	/**
	 * Releases the follow module only if the detail load got far enough to create it.
	 */
	public void onDestroy() {
		if (focusModule != null) {
			focusModule.onDestroy();
		}
	}

	public void initialDetail() {
		// Passes the activity's current uid and name; on success the task overwrites activity.uid
		// with the returned one.
		new DetailTask(activity.uid, activity.name).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void initialDaily() {
		new DailyTask().executeOnExecutor(DailyTask.THREAD_POOL_EXECUTOR);
	}

	private class DailyTask extends AsyncTask<Void, Void, List<MiDailyListForOtherInfo>> {
		@Override
		protected List<MiDailyListForOtherInfo> doInBackground(Void... params) {
			// Only activity.name varies here and the other arguments are fixed, so results are
			// looked up by name, not uid.
			return MyNetHelper.handleDailyList(activity, "", activity.name,
					"", 1, 0);
		}

		@Override
		protected void onPostExecute(List<MiDailyListForOtherInfo> listDaily) {
			if (listDaily != null) {
				// At most four items are kept; addAll appends, so calling initialDaily again adds
				// to what activity.listDaily already holds.
				listDaily = (listDaily.size() > 4) ? listDaily.subList(0, 4)
						: listDaily;
				activity.listDaily.addAll(listDaily);
				// Checks the accumulated list, so the section is shown whenever earlier data
				// exists, even if this fetch is empty.
				if (activity.listDaily.size() != 0) {
					MyUIHelper.showView(activity, R.id.llDaily);
					MyUIHelper.refreshGridView(activity, R.id.gvDaily);
				}
			}
		}
	}

	public void initialConsult() {
		new ConsultTask().executeOnExecutor(ConsultTask.THREAD_POOL_EXECUTOR);
	}

	private class ConsultTask extends AsyncTask<Void, Void, List<MiDocConsultListInfo>> {
		@Override
		protected List<MiDocConsultListInfo> doInBackground(Void... params) {
			MyNetHelper.MiDocDetailConsultResult detail = MyNetHelper
					.handleMiDocDetailConsultList(activity, activity.uid, 1);
			// A missing result becomes null, which onPostExecute ignores, leaving the consult
			// views untouched.
			return (detail != null) ? detail.listConsult : null;
		}

		@Override
		protected void onPostExecute(List<MiDocConsultListInfo> listConsult) {
			if (listConsult != null) {
				listConsult = (listConsult.size() > 3) ? listConsult.subList(0,
						3) : listConsult;
				activity.listTopic.addAll(listConsult);
				if (activity.listTopic.size() != 0) {
					MyUIHelper.refreshListView(activity, R.id.lvTopic);
					MyUIHelper.showView(activity, R.id.llConsult);
				}
			}
		}
	}

	private void initialTehui() {
		new TehuiTask().executeOnExecutor(TehuiTask.THREAD_POOL_EXECUTOR);
	}

	private class TehuiTask extends AsyncTask<Void, Void, List<NewHuiListInfo>> {
		@Override
		protected List<NewHuiListInfo> doInBackground(Void... params) {
			// Reads activity.detail, so this task must start after DetailTask has stored a
			// non-null detail; initialTehui is called only from there.
			return MyNetHelper.handleTehuiByIns(activity.detail.getHospitalId());
		}

		@Override
		protected void onPostExecute(List<NewHuiListInfo> listTehui) {
			if (listTehui != null) {
				// The cast requires handleTehuiByIns to return an ArrayList; the uncut list is
				// kept so the tvTehui click passes every offer, not only the three shown.
				final ArrayList<NewHuiListInfo> origins = (ArrayList<NewHuiListInfo>) listTehui;
				listTehui = (listTehui.size() > 3) ? listTehui.subList(0, 3)
						: listTehui;
				activity.listTehui.addAll(listTehui);
				if (activity.listTehui.size() != 0) {
					MyUIHelper.showView(activity, R.id.llTehui);
					MyUIHelper.refreshListView(activity, R.id.lvTehui);
					activity.findViewById(R.id.tvTehui).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									MyIntentHelper
											.intentToDocInsTehuiActivity(
													activity, origins);
								}
							});
				}
			}
		}
	}

}
