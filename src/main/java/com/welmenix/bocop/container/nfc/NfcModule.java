/*
 * Plugs the NFC module into the app's navigation. initSync starts the NfcCZService service.
 * getRedirectProtocols lists the single key that dealRedirectProtocol accepts, and that method
 * turns the key into an intent for NfcReadActivity.
 */
package com.welmenix.bocop.container.nfc;

import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.container.nfc.service.NfcCZService;

import com.welmenix.bocop.base.nav.AppModule;
import com.welmenix.bocop.container.nfc.activity.NfcReadActivity;
import com.bocop.gopushlibrary.utils.Logger;

import java.util.HashMap;

/**
 * NFC module: defines and handles the redirect protocols of this module.
 */
public class NfcModule extends
        AppModule {

    private static final String NFCREADACTIVITY = "NfcReadActivity";

    @Override
    public void initSync() {
        // 自动冲正服务随程序启动（原由Application启动）
        BaseApplication app = BaseApplication.getInstance();
        // The service is started with the application context, so it is not tied to any activity's
        // lifetime.
        app.startService(new Intent(app, NfcCZService.class));
    }

    @Override
    public void initAsync() {
    }

    /**
     * Get module name, only references the class name.
     *
     * @return module name
     */
    @Override
    public String getModuleName() {
        return NfcModule.class.getSimpleName();
    }

    /**
     * 为此模块中的所有界面定义重定向key，用于App中的界面跳转
     */
    @Override
    public String[] getRedirectProtocols() {
        return new String[]{
                NFCREADACTIVITY
        };
    }

    /**
     * 处理此模块中的所有界面重定向
     */
    @Override
    public Intent dealRedirectProtocol(Context context,
                                       String protocol, HashMap<String, String> params) {
        Intent intent = null;
        // Any other protocol leaves intent null, and null is what the caller gets back.
        if (protocol.equals(NFCREADACTIVITY)) {
            intent = new Intent(context, NfcReadActivity.class);
            if (params != null && params.size() > 0) {
           	   /** type */
           	   try {
		           // A missing or non-numeric type makes parseInt throw; the error is logged and
		           // the intent is returned without the extra. Example: type "3" gives the extra
		           // 3, while type "x" gives no extra.
		           intent.putExtra("type", Integer.parseInt(params.get("type")));
           	   }catch (Exception e) {
				Logger.e("NfcModule","类型转化错误");
			}
            }
        }
        /** 返回Intent */
        return intent;
    }

}
