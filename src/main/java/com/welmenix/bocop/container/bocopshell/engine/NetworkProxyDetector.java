/*
 * Decides once, at construction, whether a system proxy applies. On an active non-wifi network it
 * reads the default proxy host; on wifi it reports none. isUsingProxy just returns that stored
 * answer, so a new instance is needed after the network changes.
 */
package com.welmenix.bocop.container.bocopshell.engine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;

import com.dratania.ofa.utils.StringUtils;

import java.util.Locale;

/**
 * Detects network proxy settings based on active network connection
 */
public class NetworkProxyDetector {
    public final static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");
    private boolean usingProxy;


    public NetworkProxyDetector(Context context) {
        checkActiveNetwork(context);
    }

    // 读取用户apn代理设置
    private void readProxySettings(Context context) {
        String proxyHost = Proxy.getDefaultHost();
        int proxyPort = Proxy.getDefaultPort() == -1 ? 80 : Proxy.getDefaultPort();
        // Any non-empty default host counts as using a proxy.
        if (!StringUtils.isEmpty(proxyHost)) {
            usingProxy = true;
        } else {
            usingProxy = false;
        }
    }

    /**
     * 非wifi网络时读取代理设置
     */
    private void checkActiveNetwork(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
        // With no active network the field keeps its default, false.
        if (null != activeNetworkInfo) {
            // Any type name other than wifi, such as mobile, goes through the proxy check.
            if (!"wifi".equals(activeNetworkInfo.getTypeName().toLowerCase(Locale.getDefault()))) {//不是wifi网络
                readProxySettings(context);
            } else {
                usingProxy = false;
            }
        }
    }

    public boolean isUsingProxy() {
        return usingProxy;
    }
}
