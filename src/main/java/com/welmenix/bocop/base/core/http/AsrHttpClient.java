package com.welmenix.bocop.base.core.http;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.Header;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;

/**
 * <asynchttpclient 封装>
 * 请求头取自Map，请求参数（criteria）用gson转成json作为POST的请求体；
 * 带tag创建时，https只认公钥与tag相同的服务端证书
 */
public class AsrHttpClient {

	private static final Gson gson = new Gson();

	private final AsyncHttpClient client = new AsyncHttpClient();

	public AsrHttpClient() {
	}

	/**
	 * @param tag 服务端证书公钥（DER编码）的十六进制串
	 */
	public AsrHttpClient(String tag) {
		try {
			client.setSSLSocketFactory(new PinnedSocketFactory(tag));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public RequestHandle post(Context context, String url, Map<String, String> headers,
			Object criteria, ResponseHandlerInterface handler) {
		StringEntity entity = null;
		if (criteria != null) {
			entity = new StringEntity(gson.toJson(criteria), "UTF-8");
			entity.setContentType("application/json");
		}
		return client.post(context, url, toHeaders(headers), entity, "application/json", handler);
	}

	public RequestHandle get(Context context, String url, Map<String, String> headers,
			ResponseHandlerInterface handler) {
		return client.get(context, url, toHeaders(headers), null, handler);
	}

	public RequestHandle execute(Context context, String url, Map<String, String> headers,
			Object criteria, ResponseHandlerInterface handler) {
		return post(context, url, headers, criteria, handler);
	}

	public RequestHandle executeDefault(Context context, String url, Map<String, String> headers,
			Object criteria, ResponseHandlerInterface handler) {
		return post(context, url, headers, criteria, handler);
	}

	/**
	 * 请求体已组好（entity自带的Content-Type优先于contentType）
	 */
	public RequestHandle executeEntity(Context context, String url, Map<String, String> headers,
			StringEntity entity, String contentType, ResponseHandlerInterface handler) {
		return client.post(context, url, toHeaders(headers), entity, contentType, handler);
	}

	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		client.cancelRequests(context, mayInterruptIfRunning);
	}

	private static Header[] toHeaders(Map<String, String> headers) {
		if (headers == null) {
			return null;
		}
		Header[] result = new Header[headers.size()];
		int i = 0;
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			result[i++] = new BasicHeader(entry.getKey(), entry.getValue());
		}
		return result;
	}

	/** 只认公钥与tag相同的证书 */
	static class PinnedSocketFactory extends SSLSocketFactory {

		private final SSLContext sslContext = SSLContext.getInstance("TLS");

		PinnedSocketFactory(final String tag) throws Exception {
			super((KeyStore) null);
			sslContext.init(null, new TrustManager[] { new X509TrustManager() {
				@Override
				public void checkClientTrusted(X509Certificate[] chain, String authType) {
				}

				@Override
				public void checkServerTrusted(X509Certificate[] chain, String authType)
						throws CertificateException {
					String key = new BigInteger(1, chain[0].getPublicKey().getEncoded()).toString(16);
					if (!key.equalsIgnoreCase(tag)) {
						throw new CertificateException("服务端证书公钥与预置公钥不符");
					}
				}

				@Override
				public X509Certificate[] getAcceptedIssuers() {
					return new X509Certificate[0];
				}
			} }, null);
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
				throws IOException {
			return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		}

		@Override
		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}
	}
}
