/*
 * Button handler that opens the default-card settings screen through ProtocolRouter, whichever
 * button was pressed.
 */
package com.welmenix.bocop.base.manager;

import android.content.Context;
import android.content.DialogInterface;

import com.welmenix.bocop.base.nav.ProtocolRouter;

final class SettingClickListener implements DialogInterface.OnClickListener {
	final Context context;
	SettingClickListener(Context context){
		this.context = context;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ProtocolRouter.navigate(context, "MoreDefaultCardSettingActivity");
	}
}
