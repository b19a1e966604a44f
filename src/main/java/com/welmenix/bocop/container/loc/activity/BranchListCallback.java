/*
 * Handles the reply to the branch-list query for LocationActivity. On start it shows loading text
 * in the list. On success it removes duplicate branches, stores them in the shared BaiduMapManager
 * and fills the list from that store, then lets refreshBranchResult choose between list and empty
 * mode. A server error or an exception only switches the activity's mode flag, and onModeChange
 * turns that flag into the failure display.
 */
package com.welmenix.bocop.container.loc.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.baidu.map.BaiduMapManager;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.bean.map.LocBranchListInfo;

import org.apache.http.Header;

class BranchListCallback extends JsonResponseHandler<LocBranchListInfo> {

    final LocationActivity activity;

    BranchListCallback(LocationActivity activity, Class<LocBranchListInfo> type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // The text shows in the list view while the request is running.
        activity.listView.setLoadingText(activity.getString(R.string.loading));
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, LocBranchListInfo response) {
        // The branches are stored first and then read back, so the map, which onModeChange redraws
        // from the same store, and the list show the same branches. A null spalist is stored as
        // null.
        BaiduMapManager.getInstance().setBranches(
                LocationActivity.removeDuplicateBranches(
                        response.getSpalist()
                )
        );
        activity.listView.setBranches(BaiduMapManager.getInstance().getBranches());
        activity.refreshBranchResult();
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String rawResponse, ResponseError error) {
        // The error object is passed along so that onModeChange can toast its rtnmsg when the
        // activity is in list mode.
        activity.changeModeByFlag(-2147483643, error);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {

    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        // This flag makes onModeChange show the network-error toast (list mode only) and the
        // list's fail state.
        activity.changeModeByFlag(-2147483645);
    }
}
