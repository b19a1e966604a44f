/*
 * Shows bank branches on a map and in a list, and moves the list between states through mode
 * flags. queryBranchs sends the criteria held by LifecycleManager and switches to the loading
 * flag. notifyDataSetChanged chooses the empty or list flag from LifecycleManager's branch list,
 * and onModeChange turns each flag into map markers, a list state and, in map mode only, a toast.
 * The map view follows the activity's pause, resume and destroy calls, and removeDuplicate drops
 * repeated branches from a result list in place.
 */
package com.welmenix.bocop.container.activity.location;

import android.view.View;
import android.widget.Button;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.location.map.BranchInfo;
import com.welmenix.bocop.container.bean.location.map.BranchListInfo;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.net.BaseResponse;
import com.welmenix.bocop.container.core.net.ResponseHandler;
import com.welmenix.bocop.container.manager.location.LifecycleManager;
import com.welmenix.bocop.container.request.RequestHelper2;
import com.welmenix.bocop.container.view.location.LocationListView;
import com.welmenix.bocop.container.view.location.LocationMapView;
import com.welmenix.bocop.container.view.location.SelectorLinearLayout;

import java.util.List;

/**<pre>
 * desc    : 网点位置
 * </pre>
 */
public class LocationActivity extends BaseActivity {

    LocationMapView mapView;
    LocationListView locListview;
    SelectorLinearLayout sll;
    /**
     * When false, onModeChange skips the base mode handling and every toast, but the list still
     * changes state.
     */
    boolean isMapMode = true;
    private Button btnRequestLoc;

    private ResponseHandler<BranchListInfo> responseHandler = new BranchListResponseHandler(this, BranchListInfo.class);

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.fragment_tab_location);
    }

    @Override
    public void init() {
        startInject();
        getTitlebarView().setTitle(R.string.location).initRightBtn(R.drawable.flat_ic_listnode, new ModeSwitchClickListener(this));
        getLoadingDialog().setTitle(R.string.loc_loading_branch_list);

        // Runs before any query, so that LifecycleManager is ready to supply the criteria and
        // branch list used later.
        LifecycleManager.prepare();
        locListview.showLoading();
    }

    @Override
    public void setEventListener() {
        sll.setSelectionListener(new SelectorChangeListener(this));
        mapView.setListener(new MapEventListener(this));
        locListview.setListener(new LocationListEventListener(this));
    }

    public void queryBranchs() {
        RequestHelper2.queryBranches(this, LifecycleManager.getBranchCriteria(), responseHandler);
        // -2147483647 is the flag that onModeChange maps to the list's loading state.
        changeModeByFlag(-2147483647);
    }

    // ========================= Listener =========================
    public void btnRequestLocClick(View view) {
        mapView.requestLocation2();
    }

    // ========================= Event =========================
    @Override
    public void onModeChange(int group, int flag, Object data) {
        if (isMapMode) {
            super.onModeChange(group, flag, data);
        }
        // The markers are refreshed on every flag, failures included, from whatever branch list
        // LifecycleManager holds.
        mapView.setBranches(LifecycleManager.getInstance().getBranchList());
        // -2147483645 is the network-error case, in which the list shows its failure state.
        if (flag == -2147483645) {
            if (isMapMode) {
                showShortToast(R.string.network_error);
            }
            locListview.showFail();
        }
        // -2147483643 is a failed response; the server's rtnmsg is shown only when data is a
        // BaseResponse.
        if (flag == -2147483643) {
            if (isMapMode && data instanceof BaseResponse) {
                showShortToast(((BaseResponse) data).getRtnmsg());
            }
            locListview.showFail();
        }
        if (flag == -2147483647) {
            locListview.showLoading();
        }
        if (flag == -2147483646) {
            locListview.showList();
        }
        // -2147483644 means no branch matched, so the list shows its empty state.
        if (flag == -2147483644) {
            if (isMapMode) {
                showShortToast(R.string.loc_no_result_condition_extend);
            }
            locListview.showEmpty();
        }
    }

    final void notifyDataSetChanged() {
        // A null list and an empty list both count as no result.
        if (LifecycleManager.getInstance().getBranchList() == null || LifecycleManager.getInstance().getBranchList().size() == 0) {
            changeModeByFlag(-2147483644);
        } else {
            changeModeByFlag(-2147483646);
        }
    }

    @Override
    public void onPause() {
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

    static List<BranchInfo> removeDuplicate(List<BranchInfo> result) {
        if (result == null) {
            result = null;
        } else {
            // Each entry removes any later entry that matches it. j runs from the end downward, so
            // a removal never shifts an index still to be visited; for example, in [A, B, A2]
            // where A2 matches A, i=0 removes index 2 and leaves [A, B].
            for (int i = 0; i < result.size() - 1; i++) {
                BranchInfo bi = result.get(i);
                for (int j = result.size() - 1; j > i; j--) {
                    BranchInfo jbi = result.get(j);
                    // A pair in which either branch has a null name or address is never treated as
                    // a duplicate. Otherwise a match needs equal names and addresses by equals,
                    // and longitude and latitude equal by ==.
                    if (bi.getBrchname() == null || jbi.getBrchname() == null || bi.getAddr() == null || jbi.getAddr() == null) {
                        // 若任一bi与jbi任一属性为空则跳过
                        continue;
                    } else if (bi.getBrchname().equals(jbi.getBrchname()) && bi.getLongitude() == jbi.getLongitude() && bi.getLatitude() == jbi.getLatitude() && bi.getAddr().equals(jbi.getAddr())) {
                        result.remove(j);
                    }
                }
            }
        }
        // Returns the same list object after changing it in place, or null for a null input.
        return result;
    }
}
