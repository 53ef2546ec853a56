/*
 * Shows a screen-wide dropdown that lists the given items through a SingleCascadingAdapter and
 * reports the chosen item. The constructor does all setup: it inflates the layout, preselects
 * position 0 without a redraw and sizes the window. It then wires three handlers: a touch released
 * above pop_layout dismisses the window, a row click passes the clicked object to the select
 * listener, and dismissal calls the disPop listener. Both listeners are set after construction and
 * are null-checked before use.
 */
package com.work.beauty.widget.singlemenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.HuiTagCityInfo;
import com.work.beauty.bean.HuiTagNameInfo;
import com.work.beauty.bean.HuiTagSortInfo;

import java.util.List;

public class SingleCascadingMenuPopWindow extends PopupWindow {
	private View popWindow;

	/**
	 * Always 0 here; used both as the adapter's initial selection and as the row scrolled to.
	 */
	private int tEaraPosition = 0;

	private ListView listview;

	/**
	 * Last clicked item; keeps its old value if the clicked item is not one of the four handled
	 * types.
	 */
	private Object menuItem;

	private SingleMenuDisPopOnSelectListener disPopOnSelectListener;
	private SingleMenuViewOnSelectListener menuViewOnSelectListener;

	/**  菜单栏消失的接口 */
	public interface SingleMenuDisPopOnSelectListener {
		public abstract void disPop();
	}

	/**  菜单项选中的接口 */
	public interface SingleMenuViewOnSelectListener {
		public abstract void getValue(Object menuItem);
	}

	/**
	* 构造函数
	 */
	public SingleCascadingMenuPopWindow(final Context context,final List<Object> list) {
		// The context must be an Activity, since it is cast to one below to read the screen width.
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popWindow = inflater.inflate(R.layout.fragment_newhui_tehui_head_singleview, null);
		// 绑定listview
		listview = (ListView) popWindow.findViewById(R.id.single_listview);
		// 实例化适配器
		final SingleCascadingAdapter adapter = new SingleCascadingAdapter(context, list);
		// 设置默认选中的区域时 不调用notifyDataSetChanged()方法。
		adapter.setSelectedPositionNoNotify(tEaraPosition);
		// The default selection is set before the adapter is attached, so the first draw already
		// shows it.
		listview.setAdapter(adapter);
		// 获取屏幕高度
		((Activity) context).getWindowManager()
				.getDefaultDisplay().getHeight();
		
		//获取屏幕宽度
		 int screenWidth =((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		// 设置弹出窗体的View
		this.setContentView(popWindow);
		// 设置弹出窗体的宽
		this.setWidth(screenWidth);
		// With a navigation bar and more than five items, the list gets a bottom margin of the
		// bar's height to keep its last rows clear; the height is wrap-content either way.
		if (UIHelper.checkDeviceHasNavigationBar(context)) {
			if (list.size() > 0 && list.size() > 5) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				lp.setMargins(0,0,0,UIHelper.getNavigationBarHeight(context));
				listview.setLayoutParams(lp);
			}
			this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		} else {
			// 设置弹出窗体的高
			this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		
		
		// 设置弹出窗体可获取焦点
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.MyPopupAnimstyle);

		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 触摸监听
		popWindow.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				// 选项卡Layout的顶部位置
				int height = popWindow.findViewById(R.id.pop_layout).getTop();
				// 当前y轴坐标
				int y = (int) event.getY();
				// getY is relative to the root view, so a release above pop_layout's top, e.g. y
				// 100 against top 300, dismisses; every touch on the root is consumed.
				if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
					// 点击其它地方之后popWindow消失
					SingleCascadingMenuPopWindow.this.dismiss();
				}
				return true;
			}
		});

		// Runs after the adapter has updated its highlight; it looks the object up in the same
		// list and forwards it without dismissing the window.
		adapter
				.setOnItemClickListener(new SingleCascadingAdapter.OnItemClickListener() {

					public void onItemClick(View view, int position) {

						if (list.get(position) instanceof HuiTagNameInfo) {
							HuiTagNameInfo bean = (HuiTagNameInfo) list.get(position);
							menuItem = bean;
							// 传值
						}

						if (list.get(position) instanceof HuiTagCityInfo) {
							HuiTagCityInfo bean = (HuiTagCityInfo) list.get(position);
							menuItem = bean;
							// 传值
						}

						if (list.get(position) instanceof HuiTagSortInfo) {
							HuiTagSortInfo bean = (HuiTagSortInfo) list.get(position);
							menuItem = bean;
							// 传值
						}

						if (list.get(position) instanceof String) {
							String bean = (String) list.get(position);
							menuItem = bean;
							// 传值
						}
						if (menuViewOnSelectListener != null) {
							menuViewOnSelectListener.getValue(menuItem);
						}
					}
				});
		// Fires on any dismissal, including the one from the touch handler above.
		setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
				if (disPopOnSelectListener != null) {
					disPopOnSelectListener.disPop();
				}
			}
		});

		setDefaultSelect();
	}

	/**设置默认第一次打开菜单的时候的默认值 */
	public void setDefaultSelect() {
		// Only scrolls the list to the default row; the highlight comes from the adapter's
		// selection.
		listview.setSelection(tEaraPosition);
	}

	/** 弹出窗口消失时的接口 */
	public void setDisPopOnSelectListener(SingleMenuDisPopOnSelectListener disPopOnSelectListener) {
		this.disPopOnSelectListener = disPopOnSelectListener;
	}

	/** 弹出窗中的点击事件的接口* */
	public void setMenuViewOnSelectListener(SingleMenuViewOnSelectListener menuViewOnSelectListener) {
		// The handlers read these fields when they fire, so listeners can be set or replaced at
		// any time.
		this.menuViewOnSelectListener = menuViewOnSelectListener;
	}
}
