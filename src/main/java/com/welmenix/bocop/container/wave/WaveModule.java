/*
 * Navigation module for the pay and receive screens: it advertises two redirect protocol names and
 * turns each into an Intent for the matching activity. Both init hooks do nothing.
 */
package com.welmenix.bocop.container.wave;

import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.nav.AppModule;
import com.welmenix.bocop.container.wave.activity.WaveGetActivity;
import com.welmenix.bocop.container.wave.activity.WavePayActivity;

import java.util.HashMap;

/**
 * <p>
 * 收付款模块.
 *
 */
public class WaveModule extends AppModule {
    private static final String WAVE_PAY_ACTIVITY = "WavePayActivity";//付款
    private static final String WAVE_GET_ACTIVITY = "WaveGetActivity";//收款

    @Override
    public String getModuleName() {
        return WaveModule.class.getSimpleName();
    }

    @Override
    public void initSync() {
    }

    @Override
    public void initAsync() {
    }

    @Override
    public String[] getRedirectProtocols() {
        // These names must match the constants that dealRedirectProtocol compares against, or the
        // redirect yields no Intent.
        return new String[]{WAVE_PAY_ACTIVITY, WAVE_GET_ACTIVITY};
    }

    @Override
    public Intent dealRedirectProtocol(Context context, String protocol, HashMap<String, String> paramsMap) {
        // Stays null for any protocol other than the two listed, so callers must handle a null
        // Intent.
        Intent intent = null;
        if (WAVE_PAY_ACTIVITY.equals(protocol)) {
            intent = new Intent(context, WavePayActivity.class);
        } else if (WAVE_GET_ACTIVITY.equals(protocol)) {
            intent = new Intent(context, WaveGetActivity.class);
        }
        return intent;
    }
}
