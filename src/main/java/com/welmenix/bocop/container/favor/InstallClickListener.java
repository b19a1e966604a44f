/*
 * Handles the row button of FavorAppAdapter: an entry flagged installed is launched through its
 * LauncherApp, otherwise the detail screen opens for its client key and version.
 */
package com.welmenix.bocop.container.favor;

import android.view.View;

import com.welmenix.bocop.base.bean.app.LauncherApp;
import com.welmenix.bocop.base.view.favorate.AppPositionManager;
import com.welmenix.bocop.container.favor.activity.FavorAppListActivity;
import com.dratania.ofa.log.Logger;

/**
 * 安装/打开按钮的点击监听
 */
class InstallClickListener implements View.OnClickListener {
    final FavorAppAdapter adapter;
    final int position;

    InstallClickListener(FavorAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Logger.e("button install click-------" + position + ","
                + adapter.apps.get(position).getClientkey());
        // The entry is read from the adapter at click time using the stored position, and the
        // adapter's context must be a FavorAppListActivity or the cast throws ClassCastException.
        if (adapter.apps.get(position).isInstall()) {


            LauncherApp launcherApp = AppPositionManager.appsByCode.get(adapter.apps.get(position)
                    .getClientkey());
            ((FavorAppListActivity) adapter.context).launchApp(launcherApp);
        } else {
            ((FavorAppListActivity) adapter.context).openAppDetail(adapter.apps.get(position)
                    .getClientkey(), adapter.apps.get(position).getAppversion());
        }
    }

}
