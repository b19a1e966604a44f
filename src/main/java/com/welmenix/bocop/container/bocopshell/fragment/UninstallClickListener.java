/*
 * Confirm listener for removing a favorite app. If the app is not cached, its package name is
 * blank, or the package is not installed right now, the position and app rows are deleted through
 * favoriteDao and the page refreshes with type 2. If the package is installed, the favorite is
 * recorded in PageScrollState.pendingUninstall and the system uninstall screen opens, and no rows
 * are deleted on that path.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.BaseAdapter;

import com.welmenix.bocop.base.bean.app.LauncherApp;
import com.welmenix.bocop.base.view.favorate.AppPosition;
import com.welmenix.bocop.base.view.favorate.AppPositionManager;
import com.welmenix.bocop.base.view.favorate.PageScrollState;

import java.util.List;

/**
 * 删除收藏应用的卸载事件监听器
 *
 */
class UninstallClickListener implements DialogInterface.OnClickListener {
    final ShellFavorateFragment favorateFragment;
    /**
     * Adapter of the grid that showed the dialog; it is notified after each direct deletion.
     */
    final BaseAdapter adapter;
    /**
     * 删除的应用信息
     */
    final AppPosition favoriteInfo;

    /**
     * 构造函数
     *
     * @param favoriteInfo
     * @param adapter
     */
    UninstallClickListener(ShellFavorateFragment fragment, AppPosition favoriteInfo, BaseAdapter adapter) {
        this.favorateFragment = fragment;
        this.favoriteInfo = favoriteInfo;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LauncherApp app = AppPositionManager.appsByCode.get(favoriteInfo.getAppCode());
        // With no cached app, the position row is deleted before the app row within one DAO open
        // and close. Then refreshByType(2) and the adapter notification redraw the grid.
        if (null == app) {
            favorateFragment. showShortToast("应用不存在，直接删除位置信息");
            favorateFragment. favoriteDao.open();
            favorateFragment. favoriteDao.deletePosition(favoriteInfo);
            favorateFragment. favoriteDao.deleteApp(favoriteInfo);
            favorateFragment. favoriteDao.close();
            favorateFragment. refreshByType(2);
            adapter.notifyDataSetChanged();
        } else {
            String packagename = app.getPakagename();
            // A blank name such as "  " trims to empty and is treated like null.
            if (packagename == null || "".equals(packagename.trim())) {
                favorateFragment. showShortToast("配置应用包名为null不能执行卸载功能,直接删除位置信息。");
                favorateFragment. favoriteDao.open();
                favorateFragment. favoriteDao.deletePosition(favoriteInfo);
                favorateFragment. favoriteDao.deleteApp(favoriteInfo);
                favorateFragment. favoriteDao.close();
                favorateFragment. refreshByType(2);
                adapter.notifyDataSetChanged();
            } else {
                // 检测应用是否存在
                List<PackageInfo> packages = favorateFragment. getActivity().getPackageManager()
                        .getInstalledPackages(0);

                // Matches against a fresh PackageManager query made at click time, not the
                // fragment's installedPackages.
                for (PackageInfo info : packages) {
                    // The stored name is trimmed before matching, and the same trimmed form goes
                    // into the uninstall URI.
                    if (packagename.trim().equals(info.packageName)) {
                        // Recorded before the uninstall screen starts; this path deletes no DAO
                        // rows.
                        PageScrollState.pendingUninstall = favoriteInfo;
                        // For example, package a.b becomes the data URI "package:a.b" for
                        // ACTION_DELETE.
                        Uri packageURI = Uri.parse("package:" + packagename.trim());
                        Intent uninstallIntent = new Intent();
                        uninstallIntent.setAction(Intent.ACTION_DELETE);
                        uninstallIntent.setData(packageURI);
                        favorateFragment.startActivity(uninstallIntent);
                        // Stops at the first match so the cleanup below is skipped.
                        return;
                    }
                }

                // Reached only when no installed package matched the trimmed name.
                favorateFragment. showShortToast("应用已经卸载或者不存在，直接删除");
                favorateFragment. favoriteDao.open();
                favorateFragment. favoriteDao.deletePosition(favoriteInfo);
                favorateFragment. favoriteDao.deleteApp(favoriteInfo);
                favorateFragment. favoriteDao.close();
                favorateFragment. refreshByType(2);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
