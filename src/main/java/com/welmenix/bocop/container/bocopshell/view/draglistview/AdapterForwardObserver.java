/*
 * Passes change and invalidation events from the adapter it observes on to the DragSortListView's
 * WrapperAdapter, so anything observing the wrapper hears about the inner adapter's changes.
 */
package com.welmenix.bocop.container.bocopshell.view.draglistview;

import android.database.DataSetObserver;

class AdapterForwardObserver extends DataSetObserver {
  final DragSortListView.WrapperAdapter adapterWrapper;
  final DragSortListView listView;

  AdapterForwardObserver(DragSortListView.WrapperAdapter adapter, DragSortListView listView) {
    this.adapterWrapper = adapter;
    this.listView = listView;
  }

  @Override
  public void onChanged() {
    adapterWrapper.notifyDataSetChanged();
  }

  @Override
  public void onInvalidated() {
    adapterWrapper.notifyDataSetInvalidated();
  }
}
