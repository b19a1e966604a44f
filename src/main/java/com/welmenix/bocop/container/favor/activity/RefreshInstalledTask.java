package com.welmenix.bocop.container.favor.activity;

import android.content.pm.PackageInfo;

import com.welmenix.bocop.base.bean.app.LauncherApp;
import com.welmenix.bocop.base.view.favorate.AppPositionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 从收藏中移除已卸载的应用（新增项999999保留），每移除一个发一次重载消息
 */
class RefreshInstalledTask implements Runnable {
	final FavorateActivity activity;

	RefreshInstalledTask(FavorateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<PackageInfo> packages = new ArrayList<PackageInfo>(activity.installedPackages);
		for (LauncherApp app : new ArrayList<LauncherApp>(AppPositionManager.appsByCode.values())) {
			boolean installed = false;
			for (PackageInfo info : packages) {
				if (info.packageName.equals(app.getPakagename())) {
					installed = true;
					break;
				}
			}
			if (!installed && !AppPositionManager.ADD_APP_CODE.equals(app.getAppcode())) {
				activity.favorDb.open();
				activity.favorDb.deleteAppInfoByCode(app.getAppcode());
				activity.favorDb.deletePositionByAppCode(app.getAppcode());
				activity.favorDb.close();
				activity.handler.sendEmptyMessage(FavorateActivity.MSG_RELOAD);
			}
		}
	}
}
