/*
 * Mutable model of one launcher entry: code, icon, name, package, installed and newer version
 * strings, plus flags for update, last position, install state and login-only access. String
 * fields start empty rather than null, except onlyLogin, so most getters return "" on a fresh
 * instance.
 */
package com.welmenix.bocop.container.bean.app;

/**
 * App实体类
 */
public class LauncherApp {
    private String appcode = "";// 应用编号
    private String icon = "";// 应用图标地址
    private String name = "";// 应用名称
    private String pakagename = "";// 包名
    private String version = "";// 当前版本
    private String newVersion = "";// 新版本
    /**
     * An int flag, not a boolean; the constructor sets it to 0.
     */
    private int isUpdate;// 是否需要更新
    private boolean isLast;// 是否最后一个APP
    /**
     * Defaults to true, so an entry counts as installed until setInstall(false) is called.
     */
    private boolean isInstall = true;// 是否已安装
    /**
     * Unlike the other strings it has no initializer and stays null until set.
     */
    private String onlyLogin;// 是否只能登陆用户访问

    public LauncherApp() {
        this.isUpdate = 0;
        this.isLast = false;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPakagename() {
        return pakagename;
    }

    public void setPakagename(String pakagename) {
        this.pakagename = pakagename;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * Named isLast and setLast, so bean tools see the property as "last" rather than "isLast".
     */
    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean isLast) {
        this.isLast = isLast;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }


    // 是否已安装
    public boolean isInstall() {
        return isInstall;
    }


    public void setInstall(boolean isInstall) {
        this.isInstall = isInstall;
    }

    public String getOnlyLogin() {
        return onlyLogin;
    }

    public void setOnlyLogin(String onlyLogin) {
        this.onlyLogin = onlyLogin;
    }
}
