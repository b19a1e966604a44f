/*
 * Runnable that matches favorite-app entities against the fragment's installed packages. For each
 * match it builds an installed LauncherApp from the entity. It registers that app with
 * AppPositionManager only when its code is not yet in appsByCode. It then asks the fragment's
 * handler to refresh the pages.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.pm.PackageInfo;

import com.welmenix.bocop.base.bean.app.LauncherApp;
import com.welmenix.bocop.base.bean.favorate.FavAppEntity;
import com.welmenix.bocop.base.view.favorate.AppPositionManager;
import com.dratania.ofa.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 将已安装应用添加到收藏夹任务
 *
 */
class AddInstalledAppsTask implements Runnable {
    /**
     * Back-reference that run() reads for installedPackages, getActivity() and handler.
     */
    final ShellFavorateFragment favorateFragment;
    /**
     * 待检查的应用信息
     */
    final List entities;

    /**
     * 构造函数
     * @param fragment
     * @param entities
     */
	AddInstalledAppsTask (ShellFavorateFragment fragment, List<FavAppEntity> entities) {
        this.favorateFragment = fragment;
        this.entities = entities;
	}
	
	@Override
	public void run() {
        // Copies installedPackages so the loop walks the list as it stood when run() started, not
        // the fragment's live list.
        List<PackageInfo> packages = new ArrayList<PackageInfo>(favorateFragment.installedPackages);
		// The raw field is cast back to the FavAppEntity list the constructor received. Every
		// entity is compared with every package, so a duplicate on either side yields a repeated
		// match.
		for (FavAppEntity entity : (List<FavAppEntity>) entities) {
			for (PackageInfo info : packages) {
				if (info.packageName.equals(entity.getPackagename())) {
					LauncherApp app = new LauncherApp();
					app.setAppcode(entity.getClientkey());
					app.setIcon(entity.getImageUrl());
					app.setName(entity.getName());
					app. setPakagename(entity.getPackagename());
					app. setVersion(entity.getAppversion());
					app. setInstall(true);

                    // Only codes missing from appsByCode are inserted, app info first and then its
                    // position.
                    if (null == AppPositionManager.appsByCode.get(app.getAppcode())) {
                        Logger.e("FavorateFragment 1051 app == null ---->" + (app == null));
                        AppPositionManager.insertApp(favorateFragment.getActivity(), app);
                        AppPositionManager.insertPosition(favorateFragment.getActivity(), app);
                    }
					// The refresh message goes out on every match, including apps already present
					// in appsByCode.
					favorateFragment. handler.sendEmptyMessage(ShellFavorateFragment.msgRefreshPages);
				}
			}
		}
	}
}
