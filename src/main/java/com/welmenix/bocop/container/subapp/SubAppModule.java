/*
 * Registers sub-app screens with the navigation layer. getRedirectProtocols advertises six
 * protocol names, and dealRedirectProtocol turns a matching name into an explicit Intent for its
 * Activity, copying the values that screen needs from params into extras. initSync and initAsync
 * do nothing. A protocol outside the six yields a null Intent.
 */
package com.welmenix.bocop.container.subapp;

import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.nav.AppModule;
import com.welmenix.bocop.container.subapp.activity.SubAppCreditsActivity;
import com.welmenix.bocop.container.subapp.activity.SubAppFinancialActivity;
import com.welmenix.bocop.container.subapp.activity.SubAppManageMoneyActivity;
import com.welmenix.bocop.container.subapp.activity.SubAppPaymentBrowserActivity;
import com.welmenix.bocop.container.subapp.activity.SubAppRegisterActivity;
import com.welmenix.bocop.container.subapp.activity.SubAppSecurityActivity;

import java.util.HashMap;

public class SubAppModule extends AppModule {

    /**
     * Each protocol string equals the simple name of its target Activity, and the same constant is
     * both advertised and compared, so a new screen needs an entry in both places.
     */
    private static final String SUBAPP_FINANCIAL = "SubAppFinancialActivity";

    private static final String SUBAPP_PAYMENT = "SubAppPaymentBrowserActivity";

    private static final String SUBAPP_SECURITY = "SubAppSecurityActivity";

    private static final String SUBAPP_MANAGERMONEY = "SubAppManageMoneyActivity";

    private static final String SUBAPP_REGISTER = "SubAppRegisterActivity";

    private static final String SUBAPP_CREDITS = "SubAppCreditsActivity";

    @Override
    public void initSync() {

    }

    @Override
    public void initAsync() {

    }

    @Override
    public String getModuleName() {
        return SubAppModule.class.getSimpleName();
    }

    @Override
    public String[] getRedirectProtocols() {
        // Every name returned here has a branch in dealRedirectProtocol.
        return new String[]{SUBAPP_FINANCIAL, SUBAPP_PAYMENT, SUBAPP_SECURITY, SUBAPP_MANAGERMONEY, SUBAPP_REGISTER, SUBAPP_CREDITS};
    }

    @Override
    public Intent dealRedirectProtocol(Context context, String protocol, HashMap<String, String> params) {
        // Remains null when no branch matches, so callers must handle a null Intent.
        Intent intent = null;
        if (SUBAPP_FINANCIAL.equals(protocol)) {
            // This branch never reads params, so it is the only one that tolerates a null map; the
            // others call params.get and would throw.
            intent = new Intent(context, SubAppFinancialActivity.class);
        } else if (SUBAPP_PAYMENT.equals(protocol)) {
            intent = new Intent(context, SubAppPaymentBrowserActivity.class);
            // A key missing from params yields null from HashMap.get, and that null is stored as
            // the extra.
            intent.putExtra("url", params.get("url"));
            intent.putExtra("userid", params.get("userid"));
            intent.putExtra("accessToken", params.get("accessToken"));
        } else if (SUBAPP_SECURITY.equals(protocol)) {
            intent = new Intent(context, SubAppSecurityActivity.class);
            intent.putExtra("url", params.get("url"));
        } else if (SUBAPP_MANAGERMONEY.equals(protocol)) {
            intent = new Intent(context, SubAppManageMoneyActivity.class);
            intent.putExtra("userid", params.get("userid"));
            intent.putExtra("accessToken", params.get("accessToken"));
            // This screen takes a refreshToken but no url, unlike the other token-carrying
            // branches.
            intent.putExtra("refreshToken", params.get("refreshToken"));
        } else if (SUBAPP_REGISTER.equals(protocol)) {
            intent = new Intent(context, SubAppRegisterActivity.class);
            // The register screen receives its address under baseUrl rather than url.
            intent.putExtra("baseUrl", params.get("baseUrl"));
            intent.putExtra("userid", params.get("userid"));
            intent.putExtra("accessToken", params.get("accessToken"));
        } else if (SUBAPP_CREDITS.equals(protocol)) {
            intent = new Intent(context, SubAppCreditsActivity.class);
            intent.putExtra("url", params.get("url"));
            intent.putExtra("userid", params.get("userid"));
            intent.putExtra("accessToken", params.get("accessToken"));
        }
        return intent;
    }
}
