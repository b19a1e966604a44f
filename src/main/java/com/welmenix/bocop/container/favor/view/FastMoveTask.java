package com.welmenix.bocop.container.favor.view;

import java.util.TimerTask;

/**
 * 拖到另一图标的中心停留100ms：松手时合并，目标图标背景开始动画
 */
class FastMoveTask extends TimerTask {
	final FavorDragGridView grid;

	FastMoveTask(FavorDragGridView grid) {
		this.grid = grid;
	}

	@Override
	public void run() {
		grid.moveBlocked = true;
		grid.dragMode = 3;
		grid.post(new Runnable() {
			@Override
			public void run() {
				grid.toggleIconAnimation(true);
			}
		});
	}
}
