/*
 * Loads one institution's detail screen. A background task fetches the detail by the activity's id
 * and name, then on the UI thread fills the header, star rating, badges, counts, contact text and
 * map. It then starts two more tasks for the doctor gallery and up to three offers, and creates
 * the follow module. The helper shares state with the activity by writing its detail, id, doctor
 * list and offer list fields, and a missing result opens a dialog that closes the activity.
 * initialData may run only once per helper because it executes one stored AsyncTask instance.
 */
package com.work.beauty.parts;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.work.beauty.MiInsDetailNewActivity;
import com.work.beauty.R;
import com.work.beauty.activity.module.FocusDocOrInsNewModule;
import com.work.beauty.activity.module.MapModule;
import com.work.beauty.adapter.MiInsDetailNewDoctorAdapter;
import com.work.beauty.adapter.MiInsDetailNewTopAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiInsDetailDocInfo;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.other.DialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MiInsDetailNewActivityHelper {

	private MiInsDetailNewActivity activity;
	
	public MiInsDetailNewActivityHelper(MiInsDetailNewActivity activity){
		this.activity = activity;
	}
	
	/*****************************************
	 * 网络模块
	 ****************************************/
	//刷新详情界面
	public void initialData(){
		detailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	private AsyncTask<Void,Void,MyNetHelper.MiInsDetailInfoResult> detailTask = new AsyncTask<Void, Void, MyNetHelper.MiInsDetailInfoResult>(){

		@Override
		protected void onPreExecute() {
			// Shows the progress layout before the request; it is hidden with an animation only on
			// success, and a failed load goes to the dialog instead.
			MyUIHelper.showView(activity, R.id.llProgress);
		}

		@Override
		protected MyNetHelper.MiInsDetailInfoResult doInBackground(
				Void... params) {
			return MyNetHelper.handleMiInsDetailInfo(activity,activity.id,activity.name);
		}

		@Override
		protected void onPostExecute(
				MyNetHelper.MiInsDetailInfoResult result) {
			if(result != null && result.detail != null){
				activity.detail = result.detail;
				// Replaces the activity id with the returned one before the offer task and follow
				// module read activity.id below; the doctor task reads activity.name instead.
				activity.id = result.id;
				//加载galleryTop
				if(activity.detail.getAblum() != null && activity.detail.getAblum().size() > 0){
					// With album photos, shows a gallery whose counter reads position plus one
					// over the album size, for example 3/8 on the third of eight photos.
					MyUIHelper.showView(activity, R.id.galleryTop);
					MyUIHelper.initGallery(activity, R.id.galleryTop, new MiInsDetailNewTopAdapter(activity,activity.detail.getAblum()), new ViewPager.OnPageChangeListener() {
						
						@Override
						public void onPageSelected(int position) {
							MyUIHelper.initTextView(activity, R.id.tvTopNum, (position + 1) + "/" + activity.detail.getAblum().size());
						}
						
						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
							
						}
						
						@Override
						public void onPageScrollStateChanged(int state) {
							
						}
					});
				}
				else{
					// nextInt(5) yields 0 to 4, and each value picks one of five stock
					// backgrounds, so an institution without photos can get a different one on
					// each load.
					int rand = new Random().nextInt(5);
					MyUIHelper.showView(activity, R.id.ivTop);
					switch(rand){
						case 0: MyUIHelper.initImageView(activity, R.id.ivTop, R.drawable.bg_ins_1);
								break;
						case 1: MyUIHelper.initImageView(activity, R.id.ivTop, R.drawable.bg_ins_2);
								break;
						case 2: MyUIHelper.initImageView(activity, R.id.ivTop, R.drawable.bg_ins_3);
								break;
						case 3: MyUIHelper.initImageView(activity, R.id.ivTop, R.drawable.bg_ins_4);
								break;
						case 4: MyUIHelper.initImageView(activity, R.id.ivTop, R.drawable.bg_ins_5);
								break;
						default: MyUIHelper.initImageView(activity, R.id.ivTop, R.drawable.bg_ins_5);
					}
				}
				//加载分数
				showIvs();
				//显示已推荐
				showRecommandOrNot();
				//显示已验证
				showVerifyOrNot();
				//加载名称
				MyUIHelper.initTextView(activity, R.id.tvName, activity.detail.getAlias());
				//加载机构头像
				MyUIHelper.initImageViewByURL(activity, R.id.ivThumb, activity.detail.getThumb());
				//加载案例数
				MyUIHelper.initTextView(activity, R.id.tvCaseNum, activity.detail.getCasenum() + "个");
				//加载医生数
				MyUIHelper.initTextView(activity, R.id.tvDoctorNum, activity.detail.getDoctorNum() + "位");
				//加载点评
				MyUIHelper.initTextView(activity, R.id.tvEvaluation, activity.detail.getEvaluation() + "条");
				//加载关注数
				MyUIHelper.initTextView(activity, R.id.tvFanCount, activity.detail.getFanCount() + "位");
				//加载医院简介
				MyUIHelper.initTextView(activity, R.id.tvDescription, activity.detail.getDescrition());
				//加载营业时间
				MyUIHelper.initTextView(activity, R.id.tvHour, activity.detail.getShophours());
				//加载电话
				MyUIHelper.initTextView(activity, R.id.tvTel, activity.detail.getTel());
				//加载地址
				MyUIHelper.initTextView(activity, R.id.tvAddress, activity.detail.getAddress());
				//加载地图
				MapModule.getMap(activity, activity.detail.getLng(), activity.detail.getLat(), new MapModule.OnMapGetterListener() {
					
					@Override
					public void onMapGetter(Bitmap bmp) {
						if(bmp != null){
							MyUIHelper.initImageView(activity, R.id.ivMap, bmp);
							MyUIHelper.showView(activity, R.id.ivMap);
						}
					}
				});
				//加载医生
				new DocTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				//加载特惠
				new TehuiTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				//加载关注
				focusModule = new FocusDocOrInsNewModule(activity, 1, activity.id);
				// init runs before netInit, and the module is kept in the field so onDestroy can
				// pass its own onDestroy on to it.
				focusModule.init();
				focusModule.netInit();
				//加载成功，隐藏进度条
				MyUIHelper.hideViewByAnimation(activity, R.id.llProgress);
			}
			else{
				showFailDialog();
			}
		}
		
		private void showRecommandOrNot(){
			// Comparing from the literal keeps a null flag on the hidden branch; any value other
			// than "1" hides the badge.
			if("1".equals(activity.detail.getRecommand())){
				MyUIHelper.showView(activity, R.id.ivSuggested);
			}else{
				MyUIHelper.hideView(activity, R.id.ivSuggested);
			}
		}
		private void showVerifyOrNot(){
			if("1".equals(activity.detail.getVerify())){
				MyUIHelper.showView(activity, R.id.ivVerify);
			}else{
				MyUIHelper.hideView(activity, R.id.ivVerify);
			}
		}
		
		// Lights each of five stars once the grade reaches its threshold of 10, 20, 30, 40 or 50.
		// For example, grade 35 lights iv1 to iv3 and greys iv4 and iv5. When isStringHasData
		// rejects the grade, the stars are left unchanged.
		private void showIvs(){
			if(MyUtilHelper.isStringHasData(activity.detail.getGrade())){
				int grade = Integer.valueOf(activity.detail.getGrade());
				if(grade >= 50){
					MyUIHelper.initImageView(activity, R.id.iv5, R.drawable.star1);
				}else{
					MyUIHelper.initImageView(activity, R.id.iv5, R.drawable.star2);
				}
				
				if(grade >= 40){
					MyUIHelper.initImageView(activity, R.id.iv4, R.drawable.star1);
				}else{
					MyUIHelper.initImageView(activity, R.id.iv4, R.drawable.star2);
				}
				
				if(grade >= 30){
					MyUIHelper.initImageView(activity, R.id.iv3, R.drawable.star1);
				}else{
					MyUIHelper.initImageView(activity, R.id.iv3, R.drawable.star2);
				}
				
				if(grade >= 20){
					MyUIHelper.initImageView(activity, R.id.iv2, R.drawable.star1);
				}else{
					MyUIHelper.initImageView(activity, R.id.iv2, R.drawable.star2);
				}
				
				if(grade >= 10){
					MyUIHelper.initImageView(activity, R.id.iv1, R.drawable.star1);
				}else{
					MyUIHelper.initImageView(activity, R.id.iv1, R.drawable.star2);
				}
			}
		}
		
		public void showFailDialog(){
			// Pressing the single button finishes the activity.
			DialogHelper.show(activity, "提示", "暂无机构信息", "知道了", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					activity.finish();
				}
			});
		}
	};
	/**
	 * Fetches page 1 of the doctor list by institution name and appends it to activity.listDoc;
	 * the doctor section stays hidden when the result is null or the combined list is empty.
	 */
	private class DocTask extends AsyncTask<Void,Void,List<MiInsDetailDocInfo>>{

		@Override
		protected List<MiInsDetailDocInfo> doInBackground(Void... arg0) {
			return MyNetHelper.handleMiInsDetailDoctorList(activity, activity.name, 1);
		}

		@Override
		protected void onPostExecute(List<MiInsDetailDocInfo> result) {
			if(result != null){
				activity.listDoc.addAll(result);
				if(activity.listDoc.size() > 0){
					MyUIHelper.showView(activity, R.id.llDoctor);
					MyUIHelper.initGallery(activity, R.id.galleryDoctor, new MiInsDetailNewDoctorAdapter(activity,activity.listDoc), new ViewPager.OnPageChangeListener() {
						
						@Override
						public void onPageSelected(int position) {
							MyUIHelper.initTextView(activity, R.id.tvDoctorPos, (position + 1) + "/" + activity.listDoc.size());
						}
						
						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
							
						}
						
						@Override
						public void onPageScrollStateChanged(int state) {
							
						}
					});
				}
			}
		}
	}
	/**
	 * Fetches offers by activity.id, which the detail task replaced with the returned id before
	 * starting this task.
	 */
	private class TehuiTask extends AsyncTask<Void,Void,List<NewHuiListInfo>>{

		@Override
		protected List<NewHuiListInfo> doInBackground(Void... arg0) {
			return MyNetHelper.handleTehuiByIns(activity.id);
		}

		@Override
		protected void onPostExecute(List<NewHuiListInfo> result) {
			if(result != null){
				// Keeps the full result for the click handler while only a prefix is shown: with 5
				// offers, the first 3 go to listTehui and all 5 go to the offers screen.
				final ArrayList<NewHuiListInfo> origins = (ArrayList<NewHuiListInfo>) result;
				List<NewHuiListInfo> list = (result.size() > 3 ? result.subList(0, 3) : result);
				activity.listTehui.addAll(list);
				// The section and its tvTehui click handler are set up only when listTehui is
				// non-empty.
				if(activity.listTehui.size() != 0){
					MyUIHelper.showView(activity, R.id.llTehui);
					MyUIHelper.refreshListView(activity, R.id.lvTehui);
					
					activity.findViewById(R.id.tvTehui).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							MyIntentHelper.intentToDocInsTehuiActivity(activity, origins);
						}
					});
				}
			}
		}
	}
	/**
	 * Stays null until the detail loads, so onDestroy checks it before delegating.
	 */
	private FocusDocOrInsNewModule focusModule;
	public void onDestroy(){
		if(focusModule != null)
			focusModule.onDestroy();
	}
}
