package com.welmenix.bocop.base.view.favorate;

import android.content.Context;

import com.welmenix.bocop.base.bean.app.LauncherAppInfo;

/**
 * 收藏夹的共享状态：数据库是否打开、拖动/翻页标志、安装与卸载的进行状态。
 */
public class PageScrollState {
	/** LauncherDb 是否已打开 */
	public static boolean opened = false;
	/** 页面正在滚动，此时不响应点击 */
	public static boolean isMove = false;
	/** 图标拖动中，翻页容器不拦截触摸 */
	public static boolean dragging = false;
	/** 当前操作的表格页 */
	public static int currentGridIndex = 0;

	public static boolean waitingInstall = false;
	public static boolean isInstalling = false;
	public static boolean installed = false;
	public static boolean installDone = false;
	public static LauncherAppInfo installingItem;

	public static boolean waitingUninstall = false;
	public static boolean isUninstalling = false;
	public static boolean uninstalled = false;
	public static boolean uninstallDone = false;
	public static AppPosition uninstallingItem;
	/** 已交给系统卸载程序、等待结果的收藏项 */
	public static AppPosition pendingUninstall;

	/**
	 * 进入收藏页时复位拖动、翻页状态。
	 */
	public static void setup(Context context) {
		isMove = false;
		dragging = false;
		currentGridIndex = 0;
	}
}
