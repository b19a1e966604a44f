package com.welmenix.bocop.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.BaseApplication;

/**
 * Home键广播：记下按Home键的时间（spInfo/homeKeyClickedTime），回到应用时BaseActivity据此判断是否要求手势密码
 */
public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
				&& "homekey".equals(intent.getStringExtra("reason"))) {
			context.getSharedPreferences("spInfo", Context.MODE_PRIVATE).edit()
					.putLong("homeKeyClickedTime", System.currentTimeMillis()).commit();
			BaseApplication.getInstance().setOpenGesture(true);
		}
	}
}
