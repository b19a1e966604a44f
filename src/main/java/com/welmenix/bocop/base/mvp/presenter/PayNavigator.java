/*
 * Starts an activity named by package and class, and leaves the pay flow. The package name, user
 * id and token given to the constructor are only read back through getters. navigate adds none of
 * them to the intent.
 */
package com.welmenix.bocop.base.mvp.presenter;

import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.BaseApplication;

public class PayNavigator {
    private String packageName;
    private String userId;
    private String token;
    private String targetPackage;
    private String targetClass;

    public PayNavigator(String packageName, String token, String userId, String targetPackage, String targetClass) {
        this.packageName = packageName;
        this.token = token;
        this.userId = userId;
        this.targetPackage = targetPackage;
        this.targetClass = targetClass;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    /**
     * An explicit intent with only a component set; it carries no extras or flags.
     */
    public void navigate(Context context) {
        Intent intent = new Intent();
        intent.setClassName(targetPackage, targetClass);
        context.startActivity(intent);
    }

    /**
     * Clears the pay-widget flag before finishing every activity the application's manager tracks.
     */
    public void exitToHome() {
        BaseApplication.getInstance().setPayWidget(false);
        BaseApplication.getInstance().getActivityManager().finishAllActivities();
    }
}
