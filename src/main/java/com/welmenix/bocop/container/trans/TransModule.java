/*
 * Registers the transfer screen with the app's navigation layer: getRedirectProtocols advertises
 * one protocol name, and dealRedirectProtocol turns that name into an Intent for
 * TransAccountActivity.
 */
package com.welmenix.bocop.container.trans;

import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.bean.cardinfo.DefaultCardInfo;
import com.welmenix.bocop.base.nav.AppModule;
import com.welmenix.bocop.container.trans.mvp.view.TransAccountActivity;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 转账模块，注册转账页面的路由协议
 */
@SuppressWarnings("unused")
public class TransModule extends AppModule {

    private static final String TRANS_ACCOUNT_ACTIVITY = "TransAccountActivity";

    @Override
    public String getModuleName() {
        return TransModule.class.getSimpleName();
    }

    @Override
    public String[] getRedirectProtocols() {
        return new String[]{
                TRANS_ACCOUNT_ACTIVITY
        };
    }

    /**
     * Returns null for any other protocol. The info parameter is parsed from JSON into a
     * DefaultCardInfo and attached as the defaultCardInfo extra; when info is absent Gson yields
     * null, so a null extra is attached.
     */
    @Override
    public Intent dealRedirectProtocol(Context context, String protocol, HashMap<String, String> params) {
        Intent intent = null;
        if (TRANS_ACCOUNT_ACTIVITY.equals(protocol)) {
            intent = new Intent(context, TransAccountActivity.class);
            DefaultCardInfo infoBean = new Gson().fromJson(params.get("info"), DefaultCardInfo.class);
            intent.putExtra("defaultCardInfo", (Serializable) infoBean);
        }
        return intent;
    }

    @Override
    public void initSync() {

    }

    @Override
    public void initAsync() {

    }
}
