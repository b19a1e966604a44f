/*
 * Navigation module that advertises two redirect protocol names and turns each one into an Intent
 * that opens the matching activity.
 */
package com.welmenix.bocop.container.remote;

import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.nav.AppModule;
import com.welmenix.bocop.container.remote.activity.CountryListActivity;
import com.welmenix.bocop.container.remote.activity.RemoteActivity;

import java.util.HashMap;

public class RemoteModule extends AppModule {
    private static final String REMOTE_COUNTRYMAINACTIVITY
            = "CountryListActivity";// 国家列表
    private static final String REMOTE_REMOTEACTIVITY
            = "RemoteActivity";// 远程办卡界面

	/**
	 * Both init hooks are empty, so registering the module does no setup work.
	 */
	@Override
	public void initSync() {

	}

	@Override
	public void initAsync() {
	}

	@Override
	public String getModuleName() {
		return "RemoteModule";
	}

    @Override
    public String[] getRedirectProtocols() {
        return new String[]{REMOTE_COUNTRYMAINACTIVITY,REMOTE_REMOTEACTIVITY};
    }

    @Override
    public Intent dealRedirectProtocol(Context context, String targetProtocol, HashMap<String, String> params) {
        // Any protocol other than the two constants, including null, falls through and returns
        // null. Because equals is called on the constants, a null argument cannot throw.
        Intent intent = null;
        if(REMOTE_COUNTRYMAINACTIVITY.equals(targetProtocol)){
            intent = new Intent(context, CountryListActivity.class);
        }else if(REMOTE_REMOTEACTIVITY.equals(targetProtocol)){
            intent = new Intent(context, RemoteActivity.class);
        }
        return intent;
    }

}
