/*
 * Handles package-added and package-removed broadcasts only while PageScrollState says an install
 * or uninstall is awaited. It clears that flag so only one broadcast is handled per request, then
 * sends the pending item to the activity's handler as message 101 for an install or 99 for an
 * uninstall. After an install it also opens the downloaded APK named after the package, if that
 * file still exists.
 */
package com.welmenix.bocop.container.favor.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.view.favorate.PageScrollState;
import com.welmenix.bocop.container.favor.activity.FavorateActivity;

import java.io.File;

/**
 * 监控应用添加、删除、安装、卸载等操作的广播消息
 */
public class FavorLauncherInstalledReceiver extends BroadcastReceiver {

    /**
     * Receives both result messages; it must be non-null, because it is used without a check once
     * a broadcast matches.
     */
    private FavorateActivity.MessageHandler handler = null;

    public FavorLauncherInstalledReceiver(FavorateActivity.MessageHandler handler){
        this.handler=handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("LauncherInstallReceiver","接收到的广播为+"+intent.getAction());
        //应用安装的广播
        if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)&&PageScrollState.waitingInstall){
            PageScrollState.installed=true;
            //退出应用安装广播的监听
            PageScrollState.waitingInstall=false;
            // obtainMessage binds the message to this handler; obj carries the item that shared
            // state recorded as being installed.
            Message msg = handler.obtainMessage();
            msg.what = 101;
            msg.obj = PageScrollState.installingItem;
            handler.sendMessage(msg);

            // Any exception here, for example from a missing item or app, is swallowed, so the 101
            // message sent above stands either way.
            try{
                String packageName=PageScrollState.installingItem.getApp().getPakagename();
                if(packageName!=null){
                    // The file name is the package name plus ".apk", so "com.a.b" resolves to
                    // "com.a.b.apk" inside the download directory.
                    File file=new File(BaseApplication.STORANGE_DOWNLOAD_APK_DIR,packageName+".apk");
                    if(file.exists()&&file.isFile()){
                        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                        // Activity.
                        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file),
                                "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            }catch (Exception e){

            }



        }
        // This is a separate if rather than an else; any one action matches at most one of the two
        // branches.
        if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)&&PageScrollState.waitingUninstall){
            PageScrollState.uninstalled=true;
            //退出应用卸载广播的监听
            PageScrollState.waitingUninstall=false;
            Message msg = handler.obtainMessage();
            msg.what = 99;
            msg.obj = PageScrollState.uninstallingItem;
            handler.sendMessage(msg);
        }
    }

}
