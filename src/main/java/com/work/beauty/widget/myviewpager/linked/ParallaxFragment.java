/*
 * Builds one page of a three-page intro pager. The "position" argument picks the page image and
 * which of three indicator dots is highlighted, the dots fade in one after another, and the image
 * is center-cropped with a matrix once laid out. Two buttons open login or register through the
 * host activity for a result, and the third starts the main screen and finishes the host.
 * onCreateView must bind every view before handlerUI runs, because handlerUI uses all of them.
 */
package com.work.beauty.widget.myviewpager.linked;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.LoginActivity;
import com.work.beauty.MainHolderActivity;
import com.work.beauty.R;
import com.work.beauty.RegisterActivity;
import com.work.beauty.adapter.NewShowLRAdapter;
import com.work.beauty.constant.Constant;

public class ParallaxFragment extends Fragment implements View.OnClickListener {
    private View view;
	private Button register_linkedview;
	private Button login_linkedview;
	private TextView begin_linkedview;
	private ImageView image;
	private ImageView dot_one_linkedview;
	private ImageView dot_two_linkedview;
	private ImageView dot_three_linkedview;
	
	/**
	 * Per-dot animation length and the stagger between successive dots, both in milliseconds.
	 */
	final long ANIMATION_DURATION = 400;
	final long ANIMATION_OFFSET   = 200;
	private NewShowLRAdapter mCatsAdapter;
	private int[] mAnimationViewIds = new int[]{
		R.id.hui1_linkedview, R.id.you1_linkedview, R.id.ren1_linkedview, R.id.shen1_linkedview, R.id.mei1_linkedview, R.id.ji1_linkedview
	};
	/**
	 * The index in this array sets each dot's place in the staggered animation in handlerUI.
	 */
	private int[] mAnimationDotIds = new int[]{
	R.id.dot_one_linkedview,R.id.dot_two_linkedview,R.id.dot_three_linkedview
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_new_show_lr, container, false);
		Bundle arguments = getArguments();
		// Positions are 1-based; only 1, 2 and 3 change the image and dots, and any other value
		// keeps the layout's defaults.
		final int position = arguments.getInt("position");
 		image = (ImageView) view.findViewById(R.id.image);
		dot_one_linkedview = (ImageView) view.findViewById(R.id.dot_one_linkedview);
		dot_two_linkedview = (ImageView) view.findViewById(R.id.dot_two_linkedview);
		dot_three_linkedview = (ImageView) view.findViewById(R.id.dot_three_linkedview);
		register_linkedview = (Button) view.findViewById(R.id.register_linkedview);
		login_linkedview = (Button) view.findViewById(R.id.login_linkedview);
		begin_linkedview = (TextView) view.findViewById(R.id.begin_linkedview);
		handlerUI(position);
		return view;
	}

	private void handlerUI(int position) {
 		// Each page shows its own image and gives its matching dot the yuan_shen drawable, while
 		// the other two get yuan_qian.
 		if(position == 1){
			image.setImageResource(R.drawable.icon_m_f1);
			dot_one_linkedview.setBackgroundDrawable(getResources().getDrawable(R.drawable.yuan_shen));
			dot_two_linkedview.setBackgroundDrawable(getResources().getDrawable(R.drawable.yuan_qian));
			dot_three_linkedview.setBackgroundDrawable(getResources().getDrawable(R.drawable.yuan_qian));
		}else if(position == 2){
			image.setImageResource(R.drawable.icon_m_f2);
 			dot_one_linkedview.setBackgroundDrawable(getResources().getDrawable(R.drawable.yuan_qian));
			dot_two_linkedview.setBackgroundDrawable(getResources().getDrawable(R.drawable.yuan_shen));
			dot_three_linkedview.setBackgroundDrawable(getResources().getDrawable(R.drawable.yuan_qian));
		}else if(position == 3){
			image.setImageResource(R.drawable.icon_m_f3);
 			dot_one_linkedview.setBackgroundDrawable(getResources().getDrawable(R.drawable.yuan_qian));
			dot_two_linkedview.setBackgroundDrawable(getResources().getDrawable(R.drawable.yuan_qian));
			dot_three_linkedview.setBackgroundDrawable(getResources().getDrawable(R.drawable.yuan_shen));
		}
 		
		// A fresh Animation is loaded for each dot so each can carry its own start offset: dot i
		// starts after 200 * i ms, so 0, 200 and 400 ms.
		for (int i = 0; i < mAnimationDotIds.length; i ++) {
			Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.linked_dot_anim);
			animation.setDuration(ANIMATION_DURATION);
			animation.setStartOffset((ANIMATION_OFFSET * i));
			view.findViewById(mAnimationDotIds[i]).startAnimation(animation);
		}
		
		 // Scale the image to fill the view (center-crop) once it has been laid out
		 image.post(new Runnable() {

	            public void run() {
	            	
	            	 Matrix matrix = new Matrix();
	            	 matrix.reset();

	              // These sizes are read inside post() because getWidth and getHeight return 0
	              // until the view has been measured and laid out.
	              float wv = image.getWidth();
	              float hv = image.getHeight();
	              float wi = image.getDrawable().getIntrinsicWidth();
	              float hi = image.getDrawable().getIntrinsicHeight();
	              float wS = wv;
	              float hS = hv;
	              float wI = wS/wi;
	              float hI = hS/hi;
	              // The image is scaled by whichever ratio makes it cover the view, and the side
	              // that overflows becomes wS or hS. For example, a 100x200 view and a 200x200
	              // image give 2 > 1, so the scale is hI = 1, wS = 200, and postTranslate shifts
	              // the image by -50 horizontally to center the crop.
	              if(wi/wv > hi/hv){
	                 matrix.setScale(hI, hI);
	                 wS = (wi*hS/hi);
	              }else{
	                 matrix.setScale(wI, wI);
	                 hS = (hi*wS/wi);
	              }
	              matrix.postTranslate((wv-wS)/2, (hv-hS)/2);
	              // ImageView applies an image matrix only with the MATRIX scale type, so this
	              // must be set for the matrix to take effect.
	              image.setScaleType(ImageView.ScaleType.MATRIX);
	              image.setImageMatrix(matrix);
	            }
	        });
		 
		 
		register_linkedview.setOnClickListener(this);
		login_linkedview.setOnClickListener(this);
		begin_linkedview.setOnClickListener(this);
	}

	public void setAdapter(NewShowLRAdapter catsAdapter) {
		mCatsAdapter = catsAdapter;
	}

	/**
	 * Dispatches on the clicked view's id; handlerUI registered this fragment as the listener for
	 * all three views.
	 */
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.begin_linkedview:
			Begin();
			break;
		case R.id.register_linkedview:
			registerButton();
			break;
		case R.id.login_linkedview:
			   loginButton();
			break;
		}
	}
	
	//登录
	private void loginButton() {
		  Intent intent = new Intent(getActivity(),LoginActivity.class);
		  // The request is started from the host activity, so the result arrives in that
		  // activity's onActivityResult and not in this fragment's.
		  getActivity().startActivityForResult(intent, Constant.Code_LRFor_login_requestCode);
		  getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_out);
	}
	
	//注册
	private void registerButton() {
		  Intent intent = new Intent(getActivity(),RegisterActivity.class);
		  getActivity().startActivityForResult(intent, Constant.Code_LRFor_regist_requestCode);
		  getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.fade_out);
 	}
	
	
	
	/**
	 * Starts the main screen and finishes the host activity, so Back does not return to the intro;
	 * the transition is overridden after finish.
	 */
	public void Begin() {
		Intent intent = new Intent(getActivity(),MainHolderActivity.class);
    	startActivity(intent);
    	getActivity().finish();
        getActivity().overridePendingTransition(R.anim.in_to_right,R.anim.out_to_left);
	}

}
