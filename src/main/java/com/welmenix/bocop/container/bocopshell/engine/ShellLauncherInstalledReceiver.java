/*
 * Turns package add and remove broadcasts into messages for ShellFavorateFragment's handler, but
 * only while the shared PageScrollState flags show that an install or uninstall is awaited. It
 * flips those flags and posts the installing or uninstalling item with code 101 or 99. After an
 * install it also deletes that package's downloaded apk.
 */
package com.welmenix.bocop.container.bocopshell.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.view.favorate.PageScrollState;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.bocopshell.fragment.ShellFavorateFragment;

import java.io.File;

public class ShellLauncherInstalledReceiver extends BroadcastReceiver {

	private ShellFavorateFragment.FragmentHandler handler=null;

	public ShellLauncherInstalledReceiver(ShellFavorateFragment.FragmentHandler handler) {
		this.handler=handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 收到的广播为+intent.getAction()
		Log.i("LauncherInstallReceiver", "接收到的广播为+" + intent.getAction());
		// The package name in the intent is not compared, so any added package ends the wait.
		if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
			if(PageScrollState.waitingInstall){
				PageScrollState.installed = true;
				PageScrollState.waitingInstall = false;

                Message msg = handler.obtainMessage();
				msg.what=101;
				msg.obj = PageScrollState.installingItem;
				handler.sendMessage(msg);
				//安装完成则删除安装过程中的原安装包
				try {
					// The apk is looked up as the package name plus .apk in the download folder;
					// any exception here, including a null item, is swallowed so the broadcast
					// still completes.
					String name = PageScrollState.installingItem.getApp().getPakagename();
					if(name!=null){
						File file = new File(BaseApplication.STORANGE_DOWNLOAD_APK_DIR,name+".apk");
						if(file.exists() && file.isFile()){
							TextHelper.deleteFile(file);
						}
					}
				} catch (Exception e) {}
			}
		}
		if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
			if(PageScrollState.waitingUninstall){
				PageScrollState.uninstalled = true;
				PageScrollState.waitingUninstall = false;

                Message msg = handler.obtainMessage();
				msg.what=99;
				msg.obj = PageScrollState.uninstallingItem;
				handler.sendMessage(msg);
			}
		}
	}
}
