package com.welmenix.bocop.container.favor.view;

/**
 * FavorDragGridView的拖动监听：两个图标交换位置后，以所在页号通知
 */
public interface FavorDragListener {
	public void onSwitched(int newPosition);
}
