/*
 * Branch finder that shows nearby branches on a map and in a list. The query criteria and results
 * live in the shared BaiduMapManager, which init resets. requestBranchList sends the query and
 * sets the loading flag. BranchListCallback stores the results and calls refreshBranchResult.
 * onModeChange maps each flag to a list-view state and redraws the map, and shows toasts only in
 * list mode. The selector, the first location fix and the list's retry all lead back to
 * requestBranchList.
 */
package com.welmenix.bocop.container.loc.activity;

import android.view.View;
import android.widget.Button;

import com.welmenix.bocop.base.baidu.map.BaiduMapManager;
import com.welmenix.bocop.base.baidu.bean.BranchInfo;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.loc.LocApi;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.bean.map.LocBranchListInfo;
import com.welmenix.bocop.container.loc.view.LocSelectorLinearLayout;
import com.welmenix.bocop.container.loc.view.LocationListView;
import com.welmenix.bocop.container.loc.view.LocationMapView;

import java.util.List;

public class LocationActivity extends BaseActivity {
    /**
     * This is flipped by MapListToggleClickListener. It decides whether onModeChange calls super
     * and shows toasts.
     */
    boolean isListMode = true;

    private Button requestButton;
    LocSelectorLinearLayout selectorLayout;
    LocationMapView mapView;
    LocationListView listView;

    /**
     * One handler instance is reused for every branch query.
     */
    private JsonResponseHandler<LocBranchListInfo> branchListCallback = new BranchListCallback(this, LocBranchListInfo.class);

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.loc_activity_location);
    }

    @Override
    public void init() {
        requestButton = (Button) findViewById(R.id.loc_btn_request);
        selectorLayout = (LocSelectorLinearLayout) findViewById(R.id.loc_sll);
        mapView = (LocationMapView) findViewById(R.id.loc_map_view);
        listView = (LocationListView) findViewById(R.id.loc_listview);

        getTitlebarView().setTitle(R.string.loc_location).initRightBtn(R.drawable.loc_ic_listnode, new MapListToggleClickListener(this));
        getLoadingDialog().setTitle(R.string.loc_loading_branch_list);

        // The shared manager is reset before any listener or request reads criteria or branches
        // from it.
        BaiduMapManager.reset();

        listView.showLoading();
    }

    @Override
    public void setEventListener() {
        selectorLayout.setListener(new LocationSelectorListener(this));
        mapView.setOnLocatedListener(new MapFirstFixListener(this));
        listView.setListener(new ListRefreshListener(this));
    }

    public void requestBranchList() {
        LocApi.queryBranches(this,
                BaiduMapManager.getInstance().buildCriteria(),
                branchListCallback);
        // The loading flag is set after the query is sent. MapListToggleClickListener checks it to
        // decide whether to show the loading dialog.
        changeModeByFlag(-2147483647);
    }

    public void btnRequestLocClick(View v) {
        mapView.requestLocation2();
    }

    @Override
    public void onModeChange(int oldFlag, int newFlag, Object object) {
        // The base mode handling runs only in list mode. The map and list updates below run in
        // both modes.
        if (isListMode) {
            super.onModeChange(oldFlag, newFlag, object);
        }

        // The map markers are redrawn from the stored branches on every flag change, not only on
        // success.
        mapView.showBranches(BaiduMapManager.getInstance().getBranches());

        // This flag is set by BranchListCallback.onExceptionFailure. It gives a network-error
        // toast in list mode and the list's fail state.
        if (newFlag == -2147483645) {
            if (isListMode) {
                showShortToast(R.string.network_error);
            }
            listView.showFail();
        }

        // This flag is set by BranchListCallback.handleErrorResponse. The server message is
        // toasted only when the object really is a ResponseError.
        if (newFlag == -2147483643) {
            if (isListMode && object instanceof ResponseError) {
                ResponseError responseError = (ResponseError) object;
                showShortToast(responseError.getRtnmsg());
            }

            listView.showFail();
        }

        if (newFlag == -2147483647) {
            listView.showLoading();
        }

        if (newFlag == -2147483646) {
            listView.showList();
        }

        // This flag is set by refreshBranchResult when no branches came back. It gives a toast
        // about extending the conditions in list mode and the list's empty state.
        if (newFlag == -2147483644) {
            if (isListMode) {
                showShortToast(R.string.loc_no_result_condition_extend);
            }
            listView.showEmpty();
        }
    }

    final void refreshBranchResult() {
        // A null list and an empty list both lead to the empty flag. Any branch at all leads to
        // the list flag.
        if (BaiduMapManager.getInstance().getBranches() == null || BaiduMapManager.getInstance().getBranches().size() == 0) {
            changeModeByFlag(-2147483644);
        } else {
            changeModeByFlag(-2147483646);
        }
    }

    @Override
    public void onPause() {
        // The map view is paused, resumed and destroyed before the matching super call.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        mapView.destroy();
        super.onDestroy();
    }

    /**
     * Removes duplicates in place and returns the same list, or null for null input. Two branches
     * match only when both names and both addresses are non-null and equal and the longitudes and
     * latitudes are equal under ==. For [A, B, A2], where A2 matches A, the pass with i=0 removes
     * index 2 and leaves [A, B]. Entries with a null name or address are never removed.
     */
    static List<BranchInfo> removeDuplicateBranches(List<BranchInfo> branches) {
        if (branches == null) {
            return null;
        }

        for (int i = 0; i < branches.size() - 1; i++) {
            BranchInfo ii = branches.get(i);
            // j walks down from the end, so remove(j) only shifts entries that were already
            // checked. The outer bound is read again after each removal.
            for (int j = branches.size() - 1; j > i; j--) {
                BranchInfo jj = branches.get(j);
                if (ii.getBrchname() != null
                        && jj.getBrchname() != null
                        && ii.getAddr() != null
                        && jj.getAddr() != null
                        && ii.getBrchname().equals(jj.getBrchname())
                        && ii.getLongitude() == jj.getLongitude()
                        && ii.getLatitude() == jj.getLatitude()
                        && ii.getAddr().equals(jj.getAddr())) {
                    branches.remove(j);
                }
            }
        }

        return branches;
    }

}
