/*
 * Navigation module that answers two redirect protocol names by building intents for the app
 * detail screen and the app list screen; both init hooks do nothing. The constants returned by
 * getRedirectProtocols are exactly the strings that dealRedirectProtocol matches.
 */
package com.welmenix.bocop.container.favor;

import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.nav.AppModule;
import com.welmenix.bocop.container.favor.activity.FavorAppDetailActivity;
import com.welmenix.bocop.container.favor.activity.FavorAppListActivity;

import java.util.HashMap;

/**
 * 喜好模块
 */
public class FavorModule extends AppModule {
    private static final String FAVOR_APP_LIST_ACTIVITY = "FavorAppListActivity";
    private static final String FAVOR_APP_DETAIL_ACTIVITY = "FavorAppDetailActivity";

    @Override
    public void initSync() {
    }

    /**
     * 异步初始化
     */
    @Override
    public void initAsync() {
    }

    /**
     * 返回模块名称
     */
    @Override
    public String getModuleName() {
        return FavorModule.class.getSimpleName();

    }

    /**
     * 返回本模块能响应的跳转协议名
     */
    @Override
    public String[] getRedirectProtocols() {
        return new String[]{FAVOR_APP_DETAIL_ACTIVITY, FAVOR_APP_LIST_ACTIVITY};
    }

    /**
     * 处理重定向协议，并返回Intent对象
     */
    @Override
    public Intent dealRedirectProtocol(Context currentContext, String protol,
                                       HashMap<String, String> params) {
        Intent intent = null;
        // The detail intent is built even without params. appCode and appVersion are copied as
        // strings, null when absent, and item is parsed to an int only when present.
        if (FAVOR_APP_DETAIL_ACTIVITY.equals(protol)) {
            intent = new Intent(currentContext, FavorAppDetailActivity.class);

            if (params != null) {
                intent.putExtra("appCode", params
                        .get("appCode"));
                intent.putExtra("appVersion", params
                        .get("appVersion"));
                if (params.get("item") != null) {
                    intent.putExtra("item", Integer
                            .parseInt((params.get("item"))));
                }
            }
        } else if (FAVOR_APP_LIST_ACTIVITY.equals(protol)) {
            // The list intent needs params: with null params the method returns null, and a
            // missing or non-numeric item makes parseInt throw NumberFormatException.
            if (params != null) {
                intent = new Intent(currentContext, FavorAppListActivity.class);
                intent.putExtra("item", Integer.parseInt(params.get("item")));
            }
        }
        // Also null for any other protocol name.
        return intent;
    }

}
