/*
 * Registers the location module with the app's navigation layer. It names itself, claims one
 * redirect protocol that opens LocationActivity, and initialises the Baidu map manager
 * synchronously with the base application's static context.
 */
package com.welmenix.bocop.container.loc;

import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.baidu.map.BaiduMapManager;
import com.welmenix.bocop.base.nav.AppModule;
import com.welmenix.bocop.container.loc.activity.LocationActivity;

import java.util.HashMap;

/**
 * 网点模块管理类
 */
public class LocModule extends AppModule {
    private static final String LOC_LOCATIONACTIVITY = "LocationActivity";

    @Override
    public String getModuleName() {
        return "LocModule";
    }

    @Override
    public String[] getRedirectProtocols() {
        return new String[]{LOC_LOCATIONACTIVITY};
    }

    @Override
    public Intent dealRedirectProtocol(Context context, String url,
                                       HashMap<String, String> args) {

        // This is an exact, case-sensitive match on the protocol name. Any other url yields null,
        // and args are not read.
        if (LOC_LOCATIONACTIVITY.equals(url)) {
            return new Intent(context, LocationActivity.class);
        }
        return null;
    }


    @Override
    public void initSync() {
        // Same init call as LocApplication.onCreate, but here it uses the static application
        // context instead of an instance.
        BaiduMapManager.getInstance().init(BaseApplication.mContext);
    }

    @Override
    public void initAsync() {
    }

}
