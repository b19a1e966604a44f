/*
 * Listener that DragGridView notifies when a drag begins at an index and when two item indices are
 * swapped.
 */
package com.welmenix.bocop.container.bocopshell.view.favorate;

/**
 * Callback for drag start and item swap events of DragGridView.
 */
public interface DragGridCallback { // 抽象DragGridView长按按钮时间监听器
	public void onDragStart(int dragIndex);

	public void onItemSwapped(int dragIndex, int touchIndex);
}
