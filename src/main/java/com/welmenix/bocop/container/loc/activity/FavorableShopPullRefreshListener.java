/*
 * Pulling down the shop scroll view reloads the shop data through loadData, and
 * FavorableShopInfoCallback's onFinish later ends the refresh animation.
 */
package com.welmenix.bocop.container.loc.activity;

import android.widget.ScrollView;

import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;

class FavorableShopPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final LocFavorableShopActivity activity;

    FavorableShopPullRefreshListener(LocFavorableShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadData();
    }
}
