/*
 * Turns a target protocol string plus optional parameters into an internal URL, then parses that
 * URL back. It asks the module registered for the target to build an Intent and starts it. Every
 * navigate variant goes through navigateForResult, and a request code of -100 means plain
 * startActivity instead of startActivityForResult. Keys and values are joined without escaping, so
 * values must not contain "&" and keys must not contain "=" to survive the round trip.
 */
package com.welmenix.bocop.base.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dratania.ofa.log.Logger;

import java.util.HashMap;

public class ProtocolRouter {

    /**
     * 页面跳转
     *
     * @param protocolUrl 协议url
     */
    public static void navigate(Context context, String protocolUrl) {
        String url = buildProtocolUrl(protocolUrl);
        navigateForResult(context, url, -100);
    }

    public static void navigateWithParams(Context context, String protocolUrl, HashMap<String, String> params) {
        String url = buildProtocolUrlWithParams(protocolUrl, params);
        navigateForResult(context, url, -100);
    }

    /**
     * Any request code other than -100 needs an Activity as context.
     */
    public static void navigateWithParamsForResult(Context context, String protocolUrl, HashMap<String, String> params, int requestCode) {
        String url = buildProtocolUrlWithParams(protocolUrl, params);
        navigateForResult(context, url, requestCode);
    }

    public static void navigateForResult(Context context, String url, int requestCode) {
        // A URL without the fixed prefix leaves info.url null, so the lookup normally finds no
        // module and nothing starts.
        RouteInfo info = parseProtocol(url);
        AppModule module = ModuleRegistry.getModule(info.url);
        if (module == null) {
            Logger.d("未找到相关协议的Module");
            return;
        }

        Intent intent = module.dealRedirectProtocol(context, info.url, info.params);
        if (intent == null) {
            Logger.d("未找到相关协议的intent");
            return;
        }

        // -100 表示不需要返回结果
        if (-100 == requestCode) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public final static String buildProtocolUrl(String protocolUrl) {
        return buildProtocolUrlWithParams(protocolUrl, null);
    }

    public final static String buildProtocolUrlWithParams(String protocolUrl, HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            // HashMap order is unspecified, so parameter order in the URL can vary; e.g. target
            // "x" with {a=1} gives the prefix followed by "protocolUrl=x&a=1".
            for (String key : params.keySet()) {
                sb.append("&" + key + "=" + params.get(key));
            }
        }
        return "bocop://go?protocolUrl=" + protocolUrl + sb.toString().trim();
    }

    private static RouteInfo parseProtocol(String weburl) {
        RouteInfo info = new RouteInfo();
        HashMap<String, String> urlParam = new HashMap<String, String>();

        // 以"bocop://go?"为协议的开头
        if (weburl.startsWith("bocop://go?") && weburl.indexOf("?") != weburl.length() - 1) {
            try {
                String param = weburl.substring(weburl.indexOf("?") + 1);
                String[] segments = param.split("&");

                String key;
                String value;

                for (int i = 0; i < segments.length; i++) {
                    String temp = segments[i];

                    // Segments without "=" are dropped. Splitting at the first "=" lets a value
                    // contain "=", and a repeated key keeps its last value.
                    if (temp.contains("=")) {
                        key = temp.substring(0, temp.indexOf("="));
                        value = temp.substring(temp.indexOf("=") + 1);

                        urlParam.put(key, value);
                    }
                }
                info.url = urlParam.get("protocolUrl");
                // Removed so the module receives only the caller's parameters.
                urlParam.remove("protocolUrl");
                info.params = urlParam;
            } catch (Exception e) {
                Logger.e("解析协议错误");
            }
        }

        return info;
    }

    private static class RouteInfo {
        String url;
        HashMap<String, String> params;
    }
}
