/*
 * Works out the drag slide by multiplying the input by the list view's dragSpeed, ignoring the
 * time argument.
 */
package com.welmenix.bocop.container.bocopshell.view.draglistview;

class DragSpeedListener implements DragSortListView.DragSlideListener {
	final DragSortListView listView;

	DragSpeedListener(DragSortListView listView) {
		this.listView = listView;
	}

	@Override
	public float computeSlide(float f, long time) {
		return listView.dragSpeed * f;
	}

}
