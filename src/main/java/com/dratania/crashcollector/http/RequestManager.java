package com.dratania.crashcollector.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 崩溃日志的网络请求，交给AsyncHttpClient发送。
 */
public class RequestManager {

	private static RequestManager instance;
	private final AsyncHttpClient client = new AsyncHttpClient();

	public static synchronized RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}
		return instance;
	}

	public void post(Context context, String url, LinkedHashMap<String, String> headers,
			HttpEntity entity, ResponseHandlerInterface handler) {
		Header[] headerArray = new Header[headers.size()];
		int i = 0;
		for (Map.Entry<String, String> header : headers.entrySet()) {
			headerArray[i++] = new BasicHeader(header.getKey(), header.getValue());
		}
		client.post(context, url, headerArray, entity, null, handler);
	}
}
