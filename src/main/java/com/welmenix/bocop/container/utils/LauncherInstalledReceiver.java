/*
 * Finishes an install or uninstall started from the favourites grid, driven by static flags in
 * AppInstallHolder. On a package-added broadcast while PENDING_INSTALL is set, it flips the flags,
 * posts GRIDVIEWUPDATE with the current holder, closes the app list and detail activities and
 * deletes the downloaded apk. On package-removed with PENDING_REMOVE set, it posts GRIDVIEWDEL
 * with the removed holder. Broadcasts arriving while neither flag is set are ignored.
 */
package com.welmenix.bocop.container.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.welmenix.bocop.container.activity.HomeActivity;
import com.welmenix.bocop.container.activity.favorate.AppDetailActivity;
import com.welmenix.bocop.container.activity.favorate.AppListActivity;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.fragment.FavorateFragment;
import com.welmenix.bocop.container.view.favorate.AppInstallHolder;

import java.io.File;

public class LauncherInstalledReceiver extends BroadcastReceiver {

    private FavorateFragment.FavoriteHandler handler = null;

    public LauncherInstalledReceiver(FavorateFragment.FavoriteHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("LauncherInstallReceiver", "接收到的广播为+"+intent.getAction());
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) &&
                AppInstallHolder.PENDING_INSTALL) {
            // The flag is cleared first, so a second added broadcast is ignored until another
            // install is marked pending.
            AppInstallHolder.PENDING_INSTALL = false;
            AppInstallHolder.INSTALLED = true;

            Message msg = handler.obtainMessage();
            msg.what = FavorateFragment.GRIDVIEWUPDATE;
            msg.obj = AppInstallHolder.currentHolder;
            handler.sendMessage(msg);

            // The cast requires the context to be a HomeActivity.
            IApplication application = (IApplication)(((HomeActivity)context).getApplication());
            application.getHelper().removeActivity(AppListActivity.class.getSimpleName());
            application.getHelper().removeActivity(AppDetailActivity.class.getSimpleName());
            // Any exception here is swallowed. The grid update message has already been sent by
            // then.
            try {
                String packageName = AppInstallHolder.currentHolder.getApp().getPakagename();
                if (packageName != null) {
                    // The apk is named after the package, e.g. package a.b.c maps to
                    // downloadDir/a.b.c.apk.
                    File apkFile = new File(IApplication.downloadDir, packageName + ".apk");
                    if (apkFile.exists() && apkFile.isFile()) {
                        apkFile.delete();
                    }
                }
            } catch (Exception e) {
            }
        }
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED) &&
                AppInstallHolder.PENDING_REMOVE) {
            AppInstallHolder.PENDING_REMOVE = false;
            AppInstallHolder.REMOVED = true;
            Message msg = handler.obtainMessage();
            msg.what = FavorateFragment.GRIDVIEWDEL;
            msg.obj = AppInstallHolder.removedHolder;
            handler.sendMessage(msg);
        }
    }
}
