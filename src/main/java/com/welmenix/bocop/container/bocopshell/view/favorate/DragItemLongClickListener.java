/*
 * Starts a drag when a grid item is long-pressed, unless the item is in group 9 or a drag is
 * already flagged active. It resets the grid's drag state and hides the pressed item behind a
 * bitmap snapshot. It then records where inside the item the finger landed, precomputes every
 * cell's rectangle and notifies the drag callback.
 */
package com.welmenix.bocop.container.bocopshell.view.favorate;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.base.view.favorate.AppPositionManager;
import com.welmenix.bocop.base.view.favorate.PageScrollState;

/**
 * Item长按事件监听类，DragGridView需要向Item注册这个事件监听。
 * When the item is long-clicked, the drag operation will begin.
 */
class DragItemLongClickListener implements AdapterView.OnItemLongClickListener { // 按钮长按事件监听
	final DragGridView grid;
	DragItemLongClickListener(DragGridView grid) {
		this.grid = grid;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		Log.i("DragGridView", "执行item长按操作");
		// Returning true even when refusing consumes the long press, so no click follows it.
		if (9 == AppPositionManager.pages.get(grid.pageIndex).get(position)
				.getGroup() || DragGridView.dragActive)// 分组为9的条目不可拖动
			return true;
			
			grid.isIdle = false;
			// All three position fields start at the pressed index; SwapAnimationListener moves
			// them to the target after each swap.
			grid.dragPosition = grid.movePosition = grid.lastPosition = position;
			grid.canSwap = true;
			grid.canSchedule = true;
			grid.isReturning = false;
			DragGridView.dragActive = false;
			PageScrollState.dragging = true;
			grid.dragView = view;
			grid.dragView.setVisibility(View.INVISIBLE); // 暂时隐藏该item
			grid.dragBitmap = grid.captureViewBitmap(view);
			// The column count comes from the widths: a grid 480 wide with items 120 wide gives 4
			// columns, and position 6 then sits at column 2, row 1, with its origin at (240,
			// itemHeight).
			int columns = grid.getWidth() / view.getWidth();
			int colPosition = position % columns;
			int rowPosition = position / columns;
			int itemX = colPosition * view.getWidth();
			int itemY = rowPosition * view.getHeight();
			// Offset of the last recorded touch from the pressed item's top-left corner.
			grid.offsetX = grid.touchX - itemX;
			grid.offsetY = grid.touchY - itemY;
			int count = grid.getAdapter().getCount();
			// One rectangle per adapter item, in grid coordinates, using the pressed view's size
			// for every cell.
			grid.itemRects = new Rect[count];
			for (int i = 0; i < count; i++) {
				colPosition = i % columns;
				rowPosition = i / columns;
				itemX = colPosition * view.getWidth();
				itemY = rowPosition * view.getHeight();
				grid.itemRects[i] = new Rect(itemX, itemY,
						itemX + view.getWidth(), itemY + view.getHeight());
			}
			if (null != grid.dragCallback)
				grid.dragCallback.onDragStart(position);
			grid.dropAction = 1;
		return true;
	}

}
