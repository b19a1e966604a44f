/*
 * Application subclass that starts the Baidu map manager after the base application is created and
 * shuts it down before the base terminates.
 */
package com.welmenix.bocop.container.loc;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.baidu.map.BaiduMapManager;

public class LocApplication extends BaseApplication {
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
