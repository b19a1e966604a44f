/*
 * Turns three named redirect protocols of the public-number module into Intents for its detail,
 * add and message-list screens. The caller passes a protocol string and a params map.
 * dealRedirectProtocol matches the string against the names listed by getRedirectProtocols and
 * copies the needed parameters into the Intent's extras. A protocol that matches none of them
 * returns null.
 */
package com.welmenix.bocop.container.pubno;

import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.nav.AppModule;
import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;
import com.welmenix.bocop.container.pubno.activity.PubNoAddActivity;
import com.welmenix.bocop.container.pubno.activity.PubNoDetailInfoActivity;
import com.welmenix.bocop.container.pubno.activity.PubNoMessageListActivity;
import com.google.gson.Gson;

import java.util.HashMap;

public class PubNoModule extends AppModule {
	/** 公共号详情Activity */
	private static final String PUBNO_DETAILINFO_ACTIVITY = "PubNoDetailInfoActivity";
    private static final String PUBNO_ADD_ACTIVITY = "PubNoAddActivity";
	private static final String PUBNO_MESSAGELIST_ACTIVITY = "PubNoMessageListActivity";


	@Override
	public String getModuleName() {
		return PubNoModule.class.getSimpleName();
	}

	@Override
	public String[] getRedirectProtocols() {
		return new String[] { 
				PUBNO_DETAILINFO_ACTIVITY,
				PUBNO_ADD_ACTIVITY,
				PUBNO_MESSAGELIST_ACTIVITY};
	}

	@Override
	public Intent dealRedirectProtocol(Context context, String protocol,
			HashMap<String, String> params) {
		Intent intent = null;
		// The constant is on the left of equals, so a null protocol does not throw; it falls
		// through every branch and the method returns null.
		if (PUBNO_DETAILINFO_ACTIVITY.equals(protocol)) {
			intent = new Intent(context, PubNoDetailInfoActivity.class);
			intent.putExtra("pnoid", params.get("pnoid"));
			intent.setAction(params.get("action"));
		}else if(PUBNO_ADD_ACTIVITY.equals(protocol)) {
			intent = new Intent(context, PubNoAddActivity.class);
			
		}else if(PUBNO_MESSAGELIST_ACTIVITY.equals(protocol)) {
            intent = new Intent(context, PubNoMessageListActivity.class);
			// PNOINFO arrives as a JSON string. Gson parses it into a PubNoInfoFields, and that
			// object, not the raw string, is put in the extra under the same key.
			PubNoInfoFields entity = new Gson().fromJson(params.get("PNOINFO"), PubNoInfoFields.class);
            intent.putExtra("PNOINFO", entity);
        }
		return intent;
	}

	@Override
	public void initSync() {

	}

	@Override
	public void initAsync() {

	}
}
