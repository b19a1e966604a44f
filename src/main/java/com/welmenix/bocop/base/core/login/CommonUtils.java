package com.welmenix.bocop.base.core.login;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 登录请求的公用方法
 */
public class CommonUtils {

	/**
	 * 把参数按加入顺序拼成URL查询串 key1=value1&key2=value2，键和值都按UTF-8做URL编码
	 */
	public static String encodeParams(RequestParams params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (int i = 0; i < params.size(); i++) {
				if (i > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(params.getKeyAt(i), "UTF-8")).append('=')
						.append(URLEncoder.encode(params.getValueAt(i), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
