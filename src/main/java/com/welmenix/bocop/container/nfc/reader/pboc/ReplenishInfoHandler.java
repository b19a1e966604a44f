package com.welmenix.bocop.container.nfc.reader.pboc;

import android.content.Context;

import com.welmenix.bocop.container.nfc.bean.NfcReplInfo;

import org.apache.http.Header;

class ReplenishInfoHandler extends OnlineHandler<NfcReplInfo> {

	ReplenishInfoHandler(Class<NfcReplInfo> type) {
		super(type);
	}

	@Override
	public void onSuccess(Context context, int statusCode, Header[] headers, String response, NfcReplInfo body) {
		authorised(body == null ? null : body.getIcdata());
	}
}
