/*
 * Turns redirect keys into screens: getRedirectProtocols lists the three keys this module answers
 * to, and dealRedirectProtocol builds an Intent from a key and its string parameters. The login
 * key opens the login screen, and both transfer keys open the same success screen with the
 * transfer details.
 */
package com.welmenix.bocop.base;

import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.activity.TransferSuccessActivity;
import com.welmenix.bocop.base.bean.TransferInfo;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.nav.AppModule;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 处理外部跳转action
 */
public class BaseBocopModule extends AppModule {
    private static final String LOGIN = "LoginActivity";
    private static final String TRANSFER_SUCCESS_ACTIVITY = "WalletTransferSuccessActivity";
    private static final String TRANSFER_SUCCESS_ACTIVITY2 = "TransferSuccessActivity";


    @Override
    public void initSync() {

    }

    @Override
    public void initAsync() {

    }

    @Override
    public String getModuleName() {
        return BaseBocopModule.class.getSimpleName();
    }

    @Override
    public String[] getRedirectProtocols() {
        return new String[]{LOGIN, TRANSFER_SUCCESS_ACTIVITY,TRANSFER_SUCCESS_ACTIVITY2};
    }

    @Override
    public Intent dealRedirectProtocol(Context context, String protocolKey,
                                       HashMap<String, String> params) {
        // Stays null for any key not listed, and null is what the caller then gets back.
        Intent intent = null;

        if (LOGIN.equals(protocolKey)) {
            intent = new Intent(context, LoginActivity.class);
        }


        if (TRANSFER_SUCCESS_ACTIVITY.equals(protocolKey)) {
            intent = new Intent(context, TransferSuccessActivity.class);
            // params must not be null here; its transferinfo value is JSON parsed by Gson into a
            // TransferInfo and passed on as an extra under the same name.
            TransferInfo info = new Gson().fromJson(
                    params.get("transferinfo"), TransferInfo.class);
            intent.putExtra("transferinfo", info);
        }

        if (TRANSFER_SUCCESS_ACTIVITY2.equals(protocolKey)) {
            intent = new Intent(context, TransferSuccessActivity.class);
            TransferInfo info = new Gson().fromJson(
                    params.get("transferinfo"), TransferInfo.class);
            intent.putExtra("transferinfo", info);
        }


        return intent;
    }

}
