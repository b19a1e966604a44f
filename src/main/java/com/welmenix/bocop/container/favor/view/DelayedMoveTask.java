package com.welmenix.bocop.container.favor.view;

import java.util.TimerTask;

/**
 * 拖到另一图标上停留300ms：交换位置
 */
class DelayedMoveTask extends TimerTask {
	final FavorDragGridView grid;

	DelayedMoveTask(FavorDragGridView grid) {
		this.grid = grid;
	}

	@Override
	public void run() {
		grid.dragMode = 2;
		grid.moveBlocked = true;
		grid.post(new Runnable() {
			@Override
			public void run() {
				grid.animateItemToDrop();
			}
		});
	}
}
