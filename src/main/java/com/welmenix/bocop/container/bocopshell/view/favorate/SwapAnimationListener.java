/*
 * Finishes an item swap once its move animation ends. The two items' stored positions are
 * exchanged and persisted, the pages are reloaded and the adapter is refreshed. The drag state
 * then moves onto the target cell so dragging can continue; only onAnimationEnd does any work.
 */
package com.welmenix.bocop.container.bocopshell.view.favorate;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.widget.BaseAdapter;

import com.welmenix.bocop.base.view.favorate.AppPosition;
import com.welmenix.bocop.base.view.favorate.AppPositionManager;

/**
 * apply the animation between two items at beginning and end positions
 */
class SwapAnimationListener implements Animation.AnimationListener{ //桌面按钮影像移动监听
	final DragGridView grid;
	final View animatedView;
	SwapAnimationListener(DragGridView grid, View animatedView) {
		this.grid = grid;
		this.animatedView = animatedView;
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override// 交换按钮所属的分类的位置属性
	public void onAnimationEnd(Animation animation) {//移动按钮
		animatedView.clearAnimation(); // 清除该动画
		grid.favorateDao.open();
		AppPosition dragged = AppPositionManager.pages.get(grid.pageIndex).get(
				grid.dragPosition);
		AppPosition target = AppPositionManager.pages.get(grid.pageIndex).get(
				grid.movePosition);
		// Exchanges the stored position values, so dragged 3 and target 7 become 7 and 3; both
		// writes happen while the DAO is open.
		int draggedPosition = dragged.getPosition();
		dragged.setPosition(target.getPosition());
		grid.favorateDao.updatePosition(dragged);
		target.setPosition(draggedPosition);
		grid.favorateDao.updatePosition(target);
		grid.favorateDao.close();
		// Pages are rebuilt from the new stored positions before the adapter redraws, so the grid
		// shows the new order.
		AppPositionManager.reloadPages(grid.context);
		((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
		if (null != grid.dragCallback)
			grid.dragCallback.onItemSwapped(grid.dragPosition, grid.movePosition);
		if (null != grid.dragView) { //放下条目
			grid.dragView.setVisibility(View.VISIBLE);
			// Above API 10 the animated view becomes the hidden drag view; otherwise the child is
			// counted from the end, so 8 children and movePosition 2 give index 5.
			if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
				animatedView.setVisibility(View.INVISIBLE);
				grid.dragView = animatedView;
			} else {
				View child = grid.getChildAt(grid.getChildCount()
						- grid.movePosition - 1);
				child.setVisibility(View.INVISIBLE);
				grid.dragView = child;
			}
			// The target cell becomes the new drag origin, and swapping and scheduling are enabled
			// again.
			grid.dragPosition = grid.movePosition;
			grid.lastPosition = grid.movePosition;
			grid.canSwap = true;
			grid.canSchedule = true;
		}
	}
}
