package com.welmenix.bocop.container.favor.view;

import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.base.view.favorate.AppPositionManager;
import com.welmenix.bocop.base.view.favorate.PageScrollState;

/**
 * 长按图标开始拖动：记下拖动项、画出其影像，并计算每个格子的区域（新增项不可拖动）
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final FavorDragGridView grid;

	ItemLongClickListener(FavorDragGridView grid) {
		this.grid = grid;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (9 == AppPositionManager.pages.get(grid.pageIndex).get(position).getGroup()
				|| FavorDragGridView.dragCommitted)
			return true;
		grid.idle = false;
		grid.dragPosition = grid.movePosition = grid.lastMovePosition = position;
		grid.oneMoveEnabled = true;
		grid.twoMoveEnabled = true;
		grid.moveBlocked = false;
		PageScrollState.dragging = true;
		grid.dragView = view;
		view.setVisibility(View.INVISIBLE);
		grid.dragBitmap = grid.createViewBitmap(view);
		int columns = grid.getWidth() / view.getWidth();
		grid.offsetX = grid.touchX - position % columns * view.getWidth();
		grid.offsetY = grid.touchY - position / columns * view.getHeight();
		int count = grid.getAdapter().getCount();
		grid.itemRects = new Rect[count];
		for (int i = 0; i < count; i++) {
			int x = i % columns * view.getWidth();
			int y = i / columns * view.getHeight();
			grid.itemRects[i] = new Rect(x, y, x + view.getWidth(), y + view.getHeight());
		}
		grid.dragMode = 1;
		return true;
	}
}
