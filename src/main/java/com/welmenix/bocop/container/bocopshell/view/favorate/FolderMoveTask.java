/*
 * Timer task that marks the dragged icon as returning, sets drop action 3 and starts the grid's
 * icon animation.
 */
package com.welmenix.bocop.container.bocopshell.view.favorate;

import android.util.Log;

import java.util.TimerTask;

//松开创建文件夹,按钮回到位置
class FolderMoveTask extends TimerTask {
	final DragGridView grid;
	FolderMoveTask(DragGridView grid) {
		this.grid = grid;
	}
	@Override
	public void run() {
		Log.i("DragGridView", "文件夹+movPosition=" + grid.movePosition);
		grid.isReturning = true;
		grid.dropAction = 3;
		grid.setIconAnimating(true);
	}
}
