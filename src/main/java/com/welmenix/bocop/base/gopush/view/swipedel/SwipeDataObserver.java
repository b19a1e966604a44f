/*
 * Adapter data observer that forwards dataset changes to its SwipeListView.
 */
package com.welmenix.bocop.base.gopush.view.swipedel;

import android.database.DataSetObserver;

class SwipeDataObserver extends DataSetObserver {
    final SwipeListView listView;

    SwipeDataObserver(SwipeListView listView1) {
        this.listView = listView1;
    }

    /**
     * Calls the list view's onListChanged before resetItems on the touch listener.
     */
    @Override
    public void onChanged() {
        super.onChanged();
        listView.onListChanged();
        listView.touchListener.resetItems();
    }
}
