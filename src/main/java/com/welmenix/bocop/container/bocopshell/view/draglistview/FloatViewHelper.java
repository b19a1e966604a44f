/*
 * Float-view manager that leaves the float view where it is while it is dragged and hides it with
 * GONE once it is destroyed.
 */
package com.welmenix.bocop.container.bocopshell.view.draglistview;

import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.widget.ListView;

/**
 * Implementation of the {@link DragSortListView.FloatViewManager} that hides
 * the float view when it is destroyed.
 */
public class FloatViewHelper implements DragSortListView.FloatViewManager {

	private ListView listView;
	private int backgroundColor = Color.BLACK;

	public FloatViewHelper(ListView listView) {
		this.listView = listView;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	/**
	 * Left empty, so this manager never moves or restyles the float view as the touch point
	 * changes.
	 */
	@Override
	public void moveFloatView(View floatView, Point touchPoint, Point touchOffset) {

	}

	@Override
	public void destroyFloatView(View floatView) {
		floatView.setVisibility(View.GONE);
	}
}
