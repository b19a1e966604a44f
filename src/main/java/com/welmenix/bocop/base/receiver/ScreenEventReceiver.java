package com.welmenix.bocop.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.BaseApplication;

/**
 * 锁屏广播：记下关屏时间（spInfo/screenClosedTime），回到应用时BaseActivity据此判断是否要求手势密码
 */
public class ScreenEventReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			context.getSharedPreferences("spInfo", Context.MODE_PRIVATE).edit()
					.putLong("screenClosedTime", System.currentTimeMillis()).commit();
			BaseApplication.getInstance().setOpenGesture(true);
		}
	}
}
