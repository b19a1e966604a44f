package com.dratania.ofa.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dratania.ofa.activity.EqualInjectMapping;
import com.dratania.ofa.activity.InjectMapping;

import java.util.LinkedList;
import java.util.List;

/**
 * 框架Application基类：全局实例、控件注入映射、退出程序
 */
public class BocopApplication extends Application {

	private static BocopApplication application;
	/** 已创建且未销毁的activity，exitApp时逐个关闭 */
	private final List<Activity> activities = new LinkedList<Activity>();

	public static BocopApplication getApplication() {
		return application;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				activities.add(activity);
			}
			public void onActivityDestroyed(Activity activity) {
				activities.remove(activity);
			}
			public void onActivityStarted(Activity activity) {}
			public void onActivityResumed(Activity activity) {}
			public void onActivityPaused(Activity activity) {}
			public void onActivityStopped(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
		});
	}

	/**
	 * 控件注入时字段名到布局id名的映射，默认同名映射；子类可覆盖
	 */
	public InjectMapping getInjectMapping() {
		return new EqualInjectMapping();
	}

	/**
	 * 退出程序：关闭所有activity并结束进程
	 */
	public void exitApp() {
		for (Activity activity : new LinkedList<Activity>(activities)) {
			activity.finish();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
