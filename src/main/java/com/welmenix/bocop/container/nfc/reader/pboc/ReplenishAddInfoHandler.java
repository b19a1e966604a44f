package com.welmenix.bocop.container.nfc.reader.pboc;

import android.content.Context;

import com.welmenix.bocop.container.nfc.bean.NfcReplAddInfo;

import org.apache.http.Header;

class ReplenishAddInfoHandler extends OnlineHandler<NfcReplAddInfo> {

	ReplenishAddInfoHandler(Class<NfcReplAddInfo> type) {
		super(type);
	}

	@Override
	public void onSuccess(Context context, int statusCode, Header[] headers, String response, NfcReplAddInfo body) {
		authorised(body == null ? null : body.getIcdata());
	}
}
