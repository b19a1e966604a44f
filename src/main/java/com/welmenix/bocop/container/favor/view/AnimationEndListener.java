package com.welmenix.bocop.container.favor.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.BaseAdapter;

import com.welmenix.bocop.base.view.favorate.AppPosition;
import com.welmenix.bocop.base.view.favorate.AppPositionManager;

/**
 * 目标图标移到拖动项的格子后：两项交换位置并存库，拖动继续以目标格子为起点
 */
class AnimationEndListener implements Animation.AnimationListener {
	final FavorDragGridView grid;
	final View animatedView;

	AnimationEndListener(FavorDragGridView grid, View animatedView) {
		this.grid = grid;
		this.animatedView = animatedView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		animatedView.clearAnimation();
		AppPosition dragged = AppPositionManager.pages.get(grid.pageIndex).get(grid.dragPosition);
		AppPosition target = AppPositionManager.pages.get(grid.pageIndex).get(grid.movePosition);
		int draggedPosition = dragged.getPosition();
		grid.dbSession.open();
		dragged.setPosition(target.getPosition());
		grid.dbSession.updatePosition(dragged);
		target.setPosition(draggedPosition);
		grid.dbSession.updatePosition(target);
		grid.dbSession.close();
		AppPositionManager.reloadPages(grid.context);
		((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
		if (grid.dragListener != null)
			grid.dragListener.onSwitched(grid.pageIndex);
		if (grid.dragView != null) {
			grid.dragView.setVisibility(View.VISIBLE);
			animatedView.setVisibility(View.INVISIBLE);
			grid.dragView = animatedView;
			grid.dragPosition = grid.movePosition;
			grid.lastMovePosition = grid.movePosition;
			grid.oneMoveEnabled = true;
			grid.twoMoveEnabled = true;
		}
	}
}
