/*
 * Static helpers that find views by id, either under an Activity's window decor view or under a
 * given root view, and then wire them up: adapters, click and touch listeners, pull-to-refresh
 * headers and load-more footers, tab strips bound to pagers, page-indicator dots, image loading
 * and a WebView. Most Activity overloads pass activity.getWindow().getDecorView() to a View
 * overload, so both lookups go through the same code. Image display has one shared path:
 * loadImageByUri turns a path into a URI, records it in an ImageView tag to skip repeat requests,
 * and waits for the view to be measured before handing it to the Universal Image Loader singleton.
 * Several list setups end in BackTopModule.initBackTop and return its controller. Apart from those
 * per-view tags, the class keeps no state between calls.
 */
package com.work.beauty.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.work.beauty.R;
import com.work.beauty.activity.module.BackTopModule;
import com.work.beauty.anim.HideAnim;
import com.work.beauty.anim.ShowAnim;
import com.work.beauty.bean.PointsInfo;
import com.work.beauty.fragment.newusercenter.AndroidUserInfoForJs;
import com.work.beauty.newer.loadmore.LoadMoreContainer;
import com.work.beauty.newer.loadmore.LoadMoreHandler;
import com.work.beauty.newer.loadmore.LoadMoreRecyclerContainer;
import com.work.beauty.newer.loadmore.LoadMoreUIHandler;
import com.work.beauty.other.DailyTagsHelper;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.other.InputMethodHelper;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.tools.DownRefreshViewDealer;
import com.work.beauty.tools.UpRefreshViewDealer;
import com.work.beauty.widget.AutoLineViewGroup;
import com.work.beauty.widget.DownToRefreshGridView;
import com.work.beauty.widget.GalleryPoints;
import com.work.beauty.widget.HorizontalBar;
import com.work.beauty.widget.LinearLinkScrollView;
import com.work.beauty.widget.LinearListView;
import com.work.beauty.widget.OneLineViewGroup;
import com.work.beauty.widget.PointHorizontalImageView;
import com.work.beauty.widget.PreviewHorizontalImageView;
import com.work.beauty.widget.PreviewImageView;
import com.work.beauty.widget.RefreshExpListView;
import com.work.beauty.widget.RefreshExpTitleListView;
import com.work.beauty.widget.RefreshListView;
import com.work.beauty.widget.RefreshPassListView;
import com.work.beauty.widget.RefreshScrollView;
import com.work.beauty.widget.SuperVideoView;
import com.work.beauty.widget.TimeCountTextView;
import com.work.beauty.widget.ViewPagerPoints;
import com.work.beauty.widget.form.AcceptSrollingListView;
import com.work.beauty.widget.form.AcceptSrollingScrollView;
import com.work.beauty.widget.form.ImageChangingView;
import com.work.beauty.widget.form.TextChangingView;
import com.work.beauty.widget.gallery.Gallery;
import com.work.beauty.widget.gridview.instant.RefreshGridView;
import com.work.beauty.widget.inter.OnListDownRefreshListener;
import com.work.beauty.widget.inter.OnListUpRefreshListener;
import com.work.beauty.widget.inter.OnScrollUpRefreshListener;
import com.work.beauty.widget.inter.UpRefreshViewAnim;
import com.work.beauty.widget.myviewpager.LazyViewPager;
import com.work.beauty.widget.progress.LoadingProgress;
import com.work.beauty.widget.quickreturn.ArcPagerSlidingTabStrip;
import com.work.beauty.widget.quickreturn.ImagePagerSlidingTabStrip;
import com.work.beauty.widget.quickreturn.LazyViewPagerPagerSlidingTabStrip;
import com.work.beauty.widget.quickreturn.PagerSlidingTabStrip;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Holds only static members and one constant. Each helper casts whatever findViewById returns to
 * the expected widget type, so a wrong id or a wrong widget class surfaces as a
 * NullPointerException or ClassCastException at the call site.
 */
public class MyUIHelper {

    /**
     * Gives a PtrFrameLayout the list_refresh_up layout as its header, installs the caller's
     * handler, and adds a UI handler that rewrites the header's label and spinner as the pull
     * moves through its stages. The header view is captured by the anonymous handler, so every
     * stage callback edits the same inflated instance.
     */
    public static void linkPtr(Activity activity, PtrFrameLayout ptr, PtrDefaultHandler ptrHandler) {
        final View refresh = activity.getLayoutInflater().inflate(R.layout.list_refresh_up, null);
        ptr.setHeaderView(refresh);
        ptr.setPtrHandler(ptrHandler);
        // Only three of the five callbacks do anything. Prepare shows the spinner with "pull down
        // to refresh", begin switches the label to "refreshing", and complete hides the spinner
        // and shows "refresh complete". Reset and position-change callbacks leave the header as it
        // is.
        ptr.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout ptrFrameLayout) {

            }

            // The spinner has to be made visible again here because onUIRefreshComplete set it to
            // GONE. Without this step every pull after the first would show no spinner.
            @Override
            public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
                refresh.findViewById(R.id.pbUpRefresh).setVisibility(View.VISIBLE);
                ((TextView) refresh.findViewById(R.id.tvUpRefresh)).setText("下拉即可刷新");
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                ((TextView) refresh.findViewById(R.id.tvUpRefresh)).setText("正在刷新");
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
                refresh.findViewById(R.id.pbUpRefresh).setVisibility(View.GONE);
                ((TextView) refresh.findViewById(R.id.tvUpRefresh)).setText("刷新完成");
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

            }
        });
    }

    /**
     * Sets up a load-more footer on a RecyclerView container, then pull-to-refresh on the frame
     * through linkPtr. The two are independent: lmHandler drives paging and ptrHandler drives
     * refresh, and each gets its own inflated indicator view.
     */
    public static void linkRecyclerView(Activity activity, LoadMoreRecyclerContainer lm, PtrFrameLayout ptr, LoadMoreHandler lmHandler, PtrDefaultHandler ptrHandler) {
        final View loadMore = activity.getLayoutInflater().inflate(R.layout.list_refresh_recycler, null);
        // No load-more indicator is shown while the first page loads. Auto-loading is on, so the
        // container asks lmHandler for more data by itself instead of waiting for a tap on the
        // footer.
        lm.setShowLoadingForFirstPage(false);
        lm.setAutoLoadMore(true);
        lm.setLoadMoreView(loadMore);
        lm.setLoadMoreUIHandler(new LoadMoreUIHandler() {
            @Override
            public void onLoading(LoadMoreContainer loadMoreContainer) {
                // The llDown row may have been hidden elsewhere, so it is made visible again
                // before the "loading...." label and the spinner are shown.
                loadMore.findViewById(R.id.llDown).setVisibility(View.VISIBLE);
                ((TextView) loadMore.findViewById(R.id.tvDownRefresh)).setText("正在加载....");
                loadMore.findViewById(R.id.pbDownRefresh).setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean empty, boolean hasMore) {
                // When more pages remain, the spinner becomes INVISIBLE, keeping its space so the
                // footer does not shift on the next load. When nothing remains, the label changes
                // to "no more" and the spinner becomes GONE. The "empty" flag is not consulted.
                if (hasMore) {
                    loadMore.findViewById(R.id.pbDownRefresh).setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) loadMore.findViewById(R.id.tvDownRefresh)).setText("没了哦");
                    loadMore.findViewById(R.id.pbDownRefresh).setVisibility(View.GONE);
                }
            }

            @Override
            public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {
                ((TextView) loadMore.findViewById(R.id.tvDownRefresh)).setText("正在加载....");
                loadMore.findViewById(R.id.pbDownRefresh).setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadError(LoadMoreContainer loadMoreContainer, int errorCode, String errorMessage) {
                // After an error only the spinner is hidden. The label keeps its last text,
                // "loading....", until the next load callback changes it.
                loadMore.findViewById(R.id.pbDownRefresh).setVisibility(View.INVISIBLE);
            }
        });
        lm.setLoadMoreHandler(lmHandler);

        // The pull-to-refresh header is wired last and separately. Its handler does not touch the
        // load-more footer, and the footer handler does not touch the header.
        linkPtr(activity, ptr, ptrHandler);
    }

    /**
     * The gallery is created and given its adapter first, because the dot indicator is bound to
     * that gallery instance and needs it to exist.
     */
    public static void initOnePageGalleryAndPoints(Activity activity, View view, int gallery_resid, int points_resid, PagerAdapter adapter) {
        initGalleryPoints(activity, view, points_resid, initOnePageGallery(view, gallery_resid, adapter));
    }

    /**
     * The listener returns true for every event, marking each one as consumed, so the view's own
     * touch handling (press states, clicks, scrolling) never runs.
     */
    public static void initViewCantTouch(View view, int resid) {
        view.findViewById(resid).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public static TimeCountTextView initTimeCountTextView(Activity activity, int resid, String day, String hour, String minute, String second) {
        return initTimeCountTextView(activity.getWindow().getDecorView(), resid, day, hour, minute, second);
    }

    /**
     * Converts the four string fields to integers and starts the countdown view with them; the
     * final true is passed through to setTime as given. If any field is null or not a plain
     * integer, the exception is swallowed and the view is returned unchanged with no time set.
     */
    public static TimeCountTextView initTimeCountTextView(View view, int resid, String day, String hour, String minute, String second) {
        TimeCountTextView tv = (TimeCountTextView) view.findViewById(resid);
        try {
            tv.setTime(Integer.valueOf(day), Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second), true);
        } catch (Exception e) {
        }
        return tv;
    }

    /**
     * 0xFFFFFFFF is opaque white in ARGB form.
     */
    public static void initLoadingProgressWhite(Activity activity, int resid) {
        ((LoadingProgress) activity.findViewById(resid)).setColor(0xFFFFFFFF);
    }

    /**
     * Inflating a ViewStub replaces it in the hierarchy with the inflated layout. A second call
     * with the same id therefore no longer finds a ViewStub, and the cast or the call fails.
     */
    public static void showViewStub(Activity activity, int resid) {
        ((ViewStub) activity.findViewById(resid)).inflate();
    }

    /**
     * Returns the gallery so the caller, or initGalleryPoints, can bind further views to it.
     * Automatic page movement is switched on here for every gallery set up by this helper.
     */
    public static Gallery initOnePageGallery(View view, int resid, PagerAdapter adapter) {
        Gallery gallery = (Gallery) view.findViewById(resid);
        gallery.setAdapter(adapter);
        gallery.setAutoMove(true);
        return gallery;
    }

    /**
     * Binds the dot indicator to the gallery, using banner_icon1 and banenr_icon2 as its two
     * drawables. The Activity is used only to load those drawables from resources.
     */
    public static void initGalleryPoints(Activity activity, View view, int resid, com.work.beauty.widget.gallery.Gallery gallery) {
        GalleryPoints gp = (GalleryPoints) view.findViewById(resid);
        gp.setGallery(gallery,activity.getResources().getDrawable(R.drawable.banner_icon1), activity.getResources().getDrawable(R.drawable.banenr_icon2));
    }

    /**
     * The decor view is the root of the whole window, so an id searched from it is found anywhere
     * in the Activity's layout, including views added outside setContentView.
     */
    public static void initView(Activity activity, int resid, View.OnClickListener listener) {
        initView(activity.getWindow().getDecorView(), resid, listener);
    }

    public static void initView(View view, int resid, View.OnClickListener listener) {
        view.findViewById(resid).setOnClickListener(listener);
    }

    public static void initGallery(View view, int resid, PagerAdapter adapter) {
        ((com.work.beauty.widget.gallery.Gallery) view.findViewById(resid)).setAdapter(adapter);
    }

    public static void initGallery(Activity activity, int resid, PagerAdapter adapter, ViewPager.OnPageChangeListener listener) {
        com.work.beauty.widget.gallery.Gallery gallery = (com.work.beauty.widget.gallery.Gallery) activity.findViewById(resid);
        gallery.addOnPageChangeListener(listener);
        gallery.setAdapter(adapter);
    }

    /**
     * Before finishing, the soft keyboard is hidden through InputMethodHelper, so a keyboard
     * opened on this screen is not left on top of the previous one.
     */
    public static void initBackButton(final Activity activity) {
        activity.findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodHelper.hideMethod(activity);
                activity.finish();
            }
        });
    }

    /**
     * Looks for llBack under the given view rather than the Activity. On click it only finishes
     * the Activity and does not call InputMethodHelper.
     */
    public static void initBackButton(final Activity activity, View view) {
        view.findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public static void initEditText(Activity activity, int resid, View.OnTouchListener listener) {
        activity.findViewById(resid).setOnTouchListener(listener);
    }

    public static void initEditText(Activity activity, int resid, TextView.OnEditorActionListener listener) {
        ((EditText) activity.findViewById(resid)).setOnEditorActionListener(listener);
    }

    public static void initView(Activity activity, int resid, View.OnTouchListener listener) {
        activity.findViewById(resid).setOnTouchListener(listener);
    }

    /**
     * Inflating with a null parent returns the layout's root detached. Its layout_* attributes are
     * then not applied until the view is added to a parent that supplies layout params.
     */
    public static View inflate(Activity activity, int resid) {
        return activity.getLayoutInflater().inflate(resid, null);
    }

    /**
     * Same as the nine-argument version with a null OnBackTopOtherListener passed to
     * BackTopModule.
     */
    public static BackTopModule.BackTopController initRefreshListViewIncludeTop(Activity activity, View view, int resid, View headView, BaseAdapter adapter, AdapterView.OnItemClickListener itemListener, OnListUpRefreshListener upListener, ListDownRefreshListener downListener) {
        return initRefreshListViewIncludeTop(activity, view, resid, headView, adapter, itemListener, upListener, downListener, null);
    }


    /**
     * Maximum height in dp for the changing image and text views. It is converted to pixels with
     * DipPxUtils.dip2px before being passed to setMaxHeight.
     */
    private static final int CHANGING_MAX_HEIGHT = 200;

    /**
     * Variant for the main list: adds a spacer header, uses the list_refresh_main_up layout for
     * pull-to-refresh, and installs each refresh part only when its listener is non-null. It then
     * attaches the back-to-top control and returns its controller.
     */
    public static BackTopModule.BackTopController initRefreshListViewIncludeTopOnlyInMain(Activity activity, View view, int resid, View headView, BaseAdapter adapter, AdapterView.OnItemClickListener itemListener,
                                                                                          OnListUpRefreshListener upListener, ListDownRefreshListener downListener,
                                                                                          BackTopModule.OnBackTopOtherListener listener) {
        RefreshListView lv = (RefreshListView) view.findViewById(resid);

        lv.setRefreshViewValidRate(0.2f);
        // The activity_main_list_up_space spacer is added before the optional refresh header and
        // the caller's headView, so it is the first header this method adds.
        lv.addHeaderView(inflate(activity, R.layout.activity_main_list_up_space));
        if (upListener != null) {
            lv.setHeader(inflate(activity, R.layout.list_refresh_main_up), new UpRefreshViewDealer(), upListener);
        }
        // A null headView means the list has only the spacer and, when requested, the refresh
        // header.
        if (headView != null) {
            lv.addHeaderView(headView);
        }
        if (downListener != null) {
            lv.setFooter(inflate(activity, R.layout.list_refresh), new DownRefreshViewDealer(), downListener);
        }
        // The adapter is set only after all headers and the footer are in place, so the list is
        // built around them from the start.
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(itemListener);
        // Both refresh listeners are set again directly on the list even when they are null. A
        // null listener thus replaces any earlier one, whether or not setHeader or setFooter ran.
        lv.setOnUpRefreshListener(upListener);
        lv.setOnDownRefreshListener(downListener);
        return BackTopModule.initBackTop(activity, view, lv, listener);
    }

    /**
     * General refresh-list setup. The pull header exists only when upListener is non-null. The
     * load-more footer is always installed, using downListener even when it is null. The list is
     * then registered with BackTopModule, whose controller is returned.
     */
    public static BackTopModule.BackTopController initRefreshListViewIncludeTop(Activity activity, View view, int resid, View headView, BaseAdapter adapter, AdapterView.OnItemClickListener itemListener,
                                                                                OnListUpRefreshListener upListener, ListDownRefreshListener downListener,
                                                                                BackTopModule.OnBackTopOtherListener listener) {
        RefreshListView lv = (RefreshListView) view.findViewById(resid);

        if (upListener != null) {
            lv.setHeader(inflate(activity, R.layout.list_refresh_up), new UpRefreshViewDealer(), upListener);
        }
        if (headView != null) {
            lv.addHeaderView(headView);
        }
        // Unlike the header, the footer is installed unconditionally, so the list always carries a
        // list_refresh footer view.
        lv.setFooter(inflate(activity, R.layout.list_refresh), new DownRefreshViewDealer(), downListener);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(itemListener);
        return BackTopModule.initBackTop(activity, view, lv, listener);
    }

    public static BackTopModule.BackTopController initRefreshListViewIncludeTop(Activity activity, int resid, int head_layout, BaseAdapter adapter, AdapterView.OnItemClickListener itemListener,
                                                                                OnListUpRefreshListener upListener, ListDownRefreshListener downListener,
                                                                                BackTopModule.OnBackTopOtherListener listener) {
        return initRefreshListViewIncludeTop(activity, activity.getWindow().getDecorView(), resid, head_layout, adapter, itemListener, upListener, downListener, listener);
    }

    /**
     * A head_layout of -1 means "no header": v stays null and the View overload skips
     * addHeaderView. Any other value is inflated as a layout id.
     */
    public static BackTopModule.BackTopController initRefreshListViewIncludeTop(Activity activity, View view, int resid, int head_layout, BaseAdapter adapter, AdapterView.OnItemClickListener itemListener,
                                                                                OnListUpRefreshListener upListener, ListDownRefreshListener downListener,
                                                                                BackTopModule.OnBackTopOtherListener listener) {
        View v = null;
        if (head_layout != -1)
            v = activity.getLayoutInflater().inflate(head_layout, null);
        return initRefreshListViewIncludeTop(activity, view, resid, v, adapter, itemListener, upListener, downListener, listener);
    }

    /**
     * Searches from the decor view and passes no back-top listener. The returned controller is
     * discarded.
     */
    public static void initRefreshListViewIncludeTop(Activity activity, int resid, View head_layout, BaseAdapter adapter, AdapterView.OnItemClickListener itemListener,
                                                     OnListUpRefreshListener upListener, ListDownRefreshListener downListener) {
        initRefreshListViewIncludeTop(activity, activity.getWindow().getDecorView(), resid, head_layout, adapter, itemListener, upListener, downListener);
    }

    /**
     * Installs a load-more footer on the grid, then the adapter and item-click listener, and
     * registers the grid with BackTopModule without a listener. The controller is not returned, so
     * callers cannot reach it through this method.
     */
    public static void initRefreshGridViewIncludeTop(Activity activity, View view, int resid, BaseAdapter adapter,
                                                     OnListDownRefreshListener downListener, AdapterView.OnItemClickListener clickListener) {
        RefreshGridView mlv = (RefreshGridView) view.findViewById(resid);
        mlv.setFooter(activity.getLayoutInflater().inflate(R.layout.list_refresh, null), new DownRefreshViewDealer(), downListener);
        mlv.setAdapter(adapter);
        mlv.setOnItemClickListener(clickListener);
        BackTopModule.initBackTop(activity, view, mlv, null);
    }

    /**
     * Delegates to the five-argument View overload, which in turn passes a null item-click
     * listener.
     */
    public static void initRefreshGridViewIncludeTop(Activity activity, int resid, BaseAdapter adapter, OnListDownRefreshListener downListener) {
        initRefreshGridViewIncludeTop(activity, activity.getWindow().getDecorView(), resid, adapter, downListener);
    }

    public static void initRefreshGridViewIncludeTop(Activity activity, View view, int resid, BaseAdapter adapter, OnListDownRefreshListener downListener) {
        initRefreshGridViewIncludeTop(activity, view, resid, adapter, downListener, null);
    }

    /**
     * Gives the scroll view the Activity and a list_refresh_up header, then installs an animation
     * callback. Each stage of the callback rewrites tvUpRefresh inside whichever view the scroll
     * view passes back.
     */
    public static void initRefreshScrollView(Activity activity, View view, int resid, OnScrollUpRefreshListener upListener) {
        RefreshScrollView sv = (RefreshScrollView) view.findViewById(resid);
        sv.setActivity(activity);
        sv.setHeadView(inflate(activity, R.layout.list_refresh_up));
        sv.setOnUpRefreshListener(upListener);
        // Label sequence per pull: before the animation "pull down to refresh", during it
        // "refreshing", after it "refresh complete". No spinner visibility is changed here, unlike
        // in linkPtr.
        sv.setUpRefreshAnim(new UpRefreshViewAnim() {
            @Override
            public void beforeUpRefreshAnim(View view) {
                ((TextView) view.findViewById(R.id.tvUpRefresh)).setText("下拉即可刷新");
            }

            @Override
            public void onUpRefreshAnim(View view) {
                ((TextView) view.findViewById(R.id.tvUpRefresh)).setText("正在刷新");
            }

            @Override
            public void afterUpRefreshAnim(View view) {
                ((TextView) view.findViewById(R.id.tvUpRefresh)).setText("刷新完成");
            }
        });
    }

    /**
     * Installs both the pull header and the load-more footer regardless of whether their listeners
     * are null, then adds the optional headView between them. Returns the list itself rather than
     * a back-top controller.
     */
    public static RefreshListView initRefreshListView(Activity activity, View view, int resid, View headView, BaseAdapter adapter, AdapterView.OnItemClickListener itemListener,
                                                      OnListUpRefreshListener upListener, ListDownRefreshListener downListener) {
        RefreshListView lv = (RefreshListView) view.findViewById(resid);
        lv.setHeader(inflate(activity, R.layout.list_refresh_up), new UpRefreshViewDealer(), upListener);
        if (headView != null) {
            lv.addHeaderView(headView);
        }
        lv.setFooter(inflate(activity, R.layout.list_refresh), new DownRefreshViewDealer(), downListener);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(itemListener);
        return lv;
    }

    public static RefreshListView initRefreshListView(Activity activity, int resid, View headView, BaseAdapter adapter, AdapterView.OnItemClickListener itemListener,
                                                      OnListUpRefreshListener upListener, ListDownRefreshListener downListener) {
        return initRefreshListView(activity, activity.getWindow().getDecorView(), resid, headView, adapter, itemListener, upListener, downListener);
    }

    public static void loadImageByPath(Context context, ImageView iv, String path) {
        loadImageByUri(context, iv, path, null);
    }

    public static void loadImageByUrl(Context context, ImageView iv, String url) {
        loadImageByUri(context, iv, url, null);
    }

    public static void loadImageByUrl(Context context, ImageView iv, String url, DisplayImageOptions opt) {
        loadImageByUri(context, iv, url, opt);
    }

    /**
     * Builds the loader URI from a path or URL. It skips the request when the ImageView already
     * carries that URI in its tag; otherwise it clears the image, stores the new tag and loads now
     * or after the first measure. uri must be non-null, because startsWith is called on it
     * directly.
     */
    public static void loadImageByUri(final Context context, final ImageView iv, String uri, final DisplayImageOptions opt) {
        StringBuffer buffer = new StringBuffer();
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            buffer.append("file://");
            buffer.append(uri);
        } else {
            buffer.append(uri);
        }
        final String trueUri = buffer.toString();
        // Repeat calls with the same URI on the same ImageView, such as a list rebinding an
        // unchanged row, return here. The current bitmap is not cleared and no new request is
        // started.
        if (iv.getTag(R.id.tag_image) != null && iv.getTag(R.id.tag_image).equals(trueUri))
            return;

        // The old bitmap is removed first, so a recycled ImageView does not show the previous
        // image while the new one loads. The tag is updated before loading starts, so the next
        // call compares against the latest URI.
        iv.setImageBitmap(null);
        iv.setTag(R.id.tag_image, trueUri);
        // Wait until the view has been measured before loading
        if (iv.getWidth() <= 0) {
            ViewTreeObserver vto = iv.getViewTreeObserver();
            ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself on its first pre-draw pass, so the load runs
                    // exactly once per deferred request. Without the removal, every later frame
                    // would start another load.
                    iv.getViewTreeObserver().removeOnPreDrawListener(this);
                    loadImageByUriInternal(context, iv, trueUri, opt);
                    // Returning true lets the current frame draw as normal. By this point the view
                    // has been laid out, so its size is known when the loader reads it.
                    return true;
                }
            };
            vto.addOnPreDrawListener(listener);
        } else {
            loadImageByUriInternal(context, iv, trueUri, opt);
        }
    }

    /**
     * Passes the URI, an ImageViewAware wrapper and the options to the shared ImageLoader. The
     * listener's only job is to log loaded bitmaps larger than 1 MB under the "bitmap" tag. The
     * context argument is not used in the body.
     */
    private static void loadImageByUriInternal(Context context, ImageView iv, String uri, DisplayImageOptions opt) {
        ImageLoader.getInstance().displayImage(uri, new ImageViewAware(iv), opt, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Bytes are divided by 1024 twice to get megabytes. Example: a 1080×1920 bitmap at
                // 4 bytes per pixel is 8,294,400 bytes, which gives about 7.91 and is logged as
                // "7.91...MB".
                float size = loadedImage.getByteCount() / 1024f / 1024f;
                if (size > 1) {
                    Log.d("bitmap", size + "MB");
                }
            }
        });
    }

    /**
     * Public overload that sends uri to the loader exactly as given, with the caller's listener
     * and no options. It skips the prefixing, the tag check and the wait for measurement that
     * loadImageByUri performs, so uri must already be a full URI.
     */
    public static void loadImageByUriInternal(Context context, ImageView iv, String uri, SimpleImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, new ImageViewAware(iv), listener);
    }

    public static void initImageView(Context context, View view, int resid, String url) {
        loadImageByUrl(context, (ImageView) (view.findViewById(resid)), url);
    }

    public static void initImageViewByURL(Activity activity, int resid, String url) {
        String s = url == null ? "" : url;
        loadImageByUrl(activity, (ImageView) activity.findViewById(resid), s);
    }

    /**
     * Despite the name, this goes through initImageView(Context, ImageView, String), which chooses
     * URL or file loading by prefix.
     */
    public static void initImageViewByLocalFitImage(Activity activity, int resid, String localPath) {
        initImageView(activity, (ImageView) activity.findViewById(resid), localPath);
    }

    public static void initHorizontalBar(Activity activity, int resid, BaseAdapter adapter) {
        ((HorizontalBar) activity.findViewById(resid)).setAdapter(adapter);
    }

    public static void initHorizontalBar(View view, int resid, BaseAdapter adapter) {
        ((HorizontalBar) view.findViewById(resid)).setAdapter(adapter);
    }

    /**
     * Drawable.createFromPath returns null when the file cannot be opened or decoded, so a bad
     * path clears the image instead of throwing.
     */
    public static void initImageViewByLocal(Activity activity, int resid, String localPath) {
        ((ImageView) activity.findViewById(resid)).setImageDrawable(Drawable.createFromPath(localPath));
    }

    public static void initImageView(Activity activity, int resid, int image_resid) {
        ((ImageView) activity.findViewById(resid)).setImageResource(image_resid);
    }

    public static void initImageView(Activity activity, int resid, Bitmap bmp) {
        ((ImageView) (activity.findViewById(resid))).setImageBitmap(bmp);
    }

    public static void initImageView(Activity activity, int resid, File file) {
        ((ImageView) activity.findViewById(resid)).setImageDrawable(Drawable.createFromPath(file.getPath()));
    }

    public static void initTextView(View view, int resid, String text) {
        ((TextView) view.findViewById(resid)).setText(text);
    }

    /**
     * Pads single digits to two characters for clock-style display. Example: 7 shows "07", 12
     * shows "12", and -3 shows "-3" because negatives fall outside the 0–9 test. If the padded
     * attempt throws, the exception is swallowed and the unpadded text is tried instead.
     */
    public static void initTextViewInTime(View view, int resid, int time) {
        if (time < 10 && time >= 0) {
            try {
                initTextView(view, resid, "0" + time);
                return;
            } catch (Exception e) {
            }
        }
        initTextView(view, resid, "" + time);
    }

    /**
     * null is turned into an empty string here, so TextView.setText gets no null from this
     * overload.
     */
    public static void initTextView(Activity activity, int resid, String text) {
        String s = text == null ? "" : text;
        initTextView(activity.getWindow().getDecorView(), resid, s);
    }


    /**
     * A new FaceHelper is created for every call. text2Face receives the found TextView and the
     * raw text to render into it.
     */
    public static void initTextViewIncludeFace(Activity activity, View view, int resid, String text) {
        FaceHelper fh = new FaceHelper(activity);
        fh.text2Face((TextView) view.findViewById(resid), text);
    }

    public static void initTextViewIncludeFace(Activity activity, TextView tv, String text) {
        FaceHelper fh = new FaceHelper(activity);
        fh.text2Face(tv, text);
    }

    public static void initAutoLineViewGroup(View view, int resid, BaseAdapter adapter) {
        ((AutoLineViewGroup) view.findViewById(resid)).setAdapter(adapter);
    }

    public static void initOneLineViewGroup(Activity activity, int resid, BaseAdapter adapter) {
        ((OneLineViewGroup) activity.findViewById(resid)).setAdapter(adapter);
    }

    public static void showView(View view, int resid) {
        view.findViewById(resid).setVisibility(View.VISIBLE);
    }

    public static void showView(Activity activity, int resid) {
        showView(activity.getWindow().getDecorView(), resid);
    }

    /**
     * Uses GONE, so the view also gives up its layout space. The single-argument hideView below
     * uses INVISIBLE, which keeps the space.
     */
    public static void hideView(View view, int resid) {
        view.findViewById(resid).setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the view's space in the layout, so neighbours do not move when it is hidden.
     */
    public static void hideView(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void hideView(Activity activity, int resid) {
        hideView(activity.getWindow().getDecorView(), resid);
    }

    /**
     * Sets the view's rotation back to 0 degrees, undoing any rotation applied to it.
     */
    public static void resetRotation(View view, int resid) {
        view.findViewById(resid).setRotation(0);
    }

    public static ListView initListView(Activity activity, int resid, BaseAdapter adapter, View headView, AdapterView.OnItemClickListener listener) {
        return initListView(activity.getWindow().getDecorView(), resid, adapter, headView, listener);
    }

    /**
     * The header view is added before setAdapter. On older Android releases ListView accepts
     * headers only before an adapter is set, so this order has to be kept.
     */
    public static ListView initListView(View view, int resid, BaseAdapter adapter, View headView, AdapterView.OnItemClickListener listener) {
        ListView lv = (ListView) view.findViewById(resid);
        lv.addHeaderView(headView);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(listener);
        return lv;
    }

    /**
     * A headview_id greater than 0 is treated as a layout to inflate, so 0 and negative values
     * mean "no header". initListView with two header ids uses >= 0 instead.
     */
    public static void initLinearListView(Activity activity, int resid, BaseAdapter adapter, int headview_id) {
        LinearListView lv = (LinearListView) activity.findViewById(resid);
        if (headview_id > 0) {
            lv.addHeadView(activity.getLayoutInflater().inflate(headview_id, null));
        }
        lv.setAdapter(adapter);
    }

    /**
     * Same "greater than 0" rule for the optional header as initLinearListView. The list is not
     * returned.
     */
    public static void initListView(Activity activity, int resid, BaseAdapter adapter, int headview_id, AdapterView.OnItemClickListener listener) {
        ListView lv = (ListView) activity.findViewById(resid);
        if (headview_id > 0) {
            lv.addHeaderView(activity.getLayoutInflater().inflate(headview_id, null));
        }
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(listener);
    }

    public static ListView initListView(Activity activity, int resid, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        ListView lv = (ListView) activity.findViewById(resid);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(listener);
        return lv;
    }

    public static ListView initListView(View view, int resid, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        ListView lv = (ListView) view.findViewById(resid);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(listener);
        return lv;
    }

    /**
     * Each header id is inflated only when it is >= 0, so callers pass -1 to skip it. Headers
     * appear in the order given, id_1 above id_2. The list is registered with BackTopModule, whose
     * controller is returned.
     */
    public static BackTopModule.BackTopController initListView(Activity activity, View view, int resid, int headview_id_1, int headview_id_2, BaseAdapter adapter, AdapterView.OnItemClickListener listener, BackTopModule.OnBackTopOtherListener backListener) {
        ListView lv = (ListView) view.findViewById(resid);
        if (headview_id_1 >= 0) {
            lv.addHeaderView(activity.getLayoutInflater().inflate(headview_id_1, null));
        }
        if (headview_id_2 >= 0) {
            lv.addHeaderView(activity.getLayoutInflater().inflate(headview_id_2, null));
        }
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(listener);
        return BackTopModule.initBackTop(activity, view, lv, backListener);
    }

    public static void showViewByAnimation(Activity activity, int resid) {
        showViewByAnimation(activity.getWindow().getDecorView(), resid);
    }

    public static void hideViewByAnimation(Activity activity, int resid) {
        hideViewByAnimation(activity.getWindow().getDecorView(), resid);
    }

    /**
     * Animates the view found in the Activity with ShowAnim built for the given duration. The View
     * overloads below use ShowAnim's no-argument constructor instead.
     */
    public static void showViewByAnimation(Activity activity, int resid, int duration) {
        View view = activity.findViewById(resid);
        view.startAnimation(new ShowAnim(duration).getAnim(view));
    }

    public static void hideViewByAnimation(Activity activity, int resid, int duration) {
        View view = activity.findViewById(resid);
        view.startAnimation(new HideAnim(duration).getAnim(view));
    }

    /**
     * Finds the child under the given root and starts a ShowAnim with the default constructor on
     * it. The animation object is built for that specific view by getAnim.
     */
    public static void showViewByAnimation(View view, int resid) {
        View v = view.findViewById(resid);
        v.startAnimation(new ShowAnim().getAnim(v));
    }

    public static void hideViewByAnimation(View view, int resid) {
        View v = view.findViewById(resid);
        v.startAnimation(new HideAnim().getAnim(v));
    }

    /**
     * Starts the image load first and then records the URL on the preview view through setPath.
     * The same URL serves both display and preview.
     */
    public static void initPreviewHorizontalImageView(Activity activity, View view, int resid, String url) {
        PreviewHorizontalImageView iv = (PreviewHorizontalImageView) view.findViewById(resid);
        loadImageByUrl(activity, iv, url);
        iv.setPath(activity, url);
    }

    public static void initPreviewHorizontalImageView(Activity activity, int resid, String url) {
        initPreviewHorizontalImageView(activity, activity.getWindow().getDecorView(), resid, url);
    }

    /**
     * Sets up the pager under the decor view, binds the arc tab strip to it, and returns the pager
     * rather than the strip.
     */
    public static LazyViewPager initLazyViewPagerAndArcTab(Activity activity, int vp_resid, int tab_resid, PagerAdapter adapter) {
        return initArcPagerSlidingTabStrip(activity, activity.getWindow().getDecorView(), tab_resid, initLazyViewPager(activity.getWindow().getDecorView(), vp_resid, adapter));
    }

    public static void initLazyViewPagerAndPagerTab(Activity activity, int vp_resid, int tab_resid, PagerAdapter adapter) {
        initLazyPagerSlidingTabStrip(activity, tab_resid, initLazyViewPager(activity, vp_resid, adapter));
    }

    public static void initLazyViewPagerAndPagerTab(Activity activity, View view, int vp_resid, int tab_resid, PagerAdapter adapter) {
        initLazyPagerSlidingTabStrip(activity, view, tab_resid, initLazyViewPager(view, vp_resid, adapter));
    }

    /**
     * Returns the configured tab strip so callers can change it later; no page listener is
     * attached.
     */
    public static LazyViewPagerPagerSlidingTabStrip initLazyViewPagerAndPagerTabByWeight(Activity activity, int vp_resid, int tab_resid, PagerAdapter adapter) {
        return initLazyViewPagerAndPagerTabByWeight(activity, activity.getWindow().getDecorView(), vp_resid, tab_resid, adapter, null);
    }

    public static LazyViewPagerPagerSlidingTabStrip initLazyViewPagerAndPagerTabByWeight(Activity activity, int vp_resid, int tab_resid, PagerAdapter adapter, LazyViewPager.OnPageChangeListener pageListener) {
        return initLazyViewPagerAndPagerTabByWeight(activity, activity.getWindow().getDecorView(), vp_resid, tab_resid, adapter, pageListener);
    }

    /**
     * Void variant of the six-argument method with a null page listener. The returned strip is
     * discarded.
     */
    public static void initLazyViewPagerAndPagerTabByWeight(Activity activity, View view, int vp_resid, int tab_resid, PagerAdapter adapter) {
        initLazyViewPagerAndPagerTabByWeight(activity, view, vp_resid, tab_resid, adapter, null);
    }

    /**
     * Same chain as the weight variant, but the strip is styled by
     * initLazyPagerSlidingTabStripByWeightExceptLine, which sets a zero underline height. The page
     * listener is passed as null.
     */
    public static void initLazyViewPagerAndPagerTabByWeightExceptLine(Activity activity, View view, int vp_resid, int tab_resid, PagerAdapter adapter) {
        initLazyPagerSlidingTabStripByWeightExceptLine(activity, view, tab_resid, initLazyViewPager(view, vp_resid, adapter), null);
    }

    public static LazyViewPagerPagerSlidingTabStrip initLazyViewPagerAndPagerTabByWeight(Activity activity, View view, int vp_resid, int tab_resid, PagerAdapter adapter, LazyViewPager.OnPageChangeListener pageListener) {
        return initLazyPagerSlidingTabStripByWeight(activity, view, tab_resid, initLazyViewPager(view, vp_resid, adapter), pageListener);
    }

    /**
     * Sets the adapter and then requests an offscreen page limit of 3, so neighbouring pages are
     * kept instead of being rebuilt on every swipe.
     */
    public static LazyViewPager initLazyViewPager(Activity activity, int resid, PagerAdapter adapter) {
        LazyViewPager vp = (LazyViewPager) activity.findViewById(resid);
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(3);
        return vp;
    }

    //指定view
    public static LazyViewPager initLazyViewPager(View view, int resid, PagerAdapter adapter, LazyViewPager.OnPageChangeListener pageListener) {
        // The listener is attached after the adapter has been set by the three-argument overload.
        LazyViewPager vp = initLazyViewPager(view, resid, adapter);
        vp.setOnPageChangeListener(pageListener);
        return vp;
    }

    //指定view
    public static LazyViewPager initLazyViewPager(View view, int resid, PagerAdapter adapter) {
        LazyViewPager vp = (LazyViewPager) view.findViewById(resid);
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(3);
        return vp;
    }

    /**
     * Binds the arc strip to the pager and then styles it: 14 dp text, the mi_tabs background, two
     * parsed ARGB colors and a 1 dp line. All sizes go through DipPxUtils.dip2px so they scale
     * with screen density.
     */
    public static LazyViewPager initArcPagerSlidingTabStrip(Activity activity, View view, int resid, LazyViewPager vp) {
        ArcPagerSlidingTabStrip tabs = (ArcPagerSlidingTabStrip) view.findViewById(resid);
        tabs.setViewPager(vp);
        tabs.setTextSize(DipPxUtils.dip2px(activity, 14));
        tabs.setBackground(R.drawable.mi_tabs);
        tabs.setColor(Color.parseColor("#ffff6a98"), Color.parseColor("#fff7f5f6"));
        tabs.setLineWidth(DipPxUtils.dip2px(activity, 1));
        return vp;
    }

    /**
     * Same styling as the overload above, with the page listener set on the strip after
     * setViewPager.
     */
    public static LazyViewPager initArcPagerSlidingTabStrip(Activity activity, View view, int resid, LazyViewPager vp, LazyViewPager.OnPageChangeListener listener) {
        ArcPagerSlidingTabStrip tabs = (ArcPagerSlidingTabStrip) view.findViewById(resid);
        tabs.setViewPager(vp);
        tabs.setTextSize(DipPxUtils.dip2px(activity, 14));
        tabs.setBackground(R.drawable.mi_tabs);
        tabs.setColor(Color.parseColor("#ffff6a98"), Color.parseColor("#fff7f5f6"));
        tabs.setLineWidth(DipPxUtils.dip2px(activity, 1));
        tabs.setOnPageChangeListener(listener);
        return vp;
    }

    public static void initLazyPagerSlidingTabStrip(Activity activity, int resid, LazyViewPager vp) {
        initLazyPagerSlidingTabStrip(activity, activity.getWindow().getDecorView(), resid, vp);
    }

    /**
     * Styles a PagerSlidingTabStrip with mixed-case normal text and expanded tabs. It uses 14 dp
     * text, a 0.5 dp underline, a 4 dp indicator and padding, and a 48 dp underline width. The
     * strip is bound to the pager last, after all styling is in place.
     */
    public static void initPagerSlidingTabStrip(Activity activity, View view, int resid, ViewPager vp) {
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) view.findViewById(resid);
        tabs.setAllCaps(false);
        tabs.setTabTypefaceStyle(Typeface.NORMAL);
        tabs.setShouldExpand(true);
        tabs.setTextSize(DipPxUtils.dip2px(activity, 14));
        tabs.setUnderlineHeight(DipPxUtils.dip2px(activity, 0.5f));
        tabs.setUnderlineColorResource(R.color.app_main_line_color);
        tabs.setDividerColor(activity.getResources().getColor(android.R.color.transparent));
        tabs.setIndicatorColorResource(R.color.app_main_style_color);
        tabs.setIndicatorHeight(DipPxUtils.dip2px(activity, 4));
        tabs.setDividerPadding(DipPxUtils.dip2px(activity, 4));
        tabs.setSmoothScrollingEnabled(true);
        tabs.setUnderLineWidth(DipPxUtils.dip2px(activity, 48));
        tabs.setViewPager(vp);
    }

    /**
     * Same values as initPagerSlidingTabStrip, applied to the LazyViewPager strip, except that
     * setShouldExpand is false.
     */
    public static void initLazyPagerSlidingTabStrip(Activity activity, View view, int resid, LazyViewPager vp) {
        LazyViewPagerPagerSlidingTabStrip tabs = (LazyViewPagerPagerSlidingTabStrip) view.findViewById(resid);
        tabs.setAllCaps(false);
        tabs.setTabTypefaceStyle(Typeface.NORMAL);
        tabs.setShouldExpand(false);
        tabs.setTextSize(DipPxUtils.dip2px(activity, 14));
        tabs.setUnderlineHeight(DipPxUtils.dip2px(activity, 0.5f));
        tabs.setUnderlineColorResource(R.color.app_main_line_color);
        tabs.setDividerColor(activity.getResources().getColor(android.R.color.transparent));
        tabs.setIndicatorColorResource(R.color.app_main_style_color);
        tabs.setIndicatorHeight(DipPxUtils.dip2px(activity, 4));
        tabs.setDividerPadding(DipPxUtils.dip2px(activity, 4));
        tabs.setSmoothScrollingEnabled(true);
        tabs.setUnderLineWidth(DipPxUtils.dip2px(activity, 48));
        tabs.setViewPager(vp);
    }

    /**
     * Identical to the weight variant except that the underline height is 0 dp, so the underline
     * takes no height. The pageListener parameter is accepted but never set on the strip.
     */
    public static void initLazyPagerSlidingTabStripByWeightExceptLine(Activity activity, View view, int resid, LazyViewPager vp, LazyViewPager.OnPageChangeListener pageListener) {
        LazyViewPagerPagerSlidingTabStrip tabs = (LazyViewPagerPagerSlidingTabStrip) view.findViewById(resid);
        tabs.setAllCaps(false);
        tabs.setTabTypefaceStyle(Typeface.NORMAL);
        tabs.setShouldExpand(true);
        tabs.setTextSize(DipPxUtils.dip2px(activity, 14));
        tabs.setUnderlineHeight(DipPxUtils.dip2px(activity, 0.f));
        tabs.setUnderlineColorResource(R.color.app_main_line_color);
        tabs.setDividerColor(activity.getResources().getColor(android.R.color.transparent));
        tabs.setIndicatorColorResource(R.color.app_main_style_color);
        tabs.setIndicatorHeight(DipPxUtils.dip2px(activity, 4));
        tabs.setDividerPadding(DipPxUtils.dip2px(activity, 4));
        tabs.setSmoothScrollingEnabled(true);
        tabs.setUnderLineWidth(DipPxUtils.dip2px(activity, 48));
        tabs.setViewPager(vp);
    }

    /**
     * Sets up the lazy pager under the Activity, then styles an ImagePagerSlidingTabStrip found
     * under the decor view and returns that strip.
     */
    public static ImagePagerSlidingTabStrip initLazyViewPagerAndImagePagerTabsByWeightInMiTopicNewActivity(Activity activity, int vp_id, int tab_id, PagerAdapter adapter, LazyViewPager.OnPageChangeListener pageListener) {
        return initImagePagerTabsByWeightInMiTopicNewActivity(activity, activity.getWindow().getDecorView(), tab_id, initLazyViewPager(activity, vp_id, adapter), pageListener);
    }

    /**
     * Differs from the text strips: it sets no typeface style, uses a parsed indicator color, a 2
     * dp indicator and padding, a 98 dp underline width and the background_pink_tab tab
     * background. The page listener is attached only when non-null, so null leaves any existing
     * one in place.
     */
    public static ImagePagerSlidingTabStrip initImagePagerTabsByWeightInMiTopicNewActivity(Activity activity, View view, int resid, LazyViewPager vp, LazyViewPager.OnPageChangeListener pageListener) {
        ImagePagerSlidingTabStrip tabs = (ImagePagerSlidingTabStrip) view.findViewById(resid);
        tabs.setAllCaps(false);
        tabs.setShouldExpand(true);
        tabs.setTextSize(DipPxUtils.dip2px(activity, 14));
        tabs.setUnderlineHeight(DipPxUtils.dip2px(activity, 0.5f));
        tabs.setUnderlineColorResource(R.color.app_main_line_color);
        tabs.setDividerColor(activity.getResources().getColor(android.R.color.transparent));
        tabs.setIndicatorColor(Color.parseColor("#fffe497e"));
        tabs.setIndicatorHeight(DipPxUtils.dip2px(activity, 2));
        tabs.setDividerPadding(DipPxUtils.dip2px(activity, 2));
        tabs.setSmoothScrollingEnabled(true);
        tabs.setUnderLineWidth(DipPxUtils.dip2px(activity, 98));
        tabs.setTabBackground(R.drawable.background_pink_tab);
        tabs.setViewPager(vp);
        if (pageListener != null) {
            tabs.setOnPageChangeListener(pageListener);
        }
        return tabs;
    }


    public static LazyViewPagerPagerSlidingTabStrip initLazyViewPagerAndPagerTabByWeightInMiTopicNewInActivity(Activity activity, int vp_resid, int tab_resid, PagerAdapter adapter, LazyViewPager.OnPageChangeListener pageListener) {
        return initLazyPagerSlidingTabStripByWeightInMiTopicNewInActivity(activity, activity.getWindow().getDecorView(), tab_resid, initLazyViewPager(activity.getWindow().getDecorView(), vp_resid, adapter), pageListener);
    }

    /**
     * Same as initLazyPagerSlidingTabStripByWeight except for a parsed indicator color, a 2 dp
     * indicator and padding, and a 60 dp underline width.
     */
    public static LazyViewPagerPagerSlidingTabStrip initLazyPagerSlidingTabStripByWeightInMiTopicNewInActivity(Activity activity, View view, int resid, LazyViewPager vp, LazyViewPager.OnPageChangeListener pageListener) {
        LazyViewPagerPagerSlidingTabStrip tabs = (LazyViewPagerPagerSlidingTabStrip) view.findViewById(resid);
        tabs.setAllCaps(false);
        tabs.setTabTypefaceStyle(Typeface.NORMAL);
        tabs.setShouldExpand(true);
        tabs.setTextSize(DipPxUtils.dip2px(activity, 14));
        tabs.setUnderlineHeight(DipPxUtils.dip2px(activity, 0.5f));
        tabs.setUnderlineColorResource(R.color.app_main_line_color);
        tabs.setDividerColor(activity.getResources().getColor(android.R.color.transparent));
        tabs.setIndicatorColor(Color.parseColor("#fffe497e"));
        tabs.setIndicatorHeight(DipPxUtils.dip2px(activity, 2));
        tabs.setDividerPadding(DipPxUtils.dip2px(activity, 2));
        tabs.setSmoothScrollingEnabled(true);
        tabs.setUnderLineWidth(DipPxUtils.dip2px(activity, 60));
        tabs.setViewPager(vp);
        if (pageListener != null) {
            tabs.setOnPageChangeListener(pageListener);
        }
        return tabs;
    }


    /**
     * Styles the strip with expanded tabs and the app's line and indicator color resources. After
     * binding the pager it attaches pageListener when one is given and returns the strip.
     */
    public static LazyViewPagerPagerSlidingTabStrip initLazyPagerSlidingTabStripByWeight(Activity activity, View view, int resid, LazyViewPager vp, LazyViewPager.OnPageChangeListener pageListener) {
        LazyViewPagerPagerSlidingTabStrip tabs = (LazyViewPagerPagerSlidingTabStrip) view.findViewById(resid);
        tabs.setAllCaps(false);
        tabs.setTabTypefaceStyle(Typeface.NORMAL);
        tabs.setShouldExpand(true);
        tabs.setTextSize(DipPxUtils.dip2px(activity, 14));
        tabs.setUnderlineHeight(DipPxUtils.dip2px(activity, 0.5f));
        tabs.setUnderlineColorResource(R.color.app_main_line_color);
        tabs.setDividerColor(activity.getResources().getColor(android.R.color.transparent));
        tabs.setIndicatorColorResource(R.color.app_main_style_color);
        tabs.setIndicatorHeight(DipPxUtils.dip2px(activity, 4));
        tabs.setDividerPadding(DipPxUtils.dip2px(activity, 4));
        tabs.setSmoothScrollingEnabled(true);
        tabs.setUnderLineWidth(DipPxUtils.dip2px(activity, 48));
        tabs.setViewPager(vp);
        if (pageListener != null) {
            tabs.setOnPageChangeListener(pageListener);
        }
        return tabs;
    }

    public static void initLazyPagerSlidingTabStripInDocAndIns(Activity activity, int resid, LazyViewPager vp, LazyViewPager.OnPageChangeListener pageListener) {
        initLazyPagerSlidingTabStripInDocAndIns(activity, activity.getWindow().getDecorView(), resid, vp, pageListener);
    }

    /**
     * Uses a fixed 1 dp underline parsed from a color string and sets no underline width. The page
     * listener is set before setViewPager, and it is set even when null.
     */
    public static void initLazyPagerSlidingTabStripInDocAndIns(Activity activity, View view, int resid, LazyViewPager vp, LazyViewPager.OnPageChangeListener pageListener) {
        LazyViewPagerPagerSlidingTabStrip tabs = (LazyViewPagerPagerSlidingTabStrip) view.findViewById(resid);
        tabs.setAllCaps(false);
        tabs.setTabTypefaceStyle(Typeface.NORMAL);
        tabs.setShouldExpand(true);
        tabs.setTextSize(DipPxUtils.dip2px(activity, 14));
        tabs.setUnderlineHeight(DipPxUtils.dip2px(activity, 1));
        tabs.setUnderlineColor(Color.parseColor("#fff5f5f5"));
        tabs.setDividerColor(activity.getResources().getColor(android.R.color.transparent));
        tabs.setIndicatorColorResource(R.color.app_main_style_color);
        tabs.setIndicatorHeight(DipPxUtils.dip2px(activity, 4));
        tabs.setDividerPadding(DipPxUtils.dip2px(activity, 4));
        tabs.setSmoothScrollingEnabled(true);
        tabs.setOnPageChangeListener(pageListener);
        tabs.setViewPager(vp);

    }

    /**
     * Same styling as the View overload of initPagerSlidingTabStrip, except that it searches the
     * Activity and leaves the underline width unset.
     */
    public static void initPagerSlidingTabStrip(Activity activity, int resid, ViewPager vp) {
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) activity.findViewById(resid);
        tabs.setAllCaps(false);
        tabs.setTabTypefaceStyle(Typeface.NORMAL);
        tabs.setShouldExpand(true);
        tabs.setTextSize(DipPxUtils.dip2px(activity, 14));
        tabs.setUnderlineHeight(DipPxUtils.dip2px(activity, 0.5f));
        tabs.setUnderlineColorResource(R.color.app_main_line_color);
        tabs.setDividerColor(activity.getResources().getColor(android.R.color.transparent));
        tabs.setIndicatorColorResource(R.color.app_main_style_color);
        tabs.setIndicatorHeight(DipPxUtils.dip2px(activity, 4));
        tabs.setDividerPadding(DipPxUtils.dip2px(activity, 4));
        tabs.setSmoothScrollingEnabled(true);
        tabs.setViewPager(vp);
    }

    /**
     * Styles a title-bar strip with 17 dp text, a 2 dp indicator and a 100 dp underline width,
     * then colors the tab titles itself. The strip's first child must be a ViewGroup whose
     * children are all TextViews, or the casts below fail.
     */
    public static void initPagerSlidingTabStripOnTitle(final Activity activity, int resid, ViewPager vp) {
        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) activity.findViewById(resid);
        tabs.setAllCaps(false);
        tabs.setTabTypefaceStyle(Typeface.NORMAL);
        tabs.setShouldExpand(true);
        tabs.setTextSize(DipPxUtils.dip2px(activity, 17));
        tabs.setUnderlineHeight(DipPxUtils.dip2px(activity, 0.5f));
        tabs.setUnderlineColorResource(R.color.app_main_line_color);
        tabs.setDividerColor(activity.getResources().getColor(android.R.color.transparent));
        tabs.setIndicatorColorResource(R.color.app_main_style_color);
        tabs.setIndicatorHeight(DipPxUtils.dip2px(activity, 2));
        tabs.setUnderLineWidth(DipPxUtils.dip2px(activity, 100));
        tabs.setDividerPadding(DipPxUtils.dip2px(activity, 4));
        tabs.setSmoothScrollingEnabled(true);
        tabs.setViewPager(vp);
        ((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0)).setTextColor(Color.parseColor("#ff8699"));
        // The listener is set after setViewPager and replaces any page listener the caller
        // installed on this strip. Only onPageSelected does any work.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlight the selected tab title, grey out the others
                ViewGroup vg = (ViewGroup) (tabs.getChildAt(0));
                // Every tab is recolored on each selection. Example: with three tabs and position
                // 1, tab 1 gets the highlight color and tabs 0 and 2 get #666666.
                for (int i = 0; i < vg.getChildCount(); i++) {
                    if (i == position) {
                        ((TextView) vg.getChildAt(i)).setTextColor(Color.parseColor("#ff8699"));
                    } else {
                        ((TextView) vg.getChildAt(i)).setTextColor(Color.parseColor("#666666"));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pager lookup runs under the decor view while the strip lookup runs in the Activity, and the
     * strip is bound to the pager that initViewPager returns.
     */
    public static void initViewPagerAndTabs(Activity activity, int vp_resid, int tabs_resid, PagerAdapter adapter) {
        initPagerSlidingTabStrip(activity, tabs_resid, initViewPager(activity, vp_resid, adapter));
    }

    public static ViewPager initViewPager(View view, int resid, PagerAdapter adapter) {
        ViewPager vp = (ViewPager) view.findViewById(resid);
        vp.setAdapter(adapter);
        return vp;
    }

    public static ViewPager initViewPager(Activity activity, int resid, PagerAdapter adapter) {
        return initViewPager(activity.getWindow().getDecorView(), resid, adapter);
    }

    /**
     * Uses the gray_circle and gray_circle_2 drawables as the dot indicator's two images.
     * initViewPagerPoints uses the banner icons instead.
     */
    public static void initViewPagerPointsByTwo(Activity activity, int resid, ViewPager vp) {
        ViewPagerPoints vpp = (ViewPagerPoints) activity.findViewById(resid);
        vpp.setViewPager(vp, activity.getResources().getDrawable(R.drawable.gray_circle), activity.getResources().getDrawable(R.drawable.gray_circle_2));
    }

    public static void initViewPagerAndPointsByTwo(Activity activity, int vp_resid, int point_resid, PagerAdapter adapter) {
        initViewPagerPointsByTwo(activity, point_resid, initViewPager(activity.getWindow().getDecorView(), vp_resid, adapter));
    }

    public static void initViewPagerPoints(Activity activity, int resid, ViewPager vp) {
        ViewPagerPoints vpp = (ViewPagerPoints) activity.findViewById(resid);
        vpp.setViewPager(vp, activity.getResources().getDrawable(R.drawable.banner_icon1), activity.getResources().getDrawable(R.drawable.banenr_icon2));
    }

    /**
     * Searches for the dot indicator under the given view rather than the Activity, binds it to a
     * LazyViewPager, and uses the icon_m_115 and icon_m_116 drawables.
     */
    public static void initViewPagerPointsInMain(Activity activity, View view, int resid, LazyViewPager vp) {
        ViewPagerPoints vpp = (ViewPagerPoints) view.findViewById(resid);
        vpp.setViewPager(vp, activity.getResources().getDrawable(R.drawable.icon_m_115), activity.getResources().getDrawable(R.drawable.icon_m_116));
    }

    public static void initViewPagerAndPoints(Activity activity, int vp_resid, int point_resid, PagerAdapter adapter) {
        initViewPagerPoints(activity, point_resid, initViewPager(activity.getWindow().getDecorView(), vp_resid, adapter));
    }

    public static void initGridView(Activity activity, int resid, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        initGridView(activity.getWindow().getDecorView(), resid, adapter, listener);
    }

    /**
     * ColorDrawable(0) is a fully transparent selector, so pressed or selected cells show no
     * highlight.
     */
    public static void initGridView(View view, int resid, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        GridView gv = (GridView) view.findViewById(resid);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(listener);
        gv.setSelector(new ColorDrawable(0));
    }

    /**
     * Same as initGridView but also clears focusability, so the grid does not take focus from its
     * surroundings, for example from an enclosing scroll view.
     */
    public static void initGridViewUnFocusable(View view, int resid, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        GridView gv = (GridView) view.findViewById(resid);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(listener);
        gv.setSelector(new ColorDrawable(0));
        gv.setFocusable(false);
    }

    /**
     * Implements all three TextWatcher callbacks as empty methods, so a subclass overrides only
     * the ones it needs. It is abstract only to require subclassing.
     */
    public abstract static class TextWatcherStub implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Adds the watcher rather than replacing earlier ones, so calling this twice on the same id
     * leaves both watchers active.
     */
    public static void initEditText(Activity activity, int resid, TextWatcherStub tw) {
        ((EditText) activity.findViewById(resid)).addTextChangedListener(tw);
    }

    public static void invisibleView(Activity activity, int resid) {
        invisibleView(activity.getWindow().getDecorView(), resid);
    }

    public static void invisibleView(View view, int resid) {
        view.findViewById(resid).setVisibility(View.INVISIBLE);
    }

    /**
     * Builds an always-expanded expandable list. Headers are added when their ids are >= 0, then
     * the adapter, then every group is expanded, and the list is registered with BackTopModule.
     */
    public static BackTopModule.BackTopController initExpandableListViewExpanded(Activity activity, View view, int resid, int headview_id_1, int headview_id_2, ExpandableListAdapter adapter, ExpandableListView.OnChildClickListener child, BackTopModule.OnBackTopOtherListener backListener) {
        ExpandableListView exp = (ExpandableListView) view.findViewById(resid);
        if (headview_id_1 >= 0) {
            exp.addHeaderView(activity.getLayoutInflater().inflate(headview_id_1, null));
        }
        if (headview_id_2 >= 0) {
            exp.addHeaderView(activity.getLayoutInflater().inflate(headview_id_2, null));
        }
        exp.setAdapter(adapter);
        // Groups are expanded after setAdapter, since the adapter supplies the group count.
        // Example: an adapter with 4 groups expands groups 0 to 3. Groups added to the adapter
        // later are not expanded by this loop.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            exp.expandGroup(i);
        }
        // Removing the group indicator hides the expand and collapse arrow, which would be
        // misleading because groups never collapse.
        exp.setGroupIndicator(null);
        // Consume group clicks so groups stay expanded
        exp.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        exp.setOnChildClickListener(child);
        return BackTopModule.initBackTop(activity, view, exp, backListener);
    }

    /**
     * Same expanded setup with an optional header view object in place of layout ids. No back-top
     * control is attached and nothing is returned.
     */
    public static void initExpandableListViewExpanded(Activity activity, View view, int resid, View headView, ExpandableListAdapter adapter, ExpandableListView.OnChildClickListener child) {
        ExpandableListView exp = (ExpandableListView) view.findViewById(resid);
        if (headView != null) {
            exp.addHeaderView(headView);
        }
        exp.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            exp.expandGroup(i);
        }
        exp.setGroupIndicator(null);
        // Returning true consumes the group click, so the default collapse never happens and
        // groups stay open.
        exp.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        exp.setOnChildClickListener(child);
    }

    public static void initExpandableListViewExpanded(Activity activity, View view, int resid, ExpandableListAdapter adapter, ExpandableListView.OnChildClickListener child) {
        initExpandableListViewExpanded(activity, view, resid, null, adapter, child);
    }

    public static void initExpandableListViewExpanded(Activity activity, int resid, View headView, ExpandableListAdapter adapter, ExpandableListView.OnChildClickListener child) {
        initExpandableListViewExpanded(activity, activity.getWindow().getDecorView(), resid, headView, adapter, child);
    }

    public static void initExpandableListViewExpanded(Activity activity, int resid, ExpandableListAdapter adapter, ExpandableListView.OnChildClickListener child) {
        initExpandableListViewExpanded(activity, activity.getWindow().getDecorView(), resid, adapter, child);
    }

    /**
     * Refresh-capable expandable list. The pull header is added only when upListener is non-null,
     * while the load-more footer is always installed. All groups start expanded, the refresh
     * listeners are set even when null, and back-to-top is wired from the decor view.
     */
    public static BackTopModule.BackTopController initRefreshExpandableListViewExpandedIncludeTop(Activity activity, int resid, View headView, ExpandableListAdapter adapter, ExpandableListView.OnChildClickListener child, OnListUpRefreshListener upListener, OnListDownRefreshListener downListener) {
        RefreshExpListView exp = (RefreshExpListView) activity.findViewById(resid);
        if (upListener != null) {
            exp.setHeader(inflate(activity, R.layout.list_refresh_up), new UpRefreshViewDealer());
        }
        if (headView != null) {
            exp.addHeaderView(headView);
        }
        exp.setFooter(inflate(activity, R.layout.list_refresh), new DownRefreshViewDealer());
        exp.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            exp.expandGroup(i);
        }
        exp.setGroupIndicator(null);
        exp.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        exp.setOnChildClickListener(child);
        exp.setOnUpRefreshListener(upListener);
        exp.setOnDownRefreshListener(downListener);
        return BackTopModule.initBackTop(activity, activity.getWindow().getDecorView(), exp, null);
    }


    /**
     * Same as the refresh expandable list with an added title view and title scroll listener. The
     * title is set first, before headers, footer and adapter.
     */
    public static BackTopModule.BackTopController initRefreshExpandableTitleListViewExpandedIncludeTop(Activity activity, int resid, View headView, int title_layout, RefreshExpTitleListView.OnTitleScrollListener titleListener, ExpandableListAdapter adapter, ExpandableListView.OnChildClickListener child, OnListUpRefreshListener upListener, OnListDownRefreshListener downListener) {
        RefreshExpTitleListView exp = (RefreshExpTitleListView) activity.findViewById(resid);
        // Inflating with exp as parent and attachToRoot false keeps the layout's own layout params
        // without adding the view to the list. setTitleView then decides where it goes.
        exp.setTitleView(activity.getLayoutInflater().inflate(title_layout, exp, false), titleListener);
        if (upListener != null) {
            exp.setHeader(inflate(activity, R.layout.list_refresh_up), new UpRefreshViewDealer());
        }
        if (headView != null) {
            exp.addHeaderView(headView);
        }
        exp.setFooter(inflate(activity, R.layout.list_refresh), new DownRefreshViewDealer());
        exp.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            exp.expandGroup(i);
        }
        exp.setGroupIndicator(null);
        exp.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        exp.setOnChildClickListener(child);
        exp.setOnUpRefreshListener(upListener);
        exp.setOnDownRefreshListener(downListener);
        return BackTopModule.initBackTop(activity, activity.getWindow().getDecorView(), exp, null);
    }

    /**
     * Only direct children get the listener; views nested deeper inside those children are left
     * untouched. Every child shares the same listener instance, which can tell them apart by the
     * View passed to onClick.
     */
    public static void initViewsInViewGroup(Activity activity, int group_resid, View.OnClickListener listeners) {
        ViewGroup vg = (ViewGroup) activity.findViewById(group_resid);
        for (int i = 0; i < vg.getChildCount(); i++) {
            View view = vg.getChildAt(i);
            view.setOnClickListener(listeners);
        }
    }

    /**
     * Passes a null chrome client, so the general method installs a plain WebChromeClient.
     */
    public static void initWebView(Activity activity, int resid, int progress_resid, String url, String content) {
        initWebView(activity, (WebView) activity.findViewById(resid), progress_resid, url, content, null);
    }

    /**
     * Turns on JavaScript, plugins, script-opened windows and file access, with UTF-8 as the
     * default encoding and single-column layout. It then exposes a JavaScript bridge, hides the
     * progress view when a page finishes, and loads either the URL or the inline HTML.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(final Activity activity, WebView web,
                                   final int progress_resid, String url, String content,
                                   WebChromeClient chromeClient) {
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setPluginState(WebSettings.PluginState.ON);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(
                true);
        web.getSettings().setAllowFileAccess(true);
        web.getSettings().setDefaultTextEncodingName("UTF-8");
        // Page scripts reach this AndroidUserInfoForJs instance as the global object
        // AndroidUserInfo.
        web.addJavascriptInterface(new AndroidUserInfoForJs(), "AndroidUserInfo");
        web.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress view is looked up in the Activity on every finished page, including
                // redirects, and each time gets a fresh HideAnim.
                View v = activity.findViewById(progress_resid);
                v.startAnimation(new HideAnim().getAnim(v));
            }
        });
        // A null chromeClient is replaced with a bare WebChromeClient, so the WebView always has
        // one set.
        if (chromeClient == null) {
            web.setWebChromeClient(new WebChromeClient() {
            });
        } else {
            web.setWebChromeClient(chromeClient);
        }
        // The URL wins whenever MyUtilHelper.isStringHasData accepts it. Otherwise content is
        // rendered as UTF-8 HTML with about:blank as its base URL, so relative links in it cannot
        // resolve against a server.
        if (MyUtilHelper.isStringHasData(url))
            web.loadUrl(url);
        else
            web.loadDataWithBaseURL("about:blank", content,
                    "text/html", "utf-8", null);
    }

    public static void initView(Activity activity, int resid, int background_resid) {
        activity.findViewById(resid).setBackgroundResource(background_resid);
    }

    public static String getTextViewString(Activity activity, int resid) {
        return ((TextView) (activity.findViewById(resid))).getText().toString();
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse; it accepts
     * forms such as "#RRGGBB" and "#AARRGGBB".
     */
    public static void initTextView(TextView tv, String textColorString, int background_res) {
        tv.setTextColor(Color.parseColor(textColorString));
        tv.setBackgroundResource(background_res);
    }

    public static void refreshListView(Activity activity, int resid) {
        refreshListView(activity.getWindow().getDecorView(), resid);
    }

    /**
     * After headers or footers are added, ListView.getAdapter returns a WrapperListAdapter around
     * the caller's adapter. A plain BaseAdapter is notified directly; any other adapter is
     * unwrapped first, and its inner adapter must be a BaseAdapter. A null adapter does nothing.
     */
    public static void refreshListView(View view, int resid) {
        ListView lv = (ListView) view.findViewById(resid);
        ListAdapter adapter = lv.getAdapter();
        if (adapter != null) {
            if (adapter instanceof BaseAdapter) {
                ((BaseAdapter) adapter).notifyDataSetChanged();
            } else {
                ((BaseAdapter) (((WrapperListAdapter) adapter).getWrappedAdapter())).notifyDataSetChanged();
            }
        }
    }

    /**
     * Casts the grid's adapter straight to BaseAdapter with no unwrapping, and skips notification
     * when no adapter is set.
     */
    public static void refreshGridView(Activity activity, int resid) {
        GridView gv = (GridView) activity.findViewById(resid);
        BaseAdapter adapter = (BaseAdapter) gv.getAdapter();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * -1 means "notify only": the View overload expands groups only for values >= 0.
     */
    public static void refreshExpandableListView(Activity activity, int resid) {
        refreshExpandableListView(activity.getWindow().getDecorView(), resid, -1);
    }

    public static void refreshExpandableListView(Activity activity, int resid, int parent_size) {
        refreshExpandableListView(activity.getWindow().getDecorView(), resid, parent_size);
    }

    /**
     * Notifies the expandable list's flat adapter, unwrapping it as refreshListView does, and then
     * expands the first parent_size groups. Example: parent_size 3 expands groups 0, 1 and 2, and
     * 0 expands none. Nothing happens when the list has no adapter.
     */
    public static void refreshExpandableListView(View view, int resid, int parent_size) {
        ExpandableListView exp = (ExpandableListView) view.findViewById(resid);
        ListAdapter adapter = exp.getAdapter();
        if (adapter != null) {
            if (adapter instanceof BaseAdapter) {
                ((BaseAdapter) adapter).notifyDataSetChanged();
            } else {
                BaseAdapter ba = (BaseAdapter) (((WrapperListAdapter) adapter)
                        .getWrappedAdapter());
                ba.notifyDataSetChanged();
            }
            if (parent_size >= 0) {
                for (int i = 0; i < parent_size; i++)
                    exp.expandGroup(i);
            }
        }
    }

    /**
     * Gives the changing image view its two drawables and a 200 dp maximum height converted to
     * pixels. It also passes the AcceptSrollingScrollView found by sv_id, whose scrolling the view
     * is given.
     */
    public static void initImageChangingView(Activity activity, int resid, int sv_id, int f_drawid, int a_drawid) {
        ImageChangingView iv = (ImageChangingView) (activity.findViewById(resid));
        iv.setResourceId(f_drawid, a_drawid);
        iv.setMaxHeight(DipPxUtils.dip2px(activity, CHANGING_MAX_HEIGHT), (AcceptSrollingScrollView) (activity.findViewById(sv_id)));
    }

    /**
     * Same as initImageChangingView with an AcceptSrollingListView as the scroll source.
     */
    public static void initImageChangingViewByListView(Activity activity, int resid, int lv_id, int f_drawid, int a_drawid) {
        ImageChangingView iv = (ImageChangingView) (activity.findViewById(resid));
        iv.setResourceId(f_drawid, a_drawid);
        iv.setMaxHeight(DipPxUtils.dip2px(activity, CHANGING_MAX_HEIGHT), (AcceptSrollingListView) (activity.findViewById(lv_id)));
    }

    /**
     * Text counterpart: sets two colors in place of drawables and links to the scroll view found
     * by sv_id, with the same 200 dp limit.
     */
    public static void initTextChangingView(Activity activity, int resid, int sv_id, int f_color, int a_color) {
        TextChangingView iv = (TextChangingView) (activity.findViewById(resid));
        iv.setColors(f_color, a_color);
        iv.setMaxHeight(DipPxUtils.dip2px(activity, CHANGING_MAX_HEIGHT), (AcceptSrollingScrollView) (activity.findViewById(sv_id)));
    }

    public static void initTextChangingViewByListView(Activity activity, int resid, int lv_id, int f_color, int a_color) {
        TextChangingView iv = (TextChangingView) (activity.findViewById(resid));
        iv.setColors(f_color, a_color);
        iv.setMaxHeight(DipPxUtils.dip2px(activity, CHANGING_MAX_HEIGHT), (AcceptSrollingListView) (activity.findViewById(lv_id)));
    }

    /**
     * Loads the image, fills a PointsInfo from the string arguments, and configures the view for
     * viewing only. The parameters other and event_id are not stored in PointsInfo; they are
     * passed only to the touch listener for taps outside the points.
     */
    public static void initPointImageViewForSeeOnly(Activity activity, View view, int
            resid, int scrollView_resid, String imgurl, String pointx, String pointy, String doctor, String item, String other, String event_id, String price, String yiyuan) {
        PointHorizontalImageView piv = (PointHorizontalImageView) view.findViewById(resid);
        loadImageByUrl(activity, piv, imgurl);
        PointsInfo info = new PointsInfo();
        info.setPoints_x(pointx);
        info.setPoints_y(pointy);
        info.setDoctor(doctor);
        info.setItems(item);
        info.setPrice(price);
        info.setYiyuan(yiyuan);
        piv.setPoint(info);
        // The parent scroll view is looked up in the Activity, not under the view argument.
        // setParentScrollView also receives false.
        piv.setParentScrollView((ScrollView) activity.findViewById(scrollView_resid), false);
        piv.setClickForHidePoint(true);
        piv.setOnOtherAreaTouchListener(new DailyTagsHelper.OnTouchTagListener(activity, item, other, event_id, yiyuan, doctor));
    }

    public static void initDownToRefreshGridView(Activity activity, int resid, BaseAdapter adapter, AdapterView.OnItemClickListener itemListener, DownToRefreshGridView.OnDownToRefreshListener downListener) {
        DownToRefreshGridView gv = (DownToRefreshGridView) activity.findViewById(resid);
        gv.setAdapter(adapter);
        gv.setOnDownToRefreshListener(downListener);
        gv.setOnItemClickListener(itemListener);
    }

    // Reads the hidden status_bar_height dimension id by reflection
    public static int getStatusHeight(Activity activity) {
        try {
            // The platform's internal R.dimen class is loaded by name, and its status_bar_height
            // field holds the resource id of the status bar height dimension.
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object obj = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            // The field value is read from a fresh instance and parsed from its string form as an
            // int id, which getDimensionPixelSize then resolves to pixels for the current display.
            int statusBarHeightRes = Integer.parseInt(field.get(obj).toString());
            return activity.getResources().getDimensionPixelSize(statusBarHeightRes);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Reached only when one of the caught reflection exceptions occurs; those are printed and
        // the method returns 0 in place of a height.
        return 0;
    }

    public static void showLinearScrollView(Activity activity, int resid) {
        LinearLinkScrollView llsv = (LinearLinkScrollView) activity.findViewById(resid);
        llsv.show();
    }

    public static void hideLinearScrollView(Activity activity, int resid) {
        LinearLinkScrollView llsv = (LinearLinkScrollView) activity.findViewById(resid);
        llsv.hide();
    }

    public static void initImageView(Context context, ImageView iv, String path) {
        if (path == null)
            path = "";
        if (path.startsWith("http://"))
            loadImageByUrl(context, iv, path);
        else {
            loadImageByPath(context, iv, path);
        }
    }

    public static void initImageView(ImageView iv, int image_resid) {
        iv.setImageResource(image_resid);
    }

    public static void initImageView(View view, int resid, int image_resid) {
        ((ImageView) view.findViewById(resid)).setImageResource(image_resid);
    }

    /**
     * Caps displayed counts: "1000" or "25000" shows "999", while "999", "abc" or null are shown
     * as given, with null becoming an empty string.
     */
    public static void initTextViewNeverMoreThanThousand(TextView tv, String text) {
        if (isOverLoad(text))
            initTextView(tv, "999");
        else {
            initTextView(tv, text);
        }
    }

    /**
     * True only when the text parses as an int greater than 999. Any parse failure gives false,
     * including null, non-numbers and values beyond int range such as "99999999999", so those
     * strings are displayed unchanged.
     */
    private static boolean isOverLoad(String str) {
        boolean overLoad = false;
        try {
            Integer i = Integer.valueOf(str);
            if (i > 999) {
                overLoad = true;
            }
        } catch (Exception e) {
        }
        return overLoad;
    }


    public static void initTextView(TextView tv, String text) {
        tv.setText(text == null ? "" : text);
    }

    /**
     * A null hint becomes an empty string. The Spanned overload below passes its hint through
     * unchanged, null included.
     */
    public static void initEditTextHint(TextView tv, String hint) {
        tv.setHint(hint == null ? "" : hint);
    }

    public static void initEditTextHint(TextView tv, Spanned hint) {
        tv.setHint(hint);
    }

    /**
     * TYPE_CLASS_NUMBER with no flags accepts whole digits only; no sign or decimal variation is
     * requested.
     */
    public static void setEditTextNumber(EditText ed) {
        ed.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public static void setEditTextNormal(EditText ed) {
        ed.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public static void initView(View view, int background_resid) {
        view.setBackgroundResource(background_resid);
    }

    /**
     * The int is passed straight to setBackgroundColor, so it is used as an ARGB color value and
     * not resolved as a resource.
     */
    public static void initViewBackgroundColor(View view, int color_resid) {
        view.setBackgroundColor(color_resid);
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the view from layout, unlike hideView(View), which keeps its space with
     * INVISIBLE.
     */
    public static void hideViewGONE(View view) {
        view.setVisibility(View.GONE);
    }

    public static void hideViewGONE(View view, int resid) {
        view.findViewById(resid).setVisibility(View.GONE);
    }

    public static void hideViewGONE(Activity activity, int resid) {
        activity.findViewById(resid).setVisibility(View.GONE);
    }

    public static void initPreviewHorizontalImageView(Activity activity, PreviewHorizontalImageView phiv, String path) {
        loadImageByUri(activity, phiv, path, null);
        phiv.setPath(activity, path);
    }

    /**
     * After loading, width and height are parsed as floats and passed to setImageViewRate.
     * Example: "640" and "480" give setImageViewRate(640.0, 480.0). A null or unparsable value
     * sends the view to resetImageViewRate instead.
     */
    public static void initPreviewHorizontalImageView(Activity activity, PreviewHorizontalImageView phiv, String path, String width, String height) {
        loadImageByUri(activity, phiv, path, null);
        phiv.setPath(activity, path);
        try {
            float w = Float.valueOf(width);
            float h = Float.valueOf(height);
            phiv.setImageViewRate(w, h);
        } catch (Exception e) {
            phiv.resetImageViewRate();
        }
    }

    /**
     * Uses loadImageByUrl, which behaves the same as the path variant because both reach
     * loadImageByUri.
     */
    public static void initPreviewImageView(Activity activity, PreviewImageView piv, String path) {
        loadImageByUrl(activity, piv, path);
        piv.setPath(activity, path);
    }

    /**
     * Sets up a list that is linked to a parent ScrollView: transparent selector, optional header,
     * and a load-more footer that is always installed. No pull header or back-top control is
     * added.
     */
    public static void initRefreshPassListView(Activity activity, View view, int resid, View headView, BaseAdapter adapter, OnListDownRefreshListener downListener, AdapterView.OnItemClickListener clickListener, ScrollView parentSv) {
        RefreshPassListView lv = (RefreshPassListView) view.findViewById(resid);
        lv.setSelector(new ColorDrawable(0));
        lv.setScrollView(parentSv);
        if (headView != null) {
            lv.addHeaderView(headView);
        }
        lv.setFooter(activity.getLayoutInflater().inflate(R.layout.list_refresh, null), new DownRefreshViewDealer(), downListener);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(clickListener);
    }

    public static void initRefreshPassListView(final Activity activity, View view, int resid, BaseAdapter adapter, OnListDownRefreshListener downListener, AdapterView.OnItemClickListener clickListener, ScrollView parentSv) {
        initRefreshPassListView(activity, view, resid, null, adapter, downListener, clickListener, parentSv);
    }

    /**
     * Unlike initRefreshPassListView, this sets no transparent selector and adds no header.
     * Back-to-top is wired inside the Activity view with id flLv, and the list is returned.
     */
    public static RefreshPassListView initRefreshPassListViewIncludeBackTop(Activity activity, int resid, BaseAdapter adapter, OnListDownRefreshListener downListener, AdapterView.OnItemClickListener clickListener, ScrollView parentSv) {
        RefreshPassListView lv = (RefreshPassListView) activity.findViewById(resid);
        lv.setScrollView(parentSv);
        lv.setFooter(activity.getLayoutInflater().inflate(R.layout.list_refresh, null), new DownRefreshViewDealer(), downListener);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(clickListener);
        BackTopModule.initBackTop(activity, activity.findViewById(R.id.flLv), lv, null);
        return lv;
    }

    /**
     * Hands the URL to the SuperVideoView found under the given root; no other video settings are
     * made here.
     */
    public static void initSuperVideoView(View view, int resid, String url) {
        ((SuperVideoView) view.findViewById(resid)).setUrl(url);
    }
}
