/*
 * Receives an app list reply and puts it into one tab's list and adapter in FavorAppListActivity,
 * chosen by the tab index copied at construction. A reply whose flag is false shows its message as
 * a toast; null replies, error replies and exceptions change nothing. Only the good list is also
 * written to the local cache, replacing every cached row, and initData reads that cache on the
 * next start.
 */
package com.welmenix.bocop.container.favor.activity;

import com.welmenix.bocop.base.bean.favorate.FavAppListResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * The list is routed by the tab that was current when the request was sent; the flipper shows the
 * tab current when the response arrives.
 */
class AppListCallback extends JsonResponseHandler<FavAppListResponse> {

    final FavorAppListActivity activity;
    final int tabIndex;

    AppListCallback(FavorAppListActivity activity, Class<FavAppListResponse> responseClazz) {
        super(responseClazz);
        this.activity = activity;
        this.tabIndex = activity.tabIndex;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawJsonResponse, FavAppListResponse response) {
        if (response != null) {
            if (response.isFlag()) {
                Logger.d("status", "" + tabIndex);

                if (tabIndex == 1) {// 精品推荐的列表对象
                    activity.goodApps = response.getOtherInfo();

                    activity.goodAdapter.setEntries(activity.goodApps);

                    // Flipper children count from 0 while tab indexes start at 1, so tab 1 maps to
                    // child 0.
                    activity.flipper.setDisplayedChild(activity.tabIndex - 1);

                    Logger.d("fxxxxxk", activity.goodApps.toString());

                    activity.goodAdapter.notifyDataSetChanged();

                    Logger.d("testCategory " + "测试成功");
                    // Deleting first makes the cache hold exactly this reply rather than a mix
                    // with older rows.
                    activity.appCache.deleteAll();// 清除数据库数据
                    activity.appCache.saveAll(activity.goodApps);// 将数据存到本地数据库

                } else if (tabIndex == 2) {

                    activity.hotApps = response.getOtherInfo();

                    activity.hotAdapter.setEntries(activity.hotApps);

                    // Uses activity.tabIndex, not the captured value: if the user moved from tab 2
                    // to tab 3 before this reply arrives, hotApps is filled but child 2, the
                    // newest list, is shown.
                    activity.flipper.setDisplayedChild(activity.tabIndex - 1);

                    Logger.d("fxxxxxk", activity.hotApps.toString());

                    activity.hotAdapter.notifyDataSetChanged();

                } else if (tabIndex == 3) {

                    activity.newestApps = response.getOtherInfo();

                    activity.newestAdapter.setEntries(activity.newestApps);

                    activity.flipper.setDisplayedChild(activity.tabIndex - 1);

                    Logger.d("fxxxxxk", activity.newestApps.toString());
                    activity.newestAdapter.notifyDataSetChanged();
                }

            } else {
                activity.showShortToast(response.getMsg());
            }
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError responseError) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
