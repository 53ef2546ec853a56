/*
 * Switches one content ViewGroup among four states: the content itself, a loading view, an
 * empty-data view and a network-error view. Each show method records the wanted state and runs
 * changeEmptyType. That method inflates any missing status view, adds all three once into a new
 * RelativeLayout appended to the content view's parent, then makes only the chosen view VISIBLE
 * and the rest GONE. The content view must already have a parent ViewGroup at the first show call.
 * Setters that touch inflated children only act after that first call, while the empty-button
 * listener only counts if set before it.
 */
package com.work.beauty.widget.handlerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.work.beauty.R;
import com.work.beauty.base.lib.QuickUtils;

public class HandleFourStatus {
          /**
           * State codes stored in mEmptyType and matched in setViewShowOrHide; TYPE_VIEW shows the
           * content view passed to the constructor.
           */
          public static final int TYPE_VIEW = 1;
          public static final int TYPE_LOADING = 2;
          public static final int TYPE_NODATA = 3;
          public static final int TYPE_NETERROR = 4;

          /**空数据view*/
          private ViewGroup NoDataView;
          /**加载view*/
          private ViewGroup LoadingView;
          /**网络错误view*/
          private ViewGroup NETErrorView;
          /**数据fragmentview*/
          private ViewGroup DataOKView;

          /**
           * Children found inside the inflated status views; they stay null until the first show
           * call inflates them, so the setters that use them do nothing before that.
           */
          private ImageView mEmptyMessageView;
          private RelativeLayout mEmptyTop;
          private RelativeLayout mLoadingTopView;
          /**
           * Read only when the empty view is first inflated; changing it afterwards does not reach
           * the button that was already wired.
           */
          private View.OnClickListener mEmptyButtonClickListener;
          /**
           * Guards setViewAdd so the container holding the status views is added to the parent
           * only once.
           */
          private boolean mViewsAdded;
          /**当前显示 1显示  其余都隐藏*/
          private int mEmptyType = TYPE_LOADING;

          private LayoutInflater mInflater;

          private Context context;

          /**
           * Only stores the context, an inflater and the content view; no status view is created
           * or added until a show method is called.
           */
          public HandleFourStatus(Context context, ViewGroup View) {
                    this.context = context;
                    mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    DataOKView = View;
          }

          /**
           * Sets the background of the empty view's image; has no effect before the empty view
           * exists.
           */
          public void setEmptyView(int resource) {
                    if (mEmptyMessageView != null) {
                              mEmptyMessageView.setBackgroundResource(resource);
                    }
          }

          /**
           * 设置nodata text距离顶部的距离
           */
          public void setEmptyMargin(int dp) {
                    // Replaces the view's existing layout params with match-parent ones whose top
                    // margin comes from QuickUtils.ui.getDimens(dp), so any size or rule from the
                    // layout file is dropped.
                    if (mEmptyTop != null) {
                              RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                              params.setMargins(0, QuickUtils.ui.getDimens(dp), 0, 0);
                              mEmptyTop.setLayoutParams(params);
                    }
          }

          /**
           * 设置加载时 loading距离顶部的距离
           */
          public void setloadingMargin(int dp) {
                    // Same replacement as setEmptyMargin, applied to the top container inside the
                    // loading view.
                    if (mLoadingTopView != null) {
                              RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                              params.setMargins(0, QuickUtils.ui.getDimens(dp), 0, 0);
                              mLoadingTopView.setLayoutParams(params);
                    }
          }

          public void setEmptyButtonClickListener(View.OnClickListener emptyButtonClickListener) {
                    mEmptyButtonClickListener = emptyButtonClickListener;
          }

          public void showLoading() {
                    mEmptyType = TYPE_LOADING;
                    changeEmptyType();
          }

          public void showView() {
                    mEmptyType = TYPE_VIEW;
                    changeEmptyType();
          }

          public void showNodata() {
                    mEmptyType = TYPE_NODATA;
                    changeEmptyType();
          }

          public void showNetError() {
                    mEmptyType = TYPE_NETERROR;
                    changeEmptyType();
          }

          /**
           * Order matters: views must be inflated before they can be added, and added before a
           * visibility change shows anything.
           */
          private void changeEmptyType() {
                    setDefaultValues();
                    setViewAdd();
                    setViewShowOrHide();
          }

          private void setViewShowOrHide() {
                    // Each case hides the other three views and shows the chosen one, skipping any
                    // that are null; a value outside the four codes changes nothing.
                    switch (mEmptyType) {
                              case TYPE_VIEW:
                                        if (NoDataView != null)
                                                  NoDataView.setVisibility(View.GONE);
                                        if (NETErrorView != null)
                                                  NETErrorView.setVisibility(View.GONE);
                                        if (LoadingView != null)
                                                  LoadingView.setVisibility(View.GONE);
                                        if (DataOKView != null) {
                                                  DataOKView.setVisibility(View.VISIBLE);
                                        }
                                        break;
                              case TYPE_LOADING:
                                        if (NoDataView != null)
                                                  NoDataView.setVisibility(View.GONE);
                                        if (NETErrorView != null)
                                                  NETErrorView.setVisibility(View.GONE);
                                        if (DataOKView != null)
                                                  DataOKView.setVisibility(View.GONE);
                                        if (LoadingView != null) {
                                                  LoadingView.setVisibility(View.VISIBLE);
                                        }
                                        break;
                              case TYPE_NODATA:
                                        if (DataOKView != null)
                                                  DataOKView.setVisibility(View.GONE);
                                        if (NETErrorView != null)
                                                  NETErrorView.setVisibility(View.GONE);
                                        if (LoadingView != null)
                                                  LoadingView.setVisibility(View.GONE);
                                        if (NoDataView != null) {
                                                  NoDataView.setVisibility(View.VISIBLE);
                                        }
                                        break;
                              case TYPE_NETERROR:
                                        if (NoDataView != null)
                                                  NoDataView.setVisibility(View.GONE);
                                        if (DataOKView != null)
                                                  DataOKView.setVisibility(View.GONE);
                                        if (LoadingView != null)
                                                  LoadingView.setVisibility(View.GONE);
                                        if (NETErrorView != null)
                                                  NETErrorView.setVisibility(View.VISIBLE);
                                        break;
                    }
          }

          /**
           * Wraps the three status views in a new RelativeLayout whose center rules are honored
           * only by a RelativeLayout parent, and appends it as the last child of the content
           * view's parent.
           */
          private void setViewAdd() {
                    if (!mViewsAdded) {
                              RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                              layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                              layoutParams
                                        .addRule(RelativeLayout.CENTER_VERTICAL);
                              RelativeLayout relativeLayout = new RelativeLayout(context);
                              relativeLayout.setLayoutParams(layoutParams);
                              // All three status views share this one container, so visibility
                              // alone decides which one is seen.
                              if (NoDataView != null)
                                        relativeLayout.addView(NoDataView);
                              if (LoadingView != null)
                                        relativeLayout.addView(LoadingView);
                              if (NETErrorView != null)
                                        relativeLayout.addView(NETErrorView);
                              mViewsAdded = true;
                              // The content view must be attached to a ViewGroup by now; a null
                              // getParent() here makes the addView call throw.
                              ViewGroup parent = (ViewGroup) DataOKView.getParent();
                              // Added after the content view, so it is drawn above siblings added
                              // before it.
                              parent.addView(relativeLayout);
                    }
          }

          /**
           * Inflates only the status views that are still null, so later show calls inflate
           * nothing new. The null root means the XML root's layout_ attributes are not applied.
           */
          private void setDefaultValues() {
                    if (NoDataView == null) {
                              NoDataView = (ViewGroup) mInflater.inflate(R.layout.util_view_empty,
                                        null);
                              mEmptyMessageView = (ImageView) NoDataView
                                        .findViewById(R.id.view_empty_imageview);
                              mEmptyTop = (RelativeLayout) NoDataView
                                        .findViewById(R.id.view_empty_top);

                              // The button is wired and made visible only here, on first inflation
                              // and only if a listener was already set; otherwise it keeps its
                              // layout's visibility.
                              if (mEmptyButtonClickListener != null) {
                                        Button mEmptyClickView = (Button) NoDataView
                                                  .findViewById(R.id.view_empty_buttonview);
                                        if (mEmptyClickView != null) {
                                                  mEmptyClickView.setOnClickListener(mEmptyButtonClickListener);
                                                  mEmptyClickView.setVisibility(View.VISIBLE);
                                        }
                              }
                    }
                    if (LoadingView == null) {
                              LoadingView = (ViewGroup) mInflater.inflate(
                                        R.layout.util_view_loading_progress, null);
                              mLoadingTopView = (RelativeLayout) LoadingView
                                        .findViewById(R.id.view_loading_top);
                    }
                    if (NETErrorView == null) {
                              NETErrorView = (ViewGroup) mInflater
                                        .inflate(R.layout.util_view_neterror, null);
                    }
          }

}
