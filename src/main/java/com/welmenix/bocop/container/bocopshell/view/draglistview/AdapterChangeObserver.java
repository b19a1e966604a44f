/*
 * Cancels any drag in progress on the DragSortListView whenever the adapter it watches reports
 * that its data has changed or become invalid.
 */
package com.welmenix.bocop.container.bocopshell.view.draglistview;

import android.database.DataSetObserver;

class AdapterChangeObserver extends DataSetObserver {

	final DragSortListView listView;

	AdapterChangeObserver(DragSortListView listView) {
		this.listView = listView;
	}

	private void refresh() {
		if (listView.dragState == DragSortListView.DRAGGING)
			listView.cancelDrag();				
	}

	@Override
	public void onChanged() {
		refresh();

	}

	@Override
	public void onInvalidated() {
		refresh();
	}
}
