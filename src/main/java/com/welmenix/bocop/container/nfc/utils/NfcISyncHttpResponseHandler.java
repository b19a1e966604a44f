package com.welmenix.bocop.container.nfc.utils;

import android.content.Context;

import org.apache.http.Header;
import org.apache.http.StatusLine;

/**
 * 同步请求的响应接收者：NfcHttpManager在请求返回后于同一线程调用
 */
public interface NfcISyncHttpResponseHandler {
	void onReceive(Context context, StatusLine statusLine, Header[] headers, String response);
}
