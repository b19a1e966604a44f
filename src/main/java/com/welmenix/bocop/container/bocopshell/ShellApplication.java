/*
 * Application subclass that starts the Baidu map manager in onCreate after base setup and destroys
 * it in onTerminate before base teardown, keeping the manager inside the base lifecycle.
 */
package com.welmenix.bocop.container.bocopshell;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.baidu.map.BaiduMapManager;

public class ShellApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        BaiduMapManager.getInstance().init(this);
    }

    @Override
    public void onTerminate() {
        BaiduMapManager.getInstance().destroy();
        super.onTerminate();
    }
}
