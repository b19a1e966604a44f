package com.dratania.ofa.http.asynchttpclient.expand;

/**
 * http请求失败的异常，getMessage()为给用户看的失败原因
 */
public class HttpClientException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpClientException(String message) {
		super(message);
	}
}
