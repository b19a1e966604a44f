package com.welmenix.bocop.container.hce;

import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.nav.AppModule;
import com.welmenix.bocop.container.hce.activity.HceSkipHandleActivity;

import java.util.HashMap;

/**
 * HCE模块：云闪付卡入口的重定向协议
 */
public class HceModule extends AppModule {

    private static final String HCE_SKIPHANDLEACTIVITY = "HceSkipHandleActivity";

    @Override
    public String getModuleName() {
        return HceModule.class.getSimpleName();
    }

    @Override
    public String[] getRedirectProtocols() {
        return new String[]{HCE_SKIPHANDLEACTIVITY};
    }

    /**
     * HceSkipHandleActivity 带证件类型 idType 与证件号 idNo
     */
    @Override
    public Intent dealRedirectProtocol(Context context, String protocol, HashMap<String, String> params) {
        if (!HCE_SKIPHANDLEACTIVITY.equals(protocol)) {
            return null;
        }
        Intent intent = new Intent(context, HceSkipHandleActivity.class);
        if (params != null) {
            intent.putExtra("idType", params.get("idType"));
            intent.putExtra("idNo", params.get("idNo"));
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
