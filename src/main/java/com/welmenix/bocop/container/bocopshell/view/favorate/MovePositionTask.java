/*
 * Timer task that, once its delay elapses, sets drop action 2, marks the drag as returning and
 * asks the grid to animate the floating image to the drag position.
 */
package com.welmenix.bocop.container.bocopshell.view.favorate;

import android.util.Log;

import java.util.TimerTask;

/**
 * Reschedule a swap.
 */
class MovePositionTask extends TimerTask { // 长按之后, 松开之前, 按钮的移动快照
	final DragGridView grid;
	MovePositionTask(DragGridView grid) {
		this.grid = grid;
	}
	@Override
	public void run() {// 按钮移动时的重置
		Log.i("DragGridView", "move to position " + grid.movePosition);
		grid.dropAction = 2;
		grid.isReturning = true;
		grid.animateToDragPosition();// 动画移动位置的影像
	}
}
