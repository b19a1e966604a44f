/*
 * Application subclass that obtains the GoPush manager at startup with debug mode on. It also
 * keeps a process-wide list of notification IDs: addNotificID records each posted notification and
 * delNotificID cancels every recorded one through the given NotificationManager.
 */
package com.welmenix.bocop.container.pubno;

import android.app.NotificationManager;

import com.welmenix.bocop.base.BaseApplication;
import com.bocop.gopushlibrary.service.GoPushManage;

import java.util.ArrayList;

public class PubNoApplication extends BaseApplication {
	
	public static String onlineAction = "iapp.action_online";
	public static String offlineAction = "iapp.action_offline";
	
	/**
	 * 保存产生通知的ID，用于统一取消通知
	 */
	public static ArrayList<Integer> notificationIds;
	
	/**
	 * GoPush推送管理类
	 */
	public static GoPushManage goPushManage = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
		PubNoApplication.goPushManage = GoPushManage.getInstance(this);
		goPushManage.setDebugMode(true);
	}
	
	@Override
	public void addNotificID(Integer id) {
		// The list is created lazily on the first add, so delNotificID has to handle it still
		// being null.
		if(notificationIds==null)
		{
			notificationIds = new ArrayList<Integer>();
		}
		notificationIds.add(id);
	}
	
	@Override
	public void delNotificID(NotificationManager nManager) {
		if (null!=notificationIds){
			for(Integer id:notificationIds){
				nManager.cancel(id);
			}
		}
	}
	
}
