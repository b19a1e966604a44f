/*
 * Navigation module that turns three protocol names into Intents for the shell home and login
 * screens. getRedirectProtocols lists the names and dealRedirectProtocol matches them, returning
 * null for any other name. The init hooks only log.
 */
package com.welmenix.bocop.container.bocopshell;

import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.nav.AppModule;
import com.welmenix.bocop.container.bocopshell.activity.ShellHomeActivity;
import com.welmenix.bocop.container.bocopshell.activity.ShellHomeLoginActivity;
import com.dratania.ofa.log.Logger;

import java.util.HashMap;

/**
 * 外壳模块
 */
public class ShellModule extends AppModule {

    private static final String SHELLHOMEACTIVITY = "ShellHomeActivity";

    private static final String SHELLHOMELOGINACTIVITY = "ShellHomeLoginActivity";

    private static final String SHELLHOMEACTIVITY_FROM_MOREMSG = "ShellHomeActivityFromMoreMsg";

    @Override
    public String getModuleName() {
        return ShellModule.class.getSimpleName();
    }

    @Override
    public String[] getRedirectProtocols() {
        return new String[]{SHELLHOMEACTIVITY, SHELLHOMELOGINACTIVITY, SHELLHOMEACTIVITY_FROM_MOREMSG};
    }

    @Override
    public Intent dealRedirectProtocol(Context context, String targetProtocol, HashMap<String, String> params) {
        Intent intent = null;
        if (SHELLHOMEACTIVITY.equals(targetProtocol)) {
            intent = new Intent(context, ShellHomeActivity.class);
            // CLEAR_TOP removes any activities above an existing ShellHomeActivity in the task, so
            // the home screen ends up on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (SHELLHOMELOGINACTIVITY.equals(targetProtocol)) { // 登录界面跳转传递params参数, 和判断为首页登录进入 fromHome标识
            intent = new Intent(context, ShellHomeLoginActivity.class);
            // Boolean.parseBoolean yields true only for "true" in any letter case, so a missing
            // fromHome entry gives false. params itself must be non-null here.
            intent.putExtra("fromHome", Boolean.parseBoolean(params.get("fromHome")));
        } else if (SHELLHOMEACTIVITY_FROM_MOREMSG.equals(targetProtocol)) {
            // Unlike the plain home protocol, CLEAR_TOP here is paired with SINGLE_TOP, so an
            // existing home instance is kept rather than finished and recreated.
            intent = new Intent(context, ShellHomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); //Activity位于栈顶时会直接进入onNewIntent方法
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    @Override
    public void initSync() {
        Logger.d("执行壳工程initSync()");
    }

    @Override
    public void initAsync() {
        Logger.d("执行壳工程initAsync()");
    }
}
