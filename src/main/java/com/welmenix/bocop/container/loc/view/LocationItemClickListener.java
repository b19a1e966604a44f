/*
 * Item click handler for the branch list: it looks up the branch at the clicked position in the
 * list view's branch adapter and passes it, with the view's context, to
 * LocationListView.openBranch. The position is used directly as the adapter index.
 */
package com.welmenix.bocop.container.loc.view;

import android.view.View;
import android.widget.AdapterView;

import com.welmenix.bocop.base.baidu.bean.BranchInfo;

class LocationItemClickListener implements AdapterView.OnItemClickListener {

    final LocationListView view;

    LocationItemClickListener(LocationListView locationListView) {
        view = locationListView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        BranchInfo item = view.branchAdapter.getBranch(position);
        LocationListView.openBranch(view.getContext(), item);
    }
}
