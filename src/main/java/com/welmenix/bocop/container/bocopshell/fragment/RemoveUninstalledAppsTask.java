/*
 * Runnable that drops favorites whose packages are no longer installed. It walks a copy of
 * AppPositionManager.appsByCode and checks each app's package name against a copy of the
 * fragment's installedPackages. For each app with no match, except code "999999", it deletes the
 * app-info and position rows through favoriteDao and asks the handler to reload the pages.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.pm.PackageInfo;

import com.welmenix.bocop.base.bean.app.LauncherApp;
import com.welmenix.bocop.base.view.favorate.AppPositionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 将已卸载的应用从收藏夹中移除任务
 *
 */
class RemoveUninstalledAppsTask implements Runnable {
    final ShellFavorateFragment favorateFragment;

    /**
     * 构造函数
     *
     * @param fragment
     */
    RemoveUninstalledAppsTask(ShellFavorateFragment fragment) {
        this.favorateFragment = fragment;
    }

    @Override
    public void run() {
        List<PackageInfo> packages = new ArrayList<PackageInfo>(
                favorateFragment.installedPackages);
        Map<String, LauncherApp> allApps = new HashMap<String, LauncherApp>();
        // The loop reads this snapshot of the static map; appsByCode itself is not modified here.
        allApps.putAll(AppPositionManager.appsByCode);

        Entry<String, LauncherApp> appEntry = null;
        Iterator<Entry<String, LauncherApp>> apps = allApps.entrySet()
                .iterator();
        while (apps.hasNext()) {
            appEntry = apps.next();
            LauncherApp favoriteApp = appEntry.getValue();
            boolean bInstalled = false;
            for (PackageInfo info : packages) {
                // A null package name never equals a package's name, so such an app counts as not
                // installed.
                if (info.packageName.equals(favoriteApp.getPakagename())) {
                    bInstalled = true;
                    break;
                }
            }

            if (!bInstalled) {
                // The app with code "999999" is kept even when no installed package matches it.
                if (!favoriteApp.getAppcode().equals("999999")) {
                    // Each removal opens and closes the DAO around both deletes, app info first
                    // and then position.
                    favorateFragment.favoriteDao.open();
                    favorateFragment.favoriteDao.deleteAppInfoByCode(favoriteApp.getAppcode());
                    favorateFragment.favoriteDao.deletePositionByAppCode(favoriteApp.getAppcode());
                    favorateFragment.favoriteDao.close();

                    // One reload message per removed app; for example, three uninstalled apps post
                    // three messages.
                    favorateFragment. handler
                            .sendEmptyMessage(ShellFavorateFragment.msgReloadPages);
                }
            }
        }
    }
}
