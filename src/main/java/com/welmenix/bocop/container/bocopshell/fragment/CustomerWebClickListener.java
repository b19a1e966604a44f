/*
 * Confirm handler for the dialog that SecurityCheckCallback shows when the check result is not
 * "0". It builds an H5 page address from the configured server URL with the pair info's first
 * value as cust_id, then routes to SubAppSecurityActivity with that address under the url key.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.DialogInterface;

import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.container.bocopshell.bean.ShellPairInfo;

import java.util.HashMap;

class CustomerWebClickListener implements DialogInterface.OnClickListener {

	final SecurityCheckCallback parent;
    final ShellPairInfo bean;
    CustomerWebClickListener(SecurityCheckCallback parent, ShellPairInfo data){
        this.parent = parent;
        this.bean = data;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String url = ServerConfig.ENVIRONMENT.h5ServerUrl + "/m/index.html?cust_id="+bean.getFirst();
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("url", url);
		ProtocolRouter.navigateWithParams(parent.fragment.getActivity(), "SubAppSecurityActivity", data);
	}

}
