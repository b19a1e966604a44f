/*
 * Dialog button handler that opens the bind-card screen through ProtocolRouter with an empty
 * parameter map, whichever button index was pressed.
 */
package com.welmenix.bocop.base.manager;

import android.content.Context;
import android.content.DialogInterface;

import com.welmenix.bocop.base.nav.ProtocolRouter;

import java.util.HashMap;

final class BindCardClickListener implements DialogInterface.OnClickListener {

	final Context context;

	BindCardClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ProtocolRouter.navigateWithParams(context, "WalletH5BindCardActivity",
				new HashMap<String, String>());
	}
}
