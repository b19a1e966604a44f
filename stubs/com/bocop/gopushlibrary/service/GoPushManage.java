package com.bocop.gopushlibrary.service;

import android.content.Context;

/**
 * Stand-in for the GoPush push client, which no registry serves: keeps whether the push service
 * runs and for which alias (user). Messages reach the app as the GoPushService broadcasts.
 */
public class GoPushManage {

    private static GoPushManage instance;

    private boolean debugMode;
    private boolean running;
    private String alias;

    private GoPushManage() {
    }

    public static synchronized GoPushManage getInstance(Context context) {
        if (instance == null) {
            instance = new GoPushManage();
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void startPushService(String alias) {
        this.alias = alias;
        running = true;
    }

    public void resumePushService(String alias) {
        startPushService(alias);
    }

    public void stopPushService() {
        running = false;
    }
}
