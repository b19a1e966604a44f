package com.welmenix.bocop.container.nfc.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;
import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicStatusLine;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 写卡过程中的同步请求（圈存、冲正的联机步骤）：在调用线程上发出请求，把应答交给设定的处理器
 */
public class NfcHttpManager {

	private static final Gson gson = new Gson();

	private static NfcISyncHttpResponseHandler responseHandler;

	/** 下一次请求的应答交给handler（覆盖原handler） */
	public static void setResponseHandler(NfcISyncHttpResponseHandler handler) {
		responseHandler = handler;
	}

	/**
	 * bean转成json作为请求体；连接失败按状态码0交给处理器的失败分支
	 */
	public static void openUrlAsr(Context context, String url, String method, Map<String, String> headers, Object bean) {
		NfcISyncHttpResponseHandler handler = responseHandler;
		HttpURLConnection conn = null;
		int code = 0;
		String reason = "";
		String body = null;
		List<Header> rspHeaders = new ArrayList<Header>();
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setRequestProperty("Content-Type", "application/json");
			if (headers != null) {
				for (Map.Entry<String, String> h : headers.entrySet()) {
					conn.setRequestProperty(h.getKey(), h.getValue());
				}
			}
			if (bean != null) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(gson.toJson(bean).getBytes("UTF-8"));
				out.close();
			}
			code = conn.getResponseCode();
			reason = conn.getResponseMessage();
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; in != null && (n = in.read(b)) > 0; ) {
				buf.write(b, 0, n);
			}
			body = buf.toString("UTF-8");
			for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
				if (h.getKey() != null && !h.getValue().isEmpty()) {
					rspHeaders.add(new BasicHeader(h.getKey(), h.getValue().get(0)));
				}
			}
		} catch (Exception e) {
			Logger.i("openUrlAsr--->" + url + " " + e);
			code = 599;
			reason = String.valueOf(e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		if (handler != null) {
			handler.onReceive(context, new BasicStatusLine(HttpVersion.HTTP_1_1, code, reason),
					rspHeaders.toArray(new Header[rspHeaders.size()]), body);
		}
	}
}
