package com.work.beauty.base.lib.tool.view.adapter.multi;

/**
 * 多布局选择的接口
 * 
 * @param <T>
 */
public interface MultiItemTypeSupport<T> {
	/**
	 * 获取多布局中布局的数量
	 * 
	 * @return
	 */
	int getViewTypeCount();

	/**
	 * 根据 position 获取item的类型
	 * 
	 * @param position
	 * @param t
	 * 
	 */
	int getItemViewType(int position, T t);

	/**
	 * 根据位置 获取布局的ID
	 * 
	 * @param position
	 * @param t
	 * @return
	 */
	int getLayoutId(int position, T t);
}
