/*
 * Pairs a LauncherApp with the item and position where it appears, plus an install flag. The
 * constructor zeroes the three ints and leaves the app reference null, so getApp returns null
 * until setApp runs.
 */
package com.welmenix.bocop.container.bean.app;

/**
 * 应用的条目信息
 */
public class LauncherAppInfo {
    private LauncherApp app;// 应用程序
    private int item;// 对应的item
    private int position;// 对应的位置
    /**
     * Int flag set only through its setter; nothing here gives meaning to its values.
     */
    private int installFlag;

    public LauncherAppInfo() {
        this.item = 0;
        this.position = 0;
        this.installFlag = 0;
    }

    public LauncherApp getApp() {
        return app;
    }

    public void setApp(LauncherApp app) {
        this.app = app;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public int getInstallFlag() {
        return installFlag;
    }


    public void setInstallFlag(int installFlag) {
        this.installFlag = installFlag;
    }
}
