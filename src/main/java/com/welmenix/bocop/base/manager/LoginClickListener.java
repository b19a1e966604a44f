/*
 * Button handler that resets the application's current index to 0 and then starts LoginActivity
 * from the stored context.
 */
package com.welmenix.bocop.base.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.mvp.view.LoginActivity;

class LoginClickListener implements DialogInterface.OnClickListener {
	final PermissionManager manager;
	final Context context;
	LoginClickListener(PermissionManager manager, Context context){
		this.manager = manager;
		this.context = context;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		BaseApplication.getInstance().setCurrentIndex(0);
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}
}
